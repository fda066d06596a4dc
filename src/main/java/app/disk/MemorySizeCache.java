/*
 * Keeps resources in an LRU cache where each entry weighs its resource's size. It hands evicted
 * resources to the engine's recycler and shrinks in response to system trim-memory levels.
 */
package app.disk;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import engine.Engine;
import engine.Resource;
import load.Key;
import util.LruCache;

public final class MemorySizeCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public MemorySizeCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final void onItemEvicted(Key key, Resource<?> resource) {
        // Eviction does nothing until listener is set; a non-null listener must be an Engine,
        // because it is cast to reach resourceRecycler.
        MemoryCache.ResourceRemovedListener resourceRemovedListener = this.listener;
        if (resourceRemovedListener == null || resource == null) {
            return;
        }
        ((Engine) resourceRemovedListener).resourceRecycler.recycle(resource, true);
    }

    @Override
    public final int sizeOf(Resource<?> resource) {
        // A null resource counts as 1 rather than 0.
        return resource == null ? 1 : resource.getSize();
    }

    // Empties the cache on severe trim levels and halves it on moderate ones.
    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        // Levels 40 and up clear everything; 20 to 39 and RUNNING_CRITICAL (15) halve it, e.g.
        // 1000 to 500; lower running levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(0L);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            long currentSize;
            synchronized (this) {
                currentSize = this.currentSize;
            }
            trimToSize(currentSize / 2);
        }
    }
}
