/*
 * Receives the end of an ad video and takes no action on it.
 */
package app.player;

import com.google.android.gms.ads.VideoController;

public final class ClosedAdCallback extends VideoController.VideoLifecycleCallbacks {
    public ClosedAdCallback() {
    }

    @Override
    public final void onVideoEnd() {
    }
}
