/*
 * Opens the share screen for the tapped item in the controller's list. Without network, or without
 * a loaded ad, it starts Share2Screen at once, passing the item's path as EXTRA_TEXT. With both,
 * it shows a non-cancelable "Showing ad..." dialog and starts an AdCountdownTimer, which opens the
 * same screen about two seconds later and then shows the interstitial.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.dralatro.video.act.Share2Screen;

import java.util.ArrayList;

import model.ShareItem;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareController controller;
    public final int position;

    public ShareClickListener(ShareController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position goes on the shared controller first, because AdCountdownTimer reads it
        // later, when it finishes.
        controller.position=this.position;
        Activity activity=controller.activity;
        boolean networkAvailable = MyApp1.isNetworkAvailable(activity);
        ArrayList<ShareItem> shareList=controller.items;
        Intent intent;
       if (!networkAvailable) 
            {
                MyApp1.shareOpened=true;
                intent=new Intent(activity,Share2Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_TEXT,shareList.get(controller.position).path);
                activity.startActivity(intent);
            }
            else if( MyApp1.isAdLoaded)
            {
                ProgressDialog dialog=ProgressDialog.show(activity,"","Showing ad...",true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                AdCountdownTimer timer=new AdCountdownTimer(controller,dialog);
                // Kept on the controller so that onFinish can cancel it and clear the reference.
                controller.timer=timer;
                timer.start();
            }
            else
                {
                 MyApp1.shareOpened=true;
                intent=new Intent(activity,Share2Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_TEXT,shareList.get(controller.position).path);
                activity.startActivity(intent);
            }
    }
}
