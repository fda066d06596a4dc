/*
 * A two-second countdown that ticks every second with nothing done per tick, and then completes a
 * cake export. When it finishes, it sets the owning Act_Cake2's adTimer to null, closes the
 * progress dialog and hands the saved file to Act_Cake2.CakeMediaScanner. It then opens Act_Last
 * with the saved path and shows the interstitial through the activity's adManager. savedPath must
 * be set before the timer ends, because new File(null) throws NullPointerException.
 */
package com.frame.decore;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import java.io.File;

public final class AdDelayTimer extends CountDownTimer {

    public final ProgressDialog progressDialog;

    public final Act_Cake2.CakeExportTask task;

    public AdDelayTimer(Act_Cake2.CakeExportTask task, ProgressDialog progressDialog) {
        super(2000L, 1000L);
        this.task = task;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Act_Cake2 cakeActivity = this.task.cake;
        // Cancelling and clearing the activity's field marks the wait as over, so nothing else
        // cancels this timer afterwards.
        if (cakeActivity.adTimer != null) {
            cakeActivity.adTimer.cancel();
            cakeActivity.adTimer = null;
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        Context context = cakeActivity.getApplicationContext();
        String path = cakeActivity.savedPath;
        File file = new File(path);
        // The scanner object is created and then discarded; no reference to it is kept.
        new Act_Cake2.CakeMediaScanner(context, file);
        Intent intent = new Intent().setClass(cakeActivity, Act_Last.class);
        intent.putExtra("path", cakeActivity.savedPath);
        cakeActivity.startActivity(intent);
        cakeActivity.adManager.showInterstitial();
    }
}
