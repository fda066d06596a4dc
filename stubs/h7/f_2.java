// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// a client of a Play services service: y is the service's interface descriptor, z the action
// that starts it, r turns its binder into the interface, l is the minimum Play services version,
// t the features offered, v the extras sent, A whether it needs a sign-in.
package h7;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class f_2 implements f7.a_2.e_2 {
    public final Context a;
    public final Looper b;
    public final int c;

    public f_2(Context context, Looper looper, int serviceId, c_2 settings, g7.d_2 connectionCallbacks, g7.j_2 connectionFailedListener) {
        this.a = context;
        this.b = looper;
        this.c = serviceId;
    }

    public abstract String y();

    public abstract String z();

    public abstract IInterface r(IBinder binder);

    public abstract int l();

    public abstract e7.d_2[] t();

    public abstract Bundle v();

    public abstract boolean A();
}
