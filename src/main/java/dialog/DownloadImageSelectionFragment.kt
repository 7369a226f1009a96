package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import listeners.ToolSelectClickListener

/** Asks at which tier an enhanced photo is saved; the screen that shows it is its listener. */
class DownloadImageSelectionFragment : DialogFragment() {

    interface Listener {
        fun onStandardTierSelected()
    }

    @JvmField
    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_download_image_selection, container, false)
        view.findViewById<View>(R.id.btnStandardTier).setOnClickListener(ToolSelectClickListener(this, 2))
        return view
    }

    companion object {
        fun newInstance() = DownloadImageSelectionFragment()
    }
}
