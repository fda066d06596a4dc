/*
 * Crops or blurs one picture and saves it as a JPEG for the calling screen. onCreate reads a file
 * path from the "mUrl" extra, decodes it, sizes the crop container to the output ratio and opens
 * crop mode. Two tabs switch between an aspect-locked ImageCropView and a blurred preview whose
 * radius follows a seek bar. SaveCropTask then captures the crop or the blurred container on the
 * UI thread, scales it in the background, writes it into the .Crop folder as
 * image<currentIndex>.jpg and finishes with the result.
 */
package com.dralatro.status1.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.crop1.view.ImageCropView;
import com.dralatro.status1.activity.Export2Screen;

import storage.AppStorage;

import imagetools.CropSettings;
import imagetools.ImageFilter;
import imagetools.SeekBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user either crop the image at a fixed aspect ratio or build a blurred version, then
 * saves it at appConfig.imageWidth by appConfig.imageHeight and returns its path as "cropUrl".
 */
public class CropScreen extends Activity {

    public TextView cropModeButton;
    public TextView freeModeButton;

    public ImageView backButton;

    public ImageCropView cropView;
    public ImageView saveButton;
    public ImageView resultView;
    public ImageView previewView;
    public FrameLayout cropContainer;
    public Uri imageUri;
    /**
     * True while the aspect-locked cropper is shown; SaveCropTask reads it to choose which view to
     * capture.
     */
    public boolean cropMode = true;
    /**
     * Decoded once in onCreate at full resolution, and null if the file can't be decoded; every
     * blur pass is handed this same bitmap.
     */
    public Bitmap sourceBitmap;

    public CropSettings cropSettings;

    public RelativeLayout zoomLayout;
    public SeekBar zoomSeekBar;

    public ProgressDialog progressDialog;
    public MyApp1 appConfig;
    /**
     * Written by SaveCropTask in the background and read in its onPostExecute.
     */
    public Bitmap scaledBitmap;
    /**
     * The uri's string form, passed both to decodeFile and to the crop view as a file path.
     */
    public String imagePath;


    public final void setCropMode(boolean useCrop) {
        // Both tabs are first reset to the unselected background, then the chosen one is
        // highlighted.
        this.freeModeButton.setBackgroundResource(R.drawable.img_selector_27);
        this.cropModeButton.setBackgroundResource(R.drawable.img_selector_27);
        if (useCrop) {
            this.cropModeButton.setBackgroundResource(R.drawable.img_selector_28);
            this.cropView.setVisibility(View.VISIBLE);
            this.zoomLayout.setVisibility(View.GONE);
            this.cropView.setImageFilePath(imagePath);
            int aspectWidth = this.cropSettings.width;
            // Both sides must be positive before the ratio is stored. aspectRatio is height over width, so
            // 720 by 1280 gives about 1.78.
            if (aspectWidth <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            if (this.cropSettings.height <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            this.cropView.aspectRatio = ((float) this.cropSettings.height) / aspectWidth;
            // Together with a fresh userMatrix and a zoom of 1.0, this drops any earlier pan or
            // zoom, so returning to crop mode starts from the fitted image at the new ratio.
            this.cropView.refitPending = true;
            this.cropView.userMatrix = new Matrix();
            this.cropView.setImageMatrix(this.cropView.getImageViewMatrix());
            this.cropView.zoomTo(1.0f);
            this.cropView.postInvalidate();
            this.cropView.requestLayout();
            return;
        }
        this.freeModeButton.setBackgroundResource(R.drawable.img_selector_28);
        this.cropView.setVisibility(View.GONE);
        this.zoomLayout.setVisibility(View.VISIBLE);
        // The bar shows 10 while this first blur uses radius 5; later radii come from the bar
        // through ZoomSeekListener.
        this.zoomSeekBar.setProgress(10);
        Context applicationContext = getApplicationContext();
        ImageFilter imageFilter = new ImageFilter(applicationContext);
        imageFilter.bitmap = this.sourceBitmap;
        imageFilter.radius = 5.0f;
        imageFilter.filterEnabled = true;
        imageFilter.applyTo(this.resultView);
        this.previewView.setImageURI(this.imageUri);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_crop_screen);
        this.cropModeButton = findViewById(R.id.myBirthday3Id27);
        this.freeModeButton = findViewById(R.id.myBirthday3Id28);
        this.backButton = findViewById(R.id.myBirthday3Id26);
        this.cropView = findViewById(R.id.myBirthday3Id30);
        this.saveButton = findViewById(R.id.myBirthday3Id29);
        this.previewView = findViewById(R.id.myBirthday3Id34);
        this.resultView = findViewById(R.id.myBirthday3Id33);
        this.cropContainer = findViewById(R.id.myBirthday3Id32);
        this.zoomLayout = findViewById(R.id.myBirthday3Id31);
        this.zoomSeekBar = findViewById(R.id.myBirthday3Id35);
        this.appConfig = MyApp1.instance;
        // The caller must pass "mUrl" as a Uri; if it is missing, imageUri is null and toString
        // below throws.
        this.imageUri = getIntent().getParcelableExtra("mUrl");


        // The file name carries Export2Screen.currentIndex, so each slot writes its own file, and
        // saving the same slot again replaces it.
        this.cropSettings = new CropSettings(
                "image" + Export2Screen.currentIndex + ".jpg",
                appConfig.imageHeight,
                appConfig.imageWidth
        );
        this.imagePath = imageUri.toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        this.sourceBitmap = BitmapFactory.decodeFile(this.imagePath, options);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cropContainer.getLayoutParams();
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Fit the crop area to the screen while keeping the output aspect ratio
        if (widthPixels < heightPixels) {
            layoutParams.width = widthPixels;
            layoutParams.height = this.cropSettings.height * layoutParams.width / this.cropSettings.width;
        } else {
            layoutParams.width = this.cropSettings.width * heightPixels / this.cropSettings.height;
            layoutParams.height = heightPixels;
        }
        this.cropContainer.setLayoutParams(layoutParams);
        // setCropMode reads imagePath, cropSettings and the views, so it runs only after they are
        // all set.
        setCropMode(this.cropMode);
        this.cropModeButton.setOnClickListener(new CropModeClickListener());
        this.freeModeButton.setOnClickListener(new FreeModeClickListener());
        this.saveButton.setOnClickListener(new SaveClickListener());
        this.backButton.setOnClickListener(new BackClickListener());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SeekBarHelper.configure(this.zoomSeekBar);
        }
        // Range 0 to 25; ZoomSeekListener turns 0 into 1, so the blur radius always ends up
        // between 1 and 25.
        this.zoomSeekBar.setMax(25);
        this.zoomSeekBar.setProgress(10);
        this.zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener());
        // Not cancellable by back or outside touch, so the dialog stays up until the save task
        // dismisses it.
        this.progressDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    public final class CropModeClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // The seek bar itself is hidden in crop mode and shown in free mode, besides the
            // layout that setCropMode toggles.
            CropScreen.this.zoomSeekBar.setVisibility(View.GONE);
            CropScreen.this.cropMode = true;
            CropScreen.this.setCropMode(true);
        }
    }

    public final class FreeModeClickListener implements View.OnClickListener {
        public void onClick(View v) {
            CropScreen.this.zoomSeekBar.setVisibility(View.VISIBLE);
            CropScreen.this.cropMode = false;
            CropScreen.this.setCropMode(false);
        }
    }

    public final class SaveClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // A new task runs on each tap; onPreExecute hides the save button, so a second tap
            // can't start another save, and the button isn't shown again before finish.
            new SaveCropTask().execute();
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The blur is redone only when the finger lifts, so dragging doesn't blur for each
            // value in between. Progress 0 becomes 1; 12 gives radius 12; 25 stays 25.
            int progress = seekBar.getProgress();
            progress = progress == 0 ? 1 : progress;
            Context applicationContext = CropScreen.this.getApplicationContext();
            ImageFilter imageFilter = new ImageFilter(applicationContext);
            imageFilter.bitmap = CropScreen.this.sourceBitmap;
            float radius = progress;
            if (radius >= 25) {
                radius = 25;
            } else if (radius <= 0) {
                radius = 25;
            }
            imageFilter.radius = radius;
            imageFilter.filterEnabled = true;
            imageFilter.applyTo(CropScreen.this.resultView);
        }
    }

    public final class SaveCropTask extends AsyncTask<Void, Void, Void> {
        public Bitmap croppedBitmap;

        public void onPreExecute() {
            super.onPreExecute();
            CropScreen.this.progressDialog.show();
            CropScreen.this.saveButton.setVisibility(View.GONE);
            // The views are read and drawn here, on the UI thread that owns them; only the
            // scaling runs in the background.
            if (CropScreen.this.cropMode) {
                // Crop mode takes the bitmap that the crop view cuts out at the locked aspect
                // ratio.
                croppedBitmap = CropScreen.this.cropView.getCroppedImage();
            } else {
                // Render the blurred preview container into a bitmap
                View container = CropScreen.this.cropContainer;
                // The container is measured at its current size and laid out at its current
                // position before drawing, so the snapshot matches the screen; the canvas
                // translation undoes any scroll offset.
                container.measure(View.MeasureSpec.makeMeasureSpec(container.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(container.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                int leftPos = container.getLeft();
                int topPos = container.getTop();
                int width = container.getMeasuredWidth() + container.getLeft();
                int height = container.getMeasuredHeight() + container.getTop();
                container.layout(leftPos, topPos, width, height);
                Bitmap snapshot = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                canvas.translate(-container.getScrollX(), -container.getScrollY());
                container.draw(canvas);
                croppedBitmap = snapshot;
            }
        }

        public Void doInBackground(Void... params) {
            // Both modes are scaled to exactly appConfig.imageWidth by appConfig.imageHeight with filtering. The
            // aspect ratio of the source is not preserved if it differs.
            CropScreen.this.scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, CropScreen.this.appConfig.imageWidth, CropScreen.this.appConfig.imageHeight, true);
            return null;
        }

        @SuppressLint("ShowToast")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Output goes into a .Crop folder under AppStorage's base directory, created if
            // needed.
            File cropDir = new File(new File(AppStorage.getBaseDir(CropScreen.this), ".Crop").getAbsolutePath());
            if (!cropDir.exists()) {
                cropDir.mkdirs();
            }
            File outFile = new File(cropDir, CropScreen.this.cropSettings.fileName);
            String path = null;
            FileOutputStream fileOutputStream = null;
            try {
                // Any earlier file for this slot is removed before writing.
                if (outFile.exists()) {
                    outFile.delete();
                }
                Log.e("spiderSaveFileNAme", CropScreen.this.cropSettings.fileName + " == " + outFile.getAbsolutePath());
                fileOutputStream = new FileOutputStream(outFile);
                CropScreen.this.scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // path is set only after the stream closes, so it stays null if opening,
                // compressing or closing failed; quality 100 is the highest JPEG setting.
                path = outFile.getAbsolutePath();
                Log.e("spiderSaveFileNAme", "Image : " + path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If writing fails, path stays null, and the caller gets RESULT_CANCELED, so the slot
            // stays empty.
            if (path == null) Toast.makeText(CropScreen.this, "can not save image", Toast.LENGTH_LONG).show();
            Intent resultIntent = new Intent();
            // On success, cropUrl holds the absolute path of the saved JPEG; the extra is put in
            // either case and is null on failure.
            resultIntent.putExtra("cropUrl", path);
            setResult(path != null ? RESULT_OK : RESULT_CANCELED, resultIntent);
            finish();
            // The dialog is cancelled after finish(), which only schedules destruction, so the
            // dialog is still attached to a live window here.
            Dialog dialog = CropScreen.this.progressDialog;
            boolean notNull = dialog != null;
            if (dialog.isShowing() | notNull) {
                CropScreen.this.progressDialog.cancel();
            }
        }
    }
}
