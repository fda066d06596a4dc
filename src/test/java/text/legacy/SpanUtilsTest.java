/*
 * Tests SpanUtils.setUniqueSpan on a SpannableStringBuilder under Robolectric. It checks which
 * StyleSpans remain over a range after repeated calls, what flags the added span gets, and that a
 * span over another range is left alone.
 */
package text.legacy;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void sameClassSpanOverSameRangeIsReplaced() {
        SpannableStringBuilder text = new SpannableStringBuilder("happy birthday");
        StyleSpan inclusive = new StyleSpan(Typeface.BOLD);
        text.setSpan(inclusive, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpanUtils.setUniqueSpan(text, new StyleSpan(Typeface.BOLD), 0, 5);
        SpanUtils.setUniqueSpan(text, new StyleSpan(Typeface.BOLD), 6, 14);
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);
        // The italic span is another StyleSpan over 0..5, so the test expects it to replace the
        // bold span added through setUniqueSpan. The INCLUSIVE_INCLUSIVE bold span attached
        // directly with setSpan is expected to survive.
        SpanUtils.setUniqueSpan(text, italic, 0, 5);

        StyleSpan[] head = text.getSpans(0, 5, StyleSpan.class);
        assertEquals(2, head.length);
        // The test fixes no order for getSpans, so each expected span may sit at either index.
        assertTrue(head[0] == inclusive || head[1] == inclusive);
        assertTrue(head[0] == italic || head[1] == italic);
        // setUniqueSpan is expected to attach its span with SPAN_EXCLUSIVE_EXCLUSIVE, whatever
        // flags other spans on the text carry.
        assertEquals(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(italic));
        assertEquals(1, text.getSpans(6, 14, StyleSpan.class).length);
    }
}
