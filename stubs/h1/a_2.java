// Stand-in for AndroidX LocalBroadcastManager under its shrunk name h1.a_2, whose receiver tables
// its caller edits directly: b maps each receiver to its records, c each action to its records.
package h1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;

    /** receivers */
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    /** actions */
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** ReceiverRecord */
    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        /** dead */
        public boolean d;

        public c_2(BroadcastReceiver receiver, IntentFilter filter) {
            this.a = filter;
            this.b = receiver;
        }
    }
}
