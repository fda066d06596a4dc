// Stand-in for the Google Mobile Ads LoadAdError under its readable name; same as d6.k_2.
package d6;

public class LoadAdError extends k_2 {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
