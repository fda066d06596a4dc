// Stand-in for the Google Mobile Ads AdRequest under its readable name; same as d6.f_2.
package d6;

public class AdRequest extends f_2 {
    public AdRequest(f_2.a_2 builder) {
        super(builder);
    }

    public static class Builder extends f_2.a_2 {
    }
}
