/*
 * Inflates the editor's tool bar into this LinearLayout and wires the brush tool so a click marks
 * it selected. getBrushView hands out that same view.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ixvelio.app.remove.R

/**
 * The editor's tool bar. Clicking a tool selects it, which its background shows.
 */
class EditToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val brush: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_edit_tools, this, true)
        brush = findViewById(R.id.tool_brush)
        // The click only ever sets isSelected to true; nothing in this class sets it back to
        // false.
        brush.setOnClickListener { it.isSelected = true }
    }

    fun getBrushView(): View = brush
}
