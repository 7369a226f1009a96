/*
 * Turns the repository's anime parameters and the handler's input image into a transformed still
 * image and, on request, a video, keeping every result path and loading flag in one state flow
 * that the screen observes. Construction records the original image path and starts the transform
 * at once. The video request needs the image and output ids that a finished transform stored, and
 * saving or sharing the video needs the internal file that the video download stored. Failures
 * clear progress, set hasError and pass a code and event to handleError.
 */
package anime.result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import anime.result.AnimeResultViewModel.ResultEvent
import fa.createImagePart
import fb.BitmapUtils
import fb.ShareUtils
import gk.ApiCall
import gk.safeCall
import hk.AnimeRepository
import hk.BitmapHandler
import hk.SubscriptionRepository
import hk.copyVideoToGallery
import hk.downloadVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.EnhanceParams
import loading.LoadingState
import okhttp3.MultipartBody
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import base.BaseViewModel

class AnimeResultViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiCall,
    val animeRepository: AnimeRepository
) : BaseViewModel<ResultEvent>(bitmapHandler, subscriptionRepository, context, call) {

    @JvmField
    val state = MutableStateFlow(AnimeResultUiModel())

    init {
        // The state field is declared above this block; Kotlin runs initializers in order, so
        // moving it below would leave it unset when update runs.
        state.update { it.copy(originalImagePath = bitmapHandler.originalImagePath()) }
        processAnime()
    }

    /**
     * Progress is cleared either way; false only hides the loading message, while true also marks
     * the screen as failed.
     */
    fun setLoading(error: Boolean) {
        state.update { it.copy(progressLoading = null, hasError = error) }
    }

    fun setLoadingMessage(message: Int) {
        state.update { it.copy(progressLoading = LoadingState.Progress(message), hasError = false) }
    }

    fun processAnime() {
        viewModelScope.launch {
            setLoadingMessage(R.string.popup_loading_anime_transform)

            val params = animeRepository.params
            val inputImage = createImagePart(bitmapHandler.inputImage(), "input_image")
            // A missing effect or config still sends the field, with an empty value.
            val style = MultipartBody.Part.createFormData("style", params.effect?.styleId ?: "")
            val runConfig = MultipartBody.Part.createFormData("run_config", params.config?.runConfig ?: "")
            val nResults = MultipartBody.Part.createFormData("n_results", params.nResults)

            when (val response = safeCall {
                call.transformAnime(inputImage, style, runConfig, nResults)
            }) {
                is CustomResult.Success -> {
                    // Only the first output image is used; any others in the response are ignored.
                    val output = response.data.outputImages?.firstOrNull()
                    val bitmap = output?.image?.let { BitmapUtils.decode(it, context) }

                    // A successful call without a decodable image takes the same error path as a
                    // failed call, with code 1400.
                    if (bitmap == null) {
                        setLoading(true)
                        handleError(1400, ResultEvent.ProcessingError)
                        return@launch
                    }

                    val path = bitmapHandler.saveBitmap(bitmap)
                    // The bitmap is not used after saving, so its pixel memory is released here.
                    bitmap.recycle()

                    state.update {
                        it.copy(
                            animeImagePath = path ?: "",
                            imageId = response.data.imageId ?: "",
                            outputImageId = output?.imageId ?: "",
                            progressLoading = null
                        )
                    }
                }

                is CustomResult.Error -> {
                    setLoading(true)
                    handleError(response.errorCode, ResultEvent.ProcessingError)
                }

                else -> Unit
            }
        }
    }

    fun save() {
        // Tab 1 acts on the still image; any other tab value acts on the video.
        if (state.value.animeResultTab == 1) {
            viewModelScope.launch {
                SaveImageToGalleryAction(this@AnimeResultViewModel, null).invoke(this, null)
            }
        } else {
            saveVideoToGallery(true, null)
        }
    }

    fun setTab(tab: Int) {
        state.update { it.copy(animeResultTab = tab) }
    }

    fun share(socialType: Int) {
        if (state.value.animeResultTab == 1) {
            state.value.animeImagePath
                .takeIf { it.isNotEmpty() }
                ?.let {
                    ShareUtils.share(context, it, "image/*", socialType)
                }
        } else {
            // Sharing a video first makes sure a gallery copy exists, without the saved message,
            // and runs the share action only after that.
            saveVideoToGallery(false, OpenVideoInGalleryAction(this, socialType))
        }
    }

    /** Shares to the app [packageName] (one of [ShareUtils.PACKAGES]); null opens the chooser. */
    fun shareVideoTo(packageName: String?) = share(ShareUtils.PACKAGES.indexOf(packageName))

    /**
     * runCatching keeps a failed delete from throwing during teardown; any gallery copy is left in
     * place.
     */
    override fun onCleared() {
        runCatching {
            state.value.videoInternalStoragePath.let { File(it).delete() }
        }
    }

    // ---------------------------
    // Video
    // ---------------------------

    fun getAnimeVideoIfNeeded() {
        // A stored URL means the video was already fetched, so repeated calls make no new request.
        if (state.value.videoUrl.isNotEmpty()) return

        viewModelScope.launch {
            val styleId = animeRepository.params.effect?.styleId ?: ""
            // Without the ids from a finished transform this returns quietly, before any loading
            // message is shown.
            val imageId = state.value.imageId.takeIf { it.isNotEmpty() } ?: return@launch
            val input = state.value.outputImageId.takeIf { it.isNotEmpty() } ?: return@launch

            setLoadingMessage(R.string.popup_loading_generate_video)

            when (val response = safeCall {
                call.generateVideo(imageId, input, styleId)
            }) {
                is CustomResult.Success -> {
                    val url = response.data.videoUrl.orEmpty()
                    runCatching {
                        // The download runs on the IO dispatcher, and any exception it throws
                        // becomes a generation error with code 1400.
                        withContext(Dispatchers.IO) {
                            downloadVideo(animeRepository, url)
                        }
                    }.onSuccess { internalPath ->
                        state.update {
                            it.copy(
                                videoUrl = url,
                                videoInternalStoragePath = internalPath ?: "",
                                progressLoading = null
                            )
                        }
                    }.onFailure {
                        setLoading(true)
                        handleError(1400, ResultEvent.GenerationError)
                    }
                }

                is CustomResult.Error -> {
                    setLoading(true)
                    handleError(response.errorCode, ResultEvent.GenerationError)
                }

                else -> Unit
            }
        }
    }

    fun saveVideoToGallery(showVideoSavedMessage: Boolean = true, onSuccess: (() -> Unit)? = null) {
        // Once a gallery copy exists, later calls only update the message flag and run the
        // callback, with no second copy.
        if (state.value.videoGalleryPath.isNotEmpty()) {
            state.update { it.copy(showVideoSavedMessage = showVideoSavedMessage) }
            onSuccess?.invoke()
            return
        }

        viewModelScope.launch {
            // Without an internal file nothing happens, and onSuccess is not called.
            val path = state.value.videoInternalStoragePath
                .takeIf { it.isNotEmpty() } ?: return@launch

            // A failed copy is dropped without an error state, and the callback does not run.
            runCatching {
                withContext(Dispatchers.IO) {
                    copyVideoToGallery(animeRepository, path)
                }
            }.onSuccess { galleryPath ->
                state.update {
                    it.copy(
                        videoGalleryPath = galleryPath,
                        showVideoSavedMessage = showVideoSavedMessage
                    )
                }
                onSuccess?.invoke()
            }
        }
    }

    /** Deletes the gallery copy of the video and clears its path; the internal copy stays. */
    fun removeGalleryVideo() {
        val path = state.value.videoGalleryPath.takeIf { it.isNotEmpty() } ?: return
        // A failed delete is ignored and the path is still cleared, so the next save makes a fresh
        // copy from the internal file.
        runCatching { context.contentResolver.delete(Uri.parse(path), null, null) }
        state.update { it.copy(videoGalleryPath = "") }
    }

    /**
     * These two events tell handleError whether the image transform or the video generation
     * failed.
     */
    sealed class ResultEvent : EnhanceParams {
        object ProcessingError : ResultEvent()
        object GenerationError : ResultEvent()
    }
}
