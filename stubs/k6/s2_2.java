// Stand-in for the Google Mobile Ads ad-request data (shrunk name k6.s2_2).
package k6;

import java.util.HashSet;

public class s2_2 {
    public final HashSet<String> testDevices;

    public s2_2(r2_2 builder) {
        this.testDevices = builder.d;
    }
}
