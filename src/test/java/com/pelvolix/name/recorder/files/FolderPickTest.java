/*
 * Checks that choosing a saved name song on FolderName2Screen returns RESULT_OK, finishes the
 * screen, and leaves a byte-for-byte copy named temp.mp3 in the app's temp folder.
 */
package com.pelvolix.name.recorder.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import storage.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class FolderPickTest {

    @Test
    public void pickedNameSongIsCopiedToTempForTheSlideshow() throws Exception {
        File song = FolderTest.save("write_my_name", "Anna.mp3", 4355);
        FolderName2Screen screen = Robolectric.buildActivity(FolderName2Screen.class).setup().get();
        ListView list = screen.findViewById(R.id.myBirthdayId45);
        // A ListView without layout has no child rows until the shadow populates them.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.myBirthdayId13).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // Comparing every byte shows the whole file was copied, not just a temp.mp3 created empty.
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(new File(AppStorage.getTempDir(screen), "temp.mp3").toPath()));
    }
}
