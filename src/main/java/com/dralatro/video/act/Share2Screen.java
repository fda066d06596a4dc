/*
 * Plays a finished video in a looping player and lets the user share or rate it. onCreate reads
 * the file path, starts a media scan for it, builds the player through preparePlayer and sets up
 * the ad and buttons. preparePlayer turns the path into a MediaStore content URI and creates a
 * fresh player on each call. onStop releases that player and onRestart builds a new one, so a
 * released player is not reused. Back navigation returns to the folder or home screen, depending
 * on MyApp1.fromFolder.
 */
package com.dralatro.video.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import guy4444.smartrate.SmartRate;

import java.io.File;

/**
 * Shows the finished video whose file path arrives as the EXTRA_TEXT string, plays it, and offers
 * sharing and rating. A banner ad is added only when MyApp1.hasNetwork allows it, and any exception
 * while adding it is swallowed so the screen still opens.
 */
public class Share2Screen extends Activity {
    public FrameLayout adContainer;
    /**
     * Stays null when no network was reported or ad setup threw, which is why the lifecycle
     * methods check it before use.
     */
    public AdView adView;
    public ImageView rateButton;
    /**
     * Replaced by each preparePlayer call and released in onStop; between onStop and onRestart it
     * holds a released player.
     */
    public SimpleExoPlayer exoPlayer;
    public PlayerView playerView;

    public final String shareIntro = "Please click on the link below to download the application\n";

    public ImageView shareButton;
    public String share;
    public File videoFile;
    public String videoPath;
    /**
     * Set by preparePlayer; null when the path is neither in MediaStore nor an existing file.
     */
    public Uri videoUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_share_screen);
        try {
            if (MyApp1.hasNetwork(getApplicationContext())) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_normal));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // A container not yet laid out reports a width of 0, so the full screen width in
                // pixels is used instead.
                float width = this.adContainer.getWidth();
                if (width == 0.0F) {
                    width = displayMetrics.widthPixels;
                }
                // The adaptive banner takes its width in dp: for example, 1080 px at density 2.75
                // gives 392.7, which the cast truncates to 392.
                this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density)));
                this.adView.loadAd(new AdRequest.Builder().build());
                this.adContainer.addView(this.adView);
            }
        } catch (Exception e) {
        }
        this.share = this.shareIntro + "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The intent must carry the path as EXTRA_TEXT; a null value makes new File throw
        // NullPointerException.
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        this.videoFile = new File(this.videoPath);
        // Asks the media scanner to index the file. The scan runs asynchronously, so preparePlayer
        // may still find no MediaStore row and insert one itself.
        new MediaScanClient(getApplicationContext(), new File(this.videoPath));
        this.playerView = findViewById(R.id.myBirthday3Id44);
        Util.maybeRequestReadExternalStoragePermission(this);
        this.playerView.setPlayer(this.exoPlayer);
        preparePlayer();
        // preparePlayer passes true to setPlayWhenReady. This later call overrides that with false on first
        // creation, whereas onRestart passes true.
        this.exoPlayer.setPlayWhenReady(false);
        this.shareButton = findViewById(R.id.myBirthday3Id45);
        this.rateButton = findViewById(R.id.myBirthday3Id46);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                intent.putExtra(Intent.EXTRA_TEXT, Share2Screen.this.share);
                // The authority string must match a FileProvider declared for this app, and the
                // file must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Share2Screen.this, Share2Screen.this.getString(R.string.birthvid_txt1), Share2Screen.this.videoFile));
                Share2Screen.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartRate.Rate(Share2Screen.this, "Rate Us", "Tell others what you think about this app", "Continue", "Close", "Thanks for the feedback", Color.parseColor("#42A5F5"), 4);
            }
        });
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onBackPressed() {
        // Both branches bring the target screen forward with the activities above it cleared, then
        // finish this one so it leaves the stack.
        if (MyApp1.fromFolder) {
            Intent intent = new Intent(this, FolderScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, HomeScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releasing here frees the decoder while the screen is hidden; onRestart must build a new
        // player because a released one cannot be used again.
        this.exoPlayer.release();
    }

    public final void preparePlayer() {
        Uri contentUri;
        Context applicationContext = getApplicationContext();
        String absolutePath = this.videoFile.getAbsolutePath();
        ContentResolver contentResolver = applicationContext.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Looks up the video row whose _data column equals the absolute path, fetching only its
        // _id.
        Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            contentUri = null;
            // When there is no row yet and the file exists, a new row is inserted with just its
            // path and the returned URI is used; otherwise the URI stays null.
            if (new File(absolutePath).exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                contentUri = applicationContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } else {
            contentUri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + cursor.getInt(cursor.getColumnIndex("_id")));
        }
        // The cursor is closed on both branches; a null cursor is skipped.
        if (cursor != null) {
            cursor.close();
        }
        this.videoUri = contentUri;
        // A player builder may only build once.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        this.exoPlayer = new SimpleExoPlayer(builder);
        // Attaches the newly built player to the view, replacing whatever player it showed before.
        this.playerView.setPlayer(this.exoPlayer);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.uri = this.videoUri;
        MediaItem mediaItem = itemBuilder.build();
        this.exoPlayer.setMediaItems(ImmutableList.of(mediaItem));
        this.exoPlayer.setPlayWhenReady(true);
        // Starts at the first item from position 0, and REPEAT_MODE_ALL loops the single video
        // indefinitely.
        this.exoPlayer.seekTo(0, 0L);
        this.exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.playerView.hideController();
        // 0 is the fit resize mode, which keeps the video's aspect ratio inside the view.
        this.playerView.setResizeMode(0);
        this.playerView.setUseController(true);
        // prepare runs after the item and settings are in place, so loading starts with the final
        // configuration.
        this.exoPlayer.prepare();
        // Every callback of this listener is empty, so adding it changes no behavior.
        this.exoPlayer.addListener(new EmptyPlayerListener());
    }

    @Override
    public final void onResume() {
        // Any exception here, including one from super.onResume, is swallowed.
        try {
            MyApp1.logMemoryUsage();
            super.onResume();
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        this.playerView = findViewById(R.id.myBirthday3Id44);
        Util.maybeRequestReadExternalStoragePermission(this);
        this.playerView.setPlayer(this.exoPlayer);
        // Builds a new player to replace the one released in onStop, then starts it playing.
        preparePlayer();
        this.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        try {
            // The ad is paused before the activity's own pause and destroyed before its own
            // destroy, each inside a try that drops exceptions.
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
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
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home is consumed with no action; all other ids get the default handling.
        if (itemId == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Indexes one file through a connection it owns: the constructor connects,
     * onMediaScannerConnected requests the scan, and onScanCompleted disconnects.
     */
    public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection conn;
        public final String path;

        @Override
        public final void onScanCompleted(String scannedPath, Uri uri) {
            this.conn.disconnect();
        }

        public MediaScanClient(Context context, File file) {
            this.path = file.getAbsolutePath();
            this.conn = new MediaScannerConnection(context, this);
            this.conn.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.conn.scanFile(this.path, null);
        }
    }
}
