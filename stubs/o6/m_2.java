// Stand-in for the Google Mobile Ads logger (shrunk name o6.m_2).
package o6;

import android.util.Log;

public class m_2 {
    /** Logs an error. */
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
