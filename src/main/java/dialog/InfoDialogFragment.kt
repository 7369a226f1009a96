package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** A message with an optional title, image and description, and up to two buttons. */
class InfoDialogFragment : DialogFragment() {

    @JvmField
    var title: String = ""

    @JvmField
    var message: String = ""

    @JvmField
    var negativeAction: DialogCallback? = null

    @JvmField
    var positiveAction: DialogCallback? = null

    @JvmField
    var imageRes: Int? = null

    @JvmField
    var gravity: Int = Gravity.CENTER

    @JvmField
    var description: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_info)
        dialog.findViewById<TextView>(R.id.tvTitle).showText(title)
        dialog.findViewById<TextView>(R.id.tvMessage).apply {
            text = message
            gravity = this@InfoDialogFragment.gravity
        }
        dialog.findViewById<TextView>(R.id.tvDescription).showText(description)
        dialog.findViewById<ImageView>(R.id.ivImage).apply {
            imageRes?.let(::setImageResource)
            visibility = if (imageRes == null) View.GONE else View.VISIBLE
        }
        dialog.findViewById<TextView>(R.id.btnNegative).bindAction(negativeAction, dialog)
        dialog.findViewById<TextView>(R.id.btnPositive).bindAction(positiveAction, dialog)
        return dialog
    }

    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun TextView.bindAction(action: DialogCallback?, dialog: Dialog) {
        showText(action?.label)
        setOnClickListener { action?.onClick(dialog) }
    }
}
