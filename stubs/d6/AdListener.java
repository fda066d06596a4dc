// Stand-in for the Google Mobile Ads AdListener under its readable name; same as d6.d_2.
package d6;

public abstract class AdListener extends d_2 {
    @Override
    public void b(k_2 error) {
        b((LoadAdError) error);
    }

    public void b(LoadAdError error) {
    }
}
