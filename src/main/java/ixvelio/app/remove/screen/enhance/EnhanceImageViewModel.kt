/*
 * Runs the enhance request and the saving of its result. enhance uploads the input image as
 * multipart with a progress-reporting body, calls call.enhanceImage, downloads the returned URL,
 * stores the bitmap and maps the faces. It then publishes UiState and pushes a fixed sequence of
 * EnhanceUiState steps through the channel. saveTarget and modelId decide what compose draws, and
 * saveImage writes that to the gallery on the IO dispatcher.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.enhance.events.EnhanceImageOption
import app.enhance.events.UploadProgressCollector
import base.BaseViewModel
import enhance.EnhanceMode
import fb.BitmapUtils
import gk.ApiCall
import gk.NETWORK_ERROR_CODE
import gk.safeCall
import hk.AnimeRepository
import hk.BitmapHandler
import hk.SubscriptionRepository
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.UploadState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import ixvelio.app.remove.network.model.CustomResult
import uistate.EnhanceUiState

class EnhanceImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiCall,
    val animeRepository: AnimeRepository
) : BaseViewModel<EnhanceImageOption>(bitmapHandler, subscriptionRepository, context, call) {

    /** A face found in the result: its box there and its crop in each face model. */
    class Face(@JvmField val id: Int, @JvmField val selected: Boolean, val box: List<Int>, val crops: List<String>)

    /**
     * An empty resultPath means no result yet, and the activity checks exactly that before showing
     * or saving.
     */
    data class UiState(val resultPath: String = "", @JvmField val faces: List<Face> = emptyList())

    sealed class SaveTarget {
        object WholeImage : SaveTarget()
        /**
         * Only the id is kept, so the face is looked up again in the current uiState whenever it
         * is used.
         */
        class SingleFace(@JvmField val faceId: Int) : SaveTarget()
    }

    @JvmField
    val uiState = MutableStateFlow(UiState())

    /**
     * UNLIMITED means send never suspends, and trySend in clearFaces does not drop the event while
     * the channel is open.
     */
    private val events = Channel<EnhanceUiState>(Channel.UNLIMITED)

    /** Each step once, in order, also those made while the screen was stopped. */
    val state = events.receiveAsFlow()

    /**
     * Null until the body reports its first percent, and reset by each enhance.
     */
    @JvmField
    val uploadState = MutableStateFlow<UploadState?>(null)

    @JvmField
    var saveTarget: SaveTarget = SaveTarget.WholeImage

    /**
     * An index into each Face.crops, so 0 picks the first face model.
     */
    @JvmField
    var modelId = 0

    /** The gallery copy of the last saved image. */
    @JvmField
    var resultUri: Uri? = null

    /**
     * Enhancing starts as soon as the view model is created, with factor 4 for BEST_LOOK and 2
     * otherwise.
     */
    init {
        // BEST_LOOK asks for the larger upscale.
        enhance(if (animeRepository.getEnhanceParams().mode == EnhanceMode.BEST_LOOK) 4 else 2)
    }

    fun enhance(factor: Int) {
        viewModelScope.launch {
            events.send(EnhanceUiState.Processing)
            uploadState.value = null
            // Holds the last reported percent and is shared by the body callback and
            // updateUploadProgress.
            val progress = Ref.IntRef()
            val image = MultipartBody.Part.createFormData("image", "input", ProgressBody(bitmapHandler.inputImage()) {
                // writeTo reports after every chunk of up to 8192 bytes, so several chunks can
                // round to the same percent. Only a changed value is published.
                if (it != progress.element) {
                    progress.element = it
                    updateUploadProgress(progress)
                }
            })
            val mode = MultipartBody.Part.createFormData("mode", animeRepository.getEnhanceParams().mode.name)
            events.send(EnhanceUiState.Uploading)
            // The enhance mode goes as its enum name, and the factor as decimal text.
            val response = safeCall { call.enhanceImage(image, mode, MultipartBody.Part.createFormData("factor", "$factor")) }
            // fail sends the error step and passes on to handleError, and the return ends this
            // run.
            if (response is CustomResult.Error) return@launch fail(response.errorCode, factor)
            // Past the Error check the result is read as Success, carrying the server's
            // EnhanceResponse.
            val data = (response as CustomResult.Success).data
            events.send(EnhanceUiState.Downloading)
            // A missing imageUrl, a failed download or a failed decode or save all give null here.
            // That ends the run through fail with code 1400.
            val path = runCatching {
                val bytes = call.download(data.imageUrl!!).bytes()
                withContext(Dispatchers.IO) { bitmapHandler.saveBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) }
            }.getOrNull() ?: return@launch fail(1400, factor)
            // A face without faceId takes its list index as id, and a missing box or crop list
            // becomes empty.
            val faces = data.faces.orEmpty().mapIndexed { i, face ->
                Face(face.faceId ?: i, false, face.box.orEmpty(), face.faces.orEmpty())
            }
            // A new result always starts with the whole image as the save target.
            saveTarget = SaveTarget.WholeImage
            uiState.value = UiState(path, faces)
            events.send(EnhanceUiState.Enhanced)
            // The order is Enhanced, then NoFacesDetected only when the list is empty, then
            // LoadingFinished.
            if (faces.isEmpty()) events.send(EnhanceUiState.NoFacesDetected)
            events.send(EnhanceUiState.LoadingFinished)
        }
    }

    /**
     * Only NETWORK_ERROR_CODE maps to NetworkError, and every other code maps to Failed.
     * handleError receives an option carrying the same factor.
     */
    private suspend fun fail(code: Int, factor: Int) {
        events.send(if (code == NETWORK_ERROR_CODE) EnhanceUiState.NetworkError else EnhanceUiState.Failed)
        handleError(code, EnhanceImageOption(factor))
    }

    /** Publishes the upload's progress on the main thread. */
    fun updateUploadProgress(progress: Ref.IntRef) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = UploadProgressCollector(this, progress, null) as suspend CoroutineScope.() -> Unit)
    }

    fun toggleFace(id: Int) {
        // Face is immutable, so the match is replaced by a copy with selected flipped. An unknown
        // id changes nothing.
        uiState.update { state -> state.copy(faces = state.faces.map { if (it.id == id) Face(id, !it.selected, it.box, it.crops) else it }) }
    }

    fun clearFaces() {
        // This only emits FacesCleared and changes no state itself.
        events.trySend(EnhanceUiState.FacesCleared)
    }

    /** Unselects every face and goes back to the whole image. */
    fun resetFaces() {
        saveTarget = SaveTarget.WholeImage
        // Boxes and crops are kept, and only the selection is dropped.
        uiState.update { state -> state.copy(faces = state.faces.map { Face(it.id, false, it.box, it.crops) }) }
    }

    /** Saves the save target to the gallery: the result with the selected faces in the chosen model, or one face. */
    fun saveImage() {
        viewModelScope.launch {
            events.send(EnhanceUiState.Saving)
            val saved = withContext(Dispatchers.IO) {
                // Any exception from compose or saveToGallery becomes null here and leads to
                // SaveFailed.
                runCatching { imageStorage.saveToGallery(compose(), "IxveLio") }.getOrNull()
            }
            // resultUri changes only when a save succeeds.
            resultUri = saved?.uri ?: return@launch events.send(EnhanceUiState.SaveFailed)
            events.send(EnhanceUiState.Saved)
        }
    }

    private fun compose(): Bitmap {
        val state = uiState.value
        val target = saveTarget
        // If the id is no longer found, or the face has no crop for modelId, this throws.
        // saveImage catches that and reports SaveFailed.
        if (target is SaveTarget.SingleFace) return crop(state.faces.first { it.id == target.faceId })!!
        // The copy is mutable because Canvas can only draw into a mutable bitmap.
        val image = imageStorage.loadBitmap(state.resultPath).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(image)
        state.faces.filter { it.selected }.forEach { face ->
            val (left, top, right, bottom) = face.box
            crop(face)?.let { canvas.drawBitmap(it, null, Rect(left, top, right, bottom), null) }
        }
        return image
    }

    /**
     * Returns null when modelId is past the end of this face's crops.
     */
    fun crop(face: Face): Bitmap? = face.crops.getOrNull(modelId)?.let { BitmapUtils.decode(it, context) }

    /** The file as a request body that reports each percent sent. */
    private class ProgressBody(private val file: File, private val onProgress: (Int) -> Unit) : RequestBody() {
        override fun contentType() = "image/*".toMediaType()

        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            var sent = 0L
            file.source().use { source ->
                while (true) {
                    // Reads up to 8192 bytes straight into the sink's buffer, and -1 means end of
                    // file.
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sent += read
                    // Flushing each chunk makes the reported percent follow what was written out,
                    // not what was only buffered.
                    sink.flush()
                    // The multiplication is done in Long before dividing, so 20000 of 50000 bytes
                    // gives 40 rather than 0.
                    onProgress((sent * 100 / contentLength()).toInt())
                }
            }
        }
    }
}
