/*
 * Finishes a message export after a two-second countdown that does nothing on its ticks. At the
 * end it cancels the message screen's ad timer, closes the progress dialog and passes the saved
 * file to a MessageFileScanner. It then starts Act_Last with the saved path as "path" and shows an
 * interstitial.
 */
package com.frame.decore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import java.io.File;

public final class MessageExportTimer extends CountDownTimer {
   public final Act_Message2.MessageExportTask task;
   public final ProgressDialog progressDialog;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public MessageExportTimer(Act_Message2.MessageExportTask task, ProgressDialog progressDialog) {
       // 2000 ms in all and 1000 ms between ticks, so the finish comes about two seconds after
       // start().
       super(2000L, 1000L);
       this.task = task;
       this.progressDialog = progressDialog;
   }

    @Override
    public final void onFinish() {
       if (this.task.message.adTimer != null) {
           this.task.message.adTimer.cancel();
           // Set to null once cancelled so later null checks see no ad timer.
           this.task.message.adTimer = null;
       }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // Created with the application context and the saved file; the scanner object is not kept.
        new Act_Message2.MessageFileScanner(this.task.message.getApplicationContext(), new File(this.task.message.savedPath));
       Intent intent = new Intent().setClass(this.task.message, Act_Last.class);
       intent.putExtra("path", this.task.message.savedPath);
       this.task.message.startActivity(intent);
       this.task.message.adManager.showInterstitial();
   }
}
