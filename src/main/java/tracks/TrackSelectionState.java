package tracks;

/**
 * A track selection.
 */
public interface TrackSelectionState {
}
