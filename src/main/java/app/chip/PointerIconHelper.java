/*
 * Static helper that looks up the platform's hand-shaped pointer icon for any given context.
 */
package app.chip;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHelper {
    /**
     * The system hand cursor.
     */
    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
