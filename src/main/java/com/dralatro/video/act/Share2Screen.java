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
 * sharing and rating. A banner ad is added only when MyApp1.gMAp allows it, and any exception
 * while adding it is swallowed so the screen still opens.
 */
public class Share2Screen extends Activity {
    public FrameLayout Order2;
    public AdView aAibSAD;
    public ImageView button;
    public SimpleExoPlayer exoPlayer;
    public PlayerView playerView;

    public final String shareIntro = "Please click on the link below to download the application\n";

    public ImageView shareButton;
    public String share;
    public File video_file;
    public String video_path;
    public Uri videoriUri;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.magic_share_screen);
        try {
            boolean adsFlag = MyApp1.adsFlag;
            if (MyApp1.gMAp(getApplicationContext())) {
                this.Order2 = (FrameLayout) findViewById(R.id.ad_view_container);
                this.aAibSAD = new AdView(this);
                this.aAibSAD.setAdUnitId(getString(R.string.banner_normal));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float f = displayMetrics.density;
                // Before layout the container reports a width of 0, so the screen width is used
                // instead. Dividing by density gives dp: 1080 px at density 2.75 gives 392.
                float width = (float) this.Order2.getWidth();
                if (width == 0.0F) {
                    width = (float) displayMetrics.widthPixels;
                }
                this.aAibSAD.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / f)));
                this.aAibSAD.loadAd(new AdRequest.Builder().build());
                this.Order2.addView(this.aAibSAD);
            }
        } catch (Exception e) {
        }
        this.share = this.shareIntro + "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The path extra is required, since new File throws a NullPointerException when it is
        // null.
        this.video_path = getIntent().getStringExtra("android.intent.extra.TEXT");
        this.video_file = new File(this.video_path);
        // Asks the media scanner to index the file. The client disconnects itself once the scan
        // completes.
        new MediaScanClient(getApplicationContext(), new File(this.video_path));
        this.playerView = (PlayerView) findViewById(R.id.myBirthday3Id44);
        Util.maybeRequestReadExternalStoragePermission(this);
        this.playerView.setPlayer(this.exoPlayer);
        preparePlayer();
        // preparePlayer passes true to setPlayWhenReady. This later call overrides that with false on first
        // creation, whereas onRestart passes true.
        this.exoPlayer.setPlayWhenReady(false);
        this.shareButton = (ImageView) findViewById(R.id.myBirthday3Id45);
        this.button = (ImageView) findViewById(R.id.myBirthday3Id46);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent.putExtra("android.intent.extra.TEXT", Share2Screen.this.share);
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Share2Screen.this, Share2Screen.this.getString(R.string.birthvid_txt1), Share2Screen.this.video_file));
                Share2Screen.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartRate.Rate(Share2Screen.this, "Rate Us", "Tell others what you think about this app", "Continue", "Close", "Thanks for the feedback", Color.parseColor("#42A5F5"), 4);
            }
        });
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onBackPressed() {
        // MyApp1.fromFolder decides whether back leads to the folder list or the home screen.
        // Either way this screen is finished.
        if (MyApp1.fromFolder) {
            Intent intent = new Intent(this, FolderScreen.class);
            intent.setFlags(268435456);
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent2 = new Intent(this, HomeScreen.class);
        intent2.setFlags(268435456);
        intent2.addFlags(67108864);
        startActivity(intent2);
        finish();
    }

    @Override
    public final void onStop() {
        // onRestart calls preparePlayer, which builds a new player, so the one stopped here is not
        // reused.
        super.onStop();
        this.exoPlayer.release();
    }

    /**
     * Resolves the file to a MediaStore content Uri, then builds, configures and prepares a new
     * player for it. If the file has no MediaStore row and does not exist, the Uri stays null.
     */
    public final void preparePlayer() {
        Uri fromFile;
        Context applicationContext = getApplicationContext();
        String absolutePath = this.video_file.getAbsolutePath();
        ContentResolver contentResolver = applicationContext.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor query = contentResolver.query(uri, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        // With no matching row, the path is registered so that a content Uri exists for playback.
        if (query == null || !query.moveToFirst()) {
            fromFile = null;
            if (new File(absolutePath).exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                fromFile = applicationContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } else {
            fromFile = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + query.getInt(query.getColumnIndex("_id")));
        }
        // The cursor is closed on both branches, including when no row matched.
        if (query != null) {
            query.close();
        }
        this.videoriUri = fromFile;
        // A player builder may only build once.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        this.exoPlayer = new SimpleExoPlayer(builder);
        this.playerView.setPlayer(this.exoPlayer);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.uri = this.videoriUri;
        MediaItem mediaItem = itemBuilder.build();
        this.exoPlayer.setMediaItems(ImmutableList.of(mediaItem));
        this.exoPlayer.setPlayWhenReady(true);
        this.exoPlayer.seekTo(0, 0L);
        this.exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.playerView.hideController();
        this.playerView.setResizeMode(0);
        this.playerView.setUseController(true);
        this.exoPlayer.prepare();
        this.exoPlayer.addListener(new EmptyPlayerListener());
    }

    @Override
    public final void onResume() {
        try {
            getApplicationContext();
            MyApp1.logMemoryUsage();
            super.onResume();
            // The ad view is null when ads were disabled or its creation threw, so every lifecycle
            // call checks it.
            if (this.aAibSAD != null) {
                this.aAibSAD.resume();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        this.playerView = (PlayerView) findViewById(R.id.myBirthday3Id44);
        Util.maybeRequestReadExternalStoragePermission(this);
        this.playerView.setPlayer(this.exoPlayer);
        preparePlayer();
        this.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        try {
            if (this.aAibSAD != null) {
                this.aAibSAD.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.aAibSAD != null) {
                this.aAibSAD.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This item id is consumed with no action; all other ids get the default handling.
        if (itemId == 16908332) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Connects on construction, scans the one path once connected, and disconnects when that scan
     * completes.
     */
    public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection conn;
        public final String path;

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            this.conn.disconnect();
        }

        public MediaScanClient(Context context, File file) {
            this.path = file.getAbsolutePath();
            this.conn = new MediaScannerConnection(context, this);
            this.conn.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.conn.scanFile(this.path, null);
        }
    }
}
