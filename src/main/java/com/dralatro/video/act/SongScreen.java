/*
 * Lists the device's MP3 tracks, loads one into a waveform view with draggable start and end
 * markers, and lets the user play, seek and pick a range, then starts a save of that range.
 * onCreate wires the views, runs LoadMusicTask to query the media store off the main thread, and
 * on completion fills the list and calls loadSong, which shows a progress dialog and starts the
 * decode and waveform threads. Selection bounds, scroll offset and playhead are kept in waveform
 * pixels at the current zoom, while play bounds are kept in milliseconds. updateDisplay moves the
 * playhead, eases or flings the scroll and places the markers, and PositionUpdater mirrors the
 * bounds into the time fields every 100 ms while timeWatcher carries typed times back. The save
 * menu item turns the pixel selection into frames for AudioSaveThread.
 */
package com.dralatro.video.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.views.MarkerView;
import com.dralatro.video.views.WaveformView;

import media.AudioFileInfo;
import text.TextJoiner;
import model.SongInfo;
import sound.SoundFile;
import storage.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import cutter.AudioDecodeThread;
import cutter.AudioSaveThread;
import cutter.DialogOkListener;
import cutter.LoadCallback;
import cutter.ProgressCancelListener;
import cutter.WaveformLoadThread;

/**
 * Registered in onCreate as the listener of both markers and of the waveform.
 */
public class SongScreen extends AppCompatActivity implements MarkerView.MarkerListener, WaveformView.WaveformListener {

    public AdView adView;
    public FrameLayout adContainer;
    public SoundFile soundFile;
    public File audioFile;
    public String fileExtension;
    public SongAdapter songAdapter;
    public boolean spareFlag = false;
    public String songTitle;
    public ArrayList<SongInfo> songs;
    public SongInfo selectedSong;
    public String selectedSongPath;
    public boolean songSelected;
    public ProgressDialog progressDialog;
    public boolean loading;
    public boolean isPlaying;
    public MediaPlayer mediaPlayer;
    public RecyclerView songList;
    public MarkerView startMarker;
    public MarkerView endMarker;
    /**
     * Display density from the window metrics, used to turn dp constants into pixels.
     */
    public float density;
    public int markerWidth;
    public boolean startMarkerShown;
    public boolean endMarkerShown;
    public int startMarkerOffset;
    public int endMarkerOffset;
    public int topOffset;
    public int bottomOffset;
    public boolean draggingMarker;
    public WaveformView waveform;
    /**
     * Selection bounds in waveform pixels; they are what the markers, time fields and save step
     * all read.
     */
    public int startPosition;
    public int endPosition;
    /**
     * Playback bounds in milliseconds, derived from pixels when playback starts.
     */
    public int playStartPosition;
    public int playEndPosition;
    /**
     * Length of the waveform in pixels at the current zoom level; upper bound for clamping and
     * scrolling.
     */
    public int maxPosition;
    /**
     * Milliseconds added to the player's position; nonzero only when the player was prepared on a
     * byte range starting at playStartPosition.
     */
    public int seekOffset;
    /**
     * scrollOffset is the pixel shown at the left edge, targetOffset is where easing is heading,
     * and scrollVelocity drives a fling that decays each updateDisplay call.
     */
    public int scrollOffset;
    public int targetOffset;
    public int scrollVelocity;
    /**
     * While true, setScrollTarget and the scroll stage of updateDisplay leave the offsets alone.
     */
    public boolean scrollLocked;
    public final SeekForwardListener seekForwardListener = new SeekForwardListener();
    public long startTime;
    public boolean useFileSubset;
    public Handler handler;
    /**
     * "record" is a sentinel: LoadMusicTask only calls loadSong once it has replaced this with a
     * real song path.
     */
    public String audioPath = "record";
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageButton playButton;
    /**
     * Last values written to the time fields; -1 forces PositionUpdater to write both on its first
     * run.
     */
    public int lastStartValue;
    public int lastEndValue;
    public final PlayPauseListener playPauseListener = new PlayPauseListener();
    public final SeekBackListener seekBackListener = new SeekBackListener();
    public final PositionUpdater updateTask = new PositionUpdater();
    public int startAtTouch;
    public int endAtTouch;
    public int offsetAtTouch;
    public long spareLong;
    public float touchStartX;

    /**
     * Requires audioPath to contain a '.', since the extension is cut from the last dot onward.
     */
    public static void loadSong(SongScreen screen) {
        screen.audioFile = new File(screen.audioPath);
        // Keeps the dot, e.g. "/music/a.b.mp3" gives ".mp3", later used to name the saved file.
        screen.fileExtension = screen.audioPath.substring(screen.audioPath.lastIndexOf('.'), screen.audioPath.length());
        AudioFileInfo info = new AudioFileInfo(screen, screen.audioPath);
        String title = info.title;

        // A non-empty subtitle is appended, e.g. title "A" and subtitle "B" give the window title
        // "A - B".
        screen.songTitle = info.subtitle;
        if (screen.songTitle != null && screen.songTitle.length() > 0) {
            title = new StringBuilder(String.valueOf(title)).append(" - ").append(screen.songTitle).toString();
        }

        screen.setTitle(title);
        // Records when loading began and marks the screen as loading before the threads start.
        screen.startTime = System.currentTimeMillis();
        screen.loading = true;
        screen.progressDialog = new ProgressDialog(screen, android.R.style.Theme_DeviceDefault_Light_Dialog);
        // Cancelling it is handled by ProgressCancelListener.
        screen.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        screen.progressDialog.setMessage("Loading...");
        screen.progressDialog.setCancelable(true);
        screen.progressDialog.setOnCancelListener(new ProgressCancelListener(screen));
        screen.progressDialog.show();
        LoadCallback callback = new LoadCallback(screen);
        // Cleared before the threads start, so startPlayback prepares the player on the whole file
        // unless this is set to true again later.
        screen.useFileSubset = false;
        (new AudioDecodeThread(screen)).start();
        (new WaveformLoadThread(screen, callback)).start();
    }

    /**
     * Loads the song chosen in the list in place of the current one.
     */
    public static void playSelectedSong(SongScreen screen) {
        screen.audioPath = screen.selectedSongPath;
        loadSong(screen);
    }

    /**
     * -1 means no song is playing: playback stops and the play button shows play.
     */
    public final void setPlayingPosition(int position) {
        if (position < 0) {
            this.stopPlayback();
        } else {
            this.waveform.setPlayback(position);
        }
    }

    /**
     * Shows the pause icon while playing so the button offers the next action, and updates the
     * spoken description to match.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(android.R.drawable.ic_media_pause);
            this.playButton.setContentDescription(getResources().getText(R.string.slideshow_txt9));
        } else {
            this.playButton.setImageResource(android.R.drawable.ic_media_play);
            this.playButton.setContentDescription(getResources().getText(R.string.slideshow_txt8));
        }

    }

    /**
     * Bounds a pixel position to 0..maxPosition, e.g. with maxPosition 500: -3 gives 0 and 620
     * gives 500.
     */
    public final int clampPosition(int position) {
        if (position < 0) {
            position = 0;
        } else if (position > this.maxPosition) {
            position = this.maxPosition;
        }

        return position;
    }

    /**
     * Converts a pixel position to seconds text with two decimals, or "" until the waveform is
     * initialized.
     */
    public final String formatTime(int position) {
        if (this.waveform != null && this.waveform.initialized) {
            double seconds = this.waveform.pixelsToSeconds(position);
            int whole = (int) seconds;
            // Rounds the fraction to hundredths, e.g. 1.05 s gives 5 and prints "1.05".
            int hundredths = (int) ((seconds - whole) * 100.0D + 0.5D);
            // Rounding can reach 100, e.g. 2.996 s gives 100, so the whole part is carried to 3;
            // hundredths is then always 0 and prints as "3.00".
            if (hundredths >= 100) {
                ++whole;
                hundredths -= 100;
                if (hundredths < 10) {
                    hundredths *= 10;
                }
            }

            return hundredths < 10 ? new StringBuilder(String.valueOf(whole)).append(".0").append(hundredths).toString() : new StringBuilder(String.valueOf(whole)).append(".").append(hundredths).toString();
        } else {
            return "";
        }
    }

    /**
     * Pauses rather than stops, so the player stays prepared for the next seek and start;
     * synchronized with startPlayback and updateDisplay so the completion callback cannot
     * interleave with them.
     */
    public final synchronized void stopPlayback() {

        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.waveform.setPlayback(-1);
        this.isPlaying = false;
        this.updatePlayButton();
    }

    /**
     * Scrolls so the given marker's position sits half a marker width from the left, then redraws
     * 100 ms later through the handler.
     */
    public final void focusMarker(MarkerView marker) {

        this.draggingMarker = false;
        if (marker == this.startMarker) {
            this.setScrollTarget(this.startPosition - this.markerWidth / 2);
        } else {
            this.setScrollTarget(this.endPosition - this.markerWidth / 2);
        }

        this.handler.postDelayed(new Runnable() {
            public final void run() {
                SongScreen.this.updateDisplay();
            }
        }, 100L);
    }

    /**
     * Toggles playback: a second call while playing just stops. Otherwise it plays from the given
     * pixel to a stop point chosen by where that pixel falls against the selection.
     */
    public final synchronized void startPlayback(int position) {
        if (this.isPlaying) {
            this.stopPlayback();
            return;
        }

        if (this.mediaPlayer != null && position != -1) {
            try {

                this.playStartPosition = this.waveform.pixelsToMillisecs(position);
                // With a selection of 100..300 pixels, a start at 50 stops at 100, a start at 350
                // runs to maxPosition, and a start at 200 stops at 300.
                if (position < this.startPosition) {
                    this.playEndPosition = this.waveform.pixelsToMillisecs(this.startPosition);
                } else if (position > this.endPosition) {
                    this.playEndPosition = this.waveform.pixelsToMillisecs(this.maxPosition);
                } else {
                    this.playEndPosition = this.waveform.pixelsToMillisecs(this.endPosition);
                }

                this.seekOffset = 0;
                // Milliseconds are scaled to seconds, then to frames, then to byte offsets in the
                // sound file.
                int startFrame = this.waveform.secondsToFrames(this.playStartPosition * 0.001D);
                int endFrame = this.waveform.secondsToFrames(this.playEndPosition * 0.001D);
                int startByte = this.soundFile.getFrameOffset(startFrame);
                int endByte = this.soundFile.getFrameOffset(endFrame);
                // The byte-range path is used only when the flag is set and both offsets are
                // non-negative.
                if (this.useFileSubset && startByte >= 0 && endByte >= 0) {
                    try {
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioAttributes((new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                        FileInputStream stream = new FileInputStream(this.audioFile.getAbsolutePath());
                        // The player sees only the bytes from startByte, so its time 0 is
                        // playStartPosition; seekOffset adds that back in updateDisplay.
                        this.mediaPlayer.setDataSource(stream.getFD(), startByte, endByte - startByte);
                        this.mediaPlayer.prepare();
                        this.seekOffset = this.playStartPosition;
                    } catch (Exception e) {
                        System.out.println("Exception trying to play file subset");
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioAttributes((new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepare();
                        this.seekOffset = 0;
                    }
                }

                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public final synchronized void onCompletion(MediaPlayer player) {
                        SongScreen.this.stopPlayback();
                    }
                });
                this.isPlaying = true;
                // A zero offset means the whole file is loaded, so the player must seek to the
                // start time itself.
                if (this.seekOffset == 0) {
                    this.mediaPlayer.seekTo(this.playStartPosition);
                }

                this.mediaPlayer.start();
                this.updateDisplay();
                this.updatePlayButton();
                return;
            } catch (Exception e) {
                this.showError(R.string.slideshow_txt15, e);
            }
        }

    }

    /**
     * Clamps the upper bound first and the floor last, so if maxPosition is below half a marker
     * width the target ends at 0; e.g. maxPosition 1000 and markerWidth 40 turn 990 into 980.
     */
    public final void setScrollTarget(int offset) {
        if (!this.scrollLocked) {
            this.targetOffset = offset;
            if (this.targetOffset + this.markerWidth / 2 > this.maxPosition) {
                this.targetOffset = this.maxPosition - this.markerWidth / 2;
            }

            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }

        }
    }

    /**
     * Sets a cancelled result and shows a dialog that can only be closed with its button.
     */
    public final void showError(int messageId, Exception error) {
        CharSequence message = this.getResources().getText(messageId);
        CharSequence title = this.getResources().getText(R.string.slideshow_txt13);
        this.setResult(RESULT_CANCELED, new Intent());
        (new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog)).setTitle(title).setMessage(message).setPositiveButton(R.string.slideshow_txt14, new DialogOkListener(this)).setCancelable(false).show();
    }

    /**
     * Runs in three stages: follow the playhead, advance the scroll, then push state into the
     * waveform and position both markers.
     */
    public final synchronized void updateDisplay() {


        if (this.isPlaying) {

            // Adding seekOffset turns a byte-range player position back into absolute track time.
            int now = this.mediaPlayer.getCurrentPosition() + this.seekOffset;
            WaveformView view = this.waveform;
            // Convert the playback time in milliseconds to a waveform pixel position
            int playbackPixel = (int) (now * 1.0D * view.sampleRate * view.zoomFactors[view.zoomLevel] / (view.samplesPerFrame * 1000.0D) + 0.5D);
            view.setPlayback(playbackPixel);
            this.setScrollTarget(playbackPixel - this.markerWidth / 2);
            // Playback stops here once the playhead reaches the chosen stop point.
            if (now >= this.playEndPosition) {
                this.stopPlayback();
            }
        }

        if (!this.scrollLocked) {
            int step;
            // A fling moves by velocity/30 pixels per call while velocity decays by 80 toward
            // zero, e.g. 400 steps 13 then becomes 320, and 50 steps 1 then becomes 0.
            if (this.scrollVelocity != 0) {
                step = this.scrollVelocity / 30;
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = 0;
                }

                this.scrollOffset += step;
                // Hitting either end stops the fling at once.
                if (this.scrollOffset + this.markerWidth / 2 > this.maxPosition) {
                    this.scrollOffset = this.maxPosition - this.markerWidth / 2;
                    this.scrollVelocity = 0;
                }

                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }

                // The target follows the fling so easing does not pull the view back afterward.
                this.targetOffset = this.scrollOffset;
            } else {
                step = this.targetOffset - this.scrollOffset;
                // Moves a tenth of the gap when it exceeds 10 pixels, otherwise one pixel, e.g. a
                // gap of 95 moves 9, 5 moves 1 and -25 moves -2.
                int delta = step > 10 ? step / 10 : (step > 0 ? 1 : (step < -10 ? step / 10 : (step < 0 ? -1 : 0)));
                this.scrollOffset += delta;
            }
        }


        // The waveform reads these fields when it redraws, so they are set before invalidate.
        this.waveform.selectionStart = this.startPosition;
        this.waveform.selectionEnd = this.endPosition;
        this.waveform.offset = this.scrollOffset;
        this.waveform.invalidate();

        // Spoken descriptions carry each marker's current time.
        this.startMarker.setContentDescription(this.getResources().getText(R.string.slideshow_txt5).toString() + " " + this.formatTime(this.startPosition));
        this.endMarker.setContentDescription(this.getResources().getText(R.string.slideshow_txt6).toString() + " " + this.formatTime(this.endPosition));
        int endX = 0;
        // The start marker is drawn startMarkerOffset left of its position; once it lies wholly
        // off the left edge it is hidden and pinned at x 0.
        int startX = this.startPosition - this.scrollOffset - this.startMarkerOffset;
        if (startX + this.startMarker.getWidth() < 0) {
            if (this.startMarkerShown) {
                this.startMarker.setAlpha(0);
                this.startMarkerShown = false;
            }

            startX = 0;
        } else if (!this.startMarkerShown) {
            // Showing again is posted to the handler rather than done inline.
            Runnable showStart = new Runnable() {
                public final void run() {
                    SongScreen.this.startMarkerShown = true;
                    SongScreen.this.startMarker.setAlpha(255);
                }
            };
            this.handler.postDelayed(showStart, 0L);
        }

        // The end marker sits one marker width left of its position, moved right by
        // endMarkerOffset; when wholly off the left edge it is hidden and keeps x 0.
        int endCandidate = this.endPosition - this.scrollOffset - this.endMarker.getWidth() + this.endMarkerOffset;
        if (endCandidate + this.endMarker.getWidth() < 0) {
            if (this.endMarkerShown) {
                this.endMarker.setAlpha(0);
                this.endMarkerShown = false;
            }
        } else {
            if (!this.endMarkerShown) {
                Runnable showEnd = new Runnable() {
                    public final void run() {
                        SongScreen.this.endMarkerShown = true;
                        SongScreen.this.endMarker.setAlpha(255);
                    }
                };
                this.handler.postDelayed(showEnd, 0L);
            }
            endX = endCandidate;
        }
        // The start marker hangs topOffset below the top and the end marker sits bottomOffset
        // above the waveform's bottom edge.
        AbsoluteLayout.LayoutParams startParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, startX, this.topOffset);
        this.startMarker.setLayoutParams(startParams);
        AbsoluteLayout.LayoutParams endParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, endX, this.waveform.getMeasuredHeight() - this.endMarker.getHeight() - this.bottomOffset);
        this.endMarker.setLayoutParams(endParams);

    }

    /**
     * Leaving by back reports a cancelled result to the caller.
     */
    public final void onBackPressed() {
        this.setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Inflates the options menu and drops one of its items before showing it.
     */
    public final boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.option_view_1, menu);
        menu.removeItem(R.id.myBirthday5Id1);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Creates the handler and finds every view before the first updateDisplay and the first post,
     * since both use them.
     */
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        mediaPlayer = null;
        isPlaying = false;
        soundFile = null;
        draggingMarker = false;
        handler = new Handler();
        setContentView(R.layout.video_music_screen);
        Toolbar toolbar = findViewById(R.id.myBirthday2Id93);


        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(false);
        }

        // A fresh start uses the default title; a restore uses the title saved by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            String title = this.getResources().getString(R.string.slideshow_txt31);
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(title);
            }
        } else {
            String savedTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(savedTitle);
            }
        }

        this.songList = this.findViewById(R.id.myBirthday4Id20);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;
        // Converts dp constants to pixels, e.g. density 2.0 gives offsets of 92 and 96 pixels and
        // margins of 20.
        this.startMarkerOffset = (int) (46.0F * this.density);
        this.endMarkerOffset = (int) (48.0F * this.density);
        this.bottomOffset = (int) (10.0F * this.density);
        this.topOffset = (int) (10.0F * this.density);
        this.startTimeText = this.findViewById(R.id.myBirthday4Id22);
        // Both fields share one watcher, which uses focus to tell which one the user edited.
        this.startTimeText.addTextChangedListener(this.timeWatcher);
        this.endTimeText = this.findViewById(R.id.myBirthday4Id26);
        this.endTimeText.addTextChangedListener(this.timeWatcher);
        this.playButton = this.findViewById(R.id.myBirthday4Id24);
        this.playButton.setOnClickListener(this.playPauseListener);
        ImageButton seekButton = this.findViewById(R.id.myBirthday4Id23);
        seekButton.setOnClickListener(this.seekBackListener);
        seekButton = this.findViewById(R.id.myBirthday4Id25);
        seekButton.setOnClickListener(this.seekForwardListener);
        this.updatePlayButton();
        this.waveform = this.findViewById(R.id.myBirthday4Id17);
        this.waveform.setListener(this);
        this.maxPosition = 0;
        this.lastStartValue = -1;
        this.lastEndValue = -1;
        // Attaches a decoded sound file to the waveform, clears its drawing cache, scales its text
        // by density and takes maxPosition from the current zoom level's length.
        if (this.soundFile != null) {
            this.waveform.setSoundFile(this.soundFile);
            WaveformView view = this.waveform;
            view.cache = null;
            view.density = this.density;
            view.textPaint.setTextSize((int) (this.density * 12.0F));
            view.invalidate();
            this.maxPosition = this.waveform.levelLengths[this.waveform.zoomLevel];
        }

        this.startMarker = this.findViewById(R.id.myBirthday4Id18);
        this.startMarker.setListener(this);
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerShown = true;
        this.endMarker = this.findViewById(R.id.myBirthday4Id19);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerShown = true;
        this.updateDisplay();
        // Starts the media-store scan; loading the first song follows from its onPostExecute.
        LoadMusicTask loadTask = new LoadMusicTask();
        loadTask.execute();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // PositionUpdater reposts itself every 100 ms after this first post, until onDestroy.
        this.handler.postDelayed(this.updateTask, 100L);

        // Builds an adaptive banner whose width in dp is container pixels over density, e.g. 1080
        // px at 2.75 gives 392 dp; any failure is swallowed so the screen still works.
        try {
            if (MyApp1.isAdsEnabled(this)) {
                adContainer = this.findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));

                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adContainer.getWidth();


                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                this.adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                this.adView.loadAd(adRequest);
                this.adContainer.addView(this.adView);
            }
        } catch (Exception e) {}

    }

    /**
     * Space toggles playback from the selection start; other keys get default handling.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_SPACE) {
            return super.onKeyDown(keyCode, event);
        }
        this.startPlayback(this.startPosition);
        return true;
    }

    /**
     * The save item stops playback, writes to "temp" plus the source extension in the output
     * folder, and replaces any old file.
     */
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.myBirthday5Id2) {
            if (this.isPlaying) {
                this.stopPlayback();
            }

            AppStorage.getOutputDir(this).mkdirs();

            File outFile = new File(AppStorage.getOutputDir(this), TextJoiner.concat("temp", this.fileExtension));
            if (outFile.exists()) {
                AppStorage.delete(outFile);
            }

            String finalPath = outFile.getAbsolutePath();
            if (finalPath == null) {
                this.showError(R.string.slideshow_txt16, new Exception());
            } else {
                // Pixels go to seconds and then to frames; the duration passed on is rounded, e.g.
                // 3.2 to 10.9 s gives 8.
                double startSeconds = this.waveform.pixelsToSeconds(this.startPosition);
                double endSeconds = this.waveform.pixelsToSeconds(this.endPosition);
                int startFrame = this.waveform.secondsToFrames(startSeconds);
                int endFrame = this.waveform.secondsToFrames(endSeconds);
                this.progressDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setMessage("Saving\u2026");
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                (new AudioSaveThread(this, finalPath, startFrame, endFrame, (int) (endSeconds - startSeconds + 0.5D))).start();
            }

            // Hands the selected song to the app instance once the save branch has run, whichever
            // way it went.
            MyApp1.instance.setTrack(selectedSong);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ad pause and resume follow the activity lifecycle, and their errors are ignored.
     */
    public final void onPause() {
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {}


        super.onPause();
    }

    public final void onResume() {
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Saved under the key that onCreate reads back on restore.
     */
    public final void onSaveInstanceState(Bundle outState) {
        CharSequence title;
        if (this.getSupportActionBar() != null) {
            title = this.getSupportActionBar().getTitle();
        } else {
            title = this.getString(R.string.app_name);
        }

        outState.putCharSequence("actionBarTitle", title);
        super.onSaveInstanceState(outState);
    }

    /**
     * Stops and releases the player and drops the reference; unlike pause and resume, a failure
     * destroying the ad is rethrown.
     */
    public final void onDestroy() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }

        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        this.mediaPlayer = null;
        // The position updater reposts itself, so it is stopped with the screen.
        this.handler.removeCallbacks(this.updateTask);
        super.onDestroy();

        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Shows each song as a checkbox row; selectedItems records which rows are checked, starting
     * with row 0, the song LoadMusicTask selects first.
     */
    public final class SongAdapter extends RecyclerView.Adapter {
        public final SongScreen screen = SongScreen.this;
        public int selectedPosition = 0;
        public final ArrayList<SongInfo> songs;
        public final SparseBooleanArray selectedItems;
        public int spareCount;

        public SongAdapter(ArrayList<SongInfo> songs) {

            this.selectedItems = new SparseBooleanArray();
            this.spareCount = 0;
            this.songs = songs;
            this.selectedItems.put(0, true);
        }

        /**
         * A fresh click listener is set on every bind because a recycled row may now show a
         * different position.
         */
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
            SongAdapter.SongViewHolder songHolder = (SongAdapter.SongViewHolder) holder;
            String name = this.songs.get(position).name;
            songHolder.checkBox.setText(name);
            // Rows missing from the sparse array read as unchecked.
            songHolder.checkBox.setChecked(this.selectedItems.get(position, false));
            songHolder.checkBox.setOnClickListener(new SongItemClickListener(this, position));
        }

        public final int getItemCount() {
            return this.songs.size();
        }

        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_video_item, parent, false);
            return new SongAdapter.SongViewHolder(itemView);
        }

        public final class SongViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox checkBox;

            public SongViewHolder(View itemView) {

                super(itemView);
                this.checkBox = itemView.findViewById(R.id.myBirthday2Id96);
            }
        }
    }

    /**
     * Shows a wait dialog on the main thread, scans the media store in the background, then builds
     * the list or closes the screen on the main thread.
     */
    public final class LoadMusicTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog loadingDialog;

        public final void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog = new ProgressDialog(SongScreen.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            this.loadingDialog.setTitle("Please wait");
            this.loadingDialog.setMessage("Loading music...");
            this.loadingDialog.show();
        }

        @SuppressLint({"ShowToast"})
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.loadingDialog.dismiss();
            // An empty scan closes the screen with a toast.
            if (songs != null && songs.size() > 0) {
                songAdapter = new SongAdapter(songs);
                songList.setLayoutManager(new LinearLayoutManager(SongScreen.this));
                songList.setItemAnimator(new DefaultItemAnimator());
                songList.setAdapter(songAdapter);
                if (!audioPath.equals("record")) {
                    SongScreen.loadSong(SongScreen.this);
                }
            } else {
                Toast.makeText(SongScreen.this, "No Music Found!", Toast.LENGTH_LONG).show();
                SongScreen.this.finish();
            }

        }

        /**
         * Keeps media-store entries flagged as music, in display-name order, with a positive
         * duration and a path ending in ".mp3" (case-sensitive).
         */
        public final Void doInBackground(Void ... voids) {
            ArrayList<SongInfo> found = new ArrayList<>();
            Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music!=0", null, "_display_name");
            int idCol = cursor.getColumnIndex("_id");
            cursor.getColumnIndex("artist");
            int titleCol = cursor.getColumnIndex("title");
            int displayNameCol = cursor.getColumnIndex("_display_name");
            int dataCol = cursor.getColumnIndex("_data");
            int durationCol = cursor.getColumnIndex("duration");

            while (cursor.moveToNext()) {
                if (cursor.getLong(durationCol) > 0L) {
                    String path = cursor.getString(dataCol);
                    boolean ok = false;
                    if (!TextUtils.isEmpty(path)) {
                        ok = path.endsWith(".mp3");
                    }

                    if (ok) {
                        SongInfo song = new SongInfo();
                        cursor.getLong(idCol);
                        cursor.getString(titleCol);
                        song.path = path;
                        song.duration = cursor.getLong(durationCol);
                        song.name = cursor.getString(displayNameCol);
                        found.add(song);
                    }
                }
            }
            cursor.close();

            // These fields are written on the background thread and read in onPostExecute, which
            // runs after this returns.
            songs = found;
            // The first song found becomes the selected one and its path replaces the "record"
            // sentinel.
            if (found.size() > 0) {
                selectedSong = songs.get(0);
                audioPath = selectedSong.path;
            }

            return null;
        }
    }

    /**
     * Writes a time field only when its value changed and the field lacks focus, so it never
     * overwrites what the user is typing; then reschedules itself.
     */
    public final class PositionUpdater implements Runnable {
        public final void run() {
            if (startPosition != lastStartValue && !startTimeText.hasFocus()) {
                startTimeText.setText(formatTime(startPosition));
                lastStartValue = startPosition;
            }

            if (endPosition != lastEndValue && !endTimeText.hasFocus()) {
                endTimeText.setText(formatTime(endPosition));
                lastEndValue = endPosition;
            }

            handler.postDelayed(updateTask, 100L);
        }
    }

    /**
     * While playing, jumps back 5 s but not before playStartPosition; otherwise focuses and
     * scrolls to the start marker.
     */
    public final class SeekBackListener implements View.OnClickListener {
        public final void onClick(View view) {
            int target;
            if (isPlaying) {
                target = mediaPlayer.getCurrentPosition() - 5000;
                if (target < playStartPosition) {
                    target = playStartPosition;
                }

                mediaPlayer.seekTo(target);
            } else {
                startMarker.requestFocus();
                SongScreen.this.focusMarker(startMarker);
            }

        }
    }

    /**
     * Plays from the selection start, or stops if already playing.
     */
    public final class PlayPauseListener implements View.OnClickListener {
        public final void onClick(View view) {
            SongScreen.this.startPlayback(startPosition);
        }
    }

    /**
     * Parses typed seconds into pixels for the focused field only; PositionUpdater's own writes go
     * to unfocused fields, so they are not fed back here. Text that fails to parse, such as "" or
     * "abc", leaves the position unchanged.
     */
    public final TextWatcher timeWatcher = new TextWatcher() {
        public final void afterTextChanged(Editable editable) {
            if (startTimeText.hasFocus()) {
                try {
                    startPosition = waveform.secondsToPixels(Double.parseDouble(startTimeText.getText().toString()));
                    updateDisplay();
                } catch (NumberFormatException ignore) {
                }
            }

            if (endTimeText.hasFocus()) {
                try {
                    endPosition = waveform.secondsToPixels(Double.parseDouble(endTimeText.getText().toString()));
                    updateDisplay();
                } catch (NumberFormatException ignore) {}
            }

        }

        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }
    };

    /**
     * While playing, jumps forward 5 s but not past playEndPosition; otherwise focuses and scrolls
     * to the end marker.
     */
    public final class SeekForwardListener implements View.OnClickListener {
        public final void onClick(View view) {
            int target;
            if (isPlaying) {
                target = mediaPlayer.getCurrentPosition() + 5000;
                if (target > playEndPosition) {
                    target = playEndPosition;
                }

                mediaPlayer.seekTo(target);
            } else {
                endMarker.requestFocus();
                SongScreen.this.focusMarker(endMarker);
            }

        }
    }

}
