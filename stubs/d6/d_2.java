// Stand-in for the Google Mobile Ads AdListener (shrunk name d6.d_2).
package d6;

public abstract class d_2 {
    /** onAdFailedToLoad */
    public void b(k_2 error) {
    }
}
