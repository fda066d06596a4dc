/*
 * Finishes a cake export after a two-second countdown whose ticks do nothing. On finish it stops
 * the maker's ad timer, closes the progress dialog and hands the saved file to a FileScanner. It
 * then opens Act_Last with the saved path and shows an interstitial.
 */
package com.frame.decore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import java.io.File;

public final class CakeExportTimer extends CountDownTimer {
   public final Act_Cake_Maker.CakeExportTask task;
   public final ProgressDialog progressDialog;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public CakeExportTimer(Act_Cake_Maker.CakeExportTask task, ProgressDialog progressDialog) {
       // 2000 ms in all with 1000 ms ticks, so onFinish runs about two seconds after start().
       super(2000L, 1000L);
       this.task = task;
       this.progressDialog = progressDialog;
   }

    @Override
    public final void onFinish() {
       if (this.task.maker.adTimer != null) {
           this.task.maker.adTimer.cancel();
           // Nulled after cancel so later null checks on the maker see no running ad timer.
           this.task.maker.adTimer = null;
       }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // The scanner is built with the application context and the saved file, and the instance
        // is not stored.
        new Act_Cake_Maker.FileScanner(this.task.maker.getApplicationContext(), new File(this.task.maker.savedPath));
       Intent intent = new Intent().setClass(this.task.maker, Act_Last.class);
       intent.putExtra("path", this.task.maker.savedPath);
       this.task.maker.startActivity(intent);
       this.task.maker.adManager.showInterstitial();
   }
}
