package app.disk;

/**
 * A memory cache of resources.
 */
public interface MemoryCache {

    /** Told when a resource leaves the cache. */
    interface ResourceRemovedListener {
    }
}
