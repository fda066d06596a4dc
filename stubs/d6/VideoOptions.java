// Stand-in for the Google Mobile Ads VideoOptions under its readable name; same as d6.s_2.
package d6;

public class VideoOptions extends s_2 {
    public VideoOptions(s_2.a_2 builder) {
        super(builder);
    }

    public static class Builder extends s_2.a_2 {
    }
}
