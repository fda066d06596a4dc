/*
 * Dialog button handler that only cancels its dialog. It serves as No in the delete prompt.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
