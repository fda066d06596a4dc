/*
 * Dialog button listener that cancels the dialog it belongs to when clicked, whichever button it
 * was.
 */
package com.dralatro.video.act;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
