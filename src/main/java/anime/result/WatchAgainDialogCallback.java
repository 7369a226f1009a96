/*
 * Dialog button labelled with the "watch again" error text; on click it asks the activity to show
 * its watch-ad dialog and then dismisses the dialog, if one is given.
 */
package anime.result;

import android.app.Dialog;

import dialog.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class WatchAgainDialogCallback implements DialogCallback {
    public final AnimeResultActivity activity;

    public WatchAgainDialogCallback(AnimeResultActivity animeResultActivity) {
        this.activity = animeResultActivity;
    }

    @Override
    public void onClick(Dialog dialog) {
        AnimeResultActivity animeResultActivity = this.activity;
        // The ad dialog is requested before the dismissal, so it is shown even when no dialog was
        // passed.
        animeResultActivity.showWatchAdDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
