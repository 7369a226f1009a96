package gallery

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The images of one album, in pages keyed by their offset. */
class ImagePagingSource(
    private val viewModel: ImagePickerViewModel,
    private val albumId: String
) : PagingSource<Int, Uri>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Uri> = try {
        val offset = params.key ?: 0
        val images = withContext(Dispatchers.IO) { viewModel.loadImages(albumId, offset, params.loadSize) }
        LoadResult.Page(images, null, if (images.size < params.loadSize) null else offset + images.size)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    // A refresh starts again from the newest image.
    override fun getRefreshKey(state: PagingState<Int, Uri>): Int? = null
}
