/*
 * Finishes a frame export after a two-second countdown whose ticks are ignored. When it ends, the
 * frame screen's ad timer is stopped and the progress dialog closed. The saved file goes to a
 * FrameFileScanner, then Act_Last opens with the saved path and an interstitial is shown.
 */
package com.frame.decore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import java.io.File;

public final class FrameExportTimer extends CountDownTimer {
   public final Act_Frame2.FrameExportTask task;
   public final ProgressDialog progressDialog;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public FrameExportTimer(Act_Frame2.FrameExportTask task, ProgressDialog progressDialog) {
       // Total 2000 ms with 1000 ms ticks; only onFinish does work.
       super(2000L, 1000L);
       this.task = task;
       this.progressDialog = progressDialog;
   }

    @Override
    public final void onFinish() {
       if (this.task.frame.adTimer != null) {
           this.task.frame.adTimer.cancel();
           // Cleared after cancel so later null checks treat the ad timer as stopped.
           this.task.frame.adTimer = null;
       }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // The scanner gets the application context and the saved file, and is not stored.
        new Act_Frame2.FrameFileScanner(this.task.frame.getApplicationContext(), new File(this.task.frame.savedPath));
       Intent intent = new Intent().setClass(this.task.frame, Act_Last.class);
       intent.putExtra("path", this.task.frame.savedPath);
       this.task.frame.startActivity(intent);
       this.task.frame.adManager.showInterstitial();
   }
}
