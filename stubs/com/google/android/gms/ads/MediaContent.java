// Stand-in for the Google Mobile Ads MediaContent.
package com.google.android.gms.ads;

import d6.VideoController;

public interface MediaContent {
    /** getVideoController */
    VideoController a();
}
