package text.legacy;

/**
 * Marker class indicating legacy handling.
 */
@Deprecated
public final class LegacyMarker implements LegacyTag {
}
