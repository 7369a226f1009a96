/*
 * Supplies the watch-again button for dialogs on EnhanceImageActivity. A click starts the
 * activity's rewarded ad and then dismisses the dialog, and the label comes from the error popup's
 * watch-again string.
 */
package app.enhance.events;

import android.app.Dialog;

import dialog.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class WatchAgainCallback implements DialogCallback {

    public final EnhanceImageActivity activity;

    public WatchAgainCallback(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override // dialog.DialogCallback
    public void onClick(Dialog dialog) {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        // The ad is requested before the dismissal, so it starts even when dialog is null.
        enhanceImageActivity.watchRewardedAd();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // dialog.DialogCallback
    public String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
