package anime.result

import android.net.Uri
import loading.LoadingState

/** Kotlin's named-argument copy of the Java [AnimeResultUiModel]: unnamed fields keep their value. */
fun AnimeResultUiModel.copy(
    originalImagePath: String = this.originalImagePath,
    animeImagePath: String = this.animeImagePath,
    animeImageGalleryUri: Uri? = this.animeImageGalleryUri,
    imageId: String = this.imageId,
    outputImageId: String = this.outputImageId,
    videoUrl: String = this.videoUrl,
    videoGalleryPath: String = this.videoGalleryPath,
    videoInternalStoragePath: String = this.videoInternalStoragePath,
    progressLoading: LoadingState.Progress? = this.progressLoading,
    showImageSavedMessage: Boolean = this.showImageSavedMessage,
    showVideoSavedMessage: Boolean = this.showVideoSavedMessage,
    animeResultTab: Int = this.animeResultTab,
    hasError: Boolean = this.hasError
) = AnimeResultUiModel(
    originalImagePath, animeImagePath, animeImageGalleryUri, imageId, outputImageId, videoUrl, videoGalleryPath,
    videoInternalStoragePath, progressLoading, showImageSavedMessage, showVideoSavedMessage, animeResultTab, hasError
)

/** The result tabs, kept in the UI model by number: 1 = IMAGE, 2 = VIDEO. */
object AnimeResultTab {
    @JvmStatic
    fun name(tab: Int): String = when (tab) {
        1 -> "IMAGE"
        2 -> "VIDEO"
        else -> "null"
    }

    /** 0 stands for no tab, which a tab parameter refuses as Kotlin refuses a null enum. */
    @JvmStatic
    fun checkNotNull(tab: Int, name: String) {
        if (tab == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
