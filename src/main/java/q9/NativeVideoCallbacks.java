package q9;

import d6.VideoController;

/**
 * Video events of the native ad in the save dialog; the screen keeps the defaults.
 */
public final class NativeVideoCallbacks extends VideoController.a_2 {
}
