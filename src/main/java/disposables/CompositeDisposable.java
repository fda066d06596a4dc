/*
 * Holds a set of Disposables so they can all be disposed together, once. add, delete and dispose
 * lock on the instance and recheck the volatile disposed flag inside the lock. An add that races
 * with dispose therefore either lands in the set before it is taken or is disposed at once.
 * dispose swaps the set out under the lock and disposes its entries outside it, and remove is
 * delete followed by disposing the item.
 */
package disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily on the first add and set to null once the composite is disposed.
     */
    public OpenHashSet<Disposable> disposables;
    /**
     * Read without the lock as a fast path. Once set to true it is never reset.
     */
    public volatile boolean disposed;

    /**
     * A null set does nothing. Every entry is disposed even if some throw; one failure is rethrown
     * through ExceptionHelper.wrapOrThrow, several are wrapped together in a CompositeException.
     */
    public static void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }
        List<Throwable> arrayList = null;
        // The raw key table is walked directly. Empty slots are null, fail the instanceof test and
        // are skipped.
        for (Object obj : set.keys) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    // A fatal error is rethrown at once and leaves the remaining entries
                    // undisposed. Any other throwable is collected, and the loop goes on.
                    Exceptions.throwIfFatal(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    arrayList.add(th);
                }
            }
        }
        if (arrayList == null) {
            return;
        }
        if (arrayList.size() == 1) {
            throw ExceptionHelper.wrapOrThrow(arrayList.get(0));
        }
        throw new CompositeException(arrayList);
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        } else if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                }
                OpenHashSet<Disposable> set = this.disposables;
                if (set != null) {
                    // probe the open-addressing table for the item and remove it when found
                    Object[] keys = set.keys;
                    int mask = set.mask;
                    // The lookup only finds items whose slot matches where OpenHashSet placed
                    // them. For example, with mask 15 the start slot is the low four bits of (h ^
                    // h >>> 16), where h is the multiplied hashCode.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    if (current != null) {
                        // Linear probing steps to the next slot and wraps through the mask (with
                        // mask 15, slot 15 is followed by slot 0). Reaching an empty slot means
                        // the item is not in the set.
                        while (!current.equals(disposable)) {
                            index = index + 1 & mask;
                            current = keys[index];
                            if (current == null) {
                                return false;
                            }
                        }
                        // The matching slot is passed to OpenHashSet.removeEntry together with the
                        // current mask and table.
                        set.removeEntry(index, mask, keys);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the composite is already disposed: the item is disposed immediately
        // and false is returned, so the caller knows it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        // Runs after the lock is released, so entry disposals, which may throw or run arbitrary
        // code, never run while this monitor is held.
        disposeAll(set);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // delete returns false for an item that is absent or when the composite is disposed, so
        // remove disposes only items it actually held.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
