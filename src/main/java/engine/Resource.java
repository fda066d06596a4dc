/*
 * Implemented by cached values; ResourceRecycler decides when recycle runs.
 */
package engine;

/**
 * A cached resource: its size in bytes, and recycle() to give back what it holds.
 */
public interface Resource<T> {
    int getSize();

    void recycle();
}
