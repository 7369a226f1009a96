package ixvelio.app.remove.screen.picker

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R
import media.ImageAlbum

/** The list of albums; a tap picks one. */
class AlbumPickerController : EpoxyController() {

    interface Listener {
        fun onAlbumSelected(album: ImageAlbum)
    }

    private var listener: Listener? = null
    private var albums: List<ImageAlbum> = emptyList()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setAlbum(albums: List<ImageAlbum>) {
        this.albums = albums
    }

    override fun buildModels() {
        albums.forEach { album ->
            ItemModel(R.layout.item_picker_album) {
                (it as TextView).text = album.name
                it.setOnClickListener { listener?.onAlbumSelected(album) }
            }.id("album", album.id, album.name).addTo(this)
        }
    }
}

/** An item of a [layout] filled by [bindView]; items with the same id show the same content. */
internal class ItemModel(private val layout: Int, private val bindView: (View) -> Unit) : EpoxyModel<View>() {
    override fun getDefaultLayout() = layout

    override fun bind(view: View) = bindView(view)
}
