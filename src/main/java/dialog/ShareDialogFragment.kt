package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Invites the user to share the app; sharing goes through the system share sheet.
 */
class ShareDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.share_app_message)
            .setPositiveButton(R.string.share_app_button) { _, _ -> shareApp() }
            .setNegativeButton(R.string.share_app_cancel, null)
            .create()
    }

    private fun shareApp() {
        val context = requireContext()
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, link))
        startActivity(Intent.createChooser(send, getString(R.string.share_app_button)))
    }
}
