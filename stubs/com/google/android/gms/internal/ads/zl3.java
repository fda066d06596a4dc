// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK, under its obfuscated name:
// the info of one audio track.
package com.google.android.gms.internal.ads;

public final class zl3 {
    public final int rendererIndex;
    public final r80 group;
    public final int trackIndex;
    public final ul3 parameters;
    public final int support;
    public final String language;

    public zl3(int rendererIndex, r80 group, int trackIndex, ul3 parameters, int support, String language) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.language = language;
    }
}
