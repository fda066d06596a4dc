package gifgrid;

/**
 * The screen that hosts a GifAdapter grid; the adapter hands tapped GIFs back to it.
 */
public interface GifActionListener {
}
