/*
 * Ad video lifecycle callback whose single override, onVideoEnd, has an empty body.
 */
package app.player;

import com.google.android.gms.ads.VideoController;

public final class AdDismissCallback extends VideoController.VideoLifecycleCallbacks {
    public AdDismissCallback() {
    }

    @Override
    public final void onVideoEnd() {
    }
}
