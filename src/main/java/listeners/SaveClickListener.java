/*
 * Holds five click handlers chosen by kind: resetting text tracks in the player settings, the
 * standard tier pick, sharing from the anime result with argument 3, the enhance screen's save
 * flow, and dismissing the home add-photo tutorial. Most of the code is the save flow. It first
 * gates on canSave and ad skipping, then shows an interstitial and logs a click event. It next
 * logs a second event that depends on the save target, and finally either saves at once or opens a
 * tier dialog, depending on a stored flag. Every logging site lazily creates the shared analytics
 * instance under the holder's lock before using it.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import analytics.FirebaseAnalyticsHolder;

import androidx.core.os.BundleKt;

import kotlin.collections.CollectionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.Unit;


import dialog.DownloadImageSelectionFragment;
import dialog.TierSelectionFragment;

import ixvelio.app.remove.screen.enhance.EnhanceImageViewModel;

import firebase.FirebaseApp;

import format.PairFormatter;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.ui.PlayerControls;

import prefs.UserPreferences;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class SaveClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branches. Any other value reaches the default HomeActivity
     * branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match the type that kind's branch
     * expects.
     */
    public final Object target;

    public SaveClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each kind is a separate click handler sharing this class.
        switch (this.kind) {
            case 0:
                PlayerControls.TextTrackSelectionAdapter textAdapter = (PlayerControls.TextTrackSelectionAdapter) this.target;
                Player player = textAdapter.controls.player;
                // With no player attached, the click does nothing, and the settings window stays
                // open.
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    // Text overrides are cleared, and every text selection flag is ignored except
                    // the forced one.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                    // The window closes only after the new parameters have been applied.
                    textAdapter.controls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 1:
                TierSelectionFragment tierSelectionFragment = (TierSelectionFragment) this.target;
                String sessionId = tierSelectionFragment.getSessionId();
                new Bundle();
                Bundle bundle = new Bundle();
                // A null session id is logged as an empty string, so the session_id key is present
                // on every event from this branch.
                bundle.putString("session_id", sessionId == null ? "" : sessionId);
                // The tier value is fixed at standard. No other tier is logged from this branch.
                bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard")));
                // Lazily creates the shared FirebaseAnalytics instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        // The re-check inside the lock keeps concurrent first callers from
                        // creating two instances.
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
                // The event is logged before the callback and dismiss, so it is recorded even when
                // no callback is set.
                firebaseAnalytics.logEvent("POPUP_SELECT_TIER_TAP", bundle);
                // The callback is optional. dismiss always runs after it.
                Function0<Unit> onStandardSelected = tierSelectionFragment.onStandardSelected;
                if (onStandardSelected != null) {
                    onStandardSelected.invoke();
                }
                tierSelectionFragment.dismiss();
                return;
            case 2:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                // SheetClickListener kind 3 calls share with 2, and ToolSelectClickListener kind 4
                // calls it with 4, on the same view model.
                animeResultActivity.getViewModel().share(3);
                return;
            case 3:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                // If canSave and ads are skipped, saveWithoutAds runs and the method returns, with
                // no interstitial and no events. If canSave and ads are not skipped, prepareSave
                // runs and the steps below continue. If canSave is false, nothing runs.
                if (enhanceImageActivity.canSave()) {
                    if (AdsService.INSTANCE.shouldSkipAds()) {
                        enhanceImageActivity.saveWithoutAds();
                        return;
                    }
                    enhanceImageActivity.prepareSave();
                } else {
                    return;
                }
                // Reached only when canSave is true and ads were not skipped, after prepareSave.
                // The ad is tied to the ON_SAVE position.
                AdsService.INSTANCE.showInterstitialAd(enhanceImageActivity, AdsService.AdsPosition.ON_SAVE, null);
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
                // This click event is logged on every save that gets past the gate, before any
                // event that depends on the target.
                firebaseAnalytics2.logEvent("EDITOR_ENHANCE_CLICK_SAVE", bundle2);
                // The target picks the second event: WholeImage logs face models and SingleFace
                // logs one face. Any other value, null included, fails both instanceof checks and
                // logs nothing more.
                EnhanceImageViewModel.SaveTarget saveTarget = enhanceImageActivity.getViewModel().saveTarget;
                if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.WholeImage) {
                    // Keeps only the faces whose selected flag is set. The order of the list is
                    // preserved.
                    Iterable iterable = enhanceImageActivity.getViewModel().uiState.getValue().faces;
                    Collection arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((EnhanceImageViewModel.Face) next).selected) {
                            arrayList.add(next);
                        }
                    }
                    Iterator it2 = arrayList.iterator();
                    // Since arrayList is a Collection, collectionSizeOrDefault gives its size as
                    // the initial capacity. The default of 10 would apply only to a non-collection
                    // Iterable.
                    Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    while (it2.hasNext()) {
                        EnhanceImageViewModel.Face face = (EnhanceImageViewModel.Face) it2.next();
                        // Each selected face becomes a pair of its id and the view model's current
                        // modelId, so every pair in one event carries the same model.
                        arrayList2.add(new Pair(face.id, enhanceImageActivity.getViewModel().modelId));
                    }
                    List pairs = CollectionsKt.toList(arrayList2);
                    Bundle bundle3 = new Bundle();
                    // A limit of -1 means no truncation, so the "..." text is never added. Each
                    // pair is rendered by PairFormatter, items are separated by commas, and the
                    // whole is wrapped in brackets. With no selected faces, the result is "[]".
                    String faceModels = CollectionsKt.joinToString(pairs, ",", "[", "]", -1, "...", PairFormatter.INSTANCE);
                    bundle3.putAll(BundleKt.bundleOf(new Pair("face_models", faceModels)));
                    if (FirebaseAnalyticsHolder.instance == null) {
                        synchronized (FirebaseAnalyticsHolder.lock) {
                            if (FirebaseAnalyticsHolder.instance == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                app.checkNotDeleted();
                                FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalyticsHolder.instance;
                    firebaseAnalytics3.logEvent("EDITOR_ENHANCE_SAVE_IMAGE", bundle3);
                } else if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.SingleFace) {
                    // Only the one face id from the target is logged, along with the current
                    // modelId. Both are boxed into the bundle as Integers.
                    int faceId = ((EnhanceImageViewModel.SaveTarget.SingleFace) saveTarget).faceId;
                    int modelId = enhanceImageActivity.getViewModel().modelId;
                    Bundle bundle4 = new Bundle();
                    Integer boxedFaceId = Integer.valueOf(faceId);
                    bundle4.putAll(BundleKt.bundleOf(new Pair("face_id", boxedFaceId), new Pair("model", Integer.valueOf(modelId))));
                    if (FirebaseAnalyticsHolder.instance == null) {
                        synchronized (FirebaseAnalyticsHolder.lock) {
                            if (FirebaseAnalyticsHolder.instance == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                app.checkNotDeleted();
                                FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics4 = FirebaseAnalyticsHolder.instance;
                    firebaseAnalytics4.logEvent("EDITOR_ENHANCE_SAVE_FACE", bundle4);
                }
                // The stored flag picks the last step. When it is true, the view model saves
                // directly. When it is false, DownloadImageSelectionFragment is shown instead, and
                // no save is started here.
                if (((Boolean) UserPreferences.runBlocking(new UserPreferences.ReadFlagTask(null))).booleanValue()) {
                    enhanceImageActivity.getViewModel().saveImage();
                    return;
                } else {
                    // The tag is the class's simple name, so the shown fragment can be looked up
                    // by that name.
                    DownloadImageSelectionFragment.Companion.newInstance().show(enhanceImageActivity.getSupportFragmentManager(), "DownloadImageSelectionFragment");
                    return;
                }
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // The tutorial is hidden before the event is logged. SheetClickListener kind 5
                // logs the same event name first, and then hides the tutorial.
                homeActivity.hideAddPhotoTutorial();
                Bundle bundle5 = new Bundle();
                if (FirebaseAnalyticsHolder.instance == null) {
                    synchronized (FirebaseAnalyticsHolder.lock) {
                        if (FirebaseAnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics5 = FirebaseAnalyticsHolder.instance;
                firebaseAnalytics5.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle5);
                // The view model is told about the dismissal only after the event has been logged.
                homeActivity.getHomeViewModel().onTutorialDismissed();
                return;
        }
    }
}
