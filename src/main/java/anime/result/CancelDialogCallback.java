/*
 * Dialog button that dismisses its dialog, if one is given, and then finishes the activity it
 * holds, labelled with the common cancel string.
 */
package anime.result;

import android.app.Dialog;

import dialog.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class CancelDialogCallback implements DialogCallback {
    public final AnimeResultActivity activity;

    public CancelDialogCallback(AnimeResultActivity animeResultActivity) {
        this.activity = animeResultActivity;
    }

    @Override
    public void onClick(Dialog dialog) {
        // A null dialog is tolerated, but finish() still runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.finish();
    }

    @Override
    public String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
