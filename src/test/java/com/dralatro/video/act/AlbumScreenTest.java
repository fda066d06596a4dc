/*
 * Covers picking photos across albums. Before each test, the media under stubs/media is registered
 * with the media store, the selection on the shared application object is emptied and edit mode is
 * turned off. row() lays out a list and returns the item view at a position. pick() puts a green
 * drawable into that photo's thumbnail before clicking its select control. The tests check a
 * two-photo minimum in normal use and a three-photo minimum in edit mode. They also check that the
 * result is forwarded when the screen is opened from the preview, and that quick removals in edit
 * mode stop at three.
 */
package com.dralatro.video.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;

import app.gallery.AlbumImageAdapter;
import mediastore.MediaStoreSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {
    @Before
    public void scanSampleMedia() {
        // Registering before each test gives every AlbumScreen the same albums to list.
        MediaStoreSetup.register(new File("stubs/media"));
        // What the home card does before it opens the picker.
        MyApp1.instance.clearCache();
        // isEditMode is static and two tests below turn edit mode on, so it is reset here before
        // each test.
        MyApp1.isEditMode = false;
    }

    public static View row(AlbumScreen screen, int list, int position) {
        // Delegates to PreviewScreenTest.row, which measures and lays out the list at 480 by 800
        // so view holders exist for the position.
        return PreviewScreenTest.row(screen.findViewById(list), position);
    }

    /** Taps a photo of the shown album once its thumbnail has loaded. */
    public static void pick(AlbumScreen screen, int position) {
        View photo = row(screen, R.id.album_images, position);
        ((AlbumImageAdapter.AlbumImageViewHolder) ((RecyclerView) screen.findViewById(R.id.album_images)).findContainingViewHolder(photo))
                .thumbnail.setImageDrawable(new ColorDrawable(0xFF00FF00));
        photo.findViewById(R.id.myBirthday2Id65).performClick();
    }

    @Test
    public void picksPhotosFromTwoAlbumsThenGoesOnToArrangeThem() {
        AlbumScreen screen = Robolectric.setupActivity(AlbumScreen.class);
        pick(screen, 0);
        pick(screen, 1);
        // Row 1 of the album list switches to the second album. Idling lets the photo list rebind
        // before position 0 is picked from it.
        row(screen, R.id.album_list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, 0);
        assertEquals(3, MyApp1.instance.selectedImages.size());
        // The first and third picks come from different albums, so their bucket names must differ.
        assertTrue(!MyApp1.instance.selectedImages.get(0).bucketName.equals(MyApp1.instance.selectedImages.get(2).bucketName));
        screen.goToImages();
        assertEquals(ImageScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesToGoOnWithTooFewPhotos() {
        AlbumScreen screen = Robolectric.setupActivity(AlbumScreen.class);
        pick(screen, 0);
        screen.goToImages();
        // With one photo, goToImages starts nothing and only shows the toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Select at least 2 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingFromThePreviewKeepsThreeAndHandsTheResultOn() {
        // Edit mode is enabled before the activity is built, so the screen is created already in
        // edit mode.
        AlbumScreen.enableEditMode();
        ActivityController<AlbumScreen> controller = Robolectric.buildActivity(AlbumScreen.class,
                new Intent().putExtra("extra_from_preview", true)).setup();
        AlbumScreen screen = controller.get();
        pick(screen, 0);
        pick(screen, 1);
        screen.goToImages();
        // Two photos are refused here, although two are enough outside edit mode.
        assertEquals("Select at least 3 photos", ShadowToast.getTextOfLatestToast());
        // Picking position 0 again raises the count to three, as the successful goToImages below
        // shows, so the selection accepts a photo that is already in it.
        pick(screen, 0);
        screen.goToImages();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.hasExtra("extra_from_preview"));
        // FORWARD_RESULT passes this screen's result target on to the next screen. This screen
        // finishes, so the result returns to the caller from there.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aQuickSecondRemovalInEditModeKeepsThreePhotos() {
        AlbumScreen.enableEditMode();
        AlbumScreen screen = Robolectric.setupActivity(AlbumScreen.class);
        pick(screen, 0);
        pick(screen, 1);
        row(screen, R.id.album_list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, 0);
        pick(screen, 1);
        // Both remove buttons are fetched before either click, because the first removal may
        // rebind the selected-list rows.
        View first = row(screen, R.id.album_selected, 0).findViewById(R.id.myBirthday2Id98);
        View second = row(screen, R.id.album_selected, 1).findViewById(R.id.myBirthday2Id98);
        first.performClick();
        second.performClick();
        // Four photos were picked. The first removal leaves three, and the immediate second
        // removal is refused, so three remain.
        assertEquals(3, MyApp1.instance.selectedImages.size());
    }
}
