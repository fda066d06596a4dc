// Stand-in for the Google Mobile Ads LoadAdError (shrunk name d6.k_2): code, message, domain.
package d6;

public class k_2 {
    public final int a;
    public final String b;
    public final String c;

    public k_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    /** The error every load gets here: ERROR_CODE_NO_FILL, as there is no ad server. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
