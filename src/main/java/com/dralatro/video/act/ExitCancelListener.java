/*
 * Cancels the dialog whose button was clicked; HomeScreen uses it for the No answer of its exit
 * confirmation.
 */
package com.dralatro.video.act;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    public ExitCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
