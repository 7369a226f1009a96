/*
 * Packs seven unrelated click handlers into one class, chosen by kind when the listener is built.
 * The handlers cover the player's full-screen button, hiding the tools sheet, the confirm and
 * download dialogs, switching the anime result screen to tab 2, dismissing the brush tutorial with
 * an analytics event, and selecting a home tool. Each branch casts target to its own type. A kind
 * paired with a target of another type fails with ClassCastException only when clicked.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerControls;

import analytics.FirebaseAnalyticsHolder;

import anime.result.AnimeVideoResultFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import databinding.AnimeResultBinding;

import dialog.ConfirmDialogFragment;
import dialog.DownloadImageDialogFragment;

import firebase.FirebaseApp;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 each have their own case. Any other value, negative included, falls to the
     * default HomeActivity branch.
     */
    public final int kind;
    /**
     * Untyped, so the type that matches kind is checked only by the cast inside onClick.
     */
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each kind is a separate click handler sharing this class.
        switch (this.kind) {
            case 0:
                PlayerControls.onFullScreenButtonClicked((PlayerControls) this.target, view);
                return;
            case 1:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                bottomSheetToolsView.hide();
                return;
            case 2:
                ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) this.target;
                Function0<Unit> onConfirm = confirmDialog.onConfirm;
                // The confirm callback is optional. dismiss runs whether or not it is set, and always
                // after it.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                confirmDialog.dismiss();
                return;
            case 3:
                DownloadImageDialogFragment downloadDialog = (DownloadImageDialogFragment) this.target;
                // Unlike kind 2, this branch does not dismiss the download dialog. It only runs
                // the confirm callback, and does nothing when that callback is null.
                Function0<Unit> onConfirm2 = downloadDialog.onConfirm;
                if (onConfirm2 != null) {
                    onConfirm2.invoke();
                    return;
                }
                return;
            case 4:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                AnimeResultBinding animeResultBinding = animeResultActivity.binding;
                // Disabling videoButton and enabling imageButton goes with tab 2.
                // SpotlightClickListener kind 2 sets the opposite states together with tab 1.
                animeResultBinding.videoButton.setEnabled(false);
                AnimeResultBinding animeResultBinding2 = animeResultActivity.binding;
                animeResultBinding2.imageButton.setEnabled(true);
                animeResultActivity.getViewModel().setTab(2);
                FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
                // commit schedules the replacement in media_container rather than running it at
                // once, so the new fragment is not attached when this method returns.
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.media_container, new AnimeVideoResultFragment());
                transaction.commit();
                return;
            case 5:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                editPhotoActivity.hideBrushTutorial();
                Bundle bundle = new Bundle();
                // Lazily creates the shared FirebaseAnalytics instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating and storing an instance.
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
                // The event carries an empty Bundle and is logged after the tutorial is already
                // hidden.
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Tool 4 is passed as it stands. SpotlightClickListener kind 4 uses tool 2 on the
                // same activity.
                homeActivity.selectTool(4);
                return;
        }
    }
}
