/*
 * Shows one theme from the static ThemeCatalog lists, chosen by the intent's position, and
 * downloads that theme's zip on a background AsyncTask when the use button is pressed. The task
 * saves the zip under AppStorage.zipFolder, extracts every entry into a folder named after the
 * theme under ThemeScreen.tempFolderPath, and returns that folder to onPostExecute on the main
 * thread. On success, onPostExecute writes the root path and photo count into MyApp1.instance,
 * resets Export2Screen's static slot lists and index, and starts Export2Screen. The static
 * allowTouch flag decides whether this screen passes touches on at all.
 */
package com.dralatro.status1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dralatro.video.PackageStatusReceiver;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import storage.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Preview of one status theme (the "position" extra indexes the ThemeCatalog lists). "Use this
 * theme" downloads the theme's zip, unzips it into its root folder and opens the photo slots.
 * Touches are ignored from the tap until Export2Screen hands control back.
 */
public class Preview2Screen extends Activity {
    /**
     * Static so another screen can reset it; while it is false, dispatchTouchEvent swallows every
     * touch.
     */
    public static boolean allowTouch = true;

    public int position;

    /** The content server's base address, ending in "/". */
    public static String decryptSecret() {
        return PackageStatusReceiver.getBasePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_preview_screen);
        // A missing extra falls back to 0, the first theme; every lookup below uses this same
        // index into the parallel ThemeCatalog lists.
        position = getIntent().getIntExtra("position", 0);
        // Reset on creation, so a new preview accepts touches even if an earlier download left the
        // static flag false.
        allowTouch = true;
        Glide.with(this).load(ThemeCatalog.showImages.get(position)).into((ImageView) findViewById(R.id.previewThemeImage));
        ((TextView) findViewById(R.id.previewThemeName)).setText(ThemeCatalog.filterNames.get(position));
        ((TextView) findViewById(R.id.previewThemeInfo)).setText(getString(R.string.status_theme_info, ThemeCatalog.photoNumbers.get(position), ThemeCatalog.sizes.get(position)));
        findViewById(R.id.previewThemeUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before touches are blocked, so without a network the screen stays usable
                // and only a toast appears.
                if (!MyApp1.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please Check Your Data Connection !!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the task starts, so a second tap cannot launch a second download.
                allowTouch = false;
                findViewById(R.id.previewThemeProgress).setVisibility(View.VISIBLE);
                new ThemeDownloadTask().execute();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While allowTouch is false the event is reported as handled without reaching any view;
        // while it is true the event is dispatched normally.
        return !allowTouch || super.dispatchTouchEvent(event);
    }

    /** Downloads and unzips the theme; the result is its root folder, or null on failure. */
    public final class ThemeDownloadTask extends AsyncTask<Void, Void, File> {
        @Override
        protected File doInBackground(Void... voids) {
            try {
                String name = ThemeCatalog.filterNames.get(position);
                AppStorage.zipFolder.mkdirs();
                File zip = new File(AppStorage.zipFolder, name + ".zip");
                // Both streams close at the end of this block, before unzipping, so the zip file
                // is fully written when it is read back.
                try (InputStream in = new URL(ThemeCatalog.filterZips.get(position)).openStream();
                     OutputStream out = new FileOutputStream(zip)) {
                    copy(in, out);
                }
                File root = new File(ThemeScreen.tempFolderPath, name);
                root.mkdirs();
                try (ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zip))) {
                    // getNextEntry returns null after the last entry, which ends the loop; entry
                    // paths are resolved under root, so the folder mirrors the archive's layout.
                    for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                        File file = new File(root, entry.getName());
                        if (entry.isDirectory()) {
                            file.mkdirs();
                            continue;
                        }
                        // Parent folders are created here because an archive can list a file
                        // without, or before, its directory entry.
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            // copy stops at the end of the current entry, since a ZipInputStream
                            // reports -1 there, and closing out leaves zin open for the next
                            // entry.
                            copy(zin, out);
                        }
                    }
                }
                return root;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File root) {
            // Runs on the main thread, so it can hide the progress view and start the next screen.
            findViewById(R.id.previewThemeProgress).setVisibility(View.GONE);
            if (root == null) {
                // Touches are enabled again so the user can retry after a failure.
                allowTouch = true;
                Toast.makeText(getApplicationContext(), "Theme download failed, please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            MyApp1 app = MyApp1.instance;
            app.rootPath = root.getAbsolutePath();
            // The catalog holds the photo count as text, so "5" becomes an imageCount of 5.
            app.imageCount = Integer.parseInt(ThemeCatalog.photoNumbers.get(position));
            // Each theme starts with empty slots; only Export2Screen's back clears them, and an
            // export leaves through Share2Screen with them filled.
            Export2Screen.thumbPaths = new ArrayList<>();
            Export2Screen.selectedPaths = new ArrayList<>();
            Export2Screen.croppedPaths = new ArrayList<>();
            Export2Screen.currentIndex = 0;
            startActivity(new Intent(Preview2Screen.this, Export2Screen.class));
        }
    }

    static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // Copies in 8 KB chunks until read returns -1. A read can return fewer bytes than the
        // buffer holds, so only the first n bytes are written.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
