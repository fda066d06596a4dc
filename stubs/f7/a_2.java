// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// an API (its name, client builder and key). f_2 is the client key, a_3 builds a client,
// e_2 is a client and c_2 the API's options.
package f7;

import android.content.Context;
import android.os.Looper;

public final class a_2<O extends a_2.c_2> {
    public final String a;
    public final a_3<?, O> b;
    public final f_2<?> c;

    public a_2(String name, a_3<?, O> builder, f_2<?> key) {
        this.a = name;
        this.b = builder;
        this.c = key;
    }

    public interface c_2 {
    }

    public interface e_2 {
    }

    public static final class f_2<C extends e_2> {
    }

    public abstract static class a_3<C extends e_2, O> {
        public abstract e_2 b(Context context, Looper looper, h7.c_2 settings, c_2 options, g7.d_2 connectionCallbacks, g7.j_2 connectionFailedListener);
    }
}
