package motion.easing;

/**
 * Utility for parsing easing curve strings.
 */
public final class EasingParser {

    /**
     * Parses the control point at the given index; it must lie between 0 and 1.
     */
    public static float parseControlPoint(int index, String[] inputParams) {
        float x;
        // Non-numeric text throws NumberFormatException; NaN passes the range check because both
        // comparisons with it are false.
        x = Float.parseFloat(inputParams[index]);
        if (x < 0 || x > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + x);
        }
        return x;
    }

    /**
     * Whether the string is a call of the named function.
     */
    public static boolean isFunctionCall(String lowercase, String name) {
        // Case-sensitive; "cubic(0,0,1,1)" with name "cubic" matches, "cubic" alone does not.
        return lowercase.startsWith(name.concat("(")) && lowercase.endsWith(")");
    }
}
