// Stand-in for the User Messaging Platform's PrivacyOptionsRequirementStatus (c9.e_2).
package c9;

public class e_2 {
    /** valueOf, as a code: 1 UNKNOWN, 2 NOT_REQUIRED, 3 REQUIRED. */
    public static int b(String name) {
        switch (name) {
            case "NOT_REQUIRED": return 2;
            case "REQUIRED": return 3;
            default: return 1;
        }
    }
}
