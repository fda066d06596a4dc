/*
 * Lists the voice recordings saved in the speak_my_name folder, or shows a blocking dialog when
 * none qualify. onCreate creates the folder if needed and counts qualifying files. When there are
 * none, it puts a message in MyApp1.alertMessage, shows the dialog, and returns before the list
 * and ad are set up. Otherwise it fills the static voiceFiles list with sorted paths of files
 * above 1024 bytes containing .m4a or .mp3, passes it to VoiceFolderAdapter, and loads a banner
 * when online. Back always leads to HomeScreen.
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

import app.player.FolderVoiceBackClickListener;
import app.player.VoiceFolderAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderVoiceScreen extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;

    public ListView voiceList;

    public File storageDir;
    /**
     * Static and shared by every instance; emptied and refilled on each onCreate that passes the
     * empty-folder check.
     */
    public static final ArrayList<String> voiceFiles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.folder_voice_song_screen);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.storageDir = new File(getExternalFilesDir("").getPath());
            } else {
                this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
            }
            // Made here if missing, so a first visit sees an empty folder and reaches the dialog.
            File file = new File(this.storageDir.getPath() + "/speak_my_name/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only the files the list below keeps count, so a folder holding only small or
            // non-audio files gets the dialog too.
            if (file.listFiles(f -> f.length() > 1024
                    && (f.getPath().contains(".m4a") || f.getPath().contains(".mp3"))).length == 0) {
                // The message goes into a static field before the dialog is shown; the confirm
                // handler is given this activity.
                MyApp1.alertMessage = "If show songs list then create some song with voice and saved it !!!";
                SweetAlertDialogGif myDialog = new SweetAlertDialogGif(this, SweetAlertDialogGif.WARNING_TYPE);
                // The dialog ignores back and outside touches, leaving the CLOSE button's listener
                // as the way on.
                myDialog.setCancelable(false);
                myDialog.setCanceledOnTouchOutside(false);
                myDialog.setCustomImage(R.drawable.no_song1);
                myDialog.setConfirmText("CLOSE");
                myDialog.setConfirmClickListener(new FolderVoiceBackClickListener(this));
                myDialog.show();
                // Returning here leaves voiceList and adView null, and the lifecycle methods check
                // adView for that reason.
                return;
            }
        } catch (Exception e) {
            // Anything thrown during the folder check is wrapped and rethrown, so onCreate stops
            // instead of building the list. This includes the null listFiles result when the
            // folder could not be made.
            throw new RuntimeException(e);
        }
        this.voiceList = findViewById(R.id.myBirthdayId45);
        this.voiceList.setVisibility(View.VISIBLE);
        voiceFiles.clear();
        // Same root computation as above, so the list is read from the folder that passed the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.storageDir = new File(getExternalFilesDir("").getPath());
        } else {
            this.storageDir = new File(Environment.getExternalStorageDirectory().getPath());
        }
        File[] listFiles = new File(this.storageDir.getPath() + "/speak_my_name/").listFiles();
        if (listFiles != null) {
            // Keeps the files the check counted; the sort afterwards orders the full paths
            // alphabetically, so the backward walk does not affect the result.
            for (int index = listFiles.length - 1; index >= 0; index--) {
                String path = listFiles[index].toString();
                File voiceFile = new File(path);
                if (voiceFile.length() > 1024) {
                    if (voiceFile.toString().contains(".m4a")) {
                        voiceFiles.add(path);
                    } else if (voiceFile.toString().contains(".mp3")) {
                        voiceFiles.add(path);
                    }
                }
            }
            Collections.sort(voiceFiles);
        }
        this.voiceList.setAdapter(new VoiceFolderAdapter(this, voiceFiles));
        // No banner is requested offline, and any failure while setting it up is swallowed so the
        // list still shows.
        try {
            if (MyApp1.isNetworkAvailable(this)) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // The container is not laid out yet in onCreate, so a width of 0 falls back to the
                // screen width in pixels; for example, 1440 px at density 3.5 gives 411 dp.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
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
            // adView is null when offline or when onCreate returned at the empty-folder dialog.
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
        // Back always goes to HomeScreen, clearing activities above an existing one in the back
        // stack, rather than to the screen that opened this one.
        startActivity(new Intent(getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
