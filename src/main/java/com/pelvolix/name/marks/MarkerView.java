package com.pelvolix.name.marks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolix.name.recorder.files.SpeakScreen;

/**
 * A focusable marker for one end of a selection. Key, focus and touch events change SpeakScreen's
 * startPos and endPos directly.
 */
public class MarkerView extends AppCompatImageView
{

    /**
     * Counts onKeyDown calls since the last key up. onKeyUp resets it, so each new press starts at
     * step 1.
     */
    public int keyDownCount;
    /**
     * Must be a SpeakScreen, since every use casts it to one; the interface itself declares
     * nothing.
     */
    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listener = null;
        this.keyDownCount = 0;
        setFocusable(true);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Tell the screen which marker took focus before the normal focus handling runs.
        if (gainFocus) {
            MarkerListener markerListener = this.listener;
            if (markerListener != null) {
                SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
                speakEditActivity.onMarkerFocus(this);
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Count 1 to 5 gives step 1, 6 to 15 gives step 2, and 16 to 29 gives step 3.
        int count = this.keyDownCount + 1;
        this.keyDownCount = count;
        // The step grows the longer the key is held down
        int step = (int) Math.sqrt((double) ((count / 2) + 1));
        MarkerListener markerListener = this.listener;
        if (markerListener != null) {
            // 21 is DPAD_LEFT, 22 DPAD_RIGHT and 23 DPAD_CENTER. With no listener, every key goes
            // to the superclass.
            if (keyCode == 21) {
                SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
                speakEditActivity.markerKeyDown = true;
                if (this == speakEditActivity.startMarker) {
                    int oldStart = speakEditActivity.startPos;
                    speakEditActivity.startPos = speakEditActivity.clampPosition(speakEditActivity.startPos - step);
                    // End moves by the shift start actually made after clamping, which keeps the
                    // width. Start 100, end 150 and step 2 give 98 and 148.
                    speakEditActivity.endPos = speakEditActivity.clampPosition(speakEditActivity.endPos - (oldStart - speakEditActivity.startPos));
                    // Scroll so the marker sits mid-view: position 500 with viewWidth 400 scrolls
                    // to 300.
                    speakEditActivity.setScrollTarget(speakEditActivity.startPos - (speakEditActivity.viewWidth / 2));
                    speakEditActivity.updateDisplay();
                }
                if (this == speakEditActivity.endMarker) {
                    int end = speakEditActivity.endPos;
                    int start = speakEditActivity.startPos;
                    // End stops at start; once the markers meet, both move left together, so
                    // end never drops below start.
                    if (end == start) {
                        speakEditActivity.endPos = speakEditActivity.startPos = speakEditActivity.clampPosition(start - step);
                    } else {
                        speakEditActivity.endPos = Math.max(start, speakEditActivity.clampPosition(speakEditActivity.endPos - step));
                    }
                    speakEditActivity.setScrollTarget(speakEditActivity.endPos - (speakEditActivity.viewWidth / 2));
                    speakEditActivity.updateDisplay();
                }
                speakEditActivity.updateDisplay();
                return true;
            } else if (keyCode == 22) {
                SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
                speakEditActivity.markerKeyDown = true;
                if (this == speakEditActivity.startMarker) {
                    int oldStart = speakEditActivity.startPos;
                    speakEditActivity.startPos += step;
                    int limit = speakEditActivity.maxPos;
                    if (speakEditActivity.startPos > limit) {
                        speakEditActivity.startPos = limit;
                    }
                    int oldEnd = speakEditActivity.endPos;
                    int newStart = speakEditActivity.startPos;
                    // End follows start's real shift and is also capped at maxPos, so the
                    // selection narrows at the limit.
                    speakEditActivity.endPos = (newStart - oldStart) + oldEnd;
                    if (speakEditActivity.endPos > limit) {
                        speakEditActivity.endPos = limit;
                    }
                    speakEditActivity.setScrollTarget(newStart - (speakEditActivity.viewWidth / 2));
                    speakEditActivity.updateDisplay();
                }
                if (this == speakEditActivity.endMarker) {
                    speakEditActivity.endPos += step;
                    int limit = speakEditActivity.maxPos;
                    if (speakEditActivity.endPos > limit) {
                        speakEditActivity.endPos = limit;
                    }
                    speakEditActivity.setScrollTarget(speakEditActivity.endPos - (speakEditActivity.viewWidth / 2));
                    speakEditActivity.updateDisplay();
                }
                speakEditActivity.updateDisplay();
                return true;
            } else if (keyCode == 23) {
                // Center is consumed with no effect.
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        this.keyDownCount = 0;
        MarkerListener markerListener = this.listener;
        if (markerListener != null) {
            SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
            speakEditActivity.markerKeyDown = false;
            speakEditActivity.updateDisplay();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE. Returning true for all of them keeps
        // move and up events coming.
        int action = motionEvent.getAction();
        if (action == 0) {
            // requestFocus triggers onFocusChanged, which reports this marker to the screen. The
            // listener is used here without a null check, so it must be set before touches arrive.
            requestFocus();
            MarkerListener markerListener = this.listener;
            float rawX = motionEvent.getRawX();
            SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
            speakEditActivity.touchDragging = true;
            // Raw screen X and the positions at touch down are saved, so each move is measured
            // from the drag start rather than summed step by step.
            speakEditActivity.touchStartX = rawX;
            speakEditActivity.touchInitialStartPos = speakEditActivity.startPos;
            speakEditActivity.touchInitialEndPos = speakEditActivity.endPos;
        } else if (action == 1) {
            SpeakScreen speakEditActivity = (SpeakScreen) this.listener;
            speakEditActivity.touchDragging = false;
            // On release, scroll to center the dragged marker.
            if (this == speakEditActivity.startMarker) {
                speakEditActivity.setScrollTarget(speakEditActivity.startPos - (speakEditActivity.viewWidth / 2));
                speakEditActivity.updateDisplay();
            } else {
                speakEditActivity.setScrollTarget(speakEditActivity.endPos - (speakEditActivity.viewWidth / 2));
                speakEditActivity.updateDisplay();
            }
        } else if (action == 2) {
            MarkerListener markerListener = this.listener;
            float rawX = motionEvent.getRawX();
            SpeakScreen speakEditActivity = (SpeakScreen) markerListener;
            // touchStartX 200, rawX 230 and initial start 100 give start 130.
            float f = rawX - speakEditActivity.touchStartX;
            // Dragging the start marker moves the whole selection. The end marker moves only end,
            // held no lower than start.
            if (this == speakEditActivity.startMarker) {
                speakEditActivity.startPos = speakEditActivity.clampPosition((int) (speakEditActivity.touchInitialStartPos + f));
                speakEditActivity.endPos = speakEditActivity.clampPosition((int) (speakEditActivity.touchInitialEndPos + f));
            } else {
                speakEditActivity.endPos = speakEditActivity.clampPosition((int) (speakEditActivity.touchInitialEndPos + f));
                int end = speakEditActivity.endPos;
                int start = speakEditActivity.startPos;
                if (end < start) {
                    speakEditActivity.endPos = start;
                }
            }
            speakEditActivity.updateDisplay();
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
