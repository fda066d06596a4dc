/*
 * Checks the home screen's navigation. CARDS pairs each card's view id with the activity class a
 * click should start. next() takes the next started activity from the application's shadow, and
 * each fresh home screen records its start there. Further tests cover the voice card, which asks
 * for the microphone before starting its screen, and the back press. Offline, back shows a confirm
 * dialog whose positive button finishes the screen; online, it starts the exit screen.
 */
package com.dralatro.video.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.Exit_act;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Each row is checked on a fresh home screen, so order does not matter; a new card needs its
     * id and target class added here.
     */
    static final Object[][] CARDS = {
        {R.id.card_slideshow_maker, AlbumScreen.class}, {R.id.card_status_maker, com.dralatro.status1.activity.ThemeScreen.class},
        {R.id.card_song_with_name, com.pelvolix.name.recorder.files.NameScreen.class}, {R.id.card_video_creation, FolderScreen.class},
        {R.id.card_name_song_creation, com.pelvolix.name.recorder.files.FolderNameScreen.class},
        {R.id.card_voice_song_creation, com.pelvolix.name.recorder.files.FolderVoiceScreen.class},
        {R.id.card_cake_maker, com.frame.decore.Act_Cake_Maker_GV.class}, {R.id.card_photo_frame, com.frame.decore.Act_Frame1_GV.class},
        {R.id.card_photo_cake, com.frame.decore.Act_Cake1_GV.class}, {R.id.card_message, com.frame.decore.Act_Message.class},
        {R.id.card_wishes, com.frame.decore.Act_Message1_Gv.class}, {R.id.card_greeting, com.frame.decore.Act_Cards.class},
        {R.id.card_Emojis, com.frame.decore.Act_Smileys.class}, {R.id.card_Stickers, com.frame.decore.Act_Decoration.class},
        {R.id.card_calculator, com.meldetro.age.Act_Age.class}, {R.id.card_reminders, com.meldetro.reminders.act.Act_Enter_Data.class},
        {R.id.card_gif, com.frame.gif.ActGifView.class}, {R.id.card_photo_creation, com.frame.decore.Act_Saved.class},
    };

    static Intent next() {
        // Reading from the application gives one queue for all the home screens built in the loop.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachCardStartsItsScreen() {
        for (Object[] card : CARDS) {
            HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
            home.findViewById((Integer) card[0]).performClick();
            // Each click pops exactly one start. A card that starts nothing makes next() return
            // null, and the getComponent call then fails the test.
            assertEquals(((Class<?>) card[1]).getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void voiceCardAsksForTheMicrophoneFirst() {
        Application app = RuntimeEnvironment.getApplication();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.card_song_with_voice).performClick();
        // The click asks for RECORD_AUDIO first instead of opening the recording screen.
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // The callback is invoked by hand with request code 1 and empty arrays. The screen must
        // therefore find the grant by checking the permission itself, not by reading the result
        // arrays.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(com.pelvolix.name.recorder.files.Speak2Screen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backOfflineAsksBeforeLeaving() {
        // network(true) is not called here, so this is the offline path of the back press.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's handling is posted to the main looper, which must be idled before finishing
        // can be seen.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnlineGoesToTheExitScreen() {
        // This uses StartFlowTest's network helper instead of StatusTesting's.
        com.lormetor.birthday.video.maker.wishes.photo.slideshow.StartFlowTest.network(true);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.onBackPressed();
        assertEquals(Exit_act.class.getName(), next().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
