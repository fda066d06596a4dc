/*
 * Backs a grid of GIF previews. Each cell loads its preview through Glide and toggles a download
 * button by whether the file is already in gifFolder. A tap opens the share dialog on that file or
 * starts DownloadTask. The task runs off the UI thread and saves the full GIF into gifFolder and a
 * second file from the matching Small URL into smallGifFolder. It then dismisses the adapter's
 * progressDialog and opens the share dialog or shows an error toast. Local names are the last URL
 * path segment, so different URLs ending in the same name share one file.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.frame.gif.ActGifView;
import gifgrid.GifActionListener;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid of GIF previews. Tapping one downloads it into gifFolder if it is absent, then opens the
 * share dialog.
 */
public final class GifAdapter extends BaseAdapter {
    /**
     * Must be an ActGifView, since both the click handler and onPostExecute cast it to open the
     * share dialog.
     */
    public final GifActionListener listener;
    public final int itemLayout;
    /**
     * Set from the tapped cell's tag and read again by DownloadTask when it builds the small URL.
     */
    public String currentUrl;
    /**
     * Replaced for each download and dismissed by that task's onPostExecute.
     */
    public ProgressDialog progressDialog;
    public final Activity activity;
    public final ArrayList<String> urls;
    /**
     * These two hold only the views of the cell built last; each getView call overwrites them.
     */
    public ImageView downloadButton;
    public ImageView itemImageView;

    public GifAdapter(Activity activity, ArrayList<String> urls, GifActionListener listener) {
        File file = new File(MyApp1.gifFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.activity = activity;
        this.itemLayout = R.layout.photo_gif_item;
        this.listener = listener;
        this.urls = urls;
    }

    @Override
    public final int getCount() {
        // getView also reads ColorUtils.imagePaths at the same position, so that list needs at
        // least as many entries as urls.
        return this.urls.size();
    }

    @Override
    public final Object getItem(int position) {
        // No item objects or stable ids are exposed; cells are built from position alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call, and the passed-in view is not reused.
        View itemView = LayoutInflater.from(this.activity).inflate(this.itemLayout, viewGroup, false);
        this.downloadButton = (ImageView) itemView.findViewById(R.id.imgItemDwnButton);
        this.itemImageView = (ImageView) itemView.findViewById(R.id.imgItemGif);
        String itemUrl = (String) ColorUtils.imagePaths.get(position);
        // The local name is the text after the last '/': for example, .../Big/cake.gif maps to
        // gifFolder/cake.gif.
        File file = new File(MyApp1.gifFolder + File.separator + itemUrl.substring(itemUrl.lastIndexOf('/') + 1));
        // The download button shows only while the GIF is not stored locally.
        if (!file.exists()) {
            this.downloadButton.setVisibility(View.VISIBLE);
        } else {
            this.downloadButton.setVisibility(View.GONE);
        }
        // The preview loads from urls, while the tag and download source come from imagePaths at
        // the same position; the placeholder shows until Glide finishes.
        Glide.with(this.activity.getApplicationContext()).load(this.urls.get(position)).placeholder(R.drawable.gif_icon_loader).into(this.itemImageView);
        // The tag carries the download URL into the click handler, which reads it back from the
        // clicked view.
        this.itemImageView.setTag(itemUrl);
        this.itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                currentUrl = clickedView.getTag().toString();
                File bigDir = new File(MyApp1.gifFolder);
                if (!bigDir.exists()) {
                    bigDir.mkdirs();
                }
                File smallDir = new File(MyApp1.smallGifFolder);
                if (!smallDir.exists()) {
                    smallDir.mkdirs();
                }
                File localFile = new File(MyApp1.gifFolder + File.separator + currentUrl.substring(currentUrl.lastIndexOf('/') + 1));
                // A missing file is downloaded when online, behind a non-cancelable spinner that
                // blocks further taps until onPostExecute dismisses it. Offline, the handler only
                // shows a toast. An existing file goes straight to the share dialog, with its path
                // built the same way as this check.
                if (!localFile.exists()) {
                    if (MyApp1.isNetworkAvailable(activity)) {
                        progressDialog = new ProgressDialog(activity, R.style.AppDesign21);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new DownloadTask().execute(currentUrl);
                        return;
                    }
                    Toast.makeText(activity, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ActGifView) listener).showShareDialog(MyApp1.gifFolder + "/" + currentUrl.substring(currentUrl.lastIndexOf('/') + 1));
            }
        });
        return itemView;
    }

    public final class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Stays set only if the big download raised no exception; onPostExecute reads it to choose
         * between the share dialog and the error toast.
         */
        public String fileName;
        public StringBuilder bigFilePath;
        public StringBuilder smallFilePath;
        public URL bigImageUrl;
        public URL smallImageUrl;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... params) {
            BufferedInputStream bigInput = null;
            FileOutputStream bigOutput = null;
            try {
                // params[0] is the tapped URL, the same value as currentUrl when the task starts.
                this.bigImageUrl = new URL(params[0]);
                this.bigImageUrl.openConnection().connect();
                bigInput = new BufferedInputStream(this.bigImageUrl.openStream(), 8192);
                File bigDir = new File(MyApp1.gifFolder);
                if (!bigDir.exists()) {
                    bigDir.mkdirs();
                }
                this.bigFilePath = new StringBuilder();
                this.bigFilePath.append(MyApp1.gifFolder);
                this.bigFilePath.append(File.separator);
                // The saved name comes from MyApp1.getFileName, while the adapter checks for the
                // last path segment, so the two must agree for a later tap to find the file.
                this.bigFilePath.append(MyApp1.getFileName(this.bigImageUrl));
                this.fileName = MyApp1.getFileName(this.bigImageUrl);
                File bigFile = new File(this.bigFilePath.toString());
                if (bigFile.isFile()) {
                    // An old file at that path is removed so the copy starts from empty.
                    bigFile.delete();
                }
                bigOutput = new FileOutputStream(bigFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte GIF takes
                    // reads of 1024, 1024 and 452.
                    int read = bigInput.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bigOutput.write(buffer, 0, read);
                }
                bigOutput.flush();
                // On success the streams are closed here; the close helper is reached only on the
                // failure path.
                bigOutput.close();
                bigInput.close();
            } catch (Exception e) {
                // A failed or broken download leaves no file behind, and the null fileName tells
                // onPostExecute to open no share dialog.
                Log.e("Error: ", e.getMessage());
                close(bigInput);
                close(bigOutput);
                this.fileName = null;
                if (this.bigFilePath != null) {
                    new File(this.bigFilePath.toString()).delete();
                }
            } finally {
                // The small version is fetched whether or not the big one succeeded.
                BufferedInputStream smallInput = null;
                FileOutputStream smallOutput = null;
                try {
                    // Built by replacing every "Big" in currentUrl with "Small", so
                    // .../Big/cake.gif is fetched from .../Small/cake.gif into smallGifFolder.
                    this.smallImageUrl = new URL(currentUrl.replace("Big", "Small"));
                    this.smallImageUrl.openConnection().connect();
                    smallInput = new BufferedInputStream(this.smallImageUrl.openStream(), 8192);
                    File smallDir = new File(MyApp1.smallGifFolder);
                    if (!smallDir.exists()) {
                        smallDir.mkdirs();
                    }
                    this.smallFilePath = new StringBuilder();
                    this.smallFilePath.append(MyApp1.smallGifFolder);
                    this.smallFilePath.append(File.separator);
                    this.smallFilePath.append(MyApp1.getFileName(this.smallImageUrl));
                    File smallFile = new File(this.smallFilePath.toString());
                    if (smallFile.isFile()) {
                        smallFile.delete();
                    }
                    smallOutput = new FileOutputStream(smallFile);
                    byte[] smallBuffer = new byte[1024];
                    while (true) {
                        int read = smallInput.read(smallBuffer);
                        if (read == -1) {
                            break;
                        }
                        smallOutput.write(smallBuffer, 0, read);
                    }
                    smallOutput.flush();
                    smallOutput.close();
                    smallInput.close();
                } catch (Exception e) {
                    // A failed small download leaves fileName as it was, so the share dialog can
                    // still open for the big file.
                    Log.e("Error: ", e.getMessage());
                    close(smallInput);
                    close(smallOutput);
                    if (this.smallFilePath != null) {
                        new File(this.smallFilePath.toString()).delete();
                    }
                }
            }
            // The result is unused; onPostExecute decides from fileName instead.
            return null;
        }

        /** Closes a stream that a failed download left open. */
        public final void close(Closeable stream) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground and ends the spinner the click handler
            // showed, if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (this.fileName == null) {
                Toast.makeText(activity, "Couldn't download the GIF, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            ((ActGifView) listener).showShareDialog(MyApp1.gifFolder + "/" + this.fileName);
        }
    }
}
