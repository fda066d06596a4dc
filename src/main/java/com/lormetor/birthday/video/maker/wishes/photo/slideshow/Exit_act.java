/*
 * Exit screen that lists other apps in a horizontal RecyclerView and offers close, back-to-home
 * and rate actions. When a network is available, onCreate starts LoadAppsTask. Off the UI thread,
 * the task reads ads/adsfile.json under the base path, shuffles every entry after the first two,
 * and refills the static ExitAppList lists with each entry's icon, name and package fields. Back
 * on the UI thread it installs an AdsAdapter. Any exception during onCreate is swallowed, so a
 * failure leaves the listeners after it unset.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads.ExitAppList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsAdapter;

import com.dralatro.video.PackageStatusReceiver;
import com.dralatro.video.act.HomeScreen;

import data.JsonLoader;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_act extends Activity {
    public ImageView backButton;
    public ImageView closeButton;
    public RecyclerView appList;
    /**
     * Joined directly with "ads/adsfile.json", so any path separator has to be at the end of this
     * value already.
     */
    public String storagePath;
    public ImageView rateButton;

    /**
     * doInBackground runs on a worker thread and fills the static lists. onPostExecute then runs
     * on the UI thread, so the adapter is set only after that filling has ended or failed.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        public JSONArray applications = null;

        @Override
        public final void onPreExecute() {
        }

        LoadAppsTask() {
        }

        @Override
        public final String doInBackground(String... args) {
            try {
                JSONObject root = JsonLoader.loadJson(Exit_act.this.storagePath + "ads/adsfile.json");
                // All three lists are replaced before the null check, so a missing file leaves
                // them empty rather than holding entries from an earlier run.
                ExitAppList.iconUrls = new ArrayList<>();
                ExitAppList.names = new ArrayList<>();
                ExitAppList.storeLinks = new ArrayList<>();
                if (root != null) {
                    // If the "Applications" key is missing, a JSONException is thrown and the
                    // catch below returns null with the lists still empty.
                    this.applications = root.getJSONArray("Applications");
                    Random random = new Random();
                    JSONArray entries = this.applications;
                    // Shuffle every entry except the first two
                    for (int last = entries.length() - 1; last >= 2; last--) {
                        // Picks from 2 to last inclusive: with 6 entries the first pick is
                        // nextInt(4)+2, from 2 to 5. With fewer than 3 entries the loop never
                        // runs.
                        int pick = random.nextInt((last + 1) - 2) + 2;
                        // Swaps the picked entry into slot last, then the loop shrinks the range
                        // by one. This is a Fisher–Yates pass over positions 2 and up, so entries
                        // 0 and 1 keep their places.
                        Object picked = entries.get(pick);
                        entries.put(pick, entries.get(last));
                        entries.put(last, picked);
                    }
                    this.applications = entries;
                    // Each entry appends to all three lists in turn, so index i names the same app
                    // in each. A missing key throws and stops the loop at that entry.
                    for (int i = 0; i < this.applications.length(); i++) {
                        JSONObject entry = this.applications.getJSONObject(i);
                        ExitAppList.iconUrls.add(entry.getString("Icon1"));
                        ExitAppList.names.add(entry.getString("Name1"));
                        ExitAppList.storeLinks.add(entry.getString("PkgName1"));
                    }
                    // The result string is never used; onPostExecute ignores its argument.
                    return null;
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs whether or not loading succeeded, so the adapter is built over whatever the
            // static lists hold.
            AdsAdapter adsAdapter = new AdsAdapter(Exit_act.this);
            Exit_act.this.appList.setAdapter(adsAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_act);
        try {
            this.storagePath = PackageStatusReceiver.getBasePath();
            this.appList = findViewById(R.id.recyclerview123);
            this.appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // This second call replaces the vertical manager set just above, so the list scrolls
            // horizontally.
            this.appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.closeButton = findViewById(R.id.button_close_app1);
            this.backButton = findViewById(R.id.button_back_app1);
            this.rateButton = findViewById(R.id.imgRateMe);
            // Without a network the task never runs and no adapter is set, so the list stays
            // empty.
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                new LoadAppsTask().execute(new String[0]);
            }
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Exit_act.this.finish();
                }
            });
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens HomeScreen with CLEAR_TASK and CLEAR_TOP, then finishes this screen so
                    // back does not return to it.
                    Intent intent = new Intent(Exit_act.this, HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Exit_act.this.startActivity(intent);
                    Exit_act.this.finish();
                }
            });
            this.rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // Any failure while showing the rating dialog is swallowed, so a tap does
                        // nothing in that case.
                        SmartRate.Rate(Exit_act.this, "Enjoying the app?", "Would you mind rating us.", "Rate", "Later", "Your feedback submitted", Color.parseColor("#4CAF50"), 4);
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
