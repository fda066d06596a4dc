/*
 * Drives the status-theme flow from the catalogue to slot editing under Robolectric.
 * openFirstTheme builds the theme screen, waits for its grid, taps the first theme and returns the
 * intent that tap started. The test then launches the preview screen with that intent and presses
 * its use button. That press is expected to block touches, fetch and unpack the theme, fill the
 * shared application object with the slot count and theme folder, and start the export screen.
 * ThemeCatalog's static lists, filled when the catalogue loads, supply the expected values.
 */
package com.dralatro.status1.activity;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.network;
import static com.dralatro.status1.StatusTesting.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Preview2ScreenTest {

    /** Opens the theme catalogue from the stand-in server and taps its first theme. */
    static Intent openFirstTheme() throws Exception {
        // The server and network must be set before the activity is built, because the catalogue
        // is requested during setup.
        server();
        network(true);
        ThemeScreen themes = Robolectric.buildActivity(ThemeScreen.class).setup().get();
        GridView grid = themes.findViewById(R.id.myBirthday3Id48);
        // The adapter is set only once the catalogue has arrived, so without this wait the tap
        // below would hit a null adapter.
        await(() -> grid.getAdapter() != null);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.themeItemImage).performClick();
        // Robolectric records started activities instead of launching them; this takes the intent
        // the tap produced so it can be passed to buildActivity.
        return shadowOf(themes).getNextStartedActivity();
    }

    @Test
    public void useDownloadsAndUnzipsTheThemeThenOpensItsSlots() throws Exception {
        Preview2Screen screen = Robolectric.buildActivity(Preview2Screen.class, openFirstTheme()).setup().get();
        screen.findViewById(R.id.previewThemeUse).performClick();
        // allowTouch is a static flag, so it can be read straight after the click, before the
        // download has finished.
        assertFalse(Preview2Screen.allowTouch);

        // peek waits without consuming the intent, which leaves it for getNextStartedActivity
        // below.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Export2Screen.class.getName(), next.getComponent().getClassName());
        MyApp1 app = MyApp1.instance;
        // The expected slot count is the first catalogue entry's photo number, which is stored as
        // a string and parsed here.
        assertEquals(Integer.parseInt(ThemeCatalog.photoNumbers.get(0)), app.imageCount);
        assertTrue(app.rootPath.endsWith(ThemeCatalog.filterNames.get(0)));
        assertTrue(new File(app.rootPath, "system_log.json").isFile());
        assertTrue(new File(app.rootPath, "audio.mp3").isFile());
    }
}
