/*
 * A name-entry screen that starts an online lookup for a personalised song and then hands off to
 * the download screen. On each button tap it checks for a validated network connection, rejects
 * input with no ASCII letter or digit, normalises the name and shows a non-cancelable progress
 * dialog. It then starts a SongUrlCheckThread with the activity and the name. openDownloadScreen
 * reads firstUrl, secondUrl and their has flags from the screen, picks one URL and passes it to
 * DwnNameScreen. It also stores the name in the static songName, which PLayerScreen reads. When
 * the network is up at creation, a banner ad is loaded and paused, resumed and destroyed with the
 * activity.
 */
package com.pelvolix.name.recorder.files;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import app.player.SongUrlCheckThread;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

public class NameScreen extends AppCompatActivity {

    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Static, so it outlives this activity and PLayerScreen can read it; it holds "abc" until
     * openDownloadScreen first overwrites it.
     */
    public static String songName = "abc";
    public EditText nameInput;
    /**
     * enteredName first holds the raw input, then the normalised form sent to the check thread;
     * selectedUrl is filled only in openDownloadScreen.
     */
    public String firstUrl, secondUrl, selectedUrl, enteredName;
    public boolean hasFirstUrl, hasSecondUrl;
    /**
     * Built in onCreate and shown just before the check thread starts; nothing in this class
     * dismisses it.
     */
    public ProgressDialog progressDialog;


    @Override
    public final void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeScreen forward and drops the activities
        // above it instead of stacking a new one.
        startActivity(new Intent(getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.enter_name_song_screen);
        try {
            String message = getResources().getString(R.string.songdwn_txt5);
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            this.progressDialog = dialog;
            // Without a network at creation, adView stays null, and the lifecycle methods below
            // test for that.
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_normal));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                float width = this.adContainer.getWidth();
                // Fall back to the screen width while the container is not laid out yet
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((width == 0.0f ? metrics.widthPixels : width) / density));
                // The width passed above is in dp: a 1080 px screen at density 2.75 gives 392.7,
                // which the int cast truncates to 392.
                this.adView.setAdSize(adSize);
                this.adView.loadAd(new AdRequest.Builder().build());
                this.adContainer.addView(this.adView);
            }
        } catch (Exception ignored) {
        }
        // These views are wired outside the try block, so the input and button still work if the
        // ad setup threw.
        this.nameInput = findViewById(R.id.myBirthdayId60);
        ((ImageView) findViewById(R.id.myBirthdayId61)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean connected;
                // The press animation plays on every tap, even when the checks below reject it.
                view.startAnimation(AnimationUtils.loadAnimation(NameScreen.this, R.anim.slider03));
                try {
                    // From API 23 the active network must report VALIDATED, meaning it has been
                    // confirmed to reach the internet; older versions accept any connected or
                    // connecting network.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        connected = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    } else {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    }
                    if (connected) {
                        NameScreen nameScreen = NameScreen.this;
                        String text = nameScreen.nameInput.getText().toString();
                        nameScreen.enteredName = text;
                        // An empty field gets the prompt toast; input of only spaces passes this
                        // test but then fails the regex checks.
                        if (text.length() > 0) {
                            boolean hasDigit = NameScreen.this.enteredName.matches(".*[0-9].*");
                            boolean hasUpper = NameScreen.this.enteredName.matches(".*[A-Z].*");
                            boolean hasLower = NameScreen.this.enteredName.matches(".*[a-z].*");
                            // At least one ASCII letter or digit is required; otherwise the tap
                            // ends silently, with no toast and no thread.
                            if (hasDigit || hasUpper || hasLower) {
                                // Spaces are removed, then only the first character is
                                // upper-cased: "john SMITH" becomes "johnSMITH" and then
                                // "Johnsmith". The regex match guarantees a non-space character,
                                // so substring(0, 1) cannot fail.
                                String noSpaces = NameScreen.this.enteredName.replace(" ", "");
                                String first = noSpaces.substring(0, 1);
                                String rest = noSpaces.substring(1);
                                String upperCase = first.toUpperCase();
                                String lowerCase = rest.toLowerCase();
                                // The dialog goes up before the thread starts, and because it is
                                // non-cancelable the user cannot dismiss it.
                                NameScreen.this.progressDialog.show();
                                NameScreen.this.enteredName = upperCase + lowerCase;
                                NameScreen.this.getClass();
                                // The thread receives the activity itself along with the
                                // normalised name.
                                SongUrlCheckThread songUrlCheckThread = new SongUrlCheckThread(NameScreen.this, NameScreen.this.enteredName);
                                songUrlCheckThread.start();
                                return;
                            }
                            return;
                        }
                        Toast.makeText(NameScreen.this, "Please enter some name...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when neither connectivity test passed.
                    Toast.makeText(NameScreen.this, "Please Start Your Internet...", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Clears the field when the user comes back to this screen, so the previous name is not
        // shown again.
        this.nameInput.setText("");
    }

    @Override
    public final void onDestroy() {
        try {
            // adView is null when no network was available in onCreate.
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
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

    /**
     * Expects the has flags and URLs to be set on the screen before it is called. If both flags
     * are true, secondUrl wins because it is checked last. If neither is true, selectedUrl keeps
     * its previous value, which is null on a fresh screen.
     */
    public static void openDownloadScreen(NameScreen screen) {
        screen.nameInput.getText().clear();
        if (screen.hasFirstUrl) {
            screen.selectedUrl = screen.firstUrl;
        }
        if (screen.hasSecondUrl) {
            screen.selectedUrl = screen.secondUrl;
        }
        // This publishes the normalised name for PLayerScreen, which shows it while
        // DwnNameScreen.isActive is set.
        songName = screen.enteredName;
        Intent intent = new Intent(screen, DwnNameScreen.class);
        intent.putExtra("name", screen.enteredName);
        intent.putExtra("url1", screen.selectedUrl);
        // Both URL extras carry the same selectedUrl; the two flags tell the receiver which source
        // was chosen.
        intent.putExtra("url2", screen.selectedUrl);
        intent.putExtra("bool1", screen.hasFirstUrl);
        intent.putExtra("bool2", screen.hasSecondUrl);
        screen.startActivity(intent);
        screen.finish();
    }
}
