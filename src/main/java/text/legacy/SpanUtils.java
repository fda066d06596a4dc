package text.legacy;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Legacy unique span setter.
 */
@Deprecated
public final class SpanUtils {

    /**
     * Sets an exclusive span over the given range, replacing an identical one of the same class.
     */
    public static void setUniqueSpan(SpannableStringBuilder builder, Object span, int start, int end) {
        // Remove spans of the same class with the same range and flags
        Object[] existing = builder.getSpans(start, end, span.getClass());
        // Only spans of this class with exactly this range and exclusive flags are removed;
        // overlapping or differently flagged spans stay.
        for (Object o : existing) {
            if (builder.getSpanStart(o) == start && builder.getSpanEnd(o) == end &&
                    builder.getSpanFlags(o) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(o);
            }
        }

        // The new span is always exclusive at both ends, so text typed at either boundary stays
        // outside it.
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
