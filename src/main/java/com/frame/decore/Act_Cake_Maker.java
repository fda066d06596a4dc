/*
 * Supplies the cake-maker base to the shared editor and carries the saved path on. onCreate must
 * call super first so templateView has been found before the drawable is set. Save reaches export,
 * whose task keeps the path in savedPath and starts CakeExportTimer with the task's progress
 * dialog.
 */
package com.frame.decore;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.ads.InterstitialAdManager;

import java.io.File;

/**
 * Cake maker editor: the template picked in Act_Cake_Maker_GV with a photo, text and stickers; Save
 * writes it and CakeExportTimer opens Act_Last.
 */
public class Act_Cake_Maker extends PhotoEditor {
    public CountDownTimer adTimer;
    public String savedPath;
    public InterstitialAdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the static index left by the grid screen, which must be in range of
        // cakeMakerImageIds.
        templateView.setImageResource(Act_Cake_Maker_GV.cakeMakerImageIds[Act_Cake_Maker_GV.selectedIndex]);
        adManager = new InterstitialAdManager(this);
    }

    @Override
    public final void export() {
        new CakeExportTask(this).execute();
    }

    public static final class CakeExportTask extends PhotoEditor.ExportTask {
        public final Act_Cake_Maker maker;

        public CakeExportTask(Act_Cake_Maker maker) {
            // Used as the file name prefix, as in CakeMaker_ followed by the time in milliseconds.
            super(maker, "CakeMaker");
            this.maker = maker;
        }

        @Override
        public final void onPostExecute(String savedPath) {
            maker.savedPath = savedPath;
            // The dialog is still the one shown in onPreExecute; the timer is stored on the
            // activity.
            maker.adTimer = new CakeExportTimer(this, progressDialog).start();
        }
    }

    public static final class FileScanner extends PhotoEditor.MediaScanner {
        public FileScanner(Context context, File file) {
            // The base constructor starts the scan.
            super(context, file);
        }
    }
}
