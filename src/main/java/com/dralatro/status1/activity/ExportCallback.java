/*
 * Receives callbacks from an RxFFmpeg run for Export2Screen and posts each one with runOnUiThread,
 * so view updates always run on the main thread. Progress writes a percentage into percentText.
 * Finishing, failing and cancelling all go through closeDialog, which stops the static loading
 * animation and dismisses saveDialog. Only finishing then starts Share2Screen, with
 * screen.outputPath as EXTRA_TEXT.
 */
package com.dralatro.status1.activity;

import android.content.Intent;
import android.widget.Toast;

import com.dralatro.video.act.Share2Screen;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Follows the status video's ffmpeg run: shows the percentage in the save dialog and, when the
 * video is written, opens it for sharing. An error or a cancel closes the dialog and says so.
 */
public final class ExportCallback extends RxFFmpegSubscriber {
    public final Export2Screen screen;

    public ExportCallback(Export2Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onFinish() {
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                Intent intent = new Intent(screen, Share2Screen.class);
                intent.putExtra(Intent.EXTRA_TEXT, screen.outputPath);
                screen.startActivity(intent);
            }
        });
    }

    @Override
    public void onProgress(final int progress, long progressTime) {
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a progress of 42 shows "42%"; progressTime is not shown.
                screen.percentText.setText(progress + "%");
            }
        });
    }

    @Override
    public void onCancel() {
        fail("Video saving cancelled");
    }

    @Override
    public void onError(String message) {
        // The ffmpeg message is appended, so the toast carries the reason for the failure.
        fail("Video saving failed: " + message);
    }

    private void fail(final String text) {
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                Toast.makeText(screen, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void closeDialog() {
        Export2Screen.loadingAnimation.cancelAnimation();
        // Checked first, so a dialog that is already closed is not dismissed again.
        if (screen.saveDialog.isShowing()) {
            screen.saveDialog.dismiss();
        }
    }
}
