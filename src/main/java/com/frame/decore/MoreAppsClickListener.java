/*
 * Shows a cancelable confirmation, in the light device-default dialog theme, before leaving the
 * app for the store page. Yes goes to PlayStoreConfirmListener, which reaches the activity through
 * this object's last field; No only cancels. Any failure while building or showing the dialog is
 * rethrown unchecked.
 */
package com.frame.decore;

import android.app.AlertDialog;
import android.view.View;

public final class MoreAppsClickListener implements View.OnClickListener {

    public final Act_Last last;

    @Override
    public void onClick(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.last, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setMessage("Go to play store for more apps - ads ?");
            builder.setCancelable(true);
            PlayStoreConfirmListener playStoreConfirmListener = new PlayStoreConfirmListener(this);
            builder.setPositiveButton("Yes", playStoreConfirmListener);
            MoreAppsCancelListener moreAppsCancelListener = new MoreAppsCancelListener();
            builder.setNegativeButton("No", moreAppsCancelListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public MoreAppsClickListener(Act_Last last) {
        this.last = last;
    }
}
