/*
 * A dialog click listener whose onClick does nothing; the dialog itself decides what a click does.
 */
package com.frame.decore;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
