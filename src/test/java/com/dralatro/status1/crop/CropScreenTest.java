package com.dralatro.status1.crop;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.jpeg;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.dralatro.status1.activity.Export2Screen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    @Test
    public void cropFrameHasTheSlotRatioAndTheSavedPhotoTheSlotSize() throws Exception {
        MyApp1 app = MyApp1.instance;
        app.imageWidth = 180;
        app.imageHeight = 320;
        Export2Screen.currentIndex = 1;
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.jpg"), 600, 400, Color.RED);
        CropScreen screen = Robolectric.buildActivity(CropScreen.class,
                new Intent().putExtra("mUrl", Uri.parse(photo.getAbsolutePath()))).setup().get();

        Bitmap cropped = screen.cropView.getCroppedImage();
        assertEquals(320f / 180f, (float) cropped.getHeight() / cropped.getWidth(), 0.05f);

        screen.findViewById(R.id.myBirthday3Id29).performClick();
        await(() -> shadowOf(screen).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("cropUrl");
        assertEquals("image1.png", new File(path).getName());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(180, saved.getWidth());
        assertEquals(320, saved.getHeight());
    }
}
