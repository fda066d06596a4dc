/*
 * Lists the voice recordings saved in the speak_my_name folder and shows a banner ad when a
 * network is available. onCreate chooses the storage root by API level and keeps files above 1024
 * bytes whose path contains .m4a or .mp3. It sorts the paths, passes them to VoiceFolder2Adapter,
 * and reveals the empty text when none qualify. The ad view exists only if created online, and the
 * lifecycle methods pause, resume and destroy it.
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

import app.player.VoiceFolder2Adapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderVoice2Screen extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;

    public ListView voiceList;
    public TextView emptyText;

    public File storageDir;
    /**
     * One static list for all instances of this screen; onCreate empties it before filling it, and
     * the adapter holds the same list object.
     */
    public static final ArrayList<String> voiceFiles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.folder_voice_song_screen);
        this.voiceList = findViewById(R.id.myBirthdayId45);
        this.emptyText = findViewById(R.id.myBirthdayId46);
        this.emptyText.setVisibility(View.GONE);
        this.voiceList.setVisibility(View.VISIBLE);
        voiceFiles.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and later use the app's external files directory as the root; older versions
            // use the external storage root.
            this.storageDir = new File(getExternalFilesDir("").getPath());
        } else {
            this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
        }
        // A missing folder makes listFiles return null, so the list stays empty and the empty text
        // remains visible.
        File[] listFiles = new File(this.storageDir.getPath() + "/speak_my_name/").listFiles();
        if (listFiles != null) {
            // The backward walk does not matter, because the sort after the loop decides the
            // order.
            for (int index = listFiles.length - 1; index >= 0; index--) {
                String path = listFiles[index].toString();
                File voiceFile = new File(path);
                // Only files larger than 1024 bytes are considered, and contains matches .m4a or
                // .mp3 anywhere in the path, not only at its end.
                if (voiceFile.length() > 1024) {
                    if (voiceFile.toString().contains(".m4a")) {
                        voiceFiles.add(path);
                    } else if (voiceFile.toString().contains(".mp3")) {
                        voiceFiles.add(path);
                    }
                }
            }
            // Compares full path strings, which share one folder prefix, so the order is
            // alphabetical by file name.
            Collections.sort(voiceFiles);
        }
        if (voiceFiles.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
        this.voiceList.setAdapter(new VoiceFolder2Adapter(this, voiceFiles));
        // Failures in ad setup are swallowed so the recordings list still appears without a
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
                // The container has no size before layout, so its width reads 0 and the display
                // width in pixels takes its place.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // The width is converted to dp; for example, 720 px at density 2.0 requests a 360
                // dp wide adaptive banner.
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
            // adView is null when the screen was created offline, so each lifecycle method checks
            // before using it.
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
