/*
 * Shows a brief, non-cancellable confirmation dialog without a title, carrying a message that is
 * passed in through fragment arguments. Callers go through showDialog, which stores the title in
 * the arguments bundle so it survives recreation. The view comes from a lazily inflated binding.
 * onStart clears the window's dim flag, and onViewCreated fills in the text and schedules the
 * dialog to dismiss itself after three seconds.
 */
package anime.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import databinding.SaveImageSuccessBinding
import kotlinx.coroutines.delay
import ixvelio.app.remove.R

class SaveImageSuccessDialogFragment : DialogFragment() {

    /**
     * Inflated with no parent on first access, which happens in onCreateView; a missing child
     * throws with the name of the last ID that was looked up.
     */
    private val binding: SaveImageSuccessBinding by lazy {
        val view = layoutInflater.inflate(R.layout.save_image_success_dialog, null, false)
        var id = R.id.vContent
        val vContent = ViewBindings.findChildViewById<TextView>(view, id)
        if (vContent != null) {
            id = R.id.vSpinner
            val vSpinner = ViewBindings.findChildViewById<ImageView>(view, id)
            if (vSpinner != null) {
                return@lazy SaveImageSuccessBinding(view as ConstraintLayout, vContent, vSpinner)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps are ignored, so the timed dismissal is the only way this
        // dialog closes.
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog has been created, so it is read here in
        // onStart and the step is skipped if the window is absent.
        val window = dialog?.window
        if (window == null) {
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vContent.text = arguments?.getString(BUNDLE_TITLE).orEmpty()
        // launchWhenStarted holds the coroutine while the view is below STARTED, so dismissal
        // comes no sooner than three seconds and only while started; dismissAllowingStateLoss lets
        // it run even after state has been saved.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(3_000L)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val BUNDLE_TITLE = "bundle_title"

        fun showDialog(fragmentManager: FragmentManager, title: String) {
            SaveImageSuccessDialogFragment()
                .apply { arguments = bundleOf(BUNDLE_TITLE to title) }
                .show(fragmentManager, null)
        }
    }
}
