/*
 * Robolectric tests of the export screen from start to finish. Photos are generated into a gallery
 * album, each slot is filled by tapping a thumbnail and finishing CropScreen, and the saved video
 * is measured with the ffprobe command-line tool. Export2Screen keeps its lists, current index and
 * thumbnail adapter in static fields, so the tests set or reset them before building the screen.
 * await is used wherever work finishes asynchronously. A last test checks the token expansion used
 * for encoder arguments.
 */
package com.dralatro.status1.activity;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.status1.crop.CropScreen;
import com.dralatro.video.act.SongScreen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import model.ImageItem;
import photo.album.ExportThumbAdapter;
import photo.album.PhotoSelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class Export2ScreenTest {

    /** Taps gallery photo i, crops it (blurred or not) and hands the result back to the screen. */
    private static void fillSlot(Export2Screen screen, int i, boolean blur) throws Exception {
        PhotoSelectAdapter photos = screen.photoAdapter;
        // The row for photo i is created and bound directly rather than found among laid-out rows.
        RecyclerView.ViewHolder holder = photos.createViewHolder(screen.photoRecycler, 0);
        photos.bindViewHolder(holder, i);
        ((PhotoSelectAdapter.PhotoViewHolder) holder).thumbnail.setImageDrawable(new ColorDrawable(Color.GRAY));
        ((PhotoSelectAdapter.PhotoViewHolder) holder).selectOverlay.performClick();

        // The tap must have started CropScreen for a result. Its intent is used to build the crop
        // screen and later to return the result to the request.
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropScreen.class.getName(), cropIntent.getComponent().getClassName());
        CropScreen crop = Robolectric.buildActivity(CropScreen.class, cropIntent).setup().get();
        if (blur) {
            // This extra control is clicked only for blur, and one second of looper time is
            // allowed for it to take effect.
            crop.findViewById(R.id.myBirthday3Id28).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The crop result is set asynchronously, so the test waits for it before passing it back
        // as RESULT_OK.
        crop.findViewById(R.id.myBirthday3Id29).performClick();
        await(() -> shadowOf(crop).getResultIntent() != null);
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    @Test
    public void filledSlotsSaveAtMediumQualityToAnMp4OfferedForSharing() throws Exception {
        Intent exportIntent;
        // Starts from the preview of the first theme, whose Use button leads to the export screen.
        Preview2Screen preview = Robolectric.buildActivity(Preview2Screen.class, Preview2ScreenTest.openFirstTheme()).setup().get();
        // A slot left filled by an earlier export, which leaves through Share2Screen, is not carried over.
        Export2Screen.croppedPaths.add("/earlier/slot.jpg");
        preview.findViewById(R.id.previewThemeUse).performClick();
        // The export screen is started asynchronously, so the test waits before taking the intent.
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        exportIntent = shadowOf(preview).getNextStartedActivity();

        MyApp1 app = MyApp1.instance;
        // Two generated photos, 400x500 red and 600x500 blue, form the Camera album.
        gallery(2);

        ActivityController<Export2Screen> controller = Robolectric.buildActivity(Export2Screen.class, exportIntent).setup();
        // Waits until two slots are listed, one for each photo the theme needs.
        await(() -> Export2Screen.selectedPaths.size() == 2);

        // Saving before every slot holds a photo is refused.
        controller.get().findViewById(R.id.myBirthday3Id6).performClick();
        assertEquals("Please select all image first!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        fillSlot(controller.get(), 0, false);
        // Filling slot 0 moves the current index on to the next slot, 1.
        assertEquals(1, Export2Screen.currentIndex);
        // Turning the phone makes the screen anew: it still needs 2 photos and keeps the one picked.
        ExportThumbAdapter strip = Export2Screen.exportThumbAdapter;
        Export2Screen screen = controller.recreate().get();
        // The new screen replaces the static thumbnail strip adapter, and waiting for that shows
        // the recreated screen has finished loading.
        await(() -> Export2Screen.exportThumbAdapter != strip);
        assertEquals("Video Needed 2 Photo", screen.neededText.getText().toString());
        assertTrue(new File(Export2Screen.selectedPaths.get(0)).isFile());
        // Slot 1 is filled through the blur path.
        fillSlot(screen, 1, true);
        assertTrue(new File(Export2Screen.selectedPaths.get(1)).isFile());

        // A song chosen in SongScreen (request 101) is looped to the theme's 6 s and replaces the theme's audio.
        screen.findViewById(R.id.exportSong).performClick();
        ShadowActivity.IntentForResult song = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SongScreen.class.getName(), song.intent.getComponent().getClassName());
        // The chosen song is 2000 ms long, so covering 6 s takes three loops.
        app.track.duration = 2000;
        shadowOf(screen).receiveResult(song.intent, Activity.RESULT_OK, new Intent());
        assertTrue(app.hasCustomAudio);
        // Clearing earlier starts lets the wait below see only the activity started once saving is
        // done.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.myBirthday3Id6).performClick();
        AlertDialog quality = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second quality item (index 1) and confirms, which starts encoding.
        quality.getListView().performItemClick(null, 1, 1);
        quality.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent share = shadowOf(screen).getNextStartedActivity();
        // The finished video goes to Share2Screen with its path as EXTRA_TEXT, and that path must
        // match the screen's outputPath.
        assertEquals("com.dralatro.video.act.Share2Screen", share.getComponent().getClassName());
        String video = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(screen.outputPath, video);
        // The video must last within 0.2 s of 6 s, and the audio file at least 6 s.
        assertEquals(6.0, duration(video), 0.2);
        assertTrue(duration(screen.audioFile.getPath()) >= 6.0);
        // MEDIUM adds -crf 18, which the H.264 encoder records in the stream.
        assertTrue(new String(Files.readAllBytes(new File(video).toPath()), StandardCharsets.ISO_8859_1).contains("crf=18.0"));
    }

    @Test
    public void aThemeConfigThatFailsToParseKeepsTheCropSize() throws Exception {
        MyApp1 app = MyApp1.instance;
        File theme = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken");
        theme.mkdirs();
        // Writes a truncated system_log.json that cannot be parsed.
        Files.write(new File(theme, "system_log.json").toPath(), "{\"images\": [".getBytes(StandardCharsets.UTF_8));
        // Points the app at the broken theme, with one photo of 180x320.
        app.rootPath = theme.getAbsolutePath();
        app.imageCount = 1;
        app.imageWidth = 180;
        app.imageHeight = 320;
        gallery(1);
        // The screen's static lists and index are reset, so nothing from another test carries into
        // this one.
        Export2Screen.thumbPaths = new ArrayList<>();
        Export2Screen.selectedPaths = new ArrayList<>();
        Export2Screen.croppedPaths = new ArrayList<>();
        Export2Screen.currentIndex = 0;
        Export2Screen screen = Robolectric.buildActivity(Export2Screen.class).setup().get();
        await(() -> Export2Screen.selectedPaths.size() == 1);

        fillSlot(screen, 0, false);
        // After cropping, the sizes set above are unchanged even though the theme config could not
        // be read.
        assertEquals(180, app.imageWidth);
        assertEquals(320, app.imageHeight);
    }

    /** Puts n photos of different sizes in the gallery's Camera album. */
    private static void gallery(int n) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<ImageItem> camera = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ImageItem item = new ImageItem();
            // Photo i is 400+200i pixels wide and 500 high; the first is red and the rest are
            // blue.
            item.path = jpeg(new File(dir, "photo" + i + ".jpg"), 400 + 200 * i, 500, i == 0 ? Color.RED : Color.BLUE).getAbsolutePath();
            item.bucketName = "Camera";
            camera.add(item);
        }
        // The bucket map is replaced, not added to, so only these photos appear.
        MyApp1.instance.imageBuckets = new HashMap<>();
        MyApp1.instance.imageBuckets.put("1", camera);
    }

    private static double duration(String file) throws Exception {
        // Asks ffprobe for the container's duration only, printed as a bare number in seconds.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file).start();
        String duration = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // A non-zero exit code fails the test before the output is parsed.
        assertEquals(0, probe.waitFor());
        return Double.parseDouble(duration);
    }

    @Test
    public void tokensExpandToFfmpegWords() {
        // Each braced token becomes one encoder word; for example, {system} becomes
        // -filter_complex. Text outside the braces, such as [0], =1 and [a], is kept as it is.
        assertEquals("-filter_complex [0]setsar=1,fade=t=in[a];[a][1]overlay -map",
                Export2Screen.expandTokens("{system} [0]{sarlog}=1,{scancode}=t=in[a];[a][1]{logdash} {dashcode}"));
    }
}
