/*
 * Runs the slideshow export end to end and checks the saved-videos list. Before each test, the
 * external storage root is set to a single directory, FileProvider's static path cache is emptied
 * by reflection, and the output folder is pointed at Movies. The first test renders three photos
 * with the Shine theme, sets a slide scale and a song, and waits for ExportScreen to finish. It
 * checks the length of the MP4, then opens the share screen with the same intent and expects a
 * content URI from the app's provider. The second test checks that a file in the output folder is
 * listed by FolderScreen and opens with its path.
 */
package com.dralatro.video.act;

import static com.dralatro.status1.StatusTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.video.service.ImageCreatorServiceTest;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import mediastore.MediaStoreSetup;
import model.SongInfo;
import storage.AppStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExportScreenTest {
    /** One storage root, as on a device; no FileProvider roots or output folder of an earlier test. */
    @Before
    public void storageOfThisTestsDevice() throws Exception {
        // This makes Environment's storage root the same directory that
        // getExternalStoragePublicDirectory(null) returns, so paths built either way agree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its per-authority path roots in the static sCache field. Clearing it
        // makes the roots be rebuilt from this test's storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // outputDir is static, so it is reset for each test to the app's folder under Movies on
        // the new root.
        AppStorage.outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppStorage.folderName);
    }

    @Test
    public void exportsTheSlideshowWithLoopedMusicThenSharesItsFile() throws Exception {
        MyApp1 app = MyApp1.instance;
        ImageCreatorServiceTest.selectPhoto("a.jpg", Color.RED);
        ImageCreatorServiceTest.selectPhoto("b.jpg", Color.GREEN);
        ImageCreatorServiceTest.selectPhoto("c.jpg", Color.BLUE);
        ImageCreatorServiceTest.render("Shine");
        app.scale = 1.5f;
        // Only the path of the new SongInfo is filled. SongScreenTest.song uses a bare activity
        // just for its files directory and raw resources.
        app.track = new SongInfo();
        app.track.path = SongScreenTest.song(Robolectric.setupActivity(android.app.Activity.class)).getAbsolutePath();
        ExportScreen export = Robolectric.buildActivity(ExportScreen.class).setup().get();
        // ExportScreen finishes itself when the video is written, so waiting for isFinishing waits
        // for the whole encode.
        await(export::isFinishing);
        Intent share = shadowOf(export).getNextStartedActivity();
        // The share intent carries the video's file path in EXTRA_TEXT.
        File video = new File(share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Share2Screen.class.getName(), share.getComponent().getClassName());
        assertTrue(video.getName().endsWith(".mp4"));
        // Two changes of slide at 1.5 s each; the six-second song is cut to that length.
        assertEquals(3.0, SongScreenTest.seconds(SongScreenTest.decode(video)), 0.3);

        MediaStoreSetup.register(new File("stubs/media"));
        Share2Screen screen = Robolectric.buildActivity(Share2Screen.class, share).setup().get();
        screen.findViewById(R.id.myBirthday3Id45).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is the
        // URI handed to other apps.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // An authority equal to the birthvid_txt1 string shows that the file was turned into a URI
        // through the app's FileProvider.
        assertEquals(screen.getString(R.string.birthvid_txt1), stream.getAuthority());
    }

    @Test
    public void myVideosListsTheSavedVideosAndOpensOne() throws Exception {
        AppStorage.outputDir.mkdirs();
        File video = new File(AppStorage.outputDir, "BirthdayVideo_test.mp4");
        // An empty file is enough, since the list is expected to show one entry for the one file
        // in the folder.
        video.createNewFile();
        FolderScreen screen = Robolectric.setupActivity(FolderScreen.class);
        RecyclerView list = screen.findViewById(R.id.video_list);
        assertEquals(1, list.getAdapter().getItemCount());
        PreviewScreenTest.row(list, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), open.getStringExtra(Intent.EXTRA_TEXT));
        // fromFolder is a static flag set when a video is opened from this list.
        assertTrue(MyApp1.fromFolder);
    }
}
