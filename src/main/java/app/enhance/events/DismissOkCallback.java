/*
 * Supplies an OK button for dialogs on EnhanceImageActivity that only dismisses the dialog. Unlike
 * the cancel callback, it leaves the activity open and uses the activity only to look up its
 * label.
 */
package app.enhance.events;

import android.app.Dialog;

import dialog.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class DismissOkCallback implements DialogCallback {

    public final EnhanceImageActivity activity;

    public DismissOkCallback(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override // dialog.DialogCallback
    public void onClick(Dialog dialog) {
        // A null dialog makes the click do nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // dialog.DialogCallback
    public String getLabel() {
        String string = this.activity.getString(R.string.common_ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_ok)");
        return string;
    }
}
