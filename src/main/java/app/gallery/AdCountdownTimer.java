/*
 * Waits about two seconds while an ad-loading dialog is shown after a share tap, then opens the
 * share screen for the tapped item and shows the interstitial. ShareClickListener creates it and
 * stores it in controller.timer. onFinish reads controller.items at controller.position, so the
 * position must be set before start.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.dralatro.video.act.Share2Screen;

import app.ads.InterstitialAdManager;

public final class AdCountdownTimer extends CountDownTimer {
    public final ShareController controller;
    public final ProgressDialog dialog;

    public AdCountdownTimer(ShareController controller, ProgressDialog dialog) {
        // Runs 2000 ms with 1000 ms ticks; the ticks do nothing, so the only effect is onFinish
        // after about two seconds.
        super(2000L, 1000L);
        this.controller = controller;
        this.dialog = dialog;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // Clears the controller's reference so a finished timer is not cancelled again.
        if (controller.timer != null) {
            controller.timer.cancel();
            controller.timer = null;
        }
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        // Resetting isAdLoaded makes the next share tap skip the ad branch in ShareClickListener.
        MyApp1.isAdLoaded = false;
        MyApp1.shareOpened = true;
        Activity activity=controller.activity;
        Intent intent = new Intent(activity, Share2Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, controller.items.get(controller.position).path);
        activity.startActivity(intent);
        InterstitialAdManager.showInterstitial();
    }
}
