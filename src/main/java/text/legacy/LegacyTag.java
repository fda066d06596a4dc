package text.legacy;

/**
 * Marks the legacy tag types.
 */
public interface LegacyTag {
}
