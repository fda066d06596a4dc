// Stand-in for the Google Mobile Ads video options parcel (shrunk name k6.c4_2).
package k6;

import d6.s_2;

public class c4_2 {
    public final boolean startMuted;

    public c4_2(s_2 options) {
        this.startMuted = options.startMuted;
    }
}
