/*
 * Downloads a song from the URL given in the intent to a local file, shows the download progress,
 * and then offers to play the saved file. onCreate looks up the progress views. When a network is
 * available it also starts loading a native ad. The inner WriteNameTask drives those same views,
 * so it must run only after onCreate. The task sets isDownloading in onPreExecute and clears it in
 * onPostExecute, and onBackPressed reads that flag. The task's result string is compared with its
 * error message to choose between an error toast and a completion dialog.
 */
package com.pelvolix.name.recorder.files;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import app.ads.InterstitialAdManager;
import app.player.EmptyAdListener;
import app.player.NativeAdLoadedListener;
import app.player.PlayAdClickListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;

import com.google.android.gms.ads.internal.util.client.AdLogger;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DwnNameScreen extends AppCompatActivity {
    /**
     * Read in onCreate from the intent extras "name" and "url1"; each is null when its extra is
     * absent.
     */
    public String songName;
    public String songUrl;

    public RelativeLayout progressLayout;
    public LottieAnimationView loadingAnimation;
    public TextView progressText;

    public ImageView backButton;

    public static boolean isActive = false;
    public CountDownTimer adWaitTimer;
    public NativeAd nativeAd;

    public InterstitialAdManager completionAd;
    public DwnNameScreen screen;

    /**
     * Written only from WriteNameTask's onPreExecute and onPostExecute, which AsyncTask runs on
     * the main thread, so onBackPressed reads it without extra synchronization.
     */
    public boolean isDownloading = false;

    @Override
    public final void onBackPressed() {
        // Back is blocked for the whole time WriteNameTask runs, from onPreExecute until
        // onPostExecute.
        if (this.isDownloading) {
            Toast.makeText(this, "Do not close, pause, back out, or resume this screen while the song is being downloaded.", Toast.LENGTH_LONG).show();
            return;
        }
        this.isDownloading = false;
        // CLEAR_TOP with SINGLE_TOP returns to an existing NameScreen in the back stack and
        // removes the activities above it, instead of stacking a new copy; finish then drops this
        // screen.
        startActivity(new Intent(getApplicationContext(), NameScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dwn_name_song_screen);

        // Kept so WriteNameTask can hand this activity to Toast as its Context.
        this.screen = this;

        // Hides the status bar on this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        backButton = findViewById(R.id.myBirthdayId7);
        progressLayout = findViewById(R.id.relMainDwn);
        progressText = findViewById(R.id.myBirthday3Id55);

        backButton.setVisibility(View.VISIBLE);
        // The progress panel stays hidden until WriteNameTask.onPreExecute shows it and hides the
        // back button.
        progressLayout.setVisibility(View.GONE);

        this.songName = getIntent().getStringExtra("name");
        this.songUrl = getIntent().getStringExtra("url1");

        getIntent().getBooleanExtra("bool1", false);
        getIntent().getBooleanExtra("bool2", false);

        loadingAnimation = findViewById(R.id.myBirthday3Id54);
        loadingAnimation.setAnimation(R.raw.export_anim);
        loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingAnimation.setVisibility(View.VISIBLE);
        // Set to repeat without end so it keeps moving for a download of any length; onPreExecute
        // starts it and onPostExecute pauses it.
        loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);

        backButton.setOnClickListener(new WriteNameClickListener(this));

        // No ad is requested without a network; the rest of the screen is set up the same way
        // either way.
        if (MyApp1.isNetworkAvailable(getApplicationContext())) {
            MobileAds.initialize(this, new InitCompleteListener());
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
            builder.forNativeAd(new NativeAdLoadedListener(this));
            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            // Video inside the native ad starts muted.
            optionsBuilder.setStartMuted(true);
            VideoOptions options = optionsBuilder.build();
            try {
                builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(options), false, 0, 0, false, 0));
            } catch (RemoteException e) {
                // A failure here is only logged, and the loader is still built and used without
                // these options.
                AdLogger.error("Failed to specify native ad options", e);
            }
            builder.withAdListener(new EmptyAdListener());
            AdLoader adLoader = builder.build();
            // Request the native ad for a registered test device
            AdRequestData.Builder requestBuilder = new AdRequestData.Builder();
            requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            adLoader.loadAd(new AdRequestData(requestBuilder));
        }

    }

    @Override
    public final void onDestroy() {
        // Releases the native ad, if one was stored, before the activity is destroyed; reading the
        // field into a local makes the null check and the call see the same value.
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * Copies url into outputPath in the background. Execute it on the main thread after onCreate,
     * because its callbacks touch the views looked up there. It returns one of the two messages
     * loaded in onPreExecute.
     */
    public final class WriteNameTask extends AsyncTask<String, Integer, String> {

        public final String outputPath;
        public final String url;
        /**
         * Loaded from resources in onPreExecute, before doInBackground can return them;
         * onPostExecute tells the outcome apart by comparing the result with errorMessage.
         */
        public String errorMessage, successMessage;
        /**
         * Highest percentage shown so far, starting at 0, so the label only moves forward.
         */
        public int progress;

        public WriteNameTask(String outputPath, String url) {
            this.outputPath = outputPath;
            this.url = url;
        }

        @Override
        public final void onPreExecute() {
            DwnNameScreen activity = DwnNameScreen.this;
            activity.isDownloading = true;
            activity.backButton.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.loadingAnimation.playAnimation();
            activity.progressText.setText("00%");
            errorMessage = activity.getResources().getString(R.string.songdwn_txt3);
            successMessage = activity.getResources().getString(R.string.songdwn_txt6);
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... params) {
            String result;
            long total = 0;
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength gives -1 when the server sends no length; the percentage below
                // is then negative, and onProgressUpdate leaves the label at 00%.
                int contentLength = connection.getContentLength();
                // The bytes are read through a second connection opened by url.openStream, not
                // through the one used to get the length.
                BufferedInputStream input = new BufferedInputStream(url.openStream());
                FileOutputStream output = new FileOutputStream(this.outputPath);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Percentage of bytes read so far; for example, a 4096-byte file read 1024
                    // bytes at a time publishes 25, 50, 75 and 100.
                    publishProgress((int) ((((float) total) / ((float) contentLength)) * 100.0f));
                    output.write(buffer, 0, read);
                }
                output.flush();
                output.close();
                input.close();
                return this.successMessage;
            } catch (Exception e) {
                result = this.errorMessage;
            }
            return result;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Values not above the one already shown are dropped, which skips repeated setText
            // calls for chunks that give the same percentage, and skips negative values.
            if (this.progress < values[0]) {
                this.progress = values[0];
                DwnNameScreen.this.progressText.setText(this.progress + "%");
            }
        }

        @Override
        public final void onPostExecute(String result) {
            DwnNameScreen activity = DwnNameScreen.this;
            activity.loadingAnimation.pauseAnimation();
            // Shown in both outcomes; the success branch replaces it with Completed, while after
            // an error it stays.
            activity.progressText.setText("100 %");
            if (result.equals(this.errorMessage)) {
                activity.isDownloading = false;
                Toast.makeText(activity.screen, this.errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                activity.isDownloading = false;
                activity.progressText.setText("Completed");
                // The interstitial manager is created only after a successful download, and the
                // activity keeps it in completionAd.
                activity.completionAd = new InterstitialAdManager(activity);
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back and outside touches do not close the dialog, so it stays until closed from
                // code; the play button's listener receives the dialog along with the saved file's
                // path.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.congo_video_dialog);
                ((TextView) dialog.findViewById(R.id.myBirthday2Id59)).setText("Your name song has been successfully saved.");
                Button playButton = dialog.findViewById(R.id.myBirthday2Id60);
                playButton.setText("Play Song");
                playButton.setOnClickListener(new PlayAdClickListener(activity, dialog, this.outputPath));
                dialog.show();
            }
            super.onPostExecute(result);
        }
    }
}
