package base

/** Where a screen goes once its view model has prepared the picked image. */
enum class Navigation {
    EDIT_PHOTO,
    ENHANCE,
    ANIME_ART,
    RESTYLE,
    MAIN
}
