// Stand-in for AndroidX ContextCompat under its shrunk name f0.a_2: a = checkSelfPermission.
package f0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
