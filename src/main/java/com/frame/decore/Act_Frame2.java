/*
 * Supplies the photo frame to the shared editor and carries the saved path on. onCreate calls
 * super before setting the image, because templateView is only looked up there. Save reaches
 * export, whose task records the path in savedPath and starts FrameExportTimer with the progress
 * dialog from onPreExecute.
 */
package com.frame.decore;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.ads.InterstitialAdManager;

import java.io.File;

/**
 * Photo frame editor: the template picked in Act_Frame1_GV with a photo, text and stickers; Save
 * writes it and FrameExportTimer opens Act_Last.
 */
public class Act_Frame2 extends PhotoEditor {
    public CountDownTimer adTimer;
    public String savedPath;
    public InterstitialAdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexed by the static selectedFrame from the grid screen, which must be in range of
        // frameIds.
        templateView.setImageResource(Act_Frame1_GV.frameIds[Act_Frame1_GV.selectedFrame]);
        adManager = new InterstitialAdManager(this);
    }

    @Override
    public final void export() {
        new FrameExportTask(this).execute();
    }

    public static final class FrameExportTask extends PhotoEditor.ExportTask {
        public final Act_Frame2 frame;

        public FrameExportTask(Act_Frame2 frame) {
            // Becomes the saved file's prefix, as in Frame_ followed by the time in milliseconds.
            super(frame, "Frame");
            this.frame = frame;
        }

        @Override
        public final void onPostExecute(String savedPath) {
            frame.savedPath = savedPath;
            // The started timer is kept on the activity; the dialog it gets is the one the task
            // showed.
            frame.adTimer = new FrameExportTimer(this, progressDialog).start();
        }
    }

    public static final class FrameFileScanner extends PhotoEditor.MediaScanner {
        public FrameFileScanner(Context context, File file) {
            // The scan runs in the base constructor.
            super(context, file);
        }
    }
}
