package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ixvelio.app.remove.R
import listeners.DismissClickListener
import listeners.SheetClickListener
import listeners.ToolSelectClickListener

/**
 * Sheet listing the tools. A row hides the sheet, then tells [listener] which tool was picked.
 */
class BottomSheetToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Tools in the order the home screen numbers them, from 1. */
    enum class Tool { REMOVE_OBJECT, ENHANCE, ANIME, RESTYLE }

    interface Listener {
        fun onToolSelected(tool: Tool)
    }

    @JvmField
    var listener: Listener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_tools, this, true)
        findViewById<View>(R.id.tool_enhance).setOnClickListener(ToolSelectClickListener(this, 1))
        findViewById<View>(R.id.tool_anime).setOnClickListener(SheetClickListener(this, 1))
        findViewById<View>(R.id.tool_close).setOnClickListener(DismissClickListener(this, 1))
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
