/*
 * Dialog click listener whose onClick ignores the dialog and the button pressed.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
