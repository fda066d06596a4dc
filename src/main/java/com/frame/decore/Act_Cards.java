/*
 * Shows birthday cards from GridDrawables.cardIds in a grid with an optional adaptive banner, and
 * lets the user share one. A tap stores the position in the static selectedIndex and opens a
 * preview dialog; its confirm button decodes that card into the activity's bitmap field and starts
 * SaveAndShareTask. The task shows a spinner, writes the bitmap as a JPEG to one fixed path on a
 * background thread through saveCardImage, then back on the main thread either shows a failure
 * toast or passes the file to the share chooser as a FileProvider URI. Each share overwrites the
 * same file.
 */
package com.frame.decore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
 * Grid of cards from GridDrawables.cardIds. A tap previews the card in a dialog. Confirming decodes
 * the card, writes it as a JPEG to one fixed file and opens the share chooser.
 */
public class Act_Cards extends Activity
{
    public GridView gridView;
    /**
     * Static and shared by the grid listener and the confirm listener; the confirm listener reads
     * it again when pressed, so both use the position of the latest tap.
     */
    public static int selectedIndex=0;
    /**
     * Set in onCreate to the GridDrawables.cardIds array that the adapter displays.
     */
    public static int[] imageIds;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_gv);

        try
        {
            // Ad setup is best effort: the empty catch drops any exception and the grid is still
            // built.
            if(MyApp1.canShowAds(this))
            {
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_collapse));
                // Banner width in dp; the screen width is used while the container is not laid out yet
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Example: 720 px at density 2.0 gives 360 dp for the adaptive banner size.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(extras).build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }
        }
        catch (Exception e)
        {
        }

        TextView title = (TextView) findViewById(R.id.txtName1);
        title.setText("Birthday Cards");
        imageIds = GridDrawables.cardIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(Act_Cards.this, imageIds);
        gridView.setAdapter(adapter);
        // The listener gets this activity so the dialog and the confirm step can reach bitmap and
        // start the task.
        gridView.setOnItemClickListener(new Act_Cards.GridItemClickListener(this));

    }
    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }
    //region InnerClass
    public final class GridItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Owning activity, through which the confirm listener reaches bitmap and SaveAndShareTask.
         */
        public final Act_Cards cards;

        public GridItemClickListener(Act_Cards cards) {
            this.cards = cards;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            try {
                // Stored before the dialog is built so the preview and a later confirm both use
                // this position.
                Act_Cards.selectedIndex = position;
                SweetAlertDialog dialog = new SweetAlertDialog(this.cards, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                // Back or an outside touch only closes the preview; nothing is saved or shared.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Indexes GridDrawables.cardIds directly. imageIds holds the same array reference, so both agree.
                dialog.setCustomImage(GridDrawables.cardIds[Act_Cards.selectedIndex]);
                dialog.setConfirmText("Share it!");
                dialog.setConfirmClickListener(new ShareConfirmListener(this));
                dialog.show();
            } catch (Exception e) {
                // Any failure while building or showing the dialog is rethrown as an unchecked
                // exception instead of being dropped.
                throw new RuntimeException(e);
            }
        }
    }

    public final class ShareConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        /**
         * Gives the confirm handler access to the activity through listener.cards.
         */
        public final GridItemClickListener listener;

        public ShareConfirmListener(GridItemClickListener gridItemClickListener) {
            this.listener = gridItemClickListener;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
           // Decoding happens on the main thread when confirm is pressed; the result goes into the
           // activity field that saveCardImage reads later on the background thread.
           listener.cards.bitmap = BitmapFactory.decodeResource(listener.cards.getResources(), GridDrawables.cardIds[Act_Cards.selectedIndex]);
            // A new task instance each time, because an AsyncTask can be executed only once.
            listener.cards.new SaveAndShareTask().execute();
        }
    }
    /**
     * Set by the confirm listener before the task starts and read by saveCardImage.
     */
    public Bitmap bitmap;
    /**
     * Result of the latest save, a file path or "" on failure; written in doInBackground and
     * checked in onPostExecute.
     */
    public String savedPath;
    public ProgressDialog progressDialog;
    public final class SaveAndShareTask extends AsyncTask<Void, Void, Void> {
        SaveAndShareTask() {
        }

        @Override
        public final Void doInBackground(Void... voids)
        {
            try {
                // Runs off the main thread; the path reaches onPostExecute through the savedPath
                // field, not through the return value.
                savedPath = saveCardImage(Act_Cards.this);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPreExecute()
        {
            // Shown before doInBackground starts, and an outside touch does not close it, so it
            // stays up until onPostExecute.
            progressDialog = new ProgressDialog(Act_Cards.this, R.style.AppDesign20);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Void voids) {
            // Dismissed first so the spinner is gone whether the save failed or succeeded.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // saveCardImage returns "" on every write failure it catches, and that is the only
            // failure signal checked here.
            if (savedPath.equals("")) {
                Toast.makeText(Act_Cards.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                String authority = Act_Cards.this.getString(R.string.birthvid_txt1);
                // The second argument is the FileProvider authority, read from birthvid_txt1. It
                // must match a provider declared in the manifest, and the file must lie under one
                // of its paths, or getUriForFile throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Act_Cards.this, authority, new File(savedPath)));
                // A chooser is shown so the user picks the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
            super.onPostExecute(voids);
        }
    }

    /**
     * Writes bitmap to Pictures/birthdayVidoCard/Greeting1.jpg and returns that path, or "" when
     * the write fails.
     */
    public static String saveCardImage(Act_Cards cards) throws InterruptedException {
        String cardImg ;
        // Public Pictures directory on shared storage; the birthdayVidoCard subfolder is created
        // on first use.
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        cardImg = picturesDir + "/birthdayVidoCard/Greeting1.jpg";
        try {
            File file = new File(cardImg);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Any earlier copy is deleted so each share writes a fresh file at the same path.
            file = new File(cardImg);
            if (file.exists()) {
                file.delete();
            }
            OutputStream fout = new FileOutputStream(cardImg);
            // Quality 100 is the highest JPEG setting. If compress returns false the path becomes
            // "", but the stream is still flushed and closed below.
            if (!cards.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                cardImg = "";
            }
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cardImg = "";
        } catch (IOException e) {
            e.printStackTrace();
            cardImg = "";
        }
        return cardImg;
    }

    //endregion
}
