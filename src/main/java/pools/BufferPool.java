/*
 * Implements Glide's ArrayPool by passing every call to an LruArrayPool capped at maxSize bytes.
 */
package pools;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/**
 * A pool of byte buffers for stream reading, kept in Glide's LRU array pool.
 */
public class BufferPool implements ArrayPool {
    private final LruArrayPool pool;

    public BufferPool(int maxSize) {
        this.pool = new LruArrayPool(maxSize);
    }

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        // The class argument is dropped; the LRU pool works out the array type itself.
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        // getExact returns an array of exactly size elements, whereas get may return a larger one.
        return pool.getExact(size, arrayClass);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        // The level is one of the ComponentCallbacks2 trim levels.
        pool.trimMemory(level);
    }
}
