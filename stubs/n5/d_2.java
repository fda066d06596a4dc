// Stand-in for ExoPlayer's CueGroup (shrunk name n5.d_2), named by Player.Listener.
package n5;

public class d_2 {
}
