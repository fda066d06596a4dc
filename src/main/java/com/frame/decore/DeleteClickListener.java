/*
 * Opens the delete confirmation for an Act_Last screen. Each click builds a new cancelable dialog
 * into the activity's deleteDialogBuilder field. DeleteConfirmListener handles Yes and reaches the
 * activity through this listener's last field; DeleteCancelListener handles No.
 */
package com.frame.decore;

import android.app.AlertDialog;
import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final Act_Last last;

    @Override
    public void onClick(View v) {
        this.last.deleteDialogBuilder = new AlertDialog.Builder(this.last);
        this.last.deleteDialogBuilder.setMessage("Are you sure want to Delete ?");
        this.last.deleteDialogBuilder.setCancelable(true);

        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        this.last.deleteDialogBuilder.setPositiveButton("Yes", deleteConfirmListener);

        this.last.deleteDialogBuilder.setNegativeButton("No", new DeleteCancelListener());
        AlertDialog deleteDialog = this.last.deleteDialogBuilder.create();
        deleteDialog.show();
    }

    public DeleteClickListener(Act_Last last) {
        this.last = last;
    }

}
