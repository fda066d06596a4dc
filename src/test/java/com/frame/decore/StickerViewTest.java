package com.frame.decore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    StickerView sticker;
    int deleted;

    @Before
    public void sticker() {
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        sticker.setOperationListener(new StickerView.StickerListener() {
            public void onChanged(StickerView stickerView) {
            }

            public void onDelete() {
                deleted++;
            }

            public void onEdit() {
            }
        });
        // Handles are placed when the sticker is drawn.
        sticker.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    boolean touch(int action, float x, float y) {
        return sticker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    float[] values() {
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        return v;
    }

    float[] centre() {
        float[] p = {50, 25};
        sticker.matrix.mapPoints(p);
        return p;
    }

    @Test
    public void startsHalfwayBetweenTheLimitsInTheMiddleOfTheSquare() {
        // Longer side 100 on a 320 px screen: min 40/100, max 320/100.
        assertEquals(0.4f, sticker.minScale, 1e-4);
        assertEquals(3.2f, sticker.maxScale, 1e-4);
        assertEquals(1.8f, values()[0], 1e-4);
        assertEquals(160f, centre()[0], 0.5);
        assertEquals(160f, centre()[1], 0.5);
    }

    @Test
    public void handlesFlipDeleteAndTheBodyDrags() {
        Rect flip = sticker.flipRect;
        assertTrue(touch(MotionEvent.ACTION_DOWN, flip.centerX(), flip.centerY()));
        assertEquals(-1.8f, values()[0], 1e-4);
        assertEquals(160f, centre()[0], 0.5);
        touch(MotionEvent.ACTION_UP, 0, 0);

        touch(MotionEvent.ACTION_DOWN, sticker.deleteRect.centerX(), sticker.deleteRect.centerY());
        assertEquals(1, deleted);

        assertFalse(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 160, 160));
        touch(MotionEvent.ACTION_MOVE, 170, 165);
        assertEquals(170f, centre()[0], 0.5);
        assertEquals(165f, centre()[1], 0.5);
    }

    @Test
    public void rotateHandleTurnsTwiceTheTouchAngle() {
        float[] v = values();
        float cornerX = v[2], cornerY = v[5];
        Rect rotate = sticker.rotateRect;
        touch(MotionEvent.ACTION_DOWN, rotate.centerX(), rotate.centerY());
        assertTrue(sticker.rotating);
        double before = Math.atan2(rotate.centerY() - cornerY, rotate.centerX() - cornerX);
        float x = rotate.centerX() - 20, y = rotate.centerY() + 20;
        touch(MotionEvent.ACTION_MOVE, x, y);
        double expected = Math.toDegrees(2 * (Math.atan2(y - cornerY, x - cornerX) - before));
        v = values();
        assertEquals(expected, Math.toDegrees(Math.atan2(v[3], v[0])), 0.5);
        touch(MotionEvent.ACTION_UP, x, y);
        assertFalse(sticker.rotating);
    }
}
