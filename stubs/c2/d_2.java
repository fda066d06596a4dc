// Stand-in for the Google Mobile Ads FullScreenContentCallback (shrunk name c2.d_2).
package c2;

public abstract class d_2 {
    /** onAdFailedToShowFullScreenContent */
    public void a() {
    }

    /** onAdDismissedFullScreenContent */
    public void b() {
    }

    /** onAdShowedFullScreenContent */
    public void c() {
    }
}
