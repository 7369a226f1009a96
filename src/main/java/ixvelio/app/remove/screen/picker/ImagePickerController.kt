/*
 * submitData suspends while the differ collects the PagingData. Each insert, remove, move or
 * change it reports triggers a full model build from differ.snapshot(). setAlbum only changes the
 * ids used at the next build. onModelBound then reports each bound image back to the differ, which
 * is how further pages get requested.
 */
package ixvelio.app.remove.screen.picker

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import coil.imageLoader
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.R
import media.ImageAlbum

/**
 * The photo grid: a camera tile, then the paged images of the current album. Pages arrive through
 * a paging differ, whose changes rebuild the models; binding an item tells the differ which item
 * is in view, so the next page loads as the user scrolls.
 */
class ImagePickerController(
    val type: String,
    private val context: Context,
    private val listener: Listener
) : EpoxyController() {

    interface Listener {
        /**
         * This controller always passes false for isSample.
         */
        fun onImagePicked(uri: Uri, isSample: Boolean)
        fun openCamera()
    }

    private var album: ImageAlbum? = null

    /**
     * A Uri is both the identity and the content of an item, so an equal Uri is never reported as
     * changed.
     */
    private val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        },
        object : ListUpdateCallback {
            // Positions and counts are ignored; Epoxy rebuilds every model and diffs them by id.
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        }
    )

    init {
        // An early build shows the camera tile before the first page arrives.
        requestModelBuild()
    }

    /**
     * No rebuild is requested; the album id goes into each image id at the next build, so the same
     * Uri under two albums yields different ids.
     */
    fun setAlbum(album: ImageAlbum) {
        this.album = album
    }

    /**
     * Load states come from the differ, so listeners see the same refresh and append states that
     * drive the grid.
     */
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    suspend fun submitData(data: PagingData<Uri>) = differ.submitData(data)

    override fun buildModels() {
        ItemModel(R.layout.item_picker_camera) {
            it.setOnClickListener { listener.openCamera() }
        }.id("camera").addTo(this)
        // The snapshot holds null for placeholders that are not loaded yet. Their id is built from
        // the index, so a null at index 3 gets "placeholder 3" and turns into a new model once its
        // Uri loads.
        differ.snapshot().forEachIndexed { index, uri ->
            ItemModel(R.layout.item_picker_image) {
                val image = it as ImageView
                // A recycled view may still show an earlier image and click handler, so a
                // placeholder clears both.
                if (uri == null) {
                    image.setImageDrawable(null)
                    image.setOnClickListener(null)
                } else {
                    // Coil loads the image asynchronously with the application's image loader.
                    image.load(uri, context.imageLoader)
                    image.setOnClickListener { listener.onImagePicked(uri, false) }
                }
            }.id(album?.id, uri?.toString() ?: "placeholder $index").addTo(this)
        }
    }

    /**
     * Images sit one position after their differ index. With 10 items, positions 1 to 10 read
     * indices 0 to 9, and the camera tile at position 0 reads nothing.
     */
    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // The camera tile comes first, so the images start at position 1.
        if (position > 0 && position <= differ.itemCount) differ.getItem(position - 1)
    }
}
