/*
 * Packs seven click handlers chosen by kind. They cover a row in the player settings list, picking
 * the anime tool from the tools sheet, closing the tier dialog, sharing from the anime result with
 * argument 2, going back on the enhance screen, dismissing the home add-photo tutorial, and
 * opening the share dialog from settings. Each branch casts target to the type it needs. Two
 * branches log an analytics event through the shared, lazily created instance before acting.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import analytics.FirebaseAnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.BuildersKt;

import dialog.ShareDialogFragment;
import dialog.TierSelectionFragment;

import firebase.FirebaseApp;

import home.HomeViewModel;
import home.HomeViewModel.DismissContentContinuation;

import androidx.lifecycle.ViewModelKt;
import androidx.media3.ui.PlayerControls;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class SheetClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases. Any other value reaches the SettingActivity default.
     */
    public final int kind;
    /**
     * Cast per branch, so a mismatched kind and target pair fails with ClassCastException on
     * click.
     */
    public final Object target;

    public SheetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each kind is a separate click handler sharing this class.
        switch (this.kind) {
            case 0:
                PlayerControls.SettingViewHolder settingsHolder = (PlayerControls.SettingViewHolder) this.target;
                // The adapters and the settings window come from the controls this row belongs to,
                // so the window the row opens or closes is the same one.
                PlayerControls controlView = settingsHolder.controls;
                // Position 0 shows the speed list and position 1 the audio track list. Any other
                // position, negative included, reaches the dismiss branch.
                int position = settingsHolder.position();
                if (position == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter);
                    return;
                } else if (position == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter);
                    return;
                } else {
                    controlView.settingsWindow.dismiss();
                    return;
                }
            case 1:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                // The sheet is hidden before the listener is told. With no listener set, the sheet
                // still hides and the ANIME choice is dropped. ToolSelectClickListener kind 1 does
                // the same with ENHANCE.
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.ANIME;
                bottomSheetToolsView.hide();
                BottomSheetToolsView.Listener toolListener = bottomSheetToolsView.listener;
                if (toolListener != null) {
                    toolListener.onToolSelected(tool);
                    return;
                }
                return;
            case 2:
                TierSelectionFragment tierSelectionFragment = (TierSelectionFragment) this.target;
                // Closes the dialog with no event and no callback, unlike SaveClickListener kind
                // 1, which logs the standard pick and runs its callback before dismissing.
                tierSelectionFragment.dismiss();
                return;
            case 3:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                // Argument 2 is passed as it stands. Other listeners call share on the same view
                // model with 3 and 4.
                animeResultActivity.getViewModel().share(2);
                return;
            case 4:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                // Handing the click to onBackPressed lets the activity's own back handling decide
                // what happens.
                enhanceImageActivity.onBackPressed();
                return;
            case 5:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Bundle bundle = new Bundle();
                // Lazily creates the shared FirebaseAnalytics instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        // The re-check under the lock makes sure only one thread stores the
                        // instance.
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
                // The event is logged before the tutorial is hidden. SaveClickListener's default
                // branch logs the same event name after hiding it.
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle);
                homeActivity.hideAddPhotoTutorial();
                HomeViewModel viewModel = homeActivity.getHomeViewModel();
                // launch returns without waiting for DismissContentContinuation to finish. The
                // onTutorialDismissed call below is not ordered after the coroutine completes. The
                // coroutine runs in the view model's scope, so it is cancelled with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DismissContentContinuation(viewModel, null));
                homeActivity.getHomeViewModel().onTutorialDismissed();
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Bundle bundle2 = new Bundle();
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalyticsHolder.instance;
                firebaseAnalytics2.logEvent("SETTING_CLICK_SHARE", bundle2);
                // A new dialog instance is shown on each click, tagged with its class name, after
                // the share event is logged.
                new ShareDialogFragment().show(settingActivity.getSupportFragmentManager(), "ShareDialogFragment");
                return;
        }
    }
}
