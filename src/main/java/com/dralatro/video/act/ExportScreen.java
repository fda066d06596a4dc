/*
 * Builds one ffmpeg argument list from the rendered frame sequence, an optional overlay image and
 * an optional music track. The list runs through RxFFmpeg as soon as the screen opens.
 * ExportSubscriber shows the progress and opens Share2Screen on success. On error or cancel it
 * simply closes the screen.
 */
package com.dralatro.video.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.video.service.ImageCreatorService;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import storage.AppStorage;

/**
 * Encodes the rendered slideshow frames, the chosen frame overlay and the music, looped to the
 * video's length, into an mp4 in the output folder, then opens it in Share2Screen.
 */
public class ExportScreen extends AppCompatActivity {
    public MyApp1 app;
    public ProgressBar progressBar;
    public TextView progressText;
    public String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_export_screen);
        this.app = MyApp1.instance;
        this.progressBar = findViewById(R.id.export_progress);
        this.progressText = findViewById(R.id.export_percent);
        // The folder is created before the output path is built, so ffmpeg can write into it.
        File dir = AppStorage.outputDir;
        dir.mkdirs();
        // The name carries the time to the second. Because "-y" lets ffmpeg overwrite, two exports
        // in the same second end up in one file.
        String ts = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
        this.outputPath = new File(dir, "BirthdayVideo_" + ts + ".mp4").getAbsolutePath();
        RxFFmpegInvoke.getInstance().runCommandRxJava(buildCommand()).subscribe(new ExportSubscriber());
    }

    /**
     * Frames play at FRAMES_PER_SLIDE for each change of slide, so one change lasts app.scale seconds.
     */
    public final String[] buildCommand() {
        ArrayList<String> args = new ArrayList<>();
        // Needs at least one rendered frame path; get(0) throws on an empty list.
        String first = this.app.selectedPaths.get(0);
        args.add("ffmpeg");
        args.add("-y");
        args.add("-framerate");
        // Sets how long each change of slide lasts. For example, with a scale of 2.0 the rate is
        // 30 / 2.0 = 15.0000 frames per second, so the 30 frames of one change last two seconds.
        args.add(String.format(Locale.US, "%.4f", ImageCreatorService.FRAMES_PER_SLIDE / this.app.scale));
        args.add("-i");
        // Turns the first frame's path, such as Shine_00000.jpg, into the pattern Shine_%05d.jpg.
        // ffmpeg then reads the numbered frames in order from there.
        args.add(first.replaceAll("_\\d{5}\\.jpg$", "_%05d.jpg"));
        File overlay = new File(AppStorage.getWorkDir(this), ".frame.png");
        // The overlay is added only when a frame is chosen and its file exists. This choice also
        // fixes the input indices used by the maps below.
        boolean withFrame = this.app.selectedFrameId != -1 && overlay.exists();
        if (withFrame) {
            args.add("-i");
            args.add(overlay.getAbsolutePath());
        }
        boolean withMusic = this.app.track != null && new File(this.app.track.path).exists();
        if (withMusic) {
            // The music repeats until the frames end.
            args.add("-stream_loop");
            args.add("-1");
            args.add("-i");
            args.add(this.app.track.path);
        }
        if (withFrame) {
            args.add("-filter_complex");
            // Draws the overlay, input 1, over every frame of input 0 at the top-left corner.
            args.add("[0:v][1:v]overlay=0:0[v]");
            args.add("-map");
            args.add("[v]");
        } else {
            args.add("-map");
            args.add("0:v");
        }
        if (withMusic) {
            args.add("-map");
            // The music is input 2 when the overlay takes input 1, and input 1 otherwise.
            args.add((withFrame ? "2" : "1") + ":a");
            args.add("-c:a");
            args.add("aac");
            // The looped music never ends by itself, so "-shortest" ends the video with the
            // frames.
            args.add("-shortest");
        }
        args.add("-c:v");
        args.add("libx264");
        args.add("-preset");
        args.add("ultrafast");
        args.add("-pix_fmt");
        // yuv420p is the pixel format that common players decode for H.264.
        args.add("yuv420p");
        args.add(this.outputPath);
        return args.toArray(new String[0]);
    }

    @Override
    public void onBackPressed() {
        // The export runs to its end; leaving midway would leave a broken file.
        Toast.makeText(this, "Please wait while the video is saved...", Toast.LENGTH_SHORT).show();
    }

    public final class ExportSubscriber extends RxFFmpegSubscriber {
        @Override
        public void onFinish() {
            // Views and activities are only touched on the UI thread, whichever thread the
            // callback arrives on.
            runOnUiThread(() -> {
                // Clears the flag that FolderScreen sets, so Share2Screen is opened as for a new
                // export.
                MyApp1.fromFolder = false;
                Intent intent = new Intent(ExportScreen.this, Share2Screen.class);
                // CLEAR_TOP closes any activities above an existing Share2Screen instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                startActivity(intent);
                finish();
            });
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            runOnUiThread(() -> {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            });
        }

        @Override
        public void onCancel() {
            runOnUiThread(ExportScreen.this::finish);
        }

        @Override
        public void onError(String message) {
            runOnUiThread(() -> {
                Toast.makeText(ExportScreen.this, "Video could not be saved: " + message, Toast.LENGTH_LONG).show();
                finish();
            });
        }
    }
}
