/*
 * Glide's mark-and-reset buffered stream, with the BufferPool passed as its ArrayPool so the
 * buffer is borrowed from it.
 */
package streams;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

import pools.BufferPool;

/**
 * A buffered stream, with mark and reset, whose buffer comes from a BufferPool.
 */
public class PooledBufferedInputStream extends RecyclableBufferedInputStream {

    public PooledBufferedInputStream(InputStream in, BufferPool pool) {
        super(in, pool);
    }
}
