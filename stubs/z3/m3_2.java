// Stand-in for ExoPlayer's Tracks (shrunk name z3.m3_2), named by Player.Listener.
package z3;

public class m3_2 {
}
