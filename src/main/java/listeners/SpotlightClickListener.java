/*
 * Holds six click handlers chosen by kind. They cover the player's full-screen button, closing the
 * download dialog, switching the anime result screen to tab 1, the brush tutorial spotlight,
 * selecting a home tool, and going back on the restyle screen. Each branch casts target to the
 * type its case expects. Only the brush branch logs an analytics event, through the shared
 * instance, which is created on first use under a lock.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerControls;

import analytics.FirebaseAnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import databinding.AnimeResultBinding;
import databinding.EditPhotoBinding;

import dialog.DownloadImageDialogFragment;

import firebase.FirebaseApp;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

public final class SpotlightClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases. Any other value reaches the RestyleActivity default.
     */
    public final int kind;
    /**
     * Its type must match the cast in the branch chosen by kind.
     */
    public final Object target;

    public SpotlightClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each kind is a separate click handler sharing this class.
        switch (this.kind) {
            case 0:
                // Same call as DismissClickListener kind 0, so both listeners toggle full screen
                // the same way.
                PlayerControls.onFullScreenButtonClicked((PlayerControls) this.target, view);
                return;
            case 1:
                DownloadImageDialogFragment downloadDialog = (DownloadImageDialogFragment) this.target;
                // dismiss runs before onClose here. The confirm branch of DismissClickListener runs its
                // callback first instead.
                downloadDialog.dismiss();
                Function0<Unit> onClose = downloadDialog.onClose;
                // onClose is optional. Without it, the dialog is still dismissed.
                if (onClose != null) {
                    onClose.invoke();
                    return;
                }
                return;
            case 2:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                AnimeResultBinding animeResultBinding = animeResultActivity.binding;
                // Enables videoButton and disables imageButton for tab 1, the reverse of
                // DismissClickListener kind 4. Here showMediaFragment shows the content, rather
                // than a fragment replace done in this listener.
                animeResultBinding.videoButton.setEnabled(true);
                AnimeResultBinding animeResultBinding2 = animeResultActivity.binding;
                animeResultBinding2.imageButton.setEnabled(false);
                animeResultActivity.getViewModel().setTab(1);
                animeResultActivity.showMediaFragment();
                return;
            case 3:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                editPhotoActivity.hideBrushTutorial();
                Bundle bundle = new Bundle();
                // Lazily creates the shared FirebaseAnalytics instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            // The second null check inside the lock stops two threads that both
                            // saw null from each storing an instance.
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
                // This event name differs from the one in DismissClickListener kind 5, so a
                // spotlight tap and a dismiss tap can be told apart.
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                EditPhotoBinding editPhotoBinding = editPhotoActivity.binding;
                // performClick fires the brush view's own click handling, so the brush tool opens
                // the same way a direct tap would open it.
                editPhotoBinding.toolsView.getBrushView().performClick();
                return;
            case 4:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Tool 2 is passed as it stands. DismissClickListener's default branch selects
                // tool 4.
                homeActivity.selectTool(2);
                return;
            default:
                RestyleActivity restyleActivity = (RestyleActivity) this.target;
                // Back is handed to the restyle activity's own onBackPressed.
                restyleActivity.onBackPressed();
                return;
        }
    }
}
