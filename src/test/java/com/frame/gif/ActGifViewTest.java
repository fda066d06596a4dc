/*
 * Tests ActGifView, the online GIF grid, using StatusTesting's test server, network switch and
 * await. Online, the adapter loads two entries. Tapping one downloads Big and Small copies into
 * MyApp1.gifFolder and MyApp1.smallGifFolder, then opens a SweetAlertDialogGif whose confirm
 * shares a content URI. A GIF already stored hides its download button and opens at once. A broken
 * download leaves no file and shows a toast. Offline, a no-connection dialog appears and its
 * confirm closes the screen.
 */
package com.frame.gif;

import static com.dralatro.status1.StatusTesting.await;
import static com.dralatro.status1.StatusTesting.network;
import static com.dralatro.status1.StatusTesting.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import app.ui.ColorUtils;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActGifViewTest {

    @Test
    public void aTappedGifIsDownloadedThenSharedAndOnceStoredOpensStraightAway() throws Exception {
        server();
        network(true);
        // FileProvider keeps the roots of the first test that used it; this test's folders differ.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ActGifView screen = Robolectric.buildActivity(ActGifView.class).setup().get();
        GridView grid = screen.findViewById(R.id.frameGvInterNet);
        // The adapter is attached asynchronously, so the test polls for it before counting rows.
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());

        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgItemDwnButton).getVisibility());
        row.findViewById(R.id.imgItemGif).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialogGif);
        SweetAlertDialogGif dialog = (SweetAlertDialogGif) ShadowDialog.getLatestDialog();
        File big = new File(MyApp1.gifFolder, "cake.gif");
        // Matching byte lengths with the stub files shows each download was written in full.
        assertEquals(new File("stubs/content/MaxBirthdayGIF/Big/cake.gif").length(), big.length());
        assertEquals(new File("stubs/content/MaxBirthdayGIF/Small/cake.gif").length(),
                new File(MyApp1.smallGifFolder, "cake.gif").length());
        // The dialog must show the stored Big copy.
        assertEquals(big.getAbsolutePath(), dialog.customImagePath);

        dialog.confirmListener.onClick(dialog);
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must use a content URI, served by the provider whose cache was cleared above.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        row = grid.getAdapter().getView(0, null, grid);
        // A freshly bound row must hide the download button once the file is stored.
        assertEquals(View.GONE, row.findViewById(R.id.imgItemDwnButton).getVisibility());
        row.findViewById(R.id.imgItemGif).performClick();
        // A new dialog must appear straight away, with no download step.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        assertEquals(big.getAbsolutePath(), ((SweetAlertDialogGif) ShadowDialog.getLatestDialog()).customImagePath);
    }

    @Test
    public void aBrokenDownloadLeavesNoFileAndOpensNoShareDialog() throws Exception {
        server();
        network(true);
        // This server sends the first bytes of a GIF and hangs up.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A length of 0 sends the body chunked, so the client cannot tell the body is short
            // until the connection drops.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("GIF89a".getBytes());
            exchange.getResponseBody().flush();
            // Throwing from the handler drops the exchange after the six bytes.
            throw new IOException("hung up");
        });
        broken.start();
        ActGifView screen = Robolectric.buildActivity(ActGifView.class).setup().get();
        GridView grid = screen.findViewById(R.id.frameGvInterNet);
        await(() -> grid.getAdapter() != null);
        // Entry 1's URL is replaced after the adapter has loaded, so only this tap hits the broken
        // server.
        ColorUtils.imagePaths.set(1, "http://127.0.0.1:" + broken.getAddress().getPort() + "/Big/broken.gif");
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgItemGif).performClick();
        // The test waits until the progress dialog closes, which marks the end of the failed
        // download.
        await(() -> !screen.adapter.progressDialog.isShowing());
        broken.stop(0);
        // The partly written file must be removed.
        assertFalse(new File(MyApp1.gifFolder, "broken.gif").exists());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialogGif);
        assertEquals("Couldn't download the GIF, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheNoConnectionDialogWhoseCloseLeaves() {
        network(false);
        ActGifView screen = Robolectric.buildActivity(ActGifView.class).setup().get();
        // The dialog is already showing once setup returns.
        SweetAlertDialogGif dialog = (SweetAlertDialogGif) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.no_data, dialog.customImageRes);
        assertEquals("Please enable your data connection!!!", MyApp1.alertMessage);
        // No adapter is attached while offline.
        assertNull(((GridView) screen.findViewById(R.id.frameGvInterNet)).getAdapter());
        dialog.confirmListener.onClick(dialog);
        assertTrue(screen.isFinishing());
    }
}
