// Stand-in for the User Messaging Platform's ConsentInformation under its shrunk name t7.o1_2:
// its state lives in the shared preferences its caller reads (a.b).
package t7;

import android.content.SharedPreferences;

public class o1_2 {
    /** lock for d */
    public final Object c = new Object();
    /** a consent request was made */
    public boolean d;
    public final u1_2 b = new u1_2();
    public final Store a;

    public o1_2(SharedPreferences preferences) {
        this.a = new Store(preferences);
    }

    /** getConsentStatus: 1 (NOT_REQUIRED) once a request was answered, else 0 (UNKNOWN). */
    public int a() {
        return a.b.getInt("consent_status", 0);
    }

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences preferences) {
            this.b = preferences;
        }
    }
}
