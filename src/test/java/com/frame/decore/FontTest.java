/*
 * Robolectric tests of Act_Font. Typed text is mirrored into titleView, the colour, font and
 * alignment controls restyle it, and the done button returns the styled text as a bitmap in the
 * static CachedBitmapHolder.image with RESULT_OK. Each test clears the holder first because it is
 * static and outlives a test.
 */
package com.frame.decore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import bitmapholder.CachedBitmapHolder;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontTest {
    @Test
    public void doneReturnsTheStyledTextAsAPicture() {
        CachedBitmapHolder.image = null;
        // visible() gives titleView a laid-out width, which the bitmap width is later checked
        // against.
        Act_Font font = Robolectric.buildActivity(Act_Font.class).setup().visible().get();
        ((EditText) font.findViewById(R.id.editTextColor)).setText("Happy");
        assertEquals("Happy", font.titleView.getText().toString());
        // A swatch tap reaches applyStyle through the colour adapter's listener.
        font.findViewById(R.id.imgEditorTextColor).performClick();
        RecyclerView list = font.findViewById(R.id.recycleViewColor);
        // Idling the main looper lets the RecyclerView bind and lay out its rows before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        // The sixth swatch is expected to be black.
        list.getChildAt(5).performClick();
        assertEquals(Color.BLACK, font.titleView.getCurrentTextColor());
        font.findViewById(R.id.imgEditorTextFont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same RecyclerView is reused for fonts after the font button, now holding three
        // entries.
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        font.alignButton.performClick();
        assertEquals(Gravity.LEFT, font.titleView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        font.findViewById(R.id.btn_dones123).performClick();
        assertTrue(font.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(font).getResultCode());
        // A bitmap exactly as wide as titleView shows that the picture is drawn from the laid-out
        // view.
        assertEquals(font.titleView.getWidth(), CachedBitmapHolder.image.getWidth());
    }

    @Test
    public void emptyTextStaysWithAToast() {
        CachedBitmapHolder.image = null;
        Act_Font font = Robolectric.buildActivity(Act_Font.class).setup().get();
        // With no text typed, done must show a toast, keep the screen open and leave the holder
        // null.
        font.findViewById(R.id.btn_dones123).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(font.isFinishing());
        assertNull(CachedBitmapHolder.image);
    }
}
