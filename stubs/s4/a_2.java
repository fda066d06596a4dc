// Stand-in for ExoPlayer's Metadata (shrunk name s4.a_2), named by Player.Listener.
package s4;

public class a_2 {
}
