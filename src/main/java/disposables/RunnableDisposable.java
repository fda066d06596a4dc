/*
 * Runs a given Runnable once, on the first dispose. The AtomicReference holds the Runnable and
 * null means disposed, so getAndSet(null) lets only one of several competing callers receive the
 * Runnable and run it.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    /**
     * Passing null gives a Disposable that already reports itself as disposed.
     */
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        // The plain read skips the atomic swap when the Runnable has already been taken.
        if (get() != null) {
            Runnable andSet = getAndSet(null);
            if (andSet != null) {
                andSet.run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final String toString() {
        boolean isDisposed = isDisposed();
        StringBuilder sb = new StringBuilder("RunnableDisposable(disposed=");
        sb.append(isDisposed);
        sb.append(", ");
        // After disposal this prints null in place of the Runnable.
        sb.append(get());
        sb.append(")");
        return sb.toString();
    }
}
