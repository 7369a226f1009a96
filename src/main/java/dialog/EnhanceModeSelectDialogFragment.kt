package dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import enhance.EnhanceMode
import hk.AnimeRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.koin.android.ext.android.get

/** Asks how to enhance the picked image ("IMAGE_URI"), stores the mode and hands the image on. */
class EnhanceModeSelectDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_enhance_mode)
        dialog.findViewById<View>(R.id.btnStandard).setOnClickListener { select(EnhanceMode.STANDARD) }
        dialog.findViewById<View>(R.id.btnBestLook).setOnClickListener { select(EnhanceMode.BEST_LOOK) }
        return dialog
    }

    private fun select(mode: EnhanceMode) {
        val args = requireArguments()
        get<AnimeRepository>().params.mode = mode
        (activity as? ImagePickerActivity)?.let {
            it.isSampleImage = args.getBoolean("IS_SAMPLE")
            it.deliverImage(args.getParcelable<Uri>("IMAGE_URI")!!)
        }
        dismiss()
    }
}
