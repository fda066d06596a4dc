/*
 * Renders one column per frame of the loaded SoundFile's levels, scaled to the loudest frame, and
 * converts between pixels, frames and seconds for SongScreen. setSoundFile must run before any
 * conversion, since it supplies the sample rate, samples per frame and zoom level the conversions
 * divide by. It also clears the level cache so that onDraw rebuilds it. Touches go to a
 * GestureDetector first; only events it doesn't take as a fling drive the lock, offset and target
 * fields on SongScreen.
 */
package com.dralatro.video.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dralatro.video.act.SongScreen;

import sound.SoundFile;

/**
 * Draws the levels of a SoundFile, one pixel a frame, with the selection, the playback line and a
 * time label every five seconds. Dragging scrolls SongScreen's offset; a fling sets its velocity.
 */
public class WaveformView extends View {
    public boolean initialized;
    public int sampleRate;
    public int samplesPerFrame;
    /**
     * There is only one zoom factor, so zoomLevel stays 0, and at factor 1.0 one pixel is one
     * frame.
     */
    public double[] zoomFactors = {1.0};
    public int zoomLevel;
    public int[] levelLengths;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    /**
     * -1 matches no frame, so no playback line is drawn until setPlayback gives a frame.
     */
    public int playback = -1;
    /**
     * The levels scaled to 0..1, rebuilt on the next draw when set to null.
     */
    public double[] cache;
    public float density = 1.0f;
    public final Paint textPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint playbackPaint = new Paint();
    public SoundFile soundFile;
    /**
     * Must be a SongScreen, like MarkerView's listener.
     */
    public WaveformListener listener;
    public final GestureDetector flingDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setAntiAlias(true);
        this.linePaint.setColor(Color.rgb(120, 144, 156));
        this.selectedPaint.setColor(Color.rgb(255, 193, 7));
        this.playbackPaint.setColor(Color.RED);
        this.flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // onFling is reached only through onTouchEvent after its null check, so listener
                // is set when this cast runs.
                SongScreen screen = (SongScreen) WaveformView.this.listener;
                screen.scrollLocked = false;
                // A fling to the right, with positive vx, gives a negative velocity.
                screen.scrollVelocity = (int) -vx;
                screen.updateDisplay();
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        this.sampleRate = soundFile.getSampleRate();
        this.samplesPerFrame = soundFile.getSamplesPerFrame();
        // A single level length, the frame count, matching the single zoom factor.
        this.levelLengths = new int[]{soundFile.getNumFrames()};
        this.zoomLevel = 0;
        this.cache = null;
        this.initialized = true;
    }

    public void setPlayback(int position) {
        // Only stores the frame; the line appears on the next onDraw.
        this.playback = position;
    }

    public double pixelsToSeconds(int pixels) {
        // With 44100 samples a second, 1024 per frame and zoom 1.0, 100 pixels are 100 * 1024 /
        // 44100, about 2.32 seconds.
        return pixels * (double) this.samplesPerFrame / (this.sampleRate * this.zoomFactors[this.zoomLevel]);
    }

    public int pixelsToMillisecs(int pixels) {
        // Adding 0.5 before the int cast rounds to the nearest millisecond for non-negative pixel
        // counts.
        return (int) (pixels * (1000.0 * this.samplesPerFrame) / (this.sampleRate * this.zoomFactors[this.zoomLevel]) + 0.5);
    }

    public int secondsToFrames(double seconds) {
        // Rounded the same way: 5 seconds at 44100 and 1024 is 215.3, giving frame 215.
        return (int) (seconds * this.sampleRate / this.samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // The same as secondsToFrames but scaled by the zoom factor, so at 1.0 the two agree.
        return (int) (this.zoomFactors[this.zoomLevel] * seconds * this.sampleRate / this.samplesPerFrame + 0.5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.listener != null) {
            ((SongScreen) this.listener).markerWidth = w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.listener == null) {
            return super.onTouchEvent(event);
        }
        SongScreen screen = (SongScreen) this.listener;
        // A recognised fling consumes the event, including its ACTION_UP, so the switch below
        // doesn't run for it. onFling itself clears scrollLocked.
        if (this.flingDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While locked the screen's own scrolling leaves the offset to the finger.
                screen.scrollLocked = true;
                screen.scrollVelocity = 0;
                screen.touchStartX = event.getX();
                screen.offsetAtTouch = screen.scrollOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes touchStartX - x positive and moves the offset forward from
                // its touch-down value.
                int target = screen.offsetAtTouch + (int) (screen.touchStartX - event.getX());
                // Kept between 0 and maxPosition less half of markerWidth; if that bound is
                // negative, the offset becomes 0.
                screen.scrollOffset = Math.max(0, Math.min(target, screen.maxPosition - screen.markerWidth / 2));
                screen.updateDisplay();
                break;
            case MotionEvent.ACTION_UP:
                screen.scrollLocked = false;
                // Without a fling, the target becomes wherever the finger left the offset.
                screen.targetOffset = screen.scrollOffset;
                screen.updateDisplay();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(38, 50, 56));
        if (this.soundFile == null) {
            return;
        }
        if (this.cache == null) {
            int[] gains = this.soundFile.getFrameGains();
            // Starting at 1.0 keeps all-zero gains from dividing by zero and leaves gains of 1 or
            // less unscaled.
            double max = 1.0;
            for (int gain : gains) {
                max = Math.max(max, gain);
            }
            this.cache = new double[gains.length];
            for (int i = 0; i < gains.length; i++) {
                this.cache[i] = gains[i] / max;
            }
        }
        int height = getMeasuredHeight();
        int center = height / 2;
        for (int x = 0; x < getMeasuredWidth(); x++) {
            int frame = this.offset + x;
            // Columns past the last frame are left blank.
            if (frame >= this.cache.length) {
                break;
            }
            Paint paint = frame >= this.selectionStart && frame < this.selectionEnd ? this.selectedPaint : this.linePaint;
            int half = (int) (this.cache[frame] * (center - 1));
            // half is at most center - 1, and the line spans center - half to center + 1 + half,
            // so even a silent frame gets a 1-pixel mark.
            canvas.drawLine(x, center - half, x, center + 1 + half, paint);
            if (frame == this.playback) {
                canvas.drawLine(x, 0, x, height, this.playbackPaint);
            }
        }
        int step = secondsToPixels(5.0);
        // The first label lands where offset + pixel is a multiple of step. With step 215 and
        // offset 500, 500 % 215 = 70, so pixel 145 shows frame 645, about 15 seconds at the rates
        // above.
        for (int pixel = step - this.offset % step; pixel < getMeasuredWidth() && step > 0; pixel += step) {
            // The baseline is one text size below the top, which keeps the label inside the view.
            canvas.drawText(String.valueOf((int) Math.round(pixelsToSeconds(this.offset + pixel))), pixel, this.textPaint.getTextSize(), this.textPaint);
        }
    }

    public interface WaveformListener {
    }
}
