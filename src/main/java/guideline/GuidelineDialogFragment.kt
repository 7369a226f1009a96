package guideline

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** How to pick a good photo for anime art; counts its showings in SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER. */
class GuidelineDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState == null) {
            val prefs = requireContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            val shown = prefs.getInt(COUNTER, 0)
            prefs.edit().putInt(COUNTER, shown + 1).apply()
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_guideline)
        dialog.findViewById<View>(R.id.btnGotIt).setOnClickListener { dismiss() }
        return dialog
    }

    companion object {
        const val COUNTER = "SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER"
    }
}
