/*
 * Second half of the song URL check, started by SongUrlCheckThread with the lower-cased name. It
 * sends a HEAD request to the URL built from the same string resource and records a 200 reply in
 * screen.hasSecondUrl. If either check succeeded it opens the download screen; otherwise it shows
 * a not-found toast. Errors show a different toast instead. Toasts and the dialog dismissal are
 * posted to the UI thread.
 */
package app.player;

import android.util.Log;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.NameScreen;

import java.net.HttpURLConnection;
import java.net.URL;

public final class SongUrlVerifyThread extends Thread {
    public final NameScreen screen;
    public final String songName;

    public SongUrlVerifyThread(NameScreen screen, String songName) {
        this.screen = screen;
        this.songName = songName;
    }

    @Override
    public void run() {
        // For example, for the name "Happy" the first check used "Happy" and this one uses
        // "happy"; a name already in lower case gives the same URL twice.
        screen.secondUrl = screen.getResources().getString(R.string.songdwn_txt1, songName);
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(screen.secondUrl).openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                screen.hasSecondUrl = true;
            } else {
                screen.hasSecondUrl = false;
            }
            // Either URL answering 200 is enough to continue.
            if (screen.hasSecondUrl || screen.hasFirstUrl) {
                NameScreen.openDownloadScreen(screen);
            } else {
                screen.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(screen, screen.getResources().getString(R.string.songdwn_txt4), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("lllll->", "" + e.toString());
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(screen, screen.getResources().getString(R.string.songdwn_txt3), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Reached after success, not-found and caught failure alike, so each of these paths
        // dismisses the progress dialog. isShowing skips a dialog that is already closed.
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
            }
        });
    }
}
