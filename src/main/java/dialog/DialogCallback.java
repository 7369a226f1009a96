package dialog;

import android.app.Dialog;

/** One button of an info dialog: its label and what a click does. */
public interface DialogCallback {
    void onClick(Dialog dialog);

    String getLabel();
}
