/*
 * Static wrapper over ContextCompat.checkSelfPermission; callers compare the result with
 * PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
package permissioncheck;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission check: 0 (PERMISSION_GRANTED) when the app holds the permission.
 */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
