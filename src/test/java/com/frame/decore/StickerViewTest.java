/*
 * Tests StickerView's touch handling on a 100×50 bitmap. The setup draws the sticker on a 320 px
 * canvas, which places the handle rects and fixes the scale limits, and counts onDelete calls in
 * deleted. touch and pinch send synthetic MotionEvents. values, scale and centre read back
 * sticker.matrix: scale is the length of the first column, so it holds under rotation, and centre
 * maps the bitmap's middle (50, 25) to view coordinates.
 */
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
        draw();
    }

    /** Handles are placed when the sticker is drawn. */
    void draw() {
        sticker.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    boolean touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0, because only the action and position
        // matter.
        return sticker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers on a level line, span px apart. */
    void pinch(int action, float span) {
        // The first pointer keeps the default id 0 and the second is set to 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 100 + span;
        at[0].y = at[1].y = 160;
        // Two pointers with precision 1 are sent, and a redraw follows so that the handles track
        // the new matrix.
        sticker.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        draw();
    }

    float[] values() {
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        return v;
    }

    float scale() {
        // hypot(v[0], v[3]) gives the scale at any rotation; after a 90° turn v[0] is 0 and v[3]
        // carries it.
        return (float) Math.hypot(values()[0], values()[3]);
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
        // The start scale is halfway between the limits: (0.4 + 3.2) / 2 = 1.8.
        assertEquals(1.8f, values()[0], 1e-4);
        assertEquals(160f, centre()[0], 0.5);
        assertEquals(160f, centre()[1], 0.5);
    }

    @Test
    public void handlesFlipDeleteAndTheBodyDrags() {
        // Out of edit mode the hidden handles do nothing.
        sticker.setInEdit(false);
        // Out of edit mode, an unchanged 1.8 shows the flip handle did nothing, and the count
        // shows delete did nothing.
        touch(MotionEvent.ACTION_DOWN, sticker.deleteRect.centerX(), sticker.deleteRect.centerY());
        touch(MotionEvent.ACTION_DOWN, sticker.flipRect.centerX(), sticker.flipRect.centerY());
        assertEquals(0, deleted);
        assertEquals(1.8f, values()[0], 1e-4);
        sticker.setInEdit(true);

        Rect flip = sticker.flipRect;
        assertTrue(touch(MotionEvent.ACTION_DOWN, flip.centerX(), flip.centerY()));
        // Flipping negates the x scale about the centre, so the middle stays at 160.
        assertEquals(-1.8f, values()[0], 1e-4);
        assertEquals(160f, centre()[0], 0.5);
        touch(MotionEvent.ACTION_UP, 0, 0);

        touch(MotionEvent.ACTION_DOWN, sticker.deleteRect.centerX(), sticker.deleteRect.centerY());
        assertEquals(1, deleted);

        // A touch at (5, 5) misses the sticker and is not consumed.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 160, 160));
        // A drag of (10, 5) moves the middle from (160, 160) to (170, 165).
        touch(MotionEvent.ACTION_MOVE, 170, 165);
        assertEquals(170f, centre()[0], 0.5);
        assertEquals(165f, centre()[1], 0.5);
    }

    @Test
    public void pinchOnATurnedStickerFollowsTheSpanWithinTheLimits() {
        // The matrix is turned 90° about the centre and redrawn, so the pinch runs on a rotated
        // sticker.
        sticker.matrix.postRotate(90, 160, 160);
        draw();
        // POINTER_DOWN with index 1 in the index bits starts the pinch at a span of 100.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
        // Halving the span to 50 halves the scale: 1.8 × 50/100 = 0.9.
        pinch(MotionEvent.ACTION_MOVE, 50);
        assertEquals(0.9f, scale(), 1e-3);
        // Fingers held still leave the size alone.
        pinch(MotionEvent.ACTION_MOVE, 50);
        assertEquals(0.9f, scale(), 1e-3);
        // Tripling the span from 50 to 150 gives 0.9 × 3 = 2.7.
        pinch(MotionEvent.ACTION_MOVE, 150);
        assertEquals(2.7f, scale(), 1e-2);
        // Doubling again would pass maxScale 3.2.
        pinch(MotionEvent.ACTION_MOVE, 300);
        // 2.7 × 2 = 5.4 exceeds 3.2, so the whole step is refused rather than clamped, and the
        // scale stays at 2.7.
        assertEquals(2.7f, scale(), 1e-2);
    }

    @Test
    public void rotateHandleTurnsTwiceTheTouchAngle() {
        float[] v = values();
        // v[2] and v[5] are the translation, which is where the bitmap's top-left corner lands;
        // angles are measured from there.
        float cornerX = v[2], cornerY = v[5];
        Rect rotate = sticker.rotateRect;
        touch(MotionEvent.ACTION_DOWN, rotate.centerX(), rotate.centerY());
        assertTrue(sticker.rotating);
        double before = Math.atan2(rotate.centerY() - cornerY, rotate.centerX() - cornerX);
        float x = rotate.centerX() - 20, y = rotate.centerY() + 20;
        touch(MotionEvent.ACTION_MOVE, x, y);
        // The expected turn is twice the change in the touch angle seen from that corner.
        double expected = Math.toDegrees(2 * (Math.atan2(y - cornerY, x - cornerX) - before));
        v = values();
        assertEquals(expected, Math.toDegrees(Math.atan2(v[3], v[0])), 0.5);
        touch(MotionEvent.ACTION_UP, x, y);
        // Lifting the finger must end the rotate mode.
        assertFalse(sticker.rotating);
    }
}
