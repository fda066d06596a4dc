// Stand-in for the Google Mobile Ads ad-request builder data (shrunk name k6.r2_2).
package k6;

import java.util.HashSet;

public class r2_2 {
    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();
}
