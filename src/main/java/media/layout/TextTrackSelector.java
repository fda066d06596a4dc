/*
 * Builds one TextTrackInfo per track of a group. Every entry uses the parameters and audio
 * language given to the constructor, which are stored as Object and cast each time a track is
 * built.
 */
package media.layout;

import com.google.android.gms.internal.ads.TextTrackInfo;
import com.google.android.gms.internal.ads.TrackGroup;
import com.google.android.gms.internal.ads.TrackInfoFactory;
import com.google.android.gms.internal.ads.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;

public final class TextTrackSelector implements TrackSelectorProvider, TrackInfoFactory {
    public final Object parameters;
    public final Object selectedAudioLanguage;

    @Override
    public final ImmutableList<Object> create(int renderersIndex, TrackGroup trackGroup, int[] support) {
        ImmutableList.Builder<Object> resultList = new ImmutableList.Builder<>();
        for (int index = 0; index < trackGroup.length; index++) {
            // A value of the wrong type throws ClassCastException here on the first track; with an
            // empty group the casts never run.
            String selectedAudioLanguage = (String) this.selectedAudioLanguage;
            TrackSelectionParameters parameters = (TrackSelectionParameters) this.parameters;
            // Every entry gets the same language and parameters; only the index and its support
            // value differ.
            resultList.add(new TextTrackInfo(renderersIndex, trackGroup, index, parameters, support[index], selectedAudioLanguage));
        }
        // An empty group yields an empty list.
        return resultList.build();
    }

    /**
     * The first argument is the selection parameters, the second the selected audio language.
     */
    public TextTrackSelector(Object obj, Object obj2) {
        this.parameters = obj;
        this.selectedAudioLanguage = obj2;
    }
}
