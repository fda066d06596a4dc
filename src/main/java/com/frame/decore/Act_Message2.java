/*
 * Supplies the wish template to the shared editor and carries the saved path on. onCreate must
 * call super first so templateView has been found before the image is set. Save reaches export,
 * whose task keeps the path in savedPath and starts MessageExportTimer with the progress dialog
 * the task showed.
 */
package com.frame.decore;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.ads.InterstitialAdManager;

import java.io.File;

/**
 * Birthday wish editor: the template picked in Act_Message1_Gv with a photo, text and stickers;
 * Save writes it and MessageExportTimer opens Act_Last.
 */
public class Act_Message2 extends PhotoEditor {
    public CountDownTimer adTimer;
    public String savedPath;
    public InterstitialAdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the static selectedPosition from the grid screen as an index, so it must be in
        // range of frameIds there.
        templateView.setImageResource(Act_Message1_Gv.frameIds[Act_Message1_Gv.selectedPosition]);
        adManager = new InterstitialAdManager(this);
    }

    @Override
    public final void export() {
        new MessageExportTask(this).execute();
    }

    public static final class MessageExportTask extends PhotoEditor.ExportTask {
        public final Act_Message2 message;

        public MessageExportTask(Act_Message2 message) {
            // Prefix of the saved file name, as in Wish_ followed by the time in milliseconds.
            super(message, "Wish");
            this.message = message;
        }

        @Override
        public final void onPostExecute(String savedPath) {
            message.savedPath = savedPath;
            // The timer is stored on the activity and gets the dialog shown in onPreExecute.
            message.adTimer = new MessageExportTimer(this, progressDialog).start();
        }
    }

    public static final class MessageFileScanner extends PhotoEditor.MediaScanner {
        public MessageFileScanner(Context context, File file) {
            // The base constructor starts the scan.
            super(context, file);
        }
    }
}
