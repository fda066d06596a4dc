package date.entry;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the associated AlertDialog when the registered view is clicked.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(final AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Closes the dialog only; no field or stored data is touched.
        this.dialog.dismiss();
    }
}
