// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the client side of a Play services API. There are no Play services here, so each call's task
// fails with ApiUnavailable naming the API.
package f7;

import android.content.Context;

public class c_2<O extends f7.a_2.c_2> {
    public final Context a;
    public final f7.a_2<O> b;
    public final O d;

    public c_2(Context context, f7.a_2<O> api, O options, a_2 settings) {
        this.a = context;
        this.b = api;
        this.d = options;
    }

    /** The default settings. */
    public static final class a_2 {
        public static final a_2 b = new a_2();
    }

    /** Runs a call of the given method kind (2 writes). */
    public final z7.w_2 c(int method, g7.l_2 call) {
        return new z7.w_2(new IllegalStateException("ApiUnavailable: " + b.a + " needs Google Play services"));
    }
}
