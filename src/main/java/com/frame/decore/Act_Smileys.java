/*
 * Shows the GridDrawables.emojiIds images in the shared photo_gv grid layout under the title
 * "Birthday Emojis", with an optional collapsible banner that follows the activity lifecycle. Taps
 * go to SmileyItemClickListener, which opens a preview. Its confirm button decodes the chosen
 * drawable into the bitmap field and runs SaveAndShareTask. That task shows a spinner, writes the
 * bitmap to disk through saveBitmap on a background thread and, on success, opens a share chooser
 * with a FileProvider URI. State moves between these classes through the static selectedIndex and
 * the instance fields bitmap, savedPath and progressDialog.
 */
package com.frame.decore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapters.FrameGridAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Grid of the GridDrawables.emojiIds images. Tapping one shows a preview whose confirm button saves
 * and shares that image.
 */
public class Act_Smileys extends Activity {

    /**
     * Static position of the last tapped cell; the preview and share listeners both read it to
     * index emojiIds.
     */
    public static int selectedIndex;
    public static int[] smileyIds;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * The value saveBitmap returned last time: the written file path, or "" after a failure. It is
     * null until the first save has finished.
     */
    public String savedPath;
    public GridView gridView;
    public ProgressDialog progressDialog;
    /**
     * The decoded image waiting to be saved; SmileyShareClickListener sets it on the main thread
     * just before the task starts.
     */
    public Bitmap bitmap;

    /**
     * Writes smileys.bitmap as PNG to the fixed file Emoji1.png, replacing any
     * earlier one. That folder is the one Act_Saved lists, so the file shows up there too. A failed
     * write returns "" instead of the path. smileys.bitmap must be set before this runs.
     */
    public static String saveBitmap(Act_Smileys smileys) throws InterruptedException {
        OutputStream outputStream = null;
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/birthdayVidoCard" + "/" + "Emoji1" + ".png";
        File file = new File(path);
        File parentDir = file.getParentFile();
        // The result of mkdirs is not checked. If the folder is still missing, the
        // FileOutputStream constructor below throws FileNotFoundException and an empty path is
        // returned.
        if (!parentDir.exists()) parentDir.mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try {
            outputStream = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless. A false result from
            // compress also empties the path, but the stream is still flushed and closed.
            if (!smileys.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                path = "";
            }
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            // Either kind of I/O failure only prints the stack trace and returns an empty path,
            // which onPostExecute turns into an error toast.
            e.printStackTrace();
            path = "";
        } catch (IOException e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_gv);
        try {
            if (MyApp1.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // banner size from the container width in dp
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }
        } catch (Exception ex) {

        }
        // photo_gv is the same layout the wishes grid uses, so its title text is set here for this
        // screen.
        TextView txtTitle = (TextView) findViewById(R.id.txtName1);
        txtTitle.setText("Birthday Emojis");

        smileyIds = GridDrawables.emojiIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(this, smileyIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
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

    /**
     * Runs one save-and-share cycle: the spinner appears on the main thread, the file is written
     * in the background, and the result is handled back on the main thread. Each run needs a new
     * instance, because an AsyncTask can be executed only once.
     */
    public final class SaveAndShareTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            // A new dialog is created on every run and kept in the shared field so that
            // onPostExecute can dismiss it.
            progressDialog = new ProgressDialog(Act_Smileys.this, R.style.AppDesign20);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            try {
                // savedPath is written here on the worker thread and read in onPostExecute only
                // after doInBackground has returned.
                savedPath = Act_Smileys.saveBitmap(Act_Smileys.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty string marks a failed write; any other value is the path of the saved PNG
            // to share.
            if (savedPath.equals("")) {
                Toast.makeText(Act_Smileys.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                // The authority is read from a string resource. It must match a declared
                // FileProvider, otherwise getUriForFile throws IllegalArgumentException instead of
                // building the content URI sent to the chooser.
                String authority = getString(R.string.birthvid_txt1);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Act_Smileys.this, authority, new File(savedPath)));
                startActivity(Intent.createChooser(intent, "Share via"));
            }
            super.onPostExecute(aVoid);
        }
    }
}
