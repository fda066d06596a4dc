// Stand-in for ExoPlayer's MediaMetadata (shrunk name z3.t1_2), named by Player.Listener.
package z3;

public class t1_2 {
}
