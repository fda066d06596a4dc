/*
 * Yes handler of the more-apps dialog: it closes the dialog, then opens the developer's store page
 * through an ACTION_VIEW intent started from HomeScreen.
 */
package com.dralatro.video.act;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

public final class OpenStoreListener implements DialogInterface.OnClickListener {
    /**
     * Used only to reach HomeScreen, which serves as context for the intent and the toasts.
     */
    public final MoreAppsListener moreAppsListener;

    public OpenStoreListener(MoreAppsListener moreAppsListener) {
        this.moreAppsListener = moreAppsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it closes whichever branch follows.
        dialog.cancel();

        if (MyApp1.isNetworkAvailable(moreAppsListener.homeScreen.getApplicationContext())) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                moreAppsListener.homeScreen.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(moreAppsListener.homeScreen, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
            }
        } else {
            // Without a network nothing is started; only a short toast appears.
            Toast.makeText(moreAppsListener.homeScreen.getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
        }
    }
}
