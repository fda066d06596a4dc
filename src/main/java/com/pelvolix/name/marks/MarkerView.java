/*
 * Focusable image view used as the start or end marker of a range held in a SpeakScreen. Focus,
 * D-pad keys and touch drags write SpeakScreen's startPos and endPos directly and then call
 * setScrollTarget and updateDisplay on it. setListener must give it a SpeakScreen before touch
 * input arrives, because the touch path casts the listener without a null check; the focus and key
 * paths skip it when it is null. keyDownCount speeds up key movement while a key stays down and
 * goes back to zero on key up.
 */
package com.pelvolix.name.marks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolix.name.recorder.files.SpeakScreen;

public class MarkerView extends AppCompatImageView
{

    /**
     * Counts onKeyDown calls, auto-repeats included, since the last onKeyUp.
     */
    public int keyDownCount;
    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listener = null;
        this.keyDownCount = 0;
        setFocusable(true);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            if (this.listener != null) {
                ((SpeakScreen) this.listener).onMarkerFocus(this);
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        int count = this.keyDownCount + 1;
        this.keyDownCount = count;
        // The step grows the longer the key is held down
        int step = (int) Math.sqrt((count / 2) + 1);
        if (this.listener != null) {
            // With no listener, every key goes to the superclass.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SpeakScreen screen = (SpeakScreen) this.listener;
                screen.markerKeyDown = true;
                if (this == screen.startMarker) {
                    int oldStart = screen.startPos;
                    screen.startPos = screen.clampPosition(screen.startPos - step);
                    // End shifts by how far start actually moved after clamping, so the range
                    // keeps its width unless end is clamped on its own.
                    screen.endPos = screen.clampPosition(screen.endPos - (oldStart - screen.startPos));
                    screen.setScrollTarget(screen.startPos - (screen.viewWidth / 2));
                    screen.updateDisplay();
                }
                if (this == screen.endMarker) {
                    int end = screen.endPos;
                    int start = screen.startPos;
                    // End stops at start; once the markers meet, both move left together, so
                    // end never drops below start.
                    if (end == start) {
                        screen.endPos = screen.startPos = screen.clampPosition(start - step);
                    } else {
                        screen.endPos = Math.max(start, screen.clampPosition(screen.endPos - step));
                    }
                    screen.setScrollTarget(screen.endPos - (screen.viewWidth / 2));
                    screen.updateDisplay();
                }
                // Runs whichever marker this is, so a view that is neither marker still refreshes
                // the display.
                screen.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                SpeakScreen screen = (SpeakScreen) this.listener;
                screen.markerKeyDown = true;
                if (this == screen.startMarker) {
                    int oldStart = screen.startPos;
                    screen.startPos += step;
                    int limit = screen.maxPos;
                    if (screen.startPos > limit) {
                        screen.startPos = limit;
                    }
                    int oldEnd = screen.endPos;
                    int newStart = screen.startPos;
                    // Example: limit 100, start 90 to 92, old end 99 gives 101, clamped to 100, so
                    // the range narrows by one.
                    screen.endPos = (newStart - oldStart) + oldEnd;
                    if (screen.endPos > limit) {
                        screen.endPos = limit;
                    }
                    screen.setScrollTarget(newStart - (screen.viewWidth / 2));
                    screen.updateDisplay();
                }
                if (this == screen.endMarker) {
                    // Moving end to the right cannot put it before start, so only the upper limit
                    // is checked.
                    screen.endPos += step;
                    int limit = screen.maxPos;
                    if (screen.endPos > limit) {
                        screen.endPos = limit;
                    }
                    screen.setScrollTarget(screen.endPos - (screen.viewWidth / 2));
                    screen.updateDisplay();
                }
                screen.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Center is consumed so it does not reach the superclass.
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Resetting means the next press starts again with a step of 1.
        this.keyDownCount = 0;
        if (this.listener != null) {
            SpeakScreen screen = (SpeakScreen) this.listener;
            screen.markerKeyDown = false;
            screen.updateDisplay();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true for down, up and move keeps move and up events coming.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            requestFocus();
            // Raw screen coordinates keep the drag offset steady even if this view moves while
            // being dragged.
            float rawX = motionEvent.getRawX();
            SpeakScreen screen = (SpeakScreen) this.listener;
            screen.touchDragging = true;
            // Move events measure dx from this start point and these saved positions, not from the
            // previous move.
            screen.touchStartX = rawX;
            screen.touchInitialStartPos = screen.startPos;
            screen.touchInitialEndPos = screen.endPos;
        } else if (action == MotionEvent.ACTION_UP) {
            SpeakScreen screen = (SpeakScreen) this.listener;
            screen.touchDragging = false;
            // On release, scrolling centres on the marker that was dragged.
            if (this == screen.startMarker) {
                screen.setScrollTarget(screen.startPos - (screen.viewWidth / 2));
                screen.updateDisplay();
            } else {
                screen.setScrollTarget(screen.endPos - (screen.viewWidth / 2));
                screen.updateDisplay();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float rawX = motionEvent.getRawX();
            SpeakScreen screen = (SpeakScreen) this.listener;
            float dx = rawX - screen.touchStartX;
            if (this == screen.startMarker) {
                // Both ends shift by the same dx but are clamped separately, so the width can
                // shrink at the edges.
                screen.startPos = screen.clampPosition((int) (screen.touchInitialStartPos + dx));
                screen.endPos = screen.clampPosition((int) (screen.touchInitialEndPos + dx));
            } else {
                screen.endPos = screen.clampPosition((int) (screen.touchInitialEndPos + dx));
                int end = screen.endPos;
                int start = screen.startPos;
                // Example: start 50, saved end 80, dx -40 gives 40, which is raised to 50 so end
                // never passes start.
                if (end < start) {
                    screen.endPos = start;
                }
            }
            screen.updateDisplay();
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setListener(MarkerListener markerListener) {
        this.listener = markerListener;
    }

    public interface MarkerListener {
    }
}
