package media.layout;

/**
 * Marker type of the layout and track-selection helpers.
 */
public interface LayoutConstraint {
}
