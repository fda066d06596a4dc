/*
 * Dismisses the dialog first and then runs the screen's back handling, so closing the dialog
 * leaves the screen exactly as pressing back would.
 */
package ui;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.frame.decore.Act_Saved;

/**
 * CLOSE on the empty "my creations" dialog: leaves the screen the way back does.
 */
public final class SavedExitListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final Act_Saved saved;

    public SavedExitListener(Act_Saved saved) {
        this.saved = saved;
    }

    @Override
    public void onClick(SweetAlertDialogGif sweetDialog) {
        sweetDialog.dismiss();
        saved.onBackPressed();
    }
}
