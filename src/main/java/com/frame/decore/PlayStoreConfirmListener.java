/*
 * Runs when the user confirms leaving for the store. It checks connectivity through
 * MyApp1.isNetworkAvailable, then opens a fixed store address with a VIEW intent. The intent is
 * started from the Act_Last activity held by the owning listener.
 */
package com.frame.decore;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

/**
 * Handles "Yes" in the more-apps dialog. The dialog is closed before checking the network.
 * ActivityNotFoundException means no installed app handles the VIEW intent.
 */
public final class PlayStoreConfirmListener implements DialogInterface.OnClickListener {
    public final MoreAppsClickListener owner;

    public PlayStoreConfirmListener(MoreAppsClickListener moreAppsClickListener) {
        this.owner = moreAppsClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // The connectivity check is the only guard on the launch. Without a network a short toast
        // is shown and nothing is started.
        if(MyApp1.isNetworkAvailable(this.owner.last.getApplicationContext())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            try {
                this.owner.last.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // This long toast is shown only when no installed app accepts the VIEW intent.
                Toast.makeText(this.owner.last, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this.owner.last.getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
        }
    }
}
