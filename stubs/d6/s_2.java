// Stand-in for the Google Mobile Ads VideoOptions and its Builder (shrunk names d6.s_2, s_2.a_2).
package d6;

public class s_2 {
    public final boolean startMuted;

    public s_2(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        /** startMuted */
        public boolean a = true;
    }
}
