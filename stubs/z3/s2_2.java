// Stand-in for ExoPlayer's PlaybackParameters (shrunk name z3.s2_2), named by Player.Listener.
package z3;

public class s2_2 {
}
