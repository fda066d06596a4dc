// Stand-in for Google's User Messaging Platform (consent) entry point under its shrunk name t7.a_2:
// there is no consent service, so every request succeeds with no form needed.
package t7;

import android.content.Context;
import android.preference.PreferenceManager;

public class a_2 {
    private static o1_2 information;
    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** getConsentInformation */
    public synchronized o1_2 b() {
        if (information == null) information = new o1_2(PreferenceManager.getDefaultSharedPreferences(context));
        return information;
    }
}
