/*
 * Lists the song files saved in the write_my_name folder and shows a banner ad when a network is
 * available. onCreate picks the storage root by API level and keeps files above 1024 bytes whose
 * path contains .m4a or .mp3. It sorts the paths, hands the list to SongFolderAdapter, and shows
 * the empty text when nothing qualifies. The ad view is created only online and is paused, resumed
 * and destroyed along with the activity.
 */
package com.pelvolix.name.recorder.files;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import app.player.SongFolderAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderName2Screen extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;

    public ListView songList;
    public TextView emptyText;

    public File storageDir;
    /**
     * Static, so every instance of this screen shares one list; onCreate clears it before
     * refilling, and the adapter is given this same list.
     */
    public static final ArrayList<String> songFiles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.folder_name_song_screen);
        this.songList = findViewById(R.id.myBirthdayId45);
        this.emptyText = findViewById(R.id.myBirthdayId46);
        this.emptyText.setVisibility(View.GONE);
        this.songList.setVisibility(View.VISIBLE);
        songFiles.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the folder lives under the app's own external files directory; before
            // that it lives under the external storage root.
            this.storageDir = new File(getExternalFilesDir("").getPath());
        } else {
            this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
        }
        // listFiles returns null when the folder does not exist, which leaves the list empty and
        // the empty text shown.
        File[] listFiles = new File(this.storageDir.getPath() + "/write_my_name/").listFiles();
        if (listFiles != null) {
            // The loop walks from the end, but the sort after it sets the final order, so the
            // walking direction has no effect on the result.
            for (int index = listFiles.length - 1; index >= 0; index--) {
                String path = listFiles[index].toString();
                File songFile = new File(path);
                // Files of 1024 bytes or less are skipped; the extension test uses contains, so a
                // path with .m4a or .mp3 anywhere in it is kept.
                if (songFile.length() > 1024) {
                    if (songFile.toString().contains(".m4a")) {
                        songFiles.add(path);
                    } else if (songFile.toString().contains(".mp3")) {
                        songFiles.add(path);
                    }
                }
            }
            // Sorts the full path strings; since all entries share one folder, they come out in
            // alphabetical order of file name.
            Collections.sort(songFiles);
        }
        if (songFiles.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
        this.songList.setAdapter(new SongFolderAdapter(this, songFiles));
        // Any failure while setting up the ad is swallowed, so the list still shows without a
        // banner.
        try {
            if (MyApp1.isNetworkAvailable(this)) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // Before the first layout pass the container's width is still 0, so the screen
                // width in pixels is used instead.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // Adaptive banners take a width in dp; for example, 1080 px at density 2.75 gives
                // 392 dp after truncation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                this.adView.setAdSize(adSize);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                this.adView.loadAd(adRequest);
                this.adContainer.addView(this.adView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPause() {
        try {
            // adView is null when no network was available at creation, which is why each
            // lifecycle method checks it.
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception ignored) {
        }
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
}
