/*
 * Dialog button handler that cancels its dialog and does nothing else. It serves as No in the
 * more-apps prompt.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class MoreAppsCancelListener implements DialogInterface.OnClickListener {
    public MoreAppsCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
