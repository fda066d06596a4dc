package media.layout;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.dm3;
import com.google.android.gms.internal.ads.ll2;
import com.google.android.gms.internal.ads.q1;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.ul3;
import com.google.android.gms.internal.ads.zl3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectorsTest {
    private final r80 group = new r80(new q1(640, 360), new q1(1280, 720), new q1(1920, 1080), new q1(-1, -1));
    private final int[] support = {4, 3, 2, 1};

    private boolean[] withinCap(ul3 parameters) {
        ll2 infos = new VideoSizeSelector(parameters, new int[]{0}).a(0, group, support);
        boolean[] within = new boolean[infos.size()];
        for (int i = 0; i < within.length; i++) {
            dm3 info = (dm3) infos.get(i);
            assertEquals(support[i], info.support);
            within[i] = info.withinMaxSize;
        }
        return within;
    }

    @Test
    public void videoCapIsSmallestFormatCoveringTheViewport() {
        assertArrayEquals(new boolean[]{true, true, false, false}, withinCap(new ul3(1000, 1000, false)));
        // A portrait viewport turned to the landscape formats.
        assertArrayEquals(new boolean[]{true, false, false, false}, withinCap(new ul3(360, 640, true)));
        assertArrayEquals(new boolean[]{true, true, true, true}, withinCap(new ul3(Integer.MAX_VALUE, Integer.MAX_VALUE, false)));
    }

    @Test
    public void audioInfosCarryLanguageAndSupport() {
        ul3 parameters = new ul3(0, 0, false);
        ll2 infos = new AudioTrackSelector(parameters, "de").a(1, group, support);
        assertEquals(4, infos.size());
        zl3 third = (zl3) infos.get(2);
        assertEquals(2, third.trackIndex);
        assertEquals(2, third.support);
        assertEquals("de", third.language);
        assertSame(parameters, third.parameters);
    }
}
