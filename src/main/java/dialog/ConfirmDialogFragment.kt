package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import listeners.DismissClickListener

/** Asks to confirm [message]; confirm runs [onConfirm], the other button runs [onCancel]. */
class ConfirmDialogFragment : DialogFragment() {

    @JvmField
    var message: String = ""

    @JvmField
    var onConfirm: (() -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.findViewById<TextView>(R.id.tvMessage).text = message
        dialog.findViewById<TextView>(R.id.btnConfirm).setOnClickListener(DismissClickListener(this, 2))
        dialog.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        return dialog
    }
}
