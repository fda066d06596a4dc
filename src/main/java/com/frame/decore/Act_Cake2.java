/*
 * Supplies the cake template to the shared editor and passes the saved path on. onCreate calls
 * super first, since templateView is only found there, and then shows the chosen drawable. Save
 * reaches export, whose task stores the path in savedPath and starts the timer with the task's
 * progress dialog.
 */
package com.frame.decore;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.ads.InterstitialAdManager;

import java.io.File;

/**
 * Photo-on-cake editor: the template picked in Act_Cake1_GV with a photo, text and stickers; Save
 * writes it and AdDelayTimer opens Act_Last.
 */
public class Act_Cake2 extends PhotoEditor {
    public CountDownTimer adTimer;
    public String savedPath;
    public InterstitialAdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is the static field set on the grid screen and must be in range of its array.
        templateView.setImageResource(Act_Cake1_GV.cakeImageIds[Act_Cake1_GV.selectedIndex]);
        adManager = new InterstitialAdManager(this);
    }

    @Override
    public final void export() {
        new CakeExportTask(this).execute();
    }

    public static final class CakeExportTask extends PhotoEditor.ExportTask {
        public final Act_Cake2 cake;

        public CakeExportTask(Act_Cake2 cake) {
            // Used as the saved file's name prefix, as in Cake_ followed by the time in
            // milliseconds.
            super(cake, "Cake");
            this.cake = cake;
        }

        @Override
        public final void onPostExecute(String savedPath) {
            cake.savedPath = savedPath;
            // The dialog is the one shown in onPreExecute; the started timer is kept on the
            // activity.
            cake.adTimer = new AdDelayTimer(this, progressDialog).start();
        }
    }

    public static final class CakeMediaScanner extends PhotoEditor.MediaScanner {
        public CakeMediaScanner(Context context, File file) {
            // Scanning starts in the base constructor.
            super(context, file);
        }
    }
}
