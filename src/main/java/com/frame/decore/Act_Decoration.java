/*
 * Shows birthday stickers from GridDrawables.stickerIds in a grid, with a banner ad when MyApp1
 * allows it, and shares a chosen sticker as an image. Tapping an item saves its position in the
 * static selectedIndex and opens a preview dialog; confirming decodes that sticker into the
 * activity's bitmap field and runs SaveAndShareTask. The task keeps a spinner up while
 * saveStickerImage writes a PNG to a fixed path in the background, then either toasts an error or
 * sends the file through a FileProvider URI to a share chooser. Every share replaces the same
 * file.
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
 * Grid of stickers from GridDrawables.stickerIds. A tap previews the sticker in a dialog.
 * Confirming decodes it, writes it as a PNG to one fixed file and opens the share chooser.
 */
public class Act_Decoration extends Activity
{
    public GridView gridView;
    /**
     * Static position shared by the grid and confirm listeners, so both act on the sticker tapped
     * last; it starts at 0.
     */
    public static int selectedIndex=0;
    /**
     * Points to GridDrawables.stickerIds once onCreate has run; the adapter shows this array.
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
            // Wrapped in a try with an empty catch: a failing ad setup is ignored and the grid
            // below is still shown.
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
                // Example: a 1440 px screen at density 3.5 gives 1440 / 3.5 = 411.4, truncated to
                // 411 dp.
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
        title.setText("Birthday Stickers");
        imageIds = GridDrawables.stickerIds;
        gridView = (GridView) findViewById(R.id.gridviewFrames);
        FrameGridAdapter adapter = new FrameGridAdapter(Act_Decoration.this, imageIds);
        gridView.setAdapter(adapter);
        // The listener keeps this activity so the preview dialog and share step can use its fields
        // and start the task.
        gridView.setOnItemClickListener(new Act_Decoration.GridItemClickListener(this));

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
         * Owning activity; the confirm listener goes through this field to set bitmap and start
         * SaveAndShareTask.
         */
        public final Act_Decoration decoration;

        public GridItemClickListener(Act_Decoration decoration) {
            this.decoration = decoration;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            try {
                // Saved before the dialog is built, so the preview and the later confirm step use
                // the same position.
                Act_Decoration.selectedIndex = position;
                SweetAlertDialog dialog = new SweetAlertDialog(this.decoration, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                // Dismissing the preview by back or an outside tap does nothing else; no file is
                // written.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Reads GridDrawables.stickerIds directly. imageIds refers to the same array, so the preview matches
                // the grid.
                dialog.setCustomImage(GridDrawables.stickerIds[Act_Decoration.selectedIndex]);
                dialog.setConfirmText("Share it!");
                dialog.setConfirmClickListener(new ShareConfirmListener(this));
                dialog.show();
            } catch (Exception e) {
                // Errors while building or showing the dialog are rethrown unchecked, so they
                // surface instead of being ignored.
                throw new RuntimeException(e);
            }
        }
    }

    public final class ShareConfirmListener implements SweetAlertDialog.OnSweetClickListener
    {
        /**
         * Path to the activity for the confirm step, through listener.decoration.
         */
        public final GridItemClickListener listener;

        public ShareConfirmListener(GridItemClickListener gridItemClickListener) {
            this.listener = gridItemClickListener;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // The sticker is decoded on the main thread at confirm time and stored in the
            // activity's bitmap field, which saveStickerImage reads in the background.
            listener.decoration.bitmap = BitmapFactory.decodeResource(listener.decoration.getResources(), GridDrawables.stickerIds[Act_Decoration.selectedIndex]);
            // A fresh task is created on each confirm, since one AsyncTask instance can run only
            // once.
            listener.decoration.new SaveAndShareTask().execute();
        }
    }
    /**
     * Filled in by the confirm listener just before the task runs, then read by saveStickerImage.
     */
    public Bitmap bitmap;
    /**
     * Path from the last save, or "" when it failed; set in doInBackground and read in
     * onPostExecute.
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
                // Runs on a worker thread; the path is passed to onPostExecute through savedPath,
                // not through the return value.
                savedPath = saveStickerImage(Act_Decoration.this);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPreExecute()
        {
            // The spinner appears before the background work begins, and an outside touch does not
            // close it, so it waits for onPostExecute.
            progressDialog = new ProgressDialog(Act_Decoration.this, R.style.AppDesign20);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Void voids) {
            // The spinner is closed before either branch, so it goes away on success and on
            // failure.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // "" is what saveStickerImage returns after each write failure it catches; no other
            // error is checked here.
            if (savedPath.equals("")) {
                Toast.makeText(Act_Decoration.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                String authority = Act_Decoration.this.getString(R.string.birthvid_txt1);
                // The second argument is the FileProvider authority, taken from birthvid_txt1. It
                // must match a manifest-declared provider whose paths include this file, or
                // getUriForFile throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Act_Decoration.this, authority, new File(savedPath)));
                // The chooser asks the user which app receives the sticker every time.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
            super.onPostExecute(voids);
        }
    }

    /**
     * Writes bitmap to Pictures/birthdayVidoCard/Sticker1.png and returns that path, or "" when
     * the write fails.
     */
    public static String saveStickerImage(Act_Decoration decoration) throws InterruptedException
    {
        String stickerImg;
        // Shared public Pictures directory; the birthdayVidoCard folder is created the first time
        // it is missing.
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        stickerImg = picturesDir + "/birthdayVidoCard/Sticker1.png";
        try {
            File file = new File(stickerImg);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // An existing file at this path is removed, so each share writes the current sticker
            // fresh.
            file = new File(stickerImg);
            if (file.exists()) {
                file.delete();
            }
            OutputStream fout = new FileOutputStream(stickerImg);
            // PNG is lossless, so quality 100 has no effect on its output. A false result sets the
            // path to "", and the stream is still flushed and closed after it.
            if (!decoration.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
                stickerImg = "";
            }
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            // Both exception types set the result to "", which makes the caller show the error
            // toast.
            e.printStackTrace();
            stickerImg = "";
        } catch (IOException e) {
            e.printStackTrace();
            stickerImg = "";
        }
        return stickerImg;
    }
    //endregion

}
