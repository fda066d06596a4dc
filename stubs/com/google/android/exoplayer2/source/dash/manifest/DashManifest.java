// Stand-in for ExoPlayer's DashManifest, a DASH media manifest (a type only here).
package com.google.android.exoplayer2.source.dash.manifest;

public class DashManifest {
}
