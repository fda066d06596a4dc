/*
 * Six public static int arrays of attribute resource ids. Final fixes only the array references,
 * so any code can still change their entries, and each array's length and order are kept exactly
 * as written.
 */
package app.ads;

// Attribute id arrays of styleable declarations.
public final class StyleableAttrs {
    public static final int[] styleableGroupA = {2130969434, 2130969563, 2130969674};
    public static final int[] styleableGroupB = {2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041};
    public static final int[] styleableGroupC = {2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969516, 2130969636, 2130969637};
    public static final int[] styleableGroupD = {2130968661, 2130968662};
    public static final int[] styleableGroupE = {2130969148, 2130969547, 2130969548, 2130969607, 2130969875};
    public static final int[] styleableGroupF = {2130969011, 2130969093, 2130969102, 2130969519, 2130969529, 2130969532, 2130969639};
}
