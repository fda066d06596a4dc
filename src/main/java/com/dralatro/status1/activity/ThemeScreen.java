/*
 * Shows a grid of theme preview images read from a remote JSON catalog. onCreate sets up the
 * toolbar, a collapsible adaptive banner when the network is up, a looping loading animation and
 * the working folders under AppStorage's base directory, then starts ApplicationsLoadTask with a
 * URL built from HomeScreen.secret. The task shuffles the "Applications" entries and fills
 * ThemeCatalog's static parallel lists in the background, then hands the image list to
 * ThemeAdapter on the UI thread. The lifecycle methods pause, resume and destroy the banner, and
 * onDestroy also clears the static loading views.
 */
package com.dralatro.status1.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import data.JsonLoader;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import storage.AppStorage;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.ThemeAdapter;

public class ThemeScreen extends AppCompatActivity {

    /**
     * Fills the twelve ThemeCatalog lists from the entries under "Applications", then hands
     * ThemeCatalog.showImages to the grid adapter on the UI thread.
     */
    public final class ApplicationsLoadTask extends AsyncTask<String, Void, String> {

        /**
         * Holds the URL built in onCreate, not JSON text; it goes to JsonLoader.loadJson unchanged.
         */
        public final String jsonText;
        /**
         * Holds the shuffled "Applications" array after doInBackground; stays null if loadJson
         * returned null or threw before the key was read.
         */
        public JSONArray applications = null;

        public ApplicationsLoadTask(String jsonText) {
            this.jsonText = jsonText;
        }

        public void onPreExecute() {
        }

        /**
         * Always returns null; onPostExecute reads the ThemeCatalog lists, not this result.
         */
        public String doInBackground(String... args) {
            try {
                JSONObject jsonData = JsonLoader.loadJson(this.jsonText);
                // Once loadJson returns, fresh lists replace those of any earlier load, so a null
                // result leaves every catalog list empty rather than holding stale entries.
                ThemeCatalog.showImages = new ArrayList<>();
                ThemeCatalog.filterNames = new ArrayList<>();
                ThemeCatalog.filterZips = new ArrayList<>();
                ThemeCatalog.videoLinks = new ArrayList<>();
                ThemeCatalog.photoNumbers = new ArrayList<>();
                ThemeCatalog.sizes = new ArrayList<>();
                ThemeCatalog.songs = new ArrayList<>();
                ThemeCatalog.artists = new ArrayList<>();
                ThemeCatalog.albums = new ArrayList<>();
                ThemeCatalog.creditBy = new ArrayList<>();
                ThemeCatalog.uploadBy = new ArrayList<>();
                ThemeCatalog.descriptions = new ArrayList<>();
                ThemeCatalog.showImages.clear();
                ThemeCatalog.filterNames.clear();
                ThemeCatalog.filterZips.clear();
                ThemeCatalog.videoLinks.clear();
                ThemeCatalog.photoNumbers.clear();
                ThemeCatalog.sizes.clear();
                ThemeCatalog.songs.clear();
                ThemeCatalog.artists.clear();
                ThemeCatalog.albums.clear();
                ThemeCatalog.creditBy.clear();
                ThemeCatalog.uploadBy.clear();
                ThemeCatalog.descriptions.clear();
                if (jsonData != null) {
                    JSONArray jsonArray = jsonData.getJSONArray("Applications");
                    applications = jsonArray;
                    // Shuffle the entries in place
                    Random random = new Random();
                    // Fisher–Yates shuffle: walking i down from the last index, each slot swaps
                    // with a random index from 0 to i inclusive, so every order is equally likely.
                    // With 3 entries, i=2 picks j from 0..2, i=1 picks j from 0..1, and i=0 can
                    // only swap with itself.
                    for (int i = jsonArray.length() - 1; i >= 0; --i) {
                        int j = random.nextInt(i + 1);
                        Object picked = jsonArray.get(j);
                        jsonArray.put(j, jsonArray.get(i));
                        jsonArray.put(i, picked);
                    }
                    applications = jsonArray;
                    // The lists are parallel: index k in each list comes from the same shuffled
                    // entry. Every entry needs all twelve keys, since getString throws on a
                    // missing one. That stops the loop with the earlier lists one element longer
                    // than the later ones for that entry.
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject entry = applications.getJSONObject(i);
                        ThemeCatalog.showImages.add(entry.getString("Show_Image"));
                        ThemeCatalog.filterNames.add(entry.getString("Filter_Name"));
                        ThemeCatalog.filterZips.add(entry.getString("Filter_Zip"));
                        ThemeCatalog.videoLinks.add(entry.getString("VideoLink"));
                        ThemeCatalog.photoNumbers.add(entry.getString("PhotoNumber"));
                        ThemeCatalog.sizes.add(entry.getString("Size"));
                        ThemeCatalog.songs.add(entry.getString("Song"));
                        ThemeCatalog.artists.add(entry.getString("Artist"));
                        ThemeCatalog.albums.add(entry.getString("Album"));
                        ThemeCatalog.creditBy.add(entry.getString("Creditby"));
                        ThemeCatalog.uploadBy.add(entry.getString("Uploadby"));
                        ThemeCatalog.descriptions.add(entry.getString("Description"));
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged; the lists keep whatever was added before it, and
                // onPostExecute still runs with them.
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String result) {
            try {
                // Runs on the UI thread after doInBackground. Any exception here, including one
                // from the adapter, is swallowed, so a failed load leaves the grid without a new
                // adapter.
                ScrollableGridView grid = ThemeScreen.this.findViewById(R.id.myBirthday3Id48);
                grid.setAdapter(new ThemeAdapter(ThemeScreen.this, ThemeCatalog.showImages));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Static fields, so they point at the views of the most recently created ThemeScreen until it
     * is destroyed.
     */
    public static LottieAnimationView loadingAnimation;
    public static TextView loadingText;
    public Toolbar toolbar;

    /**
     * Absolute path of the .tempZIP folder under AppStorage's base directory; static, so it keeps
     * the value from the latest onCreate.
     */
    public static String tempFolderPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_theme_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        toolbar = findViewById(R.id.myBirthday2Id93);
        toolbar.setTitle("Video Status");
        setSupportActionBar(toolbar);
        getSupportActionBar();

        try {
            // Set first because the catalog URL below is built from it. If this throws, the catch
            // also skips the ad setup, and the URL uses whatever value secret already held.
            HomeScreen.secret = Preview2Screen.decryptSecret();

            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                adContainer = findViewById(R.id.ad_view_container);
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(getString(R.string.banner_collapse));
                // Adaptive banner width: container width, or screen width if not laid out yet
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Adaptive banner sizes are given in dp, so pixels are divided by density: 1080 px
                // at density 3.0 gives a 360 dp wide banner.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // The "collapsible" network extra with value "bottom" requests the collapsible
                // banner variant anchored at the bottom edge.
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                bannerAdView.loadAd(adRequest);
                adContainer.addView(bannerAdView);
            }
        } catch (Exception ignored) {
        }

        loadingAnimation = findViewById(R.id.myBirthday2Id57);
        loadingText = findViewById(R.id.myBirthday3Id49);
        // The animation starts visible and looping; nothing in this class hides it again.
        loadingAnimation.setAnimation(R.raw.loading_anim);
        loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);

        // mkdirs also creates missing parent folders; its result is ignored here.
        File baseDir = new File(AppStorage.getBaseDir(this).getAbsolutePath());
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        tempFolderPath = new File(AppStorage.getBaseDir(this), ".tempZIP").getAbsolutePath();
        File tempDir = new File(tempFolderPath);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        AppStorage.folderName = "birthdayVidoCard";
        // zipFolder points at .tempZIP/.zip1 inside the base directory; only .tempZIP is created
        // above, not this inner folder.
        AppStorage.zipFolder = new File(new File(AppStorage.getBaseDir(this), ".tempZIP"), ".zip1");
        String url = HomeScreen.secret + "Happy_Birthday_Magic/max_birthday.json";
        try {
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                // permitAll turns off StrictMode thread checks on the UI thread from here on; the
                // download itself still runs in doInBackground.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // execute must be called on the UI thread; the empty argument array is not read,
                // because the URL came in through the constructor.
                new ApplicationsLoadTask(url).execute(new String[0]);
            } else {
                // With no network the task never starts, so the loading animation keeps looping
                // and the grid stays empty.
                Toast.makeText(getApplicationContext(), "Please Check Your Data Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    public AdView bannerAdView;
    public FrameLayout adContainer;

    @Override
    public final void onPause() {
        try {
            if (this.bannerAdView != null) {
                // bannerAdView is null when there was no network at creation. The banner is paused
                // before super.onPause and resumed after super.onResume.
                this.bannerAdView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.bannerAdView != null) {
                this.bannerAdView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.bannerAdView != null) {
                this.bannerAdView.destroy();
            }
        } catch (Exception e) {
        }
        // Nulling the statics stops the class holding this activity's views; if a newer
        // ThemeScreen was created before this one is destroyed, its references are cleared too.
        loadingAnimation = null;
        loadingText = null;
        super.onDestroy();
    }
}
