package gallery

import android.content.ContentUris
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore.Images.Media
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.Navigation
import gk.ApiCall
import hk.BitmapHandler
import hk.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ImageAlbum
import model.EnhanceParams

class ImagePickerViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiCall
) : BaseViewModel<EnhanceParams>(bitmapHandler, subscriptionRepository, context, call) {

    class ResourceProvider(private val context: Context) {
        fun getContext(): Context = context
    }

    val resourceProvider = ResourceProvider(context)

    var selectedImageUri: Uri? = null

    /** The photo file handed to the camera app. */
    var cameraImageFile: File? = null

    /** The device's image albums (MediaStore buckets), newest photo's album first. */
    val albums: Flow<List<ImageAlbum>> = flow {
        val albums = LinkedHashMap<String, ImageAlbum>()
        context.contentResolver.query(
            Media.EXTERNAL_CONTENT_URI, arrayOf(Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME),
            null, null, "${Media.DATE_ADDED} DESC, ${Media._ID} DESC"
        )?.use {
            while (it.moveToNext()) {
                val id = it.getString(0) ?: continue
                albums.getOrPut(id) { ImageAlbum(id, it.getString(1).orEmpty()) }
            }
        }
        emit(albums.values.toList())
    }.flowOn(Dispatchers.IO)

    /** Up to [limit] images of album [albumId] from [offset], newest first. */
    fun loadImages(albumId: String, offset: Int, limit: Int): List<Uri> {
        val selection = "${Media.BUCKET_ID} = ?"
        val order = "${Media.DATE_ADDED} DESC, ${Media._ID} DESC"
        val resolver = context.contentResolver
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media._ID), Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(albumId))
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order)
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }, null)
        } else {
            resolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media._ID), selection, arrayOf(albumId), "$order LIMIT $limit OFFSET $offset")
        } ?: throw IllegalStateException("The photo library can't be read")
        return cursor.use {
            List(it.count) { i -> it.moveToPosition(i); ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, it.getLong(0)) }
        }
    }

    fun prepareEnhance(uri: Uri) = prepare(uri, Navigation.ENHANCE)

    fun prepareAnime(uri: Uri) = prepare(uri, Navigation.ANIME_ART)

    fun prepareRemoval(uri: Uri) = prepare(uri, Navigation.EDIT_PHOTO)

    fun prepareImage(uri: Uri) = prepare(uri, Navigation.RESTYLE)

    /** Copies the picked image into the BitmapHandler's input, then opens the feature's screen. */
    private fun prepare(uri: Uri, to: Navigation) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { bitmapHandler.setInputImage(uri) }
            navigate(to)
        }
    }
}
