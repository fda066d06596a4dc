// Stand-in for ExoPlayer's BaseUrlExclusionList, the base URLs to leave out (a type only here).
package com.google.android.exoplayer2.source.dash;

public class BaseUrlExclusionList {
}
