/*
 * Gives each screen a shared reaction to its view model's two channels. Failures show an error
 * toast and the failed event is remembered; navigation targets go to overridable open hooks. A
 * later retry hands the remembered event to onEvent, so a subclass can run the step again. It also
 * owns one reusable loading dialog, created on the first showLoading and dismissed on error and on
 * destroy.
 */
package base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import dialog.ConfirmDialogFragment
import extensions.launchOnLifecycle
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.launch
import model.EnhanceParams

abstract class BaseActivity : AppCompatActivity() {

    open val viewModel: BaseViewModel<*>? get() = null

    var isSampleImage = false

    var loadingDialog: Dialog? = null

    private var lastFailure: EnhanceParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens without a view model skip both collectors.
        val model = viewModel ?: return
        launchOnLifecycle {
            // The failures collector runs in its own child coroutine because navigation.collect
            // below does not return while the lifecycle scope lives.
            launch {
                model.failures.collect {
                    // Only the newest failure is kept, and retry replays that one.
                    lastFailure = it.event
                    onError(it.code)
                }
            }
            model.navigation.collect {
                when (it) {
                    Navigation.EDIT_PHOTO -> openEditPhoto()
                    Navigation.ENHANCE -> openEnhance()
                    Navigation.ANIME_ART -> openAnimeArt()
                    Navigation.RESTYLE -> openRestyle()
                    Navigation.MAIN -> openMain()
                }
            }
        }
    }

    /** Receives the event of a failed step when the user retries it. */
    open fun onEvent(data: EnhanceParams) = Unit

    fun retry() {
        // Does nothing if no failure has arrived yet.
        lastFailure?.let(::onEvent)
    }

    open fun onError(code: Int) {
        hideLoading()
        Toast.makeText(this, getString(R.string.common_error, code), Toast.LENGTH_LONG).show()
    }

    fun showDialog(message: String, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
        ConfirmDialogFragment().apply {
            this.message = message
            onConfirm = positiveCallback
            onCancel = negativeCallback
        }.show(supportFragmentManager, null)
    }

    fun showLoading(message: String = "") {
        // Built once and reused; because the user cannot cancel it, it stays up until hideLoading
        // dismisses it.
        val dialog = loadingDialog ?: Dialog(this).also {
            it.setContentView(R.layout.dialog_loading)
            it.setCancelable(false)
            loadingDialog = it
        }
        dialog.findViewById<TextView>(R.id.loading_message).text = message
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    open fun openEditPhoto() = Unit

    open fun openAnimeArt() = Unit

    open fun openEnhance() = Unit

    open fun openRestyle() = Unit

    open fun openMain() = navigateToMain()

    fun navigateToMain() {
        // CLEAR_TOP together with finish returns to an existing home activity instead of stacking
        // another one.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive its window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
