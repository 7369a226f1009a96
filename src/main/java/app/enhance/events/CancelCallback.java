/*
 * Supplies the cancel button for dialogs shown on EnhanceImageActivity. A click dismisses the
 * dialog and then closes the whole activity, and the button's label is the shared cancel string.
 */
package app.enhance.events;

import android.app.Dialog;

import dialog.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class CancelCallback implements DialogCallback {

    public final EnhanceImageActivity activity;

    public CancelCallback(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override // dialog.DialogCallback
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // finish() runs even when dialog is null, so the screen always closes on click whether or
        // not a dialog was passed in.
        this.activity.finish();
    }

    @Override // dialog.DialogCallback
    public String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
