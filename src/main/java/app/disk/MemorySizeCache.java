package app.disk;

import android.annotation.SuppressLint;

import engine.Engine;
import engine.Resource;
import load.Key;
import util.LruCache;

/**
 * Entries are charged by Resource.getSize against maxSize.
 */
public final class MemorySizeCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public MemorySizeCache(long maxSize) {
        super(maxSize);
    }

    @Override // util.LruCache
    public final void onItemEvicted(Key key, Resource<?> resource) {
        Resource<?> evicted = resource;
        MemoryCache.ResourceRemovedListener resourceRemovedListener = this.listener;
        // With no listener set, evicted resources are dropped without recycling. A listener that
        // is not an Engine fails the cast below.
        if (resourceRemovedListener == null || evicted == null) {
            return;
        }
        ((Engine) resourceRemovedListener).resourceRecycler.recycle(evicted, true);
    }

    @Override // util.LruCache
    public final int sizeOf(Resource<?> resource) {
        Resource<?> sized = resource;
        // A null entry still costs 1, so it takes up budget.
        return sized == null ? 1 : sized.getSize();
    }

    // Empties the cache on severe trim levels and halves it on moderate ones.
    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long currentSize;
            synchronized (this) {
                currentSize = this.currentSize;
            }
            // For example, 1000 held shrinks to 500.
            trimToSize(currentSize / 2);
        }
    }
}
