/*
 * Background thread that checks whether a song download URL exists. It builds the URL from a
 * string resource and the song name, stores it in screen.firstUrl, sends a HEAD request and
 * records a 200 reply in screen.hasFirstUrl. It then hands over to SongUrlVerifyThread with the
 * lower-cased name. If the request throws, it dismisses the screen's progress dialog and shows an
 * error toast on the UI thread.
 */
package app.player;

import android.util.Log;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.NameScreen;

import java.net.HttpURLConnection;
import java.net.URL;

public final class SongUrlCheckThread extends Thread {
    public final NameScreen screen;
    public final String songName;

    public SongUrlCheckThread(NameScreen screen, String songName) {
        this.screen = screen;
        this.songName = songName;
    }

    @Override
    public void run() {
        screen.firstUrl = screen.getResources().getString(R.string.songdwn_txt1, songName);
        try {
            // setFollowRedirects is static and affects every later HttpURLConnection in the
            // process. A redirect reply therefore counts as not found.
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(screen.firstUrl).openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                screen.hasFirstUrl = true;
            } else {
                screen.hasFirstUrl = false;
            }
            // The follow-up thread finishes the flow, including dismissing the progress dialog.
            SongUrlVerifyThread verifyThread = new SongUrlVerifyThread(screen, songName.toLowerCase());
            verifyThread.start();
        } catch (Exception e) {
            Log.e("lllll->", "" + e.toString());
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.progressDialog.dismiss();
                    Toast.makeText(screen, screen.getResources().getString(R.string.songdwn_txt3), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
