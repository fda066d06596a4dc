/*
 * Lists the image files in the birthdayVidoCard folder under the public Pictures directory as a
 * thumbnail grid, and opens Act_Last with the tapped file's path as the "path" extra. onCreate
 * creates the folder when it is missing. If the folder has files, onCreate sets up a normal
 * banner, an InterstitialAdManager and the grid through loadPhotos. When MyApp1.showAdOnClick is
 * set and a network exists, a tap clears the flag and waits two seconds under a progress dialog
 * before opening the photo and showing the interstitial. The adTimer field is shared by that tap
 * path and onDestroy. Pressing back always leads to HomeScreen.
 */
package com.frame.decore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.InterstitialAdManager;

import ui.SavedExitListener;

import java.io.File;
import java.util.ArrayList;

public class Act_Saved extends Activity {

    public FrameLayout adContainer;
    /**
     * Stays null when offline, when the folder is empty or when setup threw; the lifecycle methods
     * check for that before touching the ad.
     */
    public AdView adView;

    public GridView gridView;
    public SavedAdapter adapter;
    /**
     * Created only when the folder has files; only the delayed tap path calls showInterstitial on
     * it.
     */
    public InterstitialAdManager adManager;
    /**
     * Set by a tap that waits for an ad, set back to null when that wait ends, and cancelled by
     * onDestroy if it is still pending.
     */
    public CountDownTimer adTimer;

    @Override
    public final void onBackPressed() {
        // NEW_TASK together with CLEAR_TOP removes any activities above an existing HomeScreen in
        // its task instead of stacking another copy on top; finish() then removes this screen as
        // well.
        Intent intent = new Intent(this, HomeScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        // The title removal and the fullscreen flags come before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);

        setContentView(R.layout.photo_saved);
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File thumbs = new File(file, "/birthdayVidoCard");
            // The result of mkdirs is not checked; if the folder still cannot be listed, listFiles
            // returns null and the warning dialog below is shown.
            if (!thumbs.exists()) {
                thumbs.mkdirs();
            }
            // With an empty folder, or one that can't be listed (null), only the dialog appears:
            // no banner, ad manager or grid is set up. The dialog cannot be cancelled, so CLOSE is
            // the only way out.
            if (thumbs.listFiles() == null || thumbs.listFiles().length == 0) {
                MyApp1.alertMessage = "If show photos list then create some frame with photo and saved it !!!";
                SweetAlertDialogGif sweetAlertDialog = new SweetAlertDialogGif(Act_Saved.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.setCustomImage(R.drawable.no_photo1);
                sweetAlertDialog.setConfirmText("CLOSE");
                sweetAlertDialog.setConfirmClickListener(new SavedExitListener(this));
                sweetAlertDialog.show();
            } else {
                if (MyApp1.isNetworkAvailable(this)) {
                    adContainer = findViewById(R.id.ad_view_container);
                    adView = new AdView(this);
                    adView.setAdUnitId(getString(R.string.banner_normal));
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    // The container has no width yet in onCreate, so the screen width in pixels is
                    // used and later divided by density to get dp.
                    float width = adContainer.getWidth();
                    if (width == 0.0f) {
                        width = displayMetrics.widthPixels;
                    }
                    // banner size from the container width in dp
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                    adView.setAdSize(adSize);
                    // Unlike the grid screens, this banner uses the banner_normal unit and a plain
                    // request with no collapsible extra.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);
                }

                adManager = new InterstitialAdManager(this);
                gridView = (GridView) findViewById(R.id.gridviewSaved);
                // loadPhotos lists the folder again rather than reusing the listing that was
                // checked above.
                loadPhotos();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
        }
        // A pending ad wait would otherwise open Act_Last from this destroyed screen.
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception ignored) {

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for the Up/home item without navigating anywhere, so that item does
        // nothing; every other item falls through to the default handling.
        return menuItem.getItemId() == android.R.id.home ||
                super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds a fresh SavedAdapter, attaches it to the grid, then fills its paths from the folder
     * listing. No notifyDataSetChanged call follows; this runs inside onCreate before the grid is
     * first drawn, so getCount already sees the filled list.
     */
    public final void loadPhotos() {
        adapter = new SavedAdapter(this);
        gridView.setAdapter(adapter);
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File thumbs = new File(file, "/birthdayVidoCard");
            File[] fileList = thumbs.listFiles();
            // listFiles returns every entry, subfolders included, in no guaranteed order. A null
            // listing throws in this loop and is caught below, which leaves the grid empty.
            for (File savedFile : fileList) {
                adapter.paths.add(savedFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class SavedAdapter extends BaseAdapter {
        /**
         * Absolute file paths indexed by grid position; loadPhotos is the only code that fills
         * them.
         */
        public final ArrayList<String> paths = new ArrayList<>();
        public final LayoutInflater inflater;

        public SavedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return paths.size();
        }

        @Override
        public final Object getItem(int position) {
            // getItem is not used to expose items; positions index paths directly.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ViewHolder")
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView, hence the suppressed
            // lint warning. Each thumbnail gets its own click listener bound to this position.
            // Glide is given the application context, so the image load is tied to the
            // application's lifecycle rather than to this activity's.
            View itemView = inflater.inflate(R.layout.photo_saved_item, parent, false);
            ImageView thumb = itemView.findViewById(R.id.itemSaved);
            thumb.setOnClickListener(new ItemClickListener(position));
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(paths.get(position)).into(thumb);
            return itemView;
        }

        public final class ItemClickListener implements View.OnClickListener {
            /**
             * Captured when the row is bound, and used to index the adapter's paths when the tap
             * is handled.
             */
            public final int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                try {
                    // The global flag is cleared before anything else, so while it stays false,
                    // later taps skip the ad delay and open Act_Last at once.
                    if (MyApp1.showAdOnClick) {
                        MyApp1.showAdOnClick = false;
                        // Without a network the flag has still been used up, and the photo opens
                        // straight away with no ad.
                        if (MyApp1.isNetworkAvailable(activity())) {
                            final ProgressDialog pDialog = ProgressDialog.show(activity(), "", "Showing ad...", true);
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.show();
                            // opens the photo after a short delay, then shows the interstitial
                            adTimer = new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    // Setting the field to null here keeps onDestroy, which the
                                    // finish() below leads to, from cancelling a timer that has
                                    // already run out.
                                    if (adTimer != null) {
                                        adTimer.cancel();
                                        adTimer = null;
                                    }
                                    if (pDialog.isShowing())
                                        pDialog.cancel();
                                    Intent intent = new Intent().setClass(adapter().activity(),
                                            Act_Last.class);
                                    intent.putExtra("path", adapter().paths.get(position));
                                    adapter().activity().startActivity(intent);
                                    adapter().activity().finish();
                                    adManager.showInterstitial();
                                }
                            };
                            // The timer is stored in adTimer before it starts, so onDestroy can
                            // cancel it. The user cannot dismiss the progress dialog, so the full
                            // two seconds run unless the activity is destroyed first.
                            adTimer.start();
                        } else {
                            Intent intent = new Intent().setClass(activity(), Act_Last.class);
                            intent.putExtra("path", adapter().paths.get(position));
                            adapter().activity().startActivity(intent);
                            adapter().activity().finish();
                        }
                    } else {
                        Intent intent = new Intent().setClass(activity(), Act_Last.class);
                        intent.putExtra("path", adapter().paths.get(position));
                        adapter().activity().startActivity(intent);
                        adapter().activity().finish();
                    }
                } catch (Exception e) {
                    // Any failure while handling the tap is rethrown as an unchecked exception on
                    // the main thread instead of being ignored.
                    throw new RuntimeException(e);
                }
            }

            /**
             * Gives the inner listener and its timer a short way to reach the enclosing adapter,
             * its paths and its activity.
             */
            private SavedAdapter adapter() {
                return SavedAdapter.this;
            }
        }

        private Act_Saved activity() {
            return Act_Saved.this;
        }
    }
}
