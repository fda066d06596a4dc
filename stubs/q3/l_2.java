// Stand-in for Glide's Util under the shrunk name q3.l_2: its hex-digit buffer.
package q3;

public class l_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
}
