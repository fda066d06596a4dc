// Stand-in for ExoPlayer's Util (shrunk name a6.z0_2): F is a check its callers make on the host
// activity and ignore; there is nothing for the stand-in player to check.
package a6;

import android.app.Activity;

public class z0_2 {
    public static boolean F(Activity activity) {
        return false;
    }
}
