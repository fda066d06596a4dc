/*
 * Static pass-throughs to Material's MaterialAttributes. Use resolve when the attribute is
 * optional and resolveOrThrow when the theme must define it.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute lookups for app.ui.ColorUtils, handed on to Material's MaterialAttributes.
 */
public final class ThemeAttributes {
    /** The attribute's value in the context's theme, or null when the theme lacks it. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** Like resolve, but throws IllegalArgumentException naming componentName when it is missing. */
    public static int resolveOrThrow(Context context, int attr, String componentName) {
        // Turns resolve's missing case into an exception, so callers need no null check.
        return MaterialAttributes.resolveOrThrow(context, attr, componentName);
    }
}
