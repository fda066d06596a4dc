// Stand-in for ExoPlayer's VideoSize (shrunk name b6.y_2), named by Player.Listener.
package b6;

public class y_2 {
}
