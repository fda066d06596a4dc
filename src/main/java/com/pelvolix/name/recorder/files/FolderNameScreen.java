/*
 * Lists the song files saved in the write_my_name folder, or shows a blocking dialog instead when
 * none qualify. onCreate first makes sure the folder exists and counts qualifying files. With
 * none, it stores a message in MyApp1.alertMessage, shows the dialog, and returns before the list
 * and ad are set up. Otherwise it fills the static songFiles list with sorted paths, hands it to
 * SongListAdapter, and, when online, loads an adaptive banner with collapsible extras. Back always
 * leads to HomeScreen.
 */
package com.pelvolix.name.recorder.files;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import app.player.FolderNameBackClickListener;
import app.player.SongListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderNameScreen extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;

    public ListView songList;

    public File storageDir;
    /**
     * Static and shared by every instance; cleared and refilled on each onCreate that gets past
     * the empty-folder check.
     */
    public static final ArrayList<String> songFiles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.folder_name_song_screen);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.storageDir = new File(getExternalFilesDir("").getPath());
            } else {
                this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
            }
            // Created here when missing, so a first visit finds an empty folder and goes on to the
            // dialog.
            File file = new File(this.storageDir.getPath() + "/write_my_name/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only the files the list below keeps count, so a folder holding only small or
            // non-audio files gets the dialog too.
            if (file.listFiles(f -> f.length() > 1024
                    && (f.getPath().contains(".m4a") || f.getPath().contains(".mp3"))).length == 0) {
                // The message is left in a static field before the dialog is built; the confirm
                // handler receives this activity.
                MyApp1.alertMessage = "If show songs list then create some song with name and saved it !!!";
                SweetAlertDialogGif myDialog = new SweetAlertDialogGif(this, SweetAlertDialogGif.WARNING_TYPE);
                // Neither back nor an outside touch closes the dialog, so the CLOSE button's
                // listener decides what happens next.
                myDialog.setCancelable(false);
                myDialog.setCanceledOnTouchOutside(false);
                myDialog.setCustomImage(R.drawable.no_song1);
                myDialog.setConfirmText("CLOSE");
                myDialog.setConfirmClickListener(new FolderNameBackClickListener(this));
                myDialog.show();
                // Returning here leaves songList and adView null, which the null checks in
                // onPause, onResume and onDestroy rely on.
                return;
            }
        } catch (Exception e) {
            // Any exception in the folder check is rethrown unchecked, so onCreate fails rather
            // than going on to the list. This includes the one raised when listFiles returns null
            // for a folder that could not be made.
            throw new RuntimeException(e);
        }
        this.songList = findViewById(R.id.myBirthdayId45);
        this.songList.setVisibility(View.VISIBLE);
        songFiles.clear();
        // The storage root is computed the same way as above, so this is the folder that just
        // passed the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.storageDir = new File(getExternalFilesDir("").getPath());
        } else {
            this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
        }
        File[] listFiles = new File(this.storageDir.getPath() + "/write_my_name/").listFiles();
        if (listFiles != null) {
            // Keeps the same files the check counted. The sort then orders the full paths
            // alphabetically, so the backward walk has no effect on the result.
            for (int index = listFiles.length - 1; index >= 0; index--) {
                String path = listFiles[index].toString();
                File songFile = new File(path);
                if (songFile.length() > 1024) {
                    if (songFile.toString().contains(".m4a")) {
                        songFiles.add(path);
                    } else if (songFile.toString().contains(".mp3")) {
                        songFiles.add(path);
                    }
                }
            }
            Collections.sort(songFiles);
        }
        this.songList.setAdapter(new SongListAdapter(this, songFiles));
        try {
            // No banner is requested offline, and any failure during ad setup is swallowed so the
            // list still shows.
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // During onCreate the container is not laid out yet, so its width is usually 0 and
                // the screen width is used; for example, 1080 px at density 2.75 gives a 392 dp
                // banner.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                this.adView.setAdSize(adSize);
                // Ask for a collapsible banner anchored at the bottom
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                // Unlike the plain request in FolderName2Screen, this request carries the extras
                // bundle as network extras.
                AdRequest.Builder requestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(extras);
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
            // adView stays null when offline or when onCreate returned at the empty-folder dialog.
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

    @Override
    public final void onBackPressed() {
        // Always returns to HomeScreen rather than to the screen that opened this one, clearing
        // any activities above an existing HomeScreen in the back stack.
        startActivity(new Intent(getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
