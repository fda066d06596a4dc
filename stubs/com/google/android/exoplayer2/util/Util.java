// Stand-in for ExoPlayer's Util: the app calls this with no URIs and ignores the answer; the
// stand-in requests nothing and answers false, as the library does when given no URIs.
package com.google.android.exoplayer2.util;

import android.app.Activity;
import android.net.Uri;

public class Util {
    public static boolean maybeRequestReadExternalStoragePermission(Activity activity, Uri... uris) {
        return false;
    }
}
