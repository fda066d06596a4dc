// Stand-in for ExoPlayer's PlaybackException (shrunk name z3.n_2), named by Player.Listener.
package z3;

public class n_2 {
}
