package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import listeners.SaveClickListener
import listeners.SheetClickListener

/**
 * Lets the user pick the size the edited photo is saved at.
 */
class TierSelectionFragment : DialogFragment() {

    @JvmField
    var onStandardSelected: (() -> Unit)? = null

    /** Editing session the choice is reported under. */
    val sessionId: String?
        get() = arguments?.getString(ARG_SESSION_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tier_selection, container, false)
        view.findViewById<View>(R.id.btn_tier_standard).setOnClickListener(SaveClickListener(this, 1))
        view.findViewById<View>(R.id.btn_tier_close).setOnClickListener(SheetClickListener(this, 2))
        return view
    }

    companion object {
        private const val ARG_SESSION_ID = "session_id"

        fun newInstance(sessionId: String) = TierSelectionFragment().apply {
            arguments = bundleOf(ARG_SESSION_ID to sessionId)
        }
    }
}
