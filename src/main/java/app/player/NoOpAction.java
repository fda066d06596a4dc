package app.player;

import video.VideoController;

/**
 * A VideoController.ActionBase whose perform() returns without doing anything.
 */
public final class NoOpAction extends VideoController.ActionBase {
  // Intentionally does nothing.
  @Override
  public final void perform() {}
}
