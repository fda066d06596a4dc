/*
 * Another dialog button handler with an empty onClick, so a click triggers only the dialog's own
 * handling.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class NoOpGroupDialogListener implements DialogInterface.OnClickListener {
    public NoOpGroupDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
