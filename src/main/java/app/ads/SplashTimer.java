/*
 * Waits two seconds and then moves on from the splash screen. It cancels the splash screen's
 * adTimer and the progress dialog if they are still active. It then opens HomeScreen when
 * permissions are granted and Activity_permission otherwise, finishes the splash screen, and shows
 * any held full-screen ad.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.Activity_permission;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.SplashScreen;
import com.dralatro.video.act.HomeScreen;

public final class SplashTimer extends CountDownTimer {
    public final ProgressDialog progressDialog;
    public final SplashScreen splashScreen;

    public SplashTimer(SplashScreen splashScreen, ProgressDialog progressDialog) {
        // The timer runs 2000 ms with 1000 ms ticks, but onTick is empty, so only onFinish has any
        // effect.
        super(2000L, 1000L);

        this.splashScreen = splashScreen;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        // Cancelling and nulling adTimer stops its callbacks once this timer has moved on, and the
        // null check makes this step harmless if adTimer is already gone.
        if (splashScreen.adTimer != null) {
            splashScreen.adTimer.cancel();
            splashScreen.adTimer = null;
        }
        // The dialog is cancelled only while it is showing.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (splashScreen.hasPermissions()) {
            Intent intent = new Intent(splashScreen, HomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            splashScreen.startActivity(intent);
            splashScreen.finish();

            // When a full-screen ad is held, it is shown with the splash screen after the
            // next activity has been started.
            if (splashScreen.fullscreenAd != null) splashScreen.fullscreenAd.show(splashScreen);
        } else {
            Intent intent = new Intent(splashScreen, Activity_permission.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            splashScreen.startActivity(intent);
            splashScreen.finish();

            if (splashScreen.fullscreenAd != null) splashScreen.fullscreenAd.show(splashScreen);
        }
    }
}
