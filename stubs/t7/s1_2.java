// Stand-in for the User Messaging Platform's consent-info request under its shrunk name t7.s1_2:
// with no consent service, the answer is that no consent and no privacy options are required.
package t7;

import android.app.Activity;
import android.preference.PreferenceManager;

import c9.c_2;
import c9.d_2;
import c9.f_2;

public class s1_2 implements Runnable {
    private final Activity activity;

    public s1_2(u1_2 runner, Activity activity, f_2 parameters, d_2 onSuccess, c_2 onFailure) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("consent_status", 1)
                .putString("privacy_options_requirement_status", "NOT_REQUIRED")
                .apply();
    }
}
