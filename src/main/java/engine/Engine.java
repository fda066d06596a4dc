/*
 * Acts as MemoryCache's removal listener and creates its one ResourceRecycler along with itself.
 */
package engine;

import app.disk.MemoryCache;

/**
 * Told of resources the memory cache drops; it hands them to its recycler.
 */
public class Engine implements MemoryCache.ResourceRemovedListener {
    public final ResourceRecycler resourceRecycler = new ResourceRecycler();
}
