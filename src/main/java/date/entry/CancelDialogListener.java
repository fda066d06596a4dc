package date.entry;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the associated AlertDialog without taking any other action.
 */
public final class CancelDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelDialogListener(final AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Same effect as DismissDialogListener: the dialog closes and nothing else changes.
        this.dialog.dismiss();
    }
}
