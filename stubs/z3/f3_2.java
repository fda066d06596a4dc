// Stand-in for ExoPlayer (shrunk name z3.f3_2; ExoPlayer is not served here): it decodes nothing
// and keeps the media items, position, repeat mode and play state it is given.
package z3;

import java.util.ArrayList;
import java.util.List;

public class f3_2 implements t2_2 {
    public final List<o1_2> mediaItems = new ArrayList<>();
    public final List<t2_2.c_2> listeners = new ArrayList<>();
    public boolean playWhenReady;
    public boolean prepared;
    public boolean released;
    public int repeatMode;
    public int windowIndex;
    public long positionMs;

    public f3_2(v_2 builder) {
    }

    /** setPlayWhenReady */
    public void s(boolean play) {
        playWhenReady = play;
    }

    /** setMediaItems */
    public void c0(List<o1_2> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    /** seekTo */
    public void e(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /** setRepeatMode */
    public void F(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void prepare() {
        prepared = true;
    }

    /** addListener */
    public void B(t2_2.c_2 listener) {
        listeners.add(listener);
    }

    /** release */
    public void e0() {
        released = true;
        playWhenReady = false;
        listeners.clear();
    }
}
