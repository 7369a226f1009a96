/*
 * Holds six click handlers chosen by kind. They cover resetting audio tracks in the player
 * settings, picking the enhance tool from the tools sheet, the standard tier pick in the download
 * selection dialog, opening the premium plan screen from the download dialog, sharing from the
 * anime result with argument 4, and closing settings. Each branch casts target to its own type.
 * The tier branch logs an analytics event through the shared instance, which is created lazily
 * under a lock.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import analytics.FirebaseAnalyticsHolder;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

import dialog.DownloadImageDialogFragment;
import dialog.DownloadImageSelectionFragment;

import firebase.FirebaseApp;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.ui.PlayerControls;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ToolSelectClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases. Any other value falls to the default, which finishes a
     * SettingActivity.
     */
    public final int kind;
    /**
     * Cast in each branch, so it must be of the type the chosen kind expects.
     */
    public final Object target;

    public ToolSelectClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each kind is a separate click handler sharing this class.
        switch (this.kind) {
            case 0:
                PlayerControls.AudioTrackSelectionAdapter audioAdapter = (PlayerControls.AudioTrackSelectionAdapter) this.target;
                Player player = audioAdapter.controls.player;
                // With no player attached, nothing changes and the settings window stays open.
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    // Audio overrides are cleared and audio is re-enabled in a single
                    // rebuilt parameter set. The label below is then set to the auto text.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build());
                    // Index 1 of subTexts is the row that SheetClickListener kind 0 maps to the
                    // audio track list, so that row's label shows the auto text.
                    audioAdapter.controls.settingsAdapter.subTexts[1] = audioAdapter.controls.getResources().getString(R.string.exo_track_selection_auto);
                    // The window closes only after both the parameters and the label have been
                    // updated.
                    audioAdapter.controls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 1:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.ENHANCE;
                // The sheet hides before the listener is told. With no listener set, the ENHANCE
                // choice is dropped. SheetClickListener kind 1 does the same with ANIME.
                bottomSheetToolsView.hide();
                BottomSheetToolsView.Listener toolListener = bottomSheetToolsView.listener;
                if (toolListener != null) {
                    toolListener.onToolSelected(tool);
                    return;
                }
                return;
            case 2:
                DownloadImageSelectionFragment downloadImageSelectionFragment = (DownloadImageSelectionFragment) this.target;
                Bundle bundle = new Bundle();
                // The tier is fixed at standard. Unlike SaveClickListener kind 1, no session id is
                // added.
                bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard")));
                // Lazily creates the shared FirebaseAnalytics instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            // The second null check under the lock keeps concurrent first callers
                            // from creating two instances.
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
                // The event is logged before the listener runs and before dismiss, so it is
                // recorded even with no listener set.
                firebaseAnalytics.logEvent("POPUP_ENHANCE_SELECT_TIER_TAP", bundle);
                DownloadImageSelectionFragment.Listener tierListener = downloadImageSelectionFragment.listener;
                // The listener is optional. dismiss runs afterwards either way.
                if (tierListener != null) {
                    tierListener.onStandardTierSelected();
                }
                downloadImageSelectionFragment.dismiss();
                return;
            case 3:
                androidx.fragment.app.Fragment fragment = (DownloadImageDialogFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is not attached. The
                // source string download_image_banner is passed to the premium screen's intent.
                fragment.startActivity(PremiumPlanActivity.newIntent(fragment.requireContext(), "download_image_banner"));
                return;
            case 4:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                // Argument 4 is passed as it stands. Sibling listeners call share on the same view
                // model with 2 and 3.
                animeResultActivity.getViewModel().share(4);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                // finish closes the settings screen.
                settingActivity.finish();
                return;
        }
    }
}
