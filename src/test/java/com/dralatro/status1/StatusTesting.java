/*
 * Helpers shared by the status and GIF screen tests: starting the content server, switching the
 * network state, running the main looper until background work finishes, and writing small JPEG
 * photos.
 */
package com.dralatro.status1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.StartFlowTest;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Network state, waiting on background work, and photo files for the status and GIF tests. */
public final class StatusTesting {
    /** Starts the content-server stand-in, waiting while another test run holds its port. */
    public static void server() throws InterruptedException {
        // Retries every 500 ms while start throws IOException; after 600 failed retries, about
        // five minutes, the test fails.
        for (int i = 0; ; i++) {
            try {
                ContentServer.start();
                return;
            } catch (IOException busy) {
                if (i == 600) {
                    fail("content server port busy");
                }
                Thread.sleep(500);
            }
        }
    }

    public static void network(boolean up) {
        StartFlowTest.network(up);
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Sets a deadline of 60 s. Each pass runs pending main-looper work, then sleeps 20 ms so
        // background threads can make progress.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure message carries the latest toast text, if there is one, to show what
                // the screen last reported.
                fail("timed out " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static File jpeg(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Draws a white line along the middle row over the left half, so the photo is not one flat
        // colour; a 400x500 image gets pixels 0 to 199 of row 250.
        for (int x = 0; x < width / 2; x++) {
            bitmap.setPixel(x, height / 2, Color.WHITE);
        }
        // Parent folders are created first so the output stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written at JPEG quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
