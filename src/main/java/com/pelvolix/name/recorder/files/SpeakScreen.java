/*
 * Activity that records the microphone into a cache m4a, shows a running timer, and lets two
 * MarkerViews pick part of the recording by pixel position. Positions run from 0 to maxPos and
 * become ms only through positionToMillis, which uses recordLength, so markers read 0 ms until a
 * recording has stopped. The record button switches between startRecording and stopRecording
 * depending on whether recorder is null. Save checks the chosen part, passes the file and ms
 * bounds on, and finishes. timerTask reposts itself on handler while recording and is removed on
 * stop and on destroy.
 */
package com.pelvolix.name.recorder.files;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.marks.MarkerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Records the voice for the song chosen on Speak2Screen, then keeps the part between the start and
 * end markers. The strip shows the whole recording: marker position p of maxPos stands for
 * p * recordLength / maxPos ms. Save hands the recording and the kept part to SLongListScreen.
 */
public class SpeakScreen extends AppCompatActivity implements MarkerView.MarkerListener {
    public MarkerView startMarker, endMarker;
    /**
     * startPos and endPos are marker offsets in pixels from 0 to maxPos; scrollOffset shifts both
     * markers on screen.
     */
    public int startPos, endPos, maxPos, viewWidth, scrollOffset;
    public boolean markerKeyDown, touchDragging;
    public float touchStartX;
    public int touchInitialStartPos, touchInitialEndPos;

    public TextView timerText, startText, endText;
    public Button recordButton, saveButton;
    public MediaRecorder recorder;
    public File recordFile;
    /**
     * recordStart is the wall-clock ms when recording began. recordLength stays 0 until the first
     * stop.
     */
    public long recordStart, recordLength;
    /**
     * The no-argument Handler binds to the creating thread, the UI thread, so timerTask may touch
     * views.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.speak_screen);
        this.timerText = findViewById(R.id.speakTimer);
        this.startText = findViewById(R.id.speakStartText);
        this.endText = findViewById(R.id.speakEndText);
        this.recordButton = findViewById(R.id.speakRecord);
        this.saveButton = findViewById(R.id.speakSave);
        this.startMarker = findViewById(R.id.speakStartMarker);
        this.endMarker = findViewById(R.id.speakEndMarker);
        // MarkerView casts its listener to this screen, so both are set before any touch.
        this.startMarker.setListener(this);
        this.endMarker.setListener(this);
        // The strip spans the screen less the padding; the end marker must stay inside it.
        int padding = (int) (32 * getResources().getDisplayMetrics().density);
        // The padding is 32 dp in pixels, for example 64 at density 2.0. A 1080 px screen then
        // gives viewWidth 1016, and a 40 px marker gives maxPos 976.
        this.viewWidth = getResources().getDisplayMetrics().widthPixels - padding;
        this.maxPos = this.viewWidth - this.startMarker.getLayoutParams().width;
        // The markers start around the whole strip, the same state stopRecording resets to.
        this.endPos = this.maxPos;
        this.recordFile = new File(getCacheDir(), "record.m4a");
        updateDisplay();
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recorder is non-null exactly while recording, so it serves as the state flag.
                if (SpeakScreen.this.recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveVoice();
            }
        });
    }

    public final void startRecording() {
        try {
            MediaRecorder mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(this.recordFile.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // recorder is assigned only after start succeeds, so a failure leaves the screen idle
            // and the button label unchanged.
            this.recorder = mediaRecorder;
        } catch (Exception e) {
            Toast.makeText(this, "Could not start recording. Please allow the microphone.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.recordStart = System.currentTimeMillis();
        this.recordButton.setText("Stop");
        // Save stays disabled until the recording is stopped.
        this.saveButton.setEnabled(false);
        // The first run draws the timer at once, then schedules the next tick.
        this.timerTask.run();
    }

    public final void stopRecording() {
        // Removed first, so no tick shows time after the stop.
        this.handler.removeCallbacks(this.timerTask);
        try {
            // MediaRecorder.stop throws when no valid audio was captured, such as right after
            // start. The exception is only logged, and release still runs.
            this.recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.recorder.release();
        this.recorder = null;
        // The length is taken from the wall clock, not read from the file.
        this.recordLength = System.currentTimeMillis() - this.recordStart;
        // A new recording is kept whole until the markers are moved.
        this.startPos = 0;
        this.endPos = this.maxPos;
        this.recordButton.setText("Record again");
        this.saveButton.setEnabled(true);
        updateDisplay();
    }

    public final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            SpeakScreen.this.timerText.setText(PLayerScreen.formatTime(System.currentTimeMillis() - SpeakScreen.this.recordStart));
            // Reposts itself every 500 ms until removeCallbacks.
            SpeakScreen.this.handler.postDelayed(this, 500);
        }
    };

    /** Marker position in ms of the recording: with maxPos 400 and 8000 ms, 100 gives 2000. */
    public final long positionToMillis(int pos) {
        // recordLength is long, so the product is long. The division comes last, so no precision
        // is lost to early rounding. A maxPos of 0 or less gives 0 rather than a division by zero.
        return this.maxPos <= 0 ? 0 : pos * this.recordLength / this.maxPos;
    }

    public final void saveVoice() {
        long start = positionToMillis(this.startPos);
        long end = positionToMillis(this.endPos);
        // Rejects parts under 100 ms, including an end marker placed before the start. For
        // example, start 2000 and end 2050 is refused.
        if (end - start < 100) {
            Toast.makeText(this, "Please keep a longer part of your voice", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SLongListScreen.class);
        // This is the cache path, which the next recording overwrites.
        intent.putExtra("voice", this.recordFile.getPath());
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        startActivity(intent);
        finish();
    }

    /**
     * A marker taking focus ends any key-driven move and redraws.
     */
    public void onMarkerFocus(MarkerView marker) {
        this.markerKeyDown = false;
        updateDisplay();
    }

    public int clampPosition(int pos) {
        // -5 becomes 0, and maxPos + 10 becomes maxPos.
        return Math.max(0, Math.min(pos, this.maxPos));
    }

    /** The whole recording fits the strip, so it only scrolls when the strip is wider than the view. */
    public void setScrollTarget(int offset) {
        int marker = this.startMarker.getLayoutParams().width;
        // With the sizes from onCreate, maxPos + marker equals viewWidth. The upper bound is then
        // 0, so the result stays 0 while those sizes hold.
        this.scrollOffset = Math.max(0, Math.min(offset, this.maxPos + marker - this.viewWidth));
    }

    public void updateDisplay() {
        // translationX moves each marker from its layout position by its offset, less the scroll.
        this.startMarker.setTranslationX(this.startPos - this.scrollOffset);
        this.endMarker.setTranslationX(this.endPos - this.scrollOffset);
        this.startText.setText(PLayerScreen.formatTime(positionToMillis(this.startPos)));
        this.endText.setText(PLayerScreen.formatTime(positionToMillis(this.endPos)));
    }

    @Override
    public final void onDestroy() {
        // Stops the timer and frees the microphone if the screen closes mid-recording. The partial
        // file stays in the cache.
        this.handler.removeCallbacks(this.timerTask);
        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back goes to the song choice, like its caller's own back goes home.
        startActivity(new Intent(getApplicationContext(), Speak2Screen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
