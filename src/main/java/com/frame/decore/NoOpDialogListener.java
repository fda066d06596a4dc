/*
 * Dialog button handler whose onClick does nothing, so only the dialog's own default behavior
 * applies.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
