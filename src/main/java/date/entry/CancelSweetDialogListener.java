package date.entry;

import cn.pedant.SweetAlert.SweetAlertDialog2;

/**
 * Cancels a SweetAlertDialog without executing any additional action.
 */
public final class CancelSweetDialogListener implements SweetAlertDialog2.OnSweetClickListener {

    @Override
    public final void onClick(SweetAlertDialog2 sDialog) {
        // Cancels the dialog; no record is deleted.
        sDialog.cancel();
    }
}
