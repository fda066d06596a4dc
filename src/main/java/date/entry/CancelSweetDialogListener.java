package date.entry;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancels a SweetAlertDialog without executing any additional action.
 */
public final class CancelSweetDialogListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        // Cancels the dialog; no record is deleted.
        sDialog.cancel();
    }
}
