/*
 * Tests Act_Saved, the grid of pictures in the birthdayVidoCard folder under public Pictures, and
 * its round trip through Act_Last's share and delete. Before each test, storage is joined so that
 * Pictures lies under the storage root, and MediaStoreSetup.register is given that root. picture
 * writes small JPEGs into the folder. An empty folder, or one that cannot be listed, must show the
 * alert dialog and build no adapter.
 */
package com.frame.decore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import mediastore.MediaStoreSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {
    File folder;

    @Before
    public void storage() throws Exception {
        // Joining puts Pictures under the storage root and clears FileProvider's cached roots from
        // earlier tests.
        ShareTest.joinStorage();
        MediaStoreSetup.register(Environment.getExternalStorageDirectory());
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "birthdayVidoCard");
    }

    File picture(String name) throws Exception {
        // mkdirs is needed because each test starts without the folder.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void emptyFolderShowsOnlyTheDialog() {
        Act_Saved saved = Robolectric.buildActivity(Act_Saved.class).setup().get();
        // Opening the screen must create the folder even when it shows nothing.
        assertTrue(folder.isDirectory());
        assertTrue(MyApp1.alertMessage.startsWith("If show photos list"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(saved.adapter);
    }

    @Test
    public void aFolderThatCantBeListedShowsTheDialogToo() throws Exception {
        // A file where the folder should be lists as null, as an unreadable folder does.
        folder.getParentFile().mkdirs();
        // A plain file takes the folder's path, so listing it yields null.
        folder.createNewFile();
        Robolectric.buildActivity(Act_Saved.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedPicturesAreListedOpenedSharedAndDeleted() throws Exception {
        picture("Frame_1.jpg");
        File second = picture("Cake_2.jpg");
        // Both static flags are set before launch, with showAdOnClick false so that a tap opens
        // the picture directly.
        MyApp1.showAdOnClick = false;
        MyApp1.isFromSaved = true;
        Act_Saved saved = Robolectric.buildActivity(Act_Saved.class).setup().visible().get();
        GridView grid = saved.findViewById(R.id.gridviewSaved);
        assertEquals(2, grid.getAdapter().getCount());
        // The adapter's order is not assumed; the position of the second picture is looked up.
        int index = saved.adapter.paths.indexOf(second.getAbsolutePath());
        grid.getAdapter().getView(index, null, grid).findViewById(R.id.itemSaved).performClick();
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(second.getAbsolutePath(), open.getStringExtra("path"));
        // Act_Saved is expected to finish once it has opened the picture.
        assertTrue(saved.isFinishing());

        // Act_Last is built from the captured intent so that it receives the "path" extra.
        Act_Last last = Robolectric.buildActivity(Act_Last.class, open).setup().get();
        last.findViewById(R.id.birthday_share1).performClick();
        assertEquals(second.getName(), ShareTest.sharedFile(shadowOf(last).getNextStartedActivity(), last).getName());
        last.findViewById(R.id.birthday_delete1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted after the confirm before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        // Back goes to My creations, which now lists the one picture left.
        Intent back = shadowOf(last).getNextStartedActivity();
        assertEquals(Act_Saved.class.getName(), back.getComponent().getClassName());
        // The back intent is used to build a fresh Act_Saved, which must list only the picture
        // that remains.
        Act_Saved again = Robolectric.buildActivity(Act_Saved.class, back).setup().get();
        assertEquals(1, again.adapter.getCount());
    }
}
