/*
 * Click handler for the more-apps card that asks, in a light device-default dialog, whether to
 * open the store. Yes goes to OpenStoreListener and No to CancelDialogListener; any exception
 * while building or showing the dialog is rethrown as a RuntimeException.
 */
package com.dralatro.video.act;

import android.app.AlertDialog;
import android.view.View;

public final class MoreAppsListener implements View.OnClickListener {
    public final HomeScreen homeScreen;

    public MoreAppsListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(homeScreen, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setMessage("Go to play store for more apps - ads ?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new OpenStoreListener(this));
            builder.setNegativeButton("No", new CancelDialogListener());
            builder.create().show();
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
