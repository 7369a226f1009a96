package ixvelio.app.remove.screen.enhance

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import fb.BitmapUtils

/** Shows one chip per found face (its crop in the current model); a tap selects it, a long press opens it. */
class FacesController(
    private val container: ViewGroup,
    private val onFaceClick: (Int) -> Unit,
    private val onFaceLongClick: (Int) -> Unit
) {

    fun setFaces(faces: List<EnhanceImageViewModel.Face>, modelId: Int) {
        clear()
        val size = (56 * container.resources.displayMetrics.density).toInt()
        faces.forEach { face ->
            container.addView(ImageView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size)
                setImageBitmap(face.crops.getOrNull(modelId)?.let { BitmapUtils.decode(it, context) })
                isSelected = face.selected
                alpha = if (face.selected) 1f else 0.5f
                setOnClickListener { onFaceClick(face.id) }
                setOnLongClickListener { onFaceLongClick(face.id); true }
            })
        }
    }

    /** Removes every face chip. */
    fun clear() = container.removeAllViews()
}
