/*
 * Tests EasingParser's checks: a control point must parse to a value from 0 to 1 inclusive, and a
 * function call needs its name, an opening parenthesis and a closing one.
 */
package motion.easing;

import static org.junit.Assert.*;

import org.junit.Test;

public class EasingParserTest {

    @Test
    public void controlPointMustLieInUnitRange() {
        String[] points = {"0.4", "1", "-0.1", "1.2"};
        assertEquals(0.4f, EasingParser.parseControlPoint(0, points), 0f);
        assertEquals(1f, EasingParser.parseControlPoint(1, points), 0f);
        // Indexes 2 and 3, holding -0.1 and 1.2, must each throw IllegalArgumentException.
        for (int i = 2; i < 4; i++) {
            try {
                EasingParser.parseControlPoint(i, points);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void functionCallNeedsNameParenthesisAndClose() {
        assertTrue(EasingParser.isFunctionCall("cubic-bezier(0,0,1,1)", "cubic-bezier"));
        assertFalse(EasingParser.isFunctionCall("cubic-bezier", "cubic-bezier"));
        assertFalse(EasingParser.isFunctionCall("path(M 0 0", "path"));
    }
}
