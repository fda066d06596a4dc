/*
 * Exercises the crop screen for one slot of a theme. open() sets the slot size on the shared
 * application object and the static slot index on Export2Screen. It then writes a 600 by 400 red
 * JPEG and launches the crop screen with that path as the "mUrl" extra. The first test checks that
 * the crop frame keeps the slot's 320:180 ratio, and that saving returns a file named after the
 * slot and scaled to exactly 180 by 320. The second checks that every draw made while saving with
 * the blurred background on runs on the test's main thread.
 */
package com.dralatro.status1.crop;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.jpeg;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dralatro.status1.activity.Export2Screen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    /** Opens the crop screen on a wide photo for slot 1 of a 180 by 320 theme. */
    private static CropScreen open() throws Exception {
        MyApp1 app = MyApp1.instance;
        // Width and height fix the frame ratio: 320 / 180 ≈ 1.78, which makes a portrait frame
        // inside the landscape 600 by 400 photo.
        app.imageWidth = 180;
        app.imageHeight = 320;
        // Slot index 1 is what makes the saved file "image1.jpg" below.
        Export2Screen.currentIndex = 1;
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.jpg"), 600, 400, Color.RED);
        return Robolectric.buildActivity(CropScreen.class,
                new Intent().putExtra("mUrl", Uri.parse(photo.getAbsolutePath()))).setup().get();
    }

    @Test
    public void cropFrameHasTheSlotRatioAndTheSavedPhotoTheSlotSize() throws Exception {
        CropScreen screen = open();

        Bitmap cropped = screen.cropView.getCroppedImage();
        // The crop is cut in whole pixels from the photo, not at the slot size, so its ratio is
        // compared with a 0.05 tolerance.
        assertEquals(320f / 180f, (float) cropped.getHeight() / cropped.getWidth(), 0.05f);

        screen.findViewById(R.id.myBirthday3Id29).performClick();
        // The result intent appears only after saving completes, so it is awaited rather than read
        // right after the click.
        await(() -> shadowOf(screen).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("cropUrl");
        assertEquals("image1.jpg", new File(path).getName());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(180, saved.getWidth());
        assertEquals(320, saved.getHeight());
    }

    @Test
    public void theBlurredPhotoIsDrawnOnTheUiThread() throws Exception {
        CropScreen screen = open();
        // The blurred background is switched on before the probe view is added.
        screen.findViewById(R.id.myBirthday3Id28).performClick();
        Set<Thread> drawnOn = ConcurrentHashMap.newKeySet();
        // This probe view in the crop container records each thread that calls its onDraw.
        screen.cropContainer.addView(new View(screen) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        });
        // Idling runs the draws still pending from setup, and clearing the set afterwards leaves
        // only the draws caused by saving.
        shadowOf(Looper.getMainLooper()).idle();
        drawnOn.clear();

        screen.findViewById(R.id.myBirthday3Id29).performClick();
        await(() -> shadowOf(screen).getResultIntent() != null);
        // A set that equals exactly the current thread means at least one draw happened during the
        // save, and that all of them ran on the test's looper thread.
        assertEquals(Collections.singleton(Thread.currentThread()), drawnOn);
    }
}
