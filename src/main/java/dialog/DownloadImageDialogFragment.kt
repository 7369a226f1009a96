package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import listeners.DismissClickListener
import listeners.SpotlightClickListener
import listeners.ToolSelectClickListener

/**
 * Asks before the edited photo is downloaded; its banner offers the premium plan.
 */
class DownloadImageDialogFragment : DialogFragment() {

    @JvmField
    var onConfirm: (() -> Unit)? = null

    @JvmField
    var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_download_image, container, false)
        view.findViewById<View>(R.id.btn_download_confirm).setOnClickListener(DismissClickListener(this, 3))
        view.findViewById<View>(R.id.btn_download_close).setOnClickListener(SpotlightClickListener(this, 1))
        view.findViewById<View>(R.id.premium_banner).setOnClickListener(ToolSelectClickListener(this, 3))
        return view
    }
}
