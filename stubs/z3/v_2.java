// Stand-in for ExoPlayer.Builder (shrunk name z3.v_2).
package z3;

import android.content.Context;

public class v_2 {
    public final Context context;
    /** build was called */
    public boolean t;

    public v_2(Context context) {
        this.context = context;
    }
}
