package app.player;

import com.google.android.gms.ads.VideoController;

/**
 * Video callbacks whose onVideoEnd() returns without doing anything.
 */
public final class EmptyVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
  // Intentionally does nothing.
  @Override
  public final void onVideoEnd() {}
}
