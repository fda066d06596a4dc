/*
 * Drives the launch path of the app through Robolectric: splash screen, permission screen, the
 * optional ad dialog, the home screen and the exit screen's app list. Tests steer each branch with
 * the static helpers. network() fakes whether the active network is validated, permission grants
 * on the shadow application decide the permission branch, and next() pops the intents the screens
 * started so each hand-off can be checked in order. The main looper is advanced by hand, so
 * delayed steps such as the splash button and the ad dialog run only when a test idles it.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.ExitAppList;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.video.act.HomeScreen;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The three media read permissions that the permission screen requests together; tests grant
     * all of them to skip that screen.
     */
    static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};

    /**
     * Replaces the capabilities of the active network. Offline here means a network that exists
     * but lacks the VALIDATED capability.
     */
    public static void network(boolean validated) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Pops the next recorded activity start from the application, returning null when nothing was
     * started since the last pop.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The start button stays hidden until three seconds of main-looper time pass. At that point
     * the loading layout is hidden as well.
     */
    static SplashScreen splashAfterThreeSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.GONE, splash.startButton.getVisibility());
        // Idling with a duration moves the fake clock on, which runs the splash screen's delayed
        // reveal.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertEquals(View.GONE, splash.loadingLayout.getVisibility());
        return splash;
    }

    @Test
    public void splashOfflineGoesStraightToThePermissionScreenWithoutGrants() {
        network(false);
        SplashScreen splash = splashAfterThreeSeconds();
        splash.startButton.performClick();
        assertEquals(Activity_permission.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineShowsTheAdDialogThenGoesHomeWithGrants() {
        network(true);
        // Granting all media permissions means the permission screen is skipped, and the flow ends
        // at HomeScreen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        SplashScreen splash = splashAfterThreeSeconds();
        splash.startButton.performClick();
        // While online, the click shows a dialog first and starts no activity yet.
        assertNull(next());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After two more seconds of looper time the dialog step ends and HomeScreen is started.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeScreen.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionDenialOffersTheSettingsPage() {
        network(false);
        Activity_permission screen = Robolectric.buildActivity(Activity_permission.class).setup().get();
        screen.findViewById(R.id.go_to_app).performClick();
        // All three MEDIA permissions are requested in a single request.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        // Each -1 is PERMISSION_DENIED, so all three are reported refused and the settings dialog
        // appears.
        screen.onRequestPermissionsResult(123, MEDIA, new int[]{-1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This dialog button opens the system's app-details page for this package and dismisses
        // the dialog.
        dialog.findViewById(R.id.myBirthdayId37).performClick();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
        assertTrue(!dialog.isShowing());

        // Once the grants exist, the same button goes straight to HomeScreen without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        screen.findViewById(R.id.go_to_app).performClick();
        assertEquals(HomeScreen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void onAndroid11ReadAccessAloneGoesHome() {
        // At API 30 the screen checks the storage read permission rather than the three MEDIA
        // ones.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        network(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Activity_permission screen = Robolectric.buildActivity(Activity_permission.class).setup().get();
        screen.findViewById(R.id.go_to_app).performClick();
        assertEquals(HomeScreen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void exitListLoadsFromTheContentServerAndARowOpensTheStore() throws Exception {
        // Another test process on this machine may hold the port for a while.
        for (int i = 0; ; i++) {
            try {
                ContentServer.start();
                break;
            } catch (java.net.BindException e) {
                // The bind is tried 601 times with 600 pauses of 200 ms, about 120 seconds in all,
                // before the last BindException is rethrown.
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
        network(true);
        Exit_act exit = Robolectric.buildActivity(Exit_act.class).setup().get();
        RecyclerView list = exit.appList;
        // The list loads off the main thread, so this polls up to 100 times at 50 ms, about 5
        // seconds, idling the looper each time to deliver the posted adapter.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The content server's list gives three rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // The first two entries keep their places; the rest are shuffled.
        assertEquals("Photo Frames", ExitAppList.names.get(0));
        assertEquals("Greeting Cards", ExitAppList.names.get(1));
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view holder is created and bound by hand because the RecyclerView is never laid out
        // in this test.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(exit), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.photoframes", store.getDataString());

        exit.findViewById(R.id.button_back_app1).performClick();
        // The back button leads to HomeScreen and finishes the exit screen.
        assertEquals(HomeScreen.class.getName(), next().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitListStaysEmptyOffline() {
        network(false);
        Exit_act exit = Robolectric.buildActivity(Exit_act.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With no validated network no load happens, so the adapter is never set.
        assertNull(exit.appList.getAdapter());
        exit.findViewById(R.id.button_close_app1).performClick();
        assertTrue(exit.isFinishing());
    }
}
