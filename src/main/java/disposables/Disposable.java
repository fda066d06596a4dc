/*
 * Holder of a releasable resource; isDisposed tells whether dispose has already run.
 */
package disposables;

/**
 * Something that holds a resource until it is disposed.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
