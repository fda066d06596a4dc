/*
 * Checks how the theme screen loads its catalogue. With the network on, the grid adapter is filled
 * from the server. Names, photo counts and zip paths go into ThemeCatalog's parallel static lists,
 * and a temp folder is created. A tap on an item then starts the preview screen with that item's
 * position. With the network off, the screen shows a toast and sets no adapter.
 */
package com.dralatro.status1.activity;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.network;
import static com.dralatro.status1.StatusTesting.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {

    @Test
    public void catalogueFromTheServerFillsTheGridAndATapOpensThePreview() throws Exception {
        server();
        network(true);
        ThemeScreen screen = Robolectric.buildActivity(ThemeScreen.class).setup().get();
        GridView grid = screen.findViewById(R.id.myBirthday3Id48);
        await(() -> grid.getAdapter() != null);

        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(ThemeCatalog.filterNames.containsAll(Arrays.asList("Balloons", "Confetti")));
        // The order of the catalogue is not asserted, so the index of "Balloons" is looked up. The
        // photo count and zip entries share that index with filterNames.
        int k = ThemeCatalog.filterNames.indexOf("Balloons");
        assertEquals("2", ThemeCatalog.photoNumbers.get(k));
        assertTrue(ThemeCatalog.filterZips.get(k).endsWith("Happy_Birthday_Magic/zips/balloons.zip"));
        assertTrue(new File(ThemeScreen.tempFolderPath).isDirectory());

        // Item 1 is tapped so that the expected "position" extra of 1 differs from the -1 default
        // given to getIntExtra.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.themeItemImage).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Preview2Screen.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void offlineTellsAndLeavesTheGridEmpty() {
        // server() is not called here. The toast is checked straight after setup with no wait, so
        // the offline message is shown while the activity is being created.
        network(false);
        ThemeScreen screen = Robolectric.buildActivity(ThemeScreen.class).setup().get();
        assertEquals("Please Check Your Data Connection !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((GridView) screen.findViewById(R.id.myBirthday3Id48)).getAdapter());
    }
}
