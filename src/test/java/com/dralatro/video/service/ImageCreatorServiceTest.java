/*
 * Robolectric tests for the render in ImageCreatorService. selectPhoto writes a solid-colour JPEG
 * and appends it to MyApp1.instance.selectedImages. start creates the service and calls
 * onStartCommand with a theme extra, and awaitEnd polls the static renderDone flag. Results are
 * read back from MyApp1.instance.selectedPaths, whose entries the tests decode as rendered frames.
 * Tests share that singleton and the static stopRendering flag, so a test that sets the flag
 * clears it again.
 */
package com.dralatro.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

import java.io.File;
import java.io.FileOutputStream;

import model.ImageItem;
import storage.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCreatorServiceTest {
    /** Writes a solid photo and selects it, as the album picker does. */
    public static void selectPhoto(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A solid colour at quality 95 stays close to its value, so frames can be checked with
            // loose per-channel thresholds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        MyApp1.instance.selectedImages.add(item);
    }

    /** Starts the render the way startService does. */
    public static ImageCreatorService start(String theme) {
        ImageCreatorService service = Robolectric.setupService(ImageCreatorService.class);
        // Flags 0 and start id 1 stand for a first start, and the theme travels under the
        // "selected_theme" key.
        service.onStartCommand(new Intent().putExtra("selected_theme", theme), 0, 1);
        return service;
    }

    /** Waits until the render has ended, at its last frame or stopped. */
    public static void awaitEnd() throws Exception {
        // The wait is capped at 600 polls of 50 ms, or 30 seconds, and returns quietly on timeout,
        // so callers assert renderDone themselves.
        for (int i = 0; i < 600 && !ImageCreatorService.renderDone; i++) {
            Thread.sleep(50);
        }
    }

    /** Runs the render and waits for its end. */
    public static void render(String theme) throws Exception {
        start(theme);
        awaitEnd();
    }

    @Test
    public void rendersThirtyTransitionFramesForEachSlideChangeAndPhotosAddedWhileRunning() throws Exception {
        selectPhoto("red.jpg", Color.RED);
        selectPhoto("blue.jpg", Color.BLUE);
        // The render writes its first frame, then waits here while a third photo is added.
        synchronized (MyApp1.instance.selectedPaths) {
            // The frames folder is resolved from the started service, and the wait for frame 00000
            // is capped at 200 × 50 ms, or 10 seconds.
            File first = new File(AppStorage.getFramesDir(start("Shine")), "Shine_00000.jpg");
            for (int i = 0; i < 200 && !first.exists(); i++) {
                Thread.sleep(50);
            }
            // The third photo is added before the monitor is released, so the render sees three
            // photos.
            selectPhoto("green.jpg", Color.GREEN);
        }
        awaitEnd();
        // Three photos give two slide changes, and two changes of 30 frames each give 60 paths.
        assertEquals(60, MyApp1.instance.selectedPaths.size());
        assertTrue(ImageCreatorService.renderDone);
        // Frame 0 is expected red, frame 29 blue and frame 59 green, each sampled at pixel (240,
        // 240).
        int first = BitmapFactory.decodeFile(MyApp1.instance.selectedPaths.get(0)).getPixel(240, 240);
        int blue = BitmapFactory.decodeFile(MyApp1.instance.selectedPaths.get(29)).getPixel(240, 240);
        int last = BitmapFactory.decodeFile(MyApp1.instance.selectedPaths.get(59)).getPixel(240, 240);
        assertTrue(Color.red(first) > 200 && Color.blue(first) < 60);
        assertTrue(Color.blue(blue) > 150 && Color.red(blue) < 100);
        assertTrue(Color.green(last) > 150 && Color.red(last) < 100);
    }

    @Test
    public void stopsEarlyWhenToldAndMarksTheRenderUnfinished() throws Exception {
        selectPhoto("red.jpg", Color.RED);
        selectPhoto("blue.jpg", Color.BLUE);
        // The flag is set before the start, so the render stops before storing any frame, yet
        // still sets renderDone.
        MyApp1.stopRendering = true;
        render("Shine");
        MyApp1.stopRendering = false;
        assertTrue(ImageCreatorService.renderDone);
        assertEquals(0, MyApp1.instance.selectedPaths.size());
    }
}
