/*
 * Tests the track-info factories: VideoSizeSelector and TextTrackSelector turn a four-format
 * TrackGroup and a support array into one info per format.
 */
package media.layout;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.Format;
import com.google.android.gms.internal.ads.TextTrackInfo;
import com.google.android.gms.internal.ads.TrackGroup;
import com.google.android.gms.internal.ads.TrackSelectionParameters;
import com.google.android.gms.internal.ads.VideoTrackInfo;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectorsTest {
    /**
     * The last format has -1 for both width and height.
     */
    private final TrackGroup group = new TrackGroup(new Format(640, 360), new Format(1280, 720), new Format(1920, 1080), new Format(-1, -1));
    private final int[] support = {4, 3, 2, 1};

    /**
     * Builds the video infos for type index 0, checks that each one keeps its support value in
     * order, and returns each info's withinMaxSize flag.
     */
    private boolean[] withinCap(TrackSelectionParameters parameters) {
        ImmutableList<Object> infos = new VideoSizeSelector(parameters, new int[]{0}).create(0, group, support);
        boolean[] within = new boolean[infos.size()];
        for (int i = 0; i < within.length; i++) {
            VideoTrackInfo info = (VideoTrackInfo) infos.get(i);
            assertEquals(support[i], info.support);
            within[i] = info.withinMaxSize;
        }
        return within;
    }

    @Test
    public void videoCapIsSmallestFormatCoveringTheViewport() {
        // At 1000 by 1000 the 640x360 and 1280x720 formats are within the cap, while 1920x1080 and
        // the -1 format are not; at Integer.MAX_VALUE every format is.
        assertArrayEquals(new boolean[]{true, true, false, false}, withinCap(new TrackSelectionParameters(1000, 1000, false)));
        // A portrait viewport turned to the landscape formats.
        assertArrayEquals(new boolean[]{true, false, false, false}, withinCap(new TrackSelectionParameters(360, 640, true)));
        assertArrayEquals(new boolean[]{true, true, true, true}, withinCap(new TrackSelectionParameters(Integer.MAX_VALUE, Integer.MAX_VALUE, false)));
    }

    @Test
    public void textInfosCarryLanguageAndSupport() {
        TrackSelectionParameters parameters = new TrackSelectionParameters(0, 0, false);
        // Type index 1 with the language "de"; every format still yields an info.
        ImmutableList<Object> infos = new TextTrackSelector(parameters, "de").create(1, group, support);
        assertEquals(4, infos.size());
        TextTrackInfo third = (TextTrackInfo) infos.get(2);
        assertEquals(2, third.trackIndex);
        assertEquals(2, third.support);
        assertEquals("de", third.selectedAudioLanguage);
        // Each info holds the very parameters object that was passed in.
        assertSame(parameters, third.parameters);
    }
}
