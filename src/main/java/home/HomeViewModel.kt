package home

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/**
 * Home screen state. Whether the add-photo tutorial was dismissed is kept in the app's
 * preferences, so it stays hidden on later launches.
 */
class HomeViewModel(context: Context) : ViewModel() {

    private val preferences = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    val showAddPhotoTutorial = MutableStateFlow(!preferences.getBoolean(KEY_TUTORIAL_DISMISSED, false))

    fun onTutorialDismissed() {
        preferences.edit().putBoolean(KEY_TUTORIAL_DISMISSED, true).apply()
        showAddPhotoTutorial.value = false
    }

    /**
     * Launched in the view model's scope when the tutorial content is dismissed; emits the hidden
     * state to the screen.
     */
    class DismissContentContinuation(
        private val viewModel: HomeViewModel,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.showAddPhotoTutorial.emit(false)
        }
    }

    companion object {
        const val KEY_TUTORIAL_DISMISSED = "SHOWN_ADD_PHOTO_TUTORIAL"
    }
}
