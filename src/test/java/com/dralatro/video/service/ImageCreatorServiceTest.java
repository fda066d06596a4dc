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
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        MyApp1.instance.selectedImages.add(item);
    }

    /** Runs the render the way startService does and waits for its last frame. */
    public static void render(String theme) throws Exception {
        ImageCreatorService service = Robolectric.setupService(ImageCreatorService.class);
        service.onStartCommand(new Intent().putExtra("selected_theme", theme), 0, 1);
        int expected = (MyApp1.instance.selectedImages.size() - 1) * ImageCreatorService.FRAMES_PER_SLIDE;
        for (int i = 0; i < 600 && MyApp1.instance.selectedPaths.size() < expected && !ImageCreatorService.p; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void rendersThirtyTransitionFramesFromTheFirstPhotoToTheSecond() throws Exception {
        selectPhoto("red.jpg", Color.RED);
        selectPhoto("blue.jpg", Color.BLUE);
        render("Shine");
        assertEquals(30, MyApp1.instance.selectedPaths.size());
        int first = BitmapFactory.decodeFile(MyApp1.instance.selectedPaths.get(0)).getPixel(240, 240);
        int last = BitmapFactory.decodeFile(MyApp1.instance.selectedPaths.get(29)).getPixel(240, 240);
        assertTrue(Color.red(first) > 200 && Color.blue(first) < 60);
        assertTrue(Color.blue(last) > 150 && Color.red(last) < 100);
    }

    @Test
    public void stopsEarlyWhenToldAndMarksTheRenderUnfinished() throws Exception {
        selectPhoto("red.jpg", Color.RED);
        selectPhoto("blue.jpg", Color.BLUE);
        MyApp1.flagO = true;
        render("Shine");
        MyApp1.flagO = false;
        assertTrue(ImageCreatorService.p);
        assertEquals(0, MyApp1.instance.selectedPaths.size());
    }
}
