package engine;

/**
 * The writer that DiskCache.put takes.
 */
public interface DiskCacheWriter {
}
