/*
 * A player screen for one saved song: it plays an audio file, shows its position and duration, and
 * offers share and home buttons. The static DwnNameScreen.isActive decides where the file path and
 * title come from: an intent extra and NameScreen.songName, or a shared-preferences entry. The
 * same flag decides the back target. Progress is driven by a Handler loop: updateProgress posts
 * progressTask every 50 ms, and the seek-bar listener suspends that loop while the thumb is
 * dragged. Volume keys are taken over to adjust the music stream. Playback pauses and resumes with
 * the activity, and the player is released in onDestroy.
 */
package com.pelvolix.name.recorder.files;

import util.NumberAppender;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import data.AppPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class PLayerScreen extends AppCompatActivity {

    public ImageView playPauseButton;
    public TextView positionText, songNameText, durationText;
    public AppCompatSeekBar seekBar;
    public AppCompatButton shareButton, homeButton;
    public String songPath;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * The seek bar's last reported progress in milliseconds, used as the seek target when the
     * finger lifts.
     */
    public int seekPosition = 0;

    @Override
    public final void onBackPressed() {
        // The same static flag chooses the song source in onCreate, so back leads to the screen
        // that matches where the song came from.
        if (DwnNameScreen.isActive) {
            startActivity(new Intent(getApplicationContext(), NameScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), SLongListScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.player_song_screen);
        try {
            // This follows the same adaptive-banner flow as NameScreen, but uses a different ad
            // unit and asks for a collapsible banner.
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                float width = this.adContainer.getWidth();
                // Fall back to the screen width while the container is not laid out yet
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((width == 0.0f ? metrics.widthPixels : width) / density));
                this.adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // The "collapsible" network extra set to "bottom" requests a collapsible banner
                // anchored at the bottom edge.
                extras.putString("collapsible", "bottom");
                this.adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(extras).build());
                this.adContainer.addView(this.adView);
            }
        } catch (Exception ignored) {
        }
        // Kept in a field because dispatchKeyEvent uses it for the volume keys.
        AudioManager manager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = manager;
        // This writes back the music stream's current level with flags 0, so the level is
        // unchanged and no volume UI appears.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, manager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        this.durationText = findViewById(R.id.myBirthdayId53);
        this.positionText = findViewById(R.id.myBirthdayId52);
        this.songNameText = findViewById(R.id.myBirthdayId63);
        this.seekBar = findViewById(R.id.myBirthdayId54);
        this.playPauseButton = findViewById(R.id.myBirthdayId65);
        this.shareButton = findViewById(R.id.myBirthdayId22);
        this.homeButton = findViewById(R.id.myBirthdayId68);
        if (DwnNameScreen.isActive) {
            // The title is the static set by NameScreen.openDownloadScreen, and the file path
            // comes from the launching intent.
            this.songNameText.setText(NameScreen.songName);
            this.songPath = getIntent().getStringExtra("videopathNameText");
        } else {
            AppPrefs.getInstance().getClass();
            // The file name "MyBirthPref" and key "OwnSong_file" must match wherever the path is
            // stored; an empty string is used when nothing is saved.
            this.songPath = getSharedPreferences("MyBirthPref", MODE_PRIVATE).getString("OwnSong_file", "");
        }
        // The toggle reads mediaPlayer only when tapped, after onCreate has assigned the prepared
        // player.
        this.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PLayerScreen.this.mediaPlayer.isPlaying()) {
                    PLayerScreen.this.mediaPlayer.pause();
                    PLayerScreen.this.playPauseButton.setImageResource(R.drawable.play_song_img);
                    return;
                }
                PLayerScreen.this.mediaPlayer.start();
                PLayerScreen.this.playPauseButton.setImageResource(R.drawable.pause_song_img);
            }
        });
        this.mediaPlayer = new MediaPlayer();
        new File(this.songPath);
        this.mediaPlayer.release();
        // MediaPlayer.create returns an already prepared player, so getDuration is valid at once.
        // The seek bar range is therefore in milliseconds. It returns null when the path is empty
        // or names no playable file, and the screen then leaves the way back does.
        this.mediaPlayer = MediaPlayer.create(this, Uri.parse(this.songPath));
        if (this.mediaPlayer == null) {
            Toast.makeText(this, "This song can't be played.", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        // The bar's range equals the duration in milliseconds; a 185000 ms song gives a maximum of
        // 185000, so the progress maps straight onto seekTo.
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        // For 185000 ms, formatTime computes minutes 3 and seconds 5.
        this.durationText.setText(formatTime(this.mediaPlayer.getDuration()));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every change; updateProgress is held off while the thumb is dragged, so
                // its updates can't replace the finger's position.
                PLayerScreen.this.seekPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                PLayerScreen.this.handler.removeCallbacks(PLayerScreen.this.progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, so the 50 ms progress updates never trigger a
                // seek; they start again 50 ms later.
                PLayerScreen.this.mediaPlayer.seekTo(PLayerScreen.this.seekPosition);
                PLayerScreen.this.handler.removeCallbacks(PLayerScreen.this.progressTask);
                PLayerScreen.this.handler.postDelayed(PLayerScreen.this.progressTask, 50);
            }
        });
        // The progress loop starts here and keeps running until progressTask is removed from
        // handler.
        updateProgress();
        this.mediaPlayer.start();
        // On completion only the icon changes to play; the progress loop keeps ticking at the
        // final position.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mediaPlayer != null) {
                    try {
                        ((ImageView) PLayerScreen.this.findViewById(R.id.myBirthdayId65)).setImageResource(R.drawable.play_song_img);
                    } catch (IllegalStateException e) {
                        // The exception is rethrown unchecked, so it propagates out of the
                        // callback.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PLayerScreen.this.shareSong(view);
            }
        });
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PLayerScreen.this.startActivity(new Intent(PLayerScreen.this.getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                PLayerScreen.this.finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
        try {
            // When MediaPlayer.create returned null, the field is null here; the exception is
            // caught and printed.
            this.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        try {
            // Playback pauses with the activity; onResume restarts it.
            this.mediaPlayer.pause();
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            // Playback restarts on every resume, including the first one right after onCreate, and
            // the icon is set to pause to match.
            this.mediaPlayer.start();
            ((ImageView) findViewById(R.id.myBirthdayId65)).setImageResource(R.drawable.pause_song_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Updates the seek bar and position text, then reposts itself every 50 ms. If a call throws,
     * the repost is skipped and the loop ends. Otherwise it stops only when progressTask is
     * removed from handler, which onKeyDown does on back and a seek-bar drag does until the finger
     * lifts.
     */
    public final void updateProgress() {
        try {
            this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
            this.positionText.setText(formatTime(this.mediaPlayer.getCurrentPosition()));
            // This reposts itself through progressTask, which creates the 50 ms loop.
            this.handler.postDelayed(this.progressTask, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single shared instance, so removeCallbacks in the seek listener and onKeyDown can cancel
     * exactly the pending tick.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            PLayerScreen.this.updateProgress();
        }
    };
    /**
     * Created with no Looper argument while the activity is built, so it binds to the main
     * thread's looper, and the UI updates run there.
     */
    public final Handler handler = new Handler();

    /**
     * Example: 3725000 ms gives hours 1, rest 125000, minutes 2 and seconds 5. The hours part and
     * its colon appear only when hours > 0, and minutes are not padded.
     */
    public static String formatTime(long millis) {
        int hours = (int) (millis / 3600000);
        long rest = millis % 3600000;
        int minutes = (int) (rest / 60000);
        int seconds = (int) ((rest % 60000) / 1000);
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? NumberAppender.append("0", seconds) : NumberAppender.append("", seconds));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // Only the two volume keys are intercepted; every other key, including back, goes through
        // the normal dispatch to onKeyDown.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                return super.dispatchKeyEvent(keyEvent);
            }
            // Both calls run on each press: adjustVolume with a sound, then adjustStreamVolume on
            // the music stream with the volume UI. Key-up is consumed too, so the system does not
            // also handle the key.
            if (action == KeyEvent.ACTION_DOWN) {
                this.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            return true;
        } else if (action != KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            this.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // On BACK the progress loop is stopped before leaving. Returning true consumes every
        // key-down that reaches here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handler.removeCallbacks(this.progressTask);
            // onBackPressed finishes the activity, so onDestroy then releases the player.
            onBackPressed();
        }
        return true;
    }

    public void shareSong(View view) {
        try {
            // The authority is the package name plus ".fileprovider" and must match the
            // FileProvider authority the app declares; getUriForFile throws if the file lies
            // outside that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(this.songPath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the chosen app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("audio/*");
            startActivity(Intent.createChooser(intent, "Share Audio"));
        } catch (Exception e) {
            // Any failure, such as an empty path or an unsupported location, is rethrown unchecked
            // out of the click handler.
            throw new RuntimeException(e);
        }
    }
}
