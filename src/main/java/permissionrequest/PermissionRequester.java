/*
 * Static wrapper over ActivityCompat.requestPermissions; the call returns at once and the user's
 * answer arrives later.
 */
package permissionrequest;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for runtime permissions; the answer comes back to the activity's
 * onRequestPermissionsResult with the given request code.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    /**
     * A distinct requestCode for each request tells the answers apart.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
