package engine;

/**
 * The writer that DiskCache.put takes (its callers name it so).
 */
public interface AdSize {
}
