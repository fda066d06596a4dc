/*
 * Tests the slideshow preview screen. Before each test, three coloured photos are selected through
 * ImageCreatorServiceTest.selectPhoto, then the preview is built and the main looper idled so its
 * lists bind. row() measures and lays out a RecyclerView at 480 by 800 so a view holder exists for
 * the position, and other test classes reuse it. The tests cover reordering in the arrange screen
 * and clamping the seek bar to rendered frames. They also cover results from the song and photo
 * pickers, choosing a frame, and theme changes run through ThemeChangeTask.
 */
package com.dralatro.video.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.video.service.ImageCreatorService;
import com.dralatro.video.service.ImageCreatorServiceTest;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import model.ImageItem;
import model.SongInfo;
import model.ThemeType;
import storage.AppStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {
    public PreviewScreen screen;

    @Before
    public void openThePreviewOfThreePhotos() throws Exception {
        ImageCreatorServiceTest.selectPhoto("a.jpg", Color.RED);
        ImageCreatorServiceTest.selectPhoto("b.jpg", Color.GREEN);
        ImageCreatorServiceTest.selectPhoto("c.jpg", Color.BLUE);
        this.screen = Robolectric.buildActivity(PreviewScreen.class).setup().get();
        // Idling delivers the work posted during setup, so the lists and the seek bar are ready
        // when a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView recycler, int position) {
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dragsAPhotoToANewPlaceInTheSelection() {
        ImageItem first = MyApp1.instance.selectedImages.get(0);
        ImageScreen images = Robolectric.setupActivity(ImageScreen.class);
        RecyclerView grid = images.findViewById(R.id.myBirthday3Id50);
        // The grid is laid out so that holders for positions 0 and 2 exist.
        row(grid, 0);
        // onMove is called directly, as a drag from position 0 to 2 would call it, and the photo
        // moves within selectedImages itself.
        images.touchCallback.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        assertEquals(first, MyApp1.instance.selectedImages.get(2));
    }

    @Test
    public void seekingStopsAtTheLastRenderedFrame() {
        // With three photos the maximum is 60, which is 30 for each of the (3 − 1) changes between
        // photos; the two-photo test below expects (2 − 1) × 30 = 30.
        assertEquals(60, screen.seekBar.getMax());
        for (int i = 0; i < 10; i++) {
            // Ten entries in selectedPaths make ten frames count as rendered.
            MyApp1.instance.selectedPaths.add("frame" + i + ".jpg");
        }
        // updateProgress picks up the new frame count before the drag begins.
        screen.updateProgress();
        screen.onStartTrackingTouch(screen.seekBar);
        screen.seekBar.setProgress(40);
        // A request for 40 during a drag is held at the 10 frames rendered so far.
        assertEquals(10, screen.seekBar.getProgress());
    }

    @Test
    public void onlyAnOkResultFromTheSongPickerLoadsTheNewSong() throws Exception {
        SongInfo song = new SongInfo();
        song.path = SongScreenTest.song(screen).getAbsolutePath();
        MyApp1.instance.setTrack(song);
        // Request code 101 is the song picker, and a cancelled result leaves reloadPending false.
        screen.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertFalse(MyApp1.instance.reloadPending);
        // Setting position to 5 shows that an OK result resets the playback position to 0.
        screen.position = 5;
        screen.onActivityResult(101, Activity.RESULT_OK, null);
        assertTrue(MyApp1.instance.reloadPending);
        assertEquals(0, screen.position);
    }

    @Test
    public void aChangedSelectionFromThePickerRestartsTheRender() {
        // selectedSlides holds the selection the render started with. Removing a photo from the
        // current selection makes the two differ.
        screen.selectedSlides.addAll(MyApp1.instance.selectedImages);
        MyApp1.instance.selectedImages.remove(2);
        // Request code 102 is the photo picker. The changed selection stops the render and sizes
        // the seek bar for two photos.
        screen.onActivityResult(102, Activity.RESULT_OK, null);
        assertTrue(MyApp1.stopRendering);
        assertEquals(30, screen.seekBar.getMax());
        // stopRendering is static, so it is reset here to keep later tests from seeing it set.
        MyApp1.stopRendering = false;
    }

    @Test
    public void choosingNoFrameAfterAFrameDropsItsFileAndItsCheck() {
        File frame = new File(AppStorage.getWorkDir(screen), ".frame.png");
        // Row 1 is a frame, and choosing it writes .frame.png into the work directory.
        row(screen.frameRecycler, 1).findViewById(R.id.myBirthday2Id65).performClick();
        assertTrue(frame.exists());
        // Row 0 means no frame; choosing it deletes the file and moves the check from row 1 to row
        // 0.
        row(screen.frameRecycler, 0).findViewById(R.id.myBirthday2Id65).performClick();
        assertFalse(frame.exists());
        assertFalse(((CheckBox) row(screen.frameRecycler, 1).findViewById(R.id.myBirthday2Id64)).isChecked());
        assertTrue(((CheckBox) row(screen.frameRecycler, 0).findViewById(R.id.myBirthday2Id64)).isChecked());
    }

    @Test
    public void aThemeChangeKeepsAChosenSongPlaying() throws Exception {
        // reloadPending is set as if a new song had just been chosen.
        MyApp1.instance.reloadPending = true;
        // The render's frame folder, which the change empties.
        AppStorage.getFramesDir(screen).mkdirs();
        // get waits up to five seconds for the background part of the task, and idling then runs
        // what it posted to the main thread.
        screen.new ThemeChangeTask().execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // With a song pending, the theme change must leave playback running.
        assertFalse(screen.playback.paused);
    }

    @Test
    public void choosingTheThemeStoresItAndRendersAgainWithIt() throws Exception {
        // Drains the services started during setup, so the queue afterwards holds only starts
        // caused by the steps below.
        while (shadowOf(MyApp1.instance).getNextStartedService() != null) {
        }
        // The theme already applied is left alone.
        row(screen.themeRecycler, 0).findViewById(R.id.myBirthday2Id65).performClick();
        assertEquals(null, shadowOf(MyApp1.instance).getNextStartedService());
        // The stored current_theme is cleared so that theme 0 counts as a change.
        MyApp1.instance.getSharedPreferences("theme", 0).edit().putString("current_theme", "").commit();
        // This entry belongs to the earlier render's frame list and must be gone once the theme
        // changes.
        MyApp1.instance.selectedPaths.add("old.jpg");
        screen.selectedThemeIndex = 0;
        // Waits for the background work, which ends by starting the render.
        screen.new ThemeChangeTask().execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeType.Shine, MyApp1.instance.theme);
        assertFalse(MyApp1.instance.selectedPaths.contains("old.jpg"));
        Intent render = null;
        // The last started service is kept, because the change ends by starting the render.
        for (Intent next; (next = shadowOf(MyApp1.instance).getNextStartedService()) != null; ) {
            render = next;
        }
        assertEquals(ImageCreatorService.class.getName(), render.getComponent().getClassName());
        // The theme is passed to the render service by name in "selected_theme".
        assertEquals("Shine", render.getStringExtra("selected_theme"));
    }
}
