/*
 * Turns D-pad presses and drags on a selection marker into new start and end positions on the
 * SongScreen set as listener, then asks that screen to redraw. Key handling speeds up while a key
 * is held, because the step grows with keyDownCount and onKeyUp resets it. Drags are measured
 * against the screen X and the positions saved at touch down, so onTouchEvent needs ACTION_DOWN
 * before ACTION_MOVE. Both paths keep the end at or after the start and pass every position
 * through clampPosition.
 */
package com.dralatro.video.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.video.act.SongScreen;

/**
 * A focusable marker for one end of the song selection. Key, focus and touch events change
 * SongScreen's startPosition and endPosition directly.
 */
public class MarkerView extends AppCompatImageView {
    /**
     * Counts onKeyDown calls since the last key up, so a held key moves faster.
     */
    public int keyDownCount;
    /**
     * Must be a SongScreen, since every use casts it to one; the interface itself declares nothing.
     */
    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listener = null;
        this.keyDownCount = 0;
        // Focusable, so D-pad navigation can reach the marker and deliver key events to it.
        setFocusable(true);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing focus sends nothing to the screen.
        if (gainFocus && this.listener != null) {
            ((SongScreen) this.listener).focusMarker(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        int count = ++this.keyDownCount;
        // Integer division makes the step grow with the square root of the press count. Counts 1
        // and 2 give 1, count 6 gives sqrt(4) = 2, and count 16 gives sqrt(9) = 3.
        int step = (int) Math.sqrt((count / 2) + 1);
        if (this.listener != null && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // The start marker moves the whole selection, the end marker only the end, never
            // below the start.
            SongScreen screen = (SongScreen) this.listener;
            int delta = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -step : step;
            if (this == screen.startMarker) {
                int oldStart = screen.startPosition;
                screen.startPosition = screen.clampPosition(oldStart + delta);
                // The end moves by how far the start actually moved after clamping, so a start
                // stopped at the edge leaves the end where it was. The end is then clamped on its
                // own.
                screen.endPosition = screen.clampPosition(screen.endPosition + (screen.startPosition - oldStart));
                screen.setScrollTarget(screen.startPosition - screen.markerWidth / 2);
            } else {
                screen.endPosition = Math.max(screen.startPosition, screen.clampPosition(screen.endPosition + delta));
                screen.setScrollTarget(screen.endPosition - screen.markerWidth / 2);
            }
            screen.updateDisplay();
            // Consumed, so left and right don't also move focus to another view.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Any key up ends the run of presses, so the next press moves by 1 again.
        this.keyDownCount = 0;
        if (this.listener != null) {
            ((SongScreen) this.listener).updateDisplay();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        SongScreen screen = (SongScreen) this.listener;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            requestFocus();
            // The drag is measured from where it started, with the positions at touch down.
            screen.draggingMarker = true;
            // Raw X is in screen coordinates, so the reference doesn't shift as the dragged marker
            // moves.
            screen.touchStartX = motionEvent.getRawX();
            screen.startAtTouch = screen.startPosition;
            screen.endAtTouch = screen.endPosition;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = motionEvent.getRawX() - screen.touchStartX;
            if (this == screen.startMarker) {
                // Both ends shift by the same dx from their touch-down values. Because each is
                // clamped separately, the selection can narrow at an edge.
                screen.startPosition = screen.clampPosition((int) (screen.startAtTouch + dx));
                screen.endPosition = screen.clampPosition((int) (screen.endAtTouch + dx));
            } else {
                // The end follows the finger but never drops below the current start.
                screen.endPosition = Math.max(screen.startPosition, screen.clampPosition((int) (screen.endAtTouch + dx)));
            }
            screen.updateDisplay();
        } else if (action == MotionEvent.ACTION_UP) {
            screen.draggingMarker = false;
            int position = this == screen.startMarker ? screen.startPosition : screen.endPosition;
            // On release, the scroll target is set from the marker that was dragged.
            screen.setScrollTarget(position - screen.markerWidth / 2);
            screen.updateDisplay();
        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture. Actions
        // other than down, move and up change nothing.
        return true;
    }

    public void setListener(MarkerListener markerListener) {
        this.listener = markerListener;
    }

    public interface MarkerListener {
    }
}
