package uistate

/** The steps of the enhance screen, each handed to the screen once. */
sealed class EnhanceUiState {
    object Processing : EnhanceUiState()
    object Uploading : EnhanceUiState()
    object Downloading : EnhanceUiState()
    object Enhanced : EnhanceUiState()
    object NoFacesDetected : EnhanceUiState()
    object FacesCleared : EnhanceUiState()
    object LoadingFinished : EnhanceUiState()
    object Failed : EnhanceUiState()
    object NetworkError : EnhanceUiState()
    object Saving : EnhanceUiState()
    object Saved : EnhanceUiState()
    object SaveFailed : EnhanceUiState()
}
