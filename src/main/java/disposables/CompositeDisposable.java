package disposables;

import com.google.android.gms.internal.ads.pt0;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds disposables until disposed once; afterwards additions are disposed immediately and
 * removals return false.
 */
public final class CompositeDisposable implements Disposable, la.a_2 {
    public ta.b_2<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * A null set does nothing. Every entry is disposed even if some throw; one failure is rethrown
     * through ta.a_2.a, several are wrapped together in ja.a_2.
     */
    public static void disposeAll(ta.b_2 set) {
        if (set == null) {
            return;
        }
        List<Throwable> arrayList = null;
        // The raw table is walked, so empty null slots fail the instanceof test and are skipped.
        for (Object obj : set.d) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    pt0.a(th);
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
            throw ta.a_2.a((Throwable) arrayList.get(0));
        }
        throw new ja.a_2(arrayList);
    }

    @Override
    public final boolean c(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        } else if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                }
                ta.b_2<Disposable> set = this.disposables;
                if (set != null) {
                    // probe the open-addressing table for the item and remove it when found
                    Object[] keys = set.d;
                    int mask = set.a;
                    // This mixing must match the one used when adding, or the probe starts at the
                    // wrong slot; with mask 15 the index is the low 4 bits, 0 to 15.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    if (current != null) {
                        while (!current.equals(disposable)) {
                            // Linear probing wraps round through the mask; reaching an empty slot
                            // means the item is absent.
                            index = index + 1 & mask;
                            current = keys[index];
                            if (current == null) {
                                return false;
                            }
                        }
                        set.b(index, mask, keys);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean a(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ta.b_2<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new ta.b_2<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Once disposed, an added item is disposed at once and false returned, so it is never
        // held.
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        ta.b_2<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag and table are swapped out under the lock, but items are disposed after it
            // is released, so their dispose code runs without holding this lock.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean b(Disposable disposable) {
        // Only an item actually removed here is disposed; one not held is left untouched.
        if (c(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
