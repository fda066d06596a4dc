/*
 * Tests the photo editors. One test drives Act_Frame2 with a picked photo, a sticker and a text
 * picture from Act_Font. Another covers the cake and wish editors, Act_Cake2 and Act_Message2.
 * Each save goes through save, which runs the export AsyncTask inline, advances main-looper time
 * so delayed steps fire, and returns the next started activity, expected to be Act_Last. near
 * compares colours per channel to absorb compression and scaling.
 */
package com.frame.decore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import bitmapholder.CachedBitmapHolder;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /** Runs the export task at once and its timer to the end; returns what the editor started. */
    static Intent save(Activity editor) {
        // With Runnable::run as the executor, the background part of the export runs on the test
        // thread during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnEditorSave).performClick();
        // Three seconds of looper time let work posted with a delay after the export run and start
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(editor).getNextStartedActivity();
    }

    static boolean near(int expected, int actual) {
        // Each channel must differ by less than 12: red 250 against 239 passes (11), against 238
        // fails (12).
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void framedPhotoWithTextAndStickerIsSavedAndShownInLast() throws Exception {
        // These statics are read when the editor is created, selecting entry 1 of
        // GridDrawables.frameIds.
        Act_Frame1_GV.frameIds = GridDrawables.frameIds;
        Act_Frame1_GV.selectedFrame = 1;
        Act_Frame2 editor = Robolectric.buildActivity(Act_Frame2.class).setup().visible().get();
        // The gallery answers the photo pick with a plain green picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.btnEditorPhoto).performClick();
        assertEquals(PhotoEditor.PICK_PHOTO, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // The picked photo comes back as a file URI, the way a gallery returns its choice.
        shadowOf(editor).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editor.addSticker(BitmapFactory.decodeResource(editor.getResources(), GridDrawables.stickerIds[0]));
        // Text comes back from Act_Font through the holder, with RESULT_OK.
        editor.findViewById(R.id.btnEditorText).performClick();
        Intent fontIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Act_Font.class.getName(), fontIntent.getComponent().getClassName());
        Bitmap text = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        text.eraseColor(Color.RED);
        CachedBitmapHolder.image = text;
        // The text bitmap from the holder becomes a second sticker next to the one added before,
        // giving two.
        shadowOf(editor).receiveResult(fontIntent, Act_Font.RESULT_DONE, null);
        assertEquals(2, editor.stickers.size());

        Intent last = save(editor);
        assertEquals(Act_Last.class.getName(), last.getComponent().getClassName());
        File saved = new File(last.getStringExtra("path"));
        // The picture must land in a folder named birthdayVidoCard.
        assertEquals("birthdayVidoCard", saved.getParentFile().getName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), GridDrawables.frameIds[1]).getPixel(0, 0);
        int w = picture.getWidth();
        // Pixel (4, 4) lies in the frame border, (w/6, w/6) in the photo area and the centre under
        // the red text.
        assertTrue(near(frameColor, picture.getPixel(4, 4)));
        assertTrue(near(Color.GREEN, picture.getPixel(w / 6, w / 6)));
        // The y coordinates also use w, so the saved picture must be at least as tall as it is
        // wide.
        assertTrue(near(Color.RED, picture.getPixel(w / 2, w / 2)));
        int stickerColor = BitmapFactory.decodeResource(editor.getResources(), GridDrawables.stickerIds[0]).getPixel(48, 48);
        // Fifty pixels above the centre must match pixel (48, 48) of the sticker drawable.
        assertTrue(near(stickerColor, picture.getPixel(w / 2, w / 2 - 50)));
    }

    @Test
    public void cakeAndWishEditorsSaveTheirTemplate() {
        Act_Cake1_GV.cakeImageIds = GridDrawables.cakeIds;
        Act_Cake1_GV.selectedIndex = 2;
        Act_Cake2 cake = Robolectric.buildActivity(Act_Cake2.class).setup().visible().get();
        Intent last = save(cake);
        // The path handed to Act_Last must equal the editor's savedPath field.
        assertEquals(cake.savedPath, last.getStringExtra("path"));
        int cakeColor = BitmapFactory.decodeResource(cake.getResources(), GridDrawables.cakeIds[2]).getPixel(0, 0);
        assertTrue(near(cakeColor, BitmapFactory.decodeFile(cake.savedPath).getPixel(4, 4)));
        // After saving, the cake editor's adTimer is expected to be null.
        assertEquals(null, cake.adTimer);

        Act_Message1_Gv.frameIds = GridDrawables.wishIds;
        Act_Message1_Gv.selectedPosition = 0;
        Act_Message2 wish = Robolectric.buildActivity(Act_Message2.class).setup().visible().get();
        assertEquals(Act_Last.class.getName(), save(wish).getComponent().getClassName());
        assertTrue(new File(wish.savedPath).exists());
    }
}
