/*
 * Pool.acquire hands out a released object or has the factory make one. release keeps an object
 * only while fewer than maxSize are held. Pool's constructor is package-private, so code outside
 * the package builds pools through threadSafe.
 */
package pool;

import java.util.ArrayDeque;

/**
 * Pools of reusable objects that a factory makes when the pool is empty.
 */
public final class FactoryPools {

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier.DefaultStateVerifier getVerifier();
    }

    /** Keeps up to maxSize released objects; safe to share between threads. */
    public static final class Pool<T> {
        private final ArrayDeque<T> free = new ArrayDeque<>();
        private final int maxSize;
        private final Factory<T> factory;

        Pool(int maxSize, Factory<T> factory) {
            this.maxSize = maxSize;
            this.factory = factory;
        }

        public synchronized T acquire() {
            T item = free.poll();
            return item != null ? item : factory.create();
        }

        public synchronized boolean release(T item) {
            // When the pool is full this returns false and the object is not kept;
            // ArrayDeque.offer throws NullPointerException for a null item.
            return free.size() < maxSize && free.offer(item);
        }
    }

    public static <T extends Poolable> Pool<T> threadSafe(int maxSize, Factory<T> factory) {
        return new Pool<>(maxSize, factory);
    }
}
