// Stand-in for a class of the ExoPlayer copy inside the Mobile Ads SDK (DefaultTrackSelector's
// TextTrackInfo): the info of one text track, with the language of the selected audio.
package com.google.android.gms.internal.ads;

public final class TextTrackInfo {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final TrackSelectionParameters parameters;
    public final int support;
    public final String selectedAudioLanguage;

    public TextTrackInfo(int rendererIndex, TrackGroup group, int trackIndex, TrackSelectionParameters parameters, int support, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
