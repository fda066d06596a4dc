/*
 * Click handler that leaves the download screen for the player screen, carrying the file path,
 * after first dismissing the given dialog. Offline, it switches at once. Online, it shows a
 * non-cancelable progress dialog and waits about two seconds on a CountDownTimer stored in the
 * screen's adWaitTimer. It then switches and asks for an interstitial ad. Both paths set the
 * static DwnNameScreen.isActive before starting the player.
 */
package app.player;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.pelvolix.name.recorder.files.DwnNameScreen;
import com.pelvolix.name.recorder.files.PLayerScreen;

public final class PlayAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String filePath;
    public final DwnNameScreen screen;

    public PlayAdClickListener(DwnNameScreen screen, Dialog dialog, String filePath) {
        this.screen = screen;
        this.dialog = dialog;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Without a network no ad is shown, and the screen switches immediately.
        if (!MyApp1.isNetworkAvailable(this.screen)) {
            DwnNameScreen.isActive = true;
            Intent intent = new Intent(this.screen.getApplicationContext(), PLayerScreen.class);
            // The path travels under the "videopathNameText" extra, the same key the timed path
            // uses.
            intent.putExtra("videopathNameText", this.filePath);
            // CLEAR_TOP plus SINGLE_TOP reuse an existing player screen instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.screen.startActivity(intent);
            this.screen.finish();
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(this.screen, "", "Showing ad...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // 2000 ms in total with 1000 ms ticks. onTick is empty, so all the work happens in
        // onFinish, about two seconds after start.
        this.screen.adWaitTimer = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clears the timer reference on the screen. Cancelling a timer that has just
                // finished changes nothing else.
                if (PlayAdClickListener.this.screen.adWaitTimer != null) {
                    PlayAdClickListener.this.screen.adWaitTimer.cancel();
                    PlayAdClickListener.this.screen.adWaitTimer = null;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // isDownloading is reset only on this ad path; the offline path leaves it as it
                // was.
                PlayAdClickListener.this.screen.isDownloading = false;
                DwnNameScreen.isActive = true;
                Intent intent = new Intent(PlayAdClickListener.this.screen.getApplicationContext(), PLayerScreen.class);
                intent.putExtra("videopathNameText", PlayAdClickListener.this.filePath);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PlayAdClickListener.this.screen.startActivity(intent);
                PlayAdClickListener.this.screen.finish();
                // getClass() only forces a null check: if completionAd is null this throws before
                // the interstitial call.
                PlayAdClickListener.this.screen.completionAd.getClass();
                InterstitialAdManager.showInterstitial();
            }
        }.start();
    }
}
