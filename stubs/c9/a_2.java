// Stand-in for the User Messaging Platform's ConsentDebugSettings and its Builder (c9.a_2, a_3).
package c9;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<String> testDeviceIds;

    a_2(a_3 builder) {
        this.testDeviceIds = builder.a;
    }

    public static class a_3 {
        /** test device hashed ids */
        public final List<String> a = new ArrayList<>();

        public a_3(Context context) {
        }

        /** build */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
