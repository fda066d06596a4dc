// Stand-in for ExoPlayer's MediaItem and its Builder (shrunk names z3.o1_2, o1_2.b_2).
package z3;

import android.net.Uri;

public class o1_2 {
    public final Uri uri;

    public o1_2(Uri uri) {
        this.uri = uri;
    }

    public static class b_2 {
        /** uri */
        public Uri b;

        /** build */
        public o1_2 a() {
            return new o1_2(b);
        }
    }
}
