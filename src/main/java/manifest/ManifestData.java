package manifest;

/**
 * A media manifest.
 */
public interface ManifestData {
}
