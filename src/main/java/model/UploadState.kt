package model

/** How far the photo's upload has got. */
sealed class UploadState {
    /** [progress] percent of the photo sent. */
    data class Uploading(val progress: Int) : UploadState()
}
