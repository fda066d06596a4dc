package com.dralatro.status1.activity;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of the native ad in the save dialog; the screen keeps the defaults.
 */
public final class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
}
