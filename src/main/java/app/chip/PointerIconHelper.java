package app.chip;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHelper {
    /**
     * 1002 is PointerIcon.TYPE_HAND, the system hand cursor.
     */
    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
