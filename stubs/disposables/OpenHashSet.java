// Stand-in for RxJava's OpenHashSet, open to the app's CompositeDisposable, which reads its table
// (the served one keeps mask, keys and removeEntry to its own package). The table has a
// power-of-two size; mask is its size less one. Entries are probed linearly from the mixed hash
// that CompositeDisposable also uses to find them.
package disposables;

public final class OpenHashSet<T> {
    public int mask = 15;
    public Object[] keys = new Object[16];
    public int size;

    static int slot(Object value, int mask) {
        int hash = value.hashCode() * -1640531527;
        return (hash ^ hash >>> 16) & mask;
    }

    /** Adds value unless it is held already; the table doubles once three quarters are used. */
    @SuppressWarnings("unchecked")
    public boolean add(T value) {
        int index = slot(value, mask);
        for (Object current = keys[index]; current != null; current = keys[index]) {
            if (current.equals(value)) {
                return false;
            }
            index = index + 1 & mask;
        }
        keys[index] = value;
        if (++size * 4 >= keys.length * 3) {
            Object[] old = keys;
            keys = new Object[old.length * 2];
            mask = keys.length - 1;
            size = 0;
            for (Object entry : old) {
                if (entry != null) {
                    add((T) entry);
                }
            }
        }
        return true;
    }

    /**
     * Empties the slot at index and moves later entries of its probe run back into the gap, so
     * each stays reachable from its own start slot.
     */
    public boolean removeEntry(int index, int mask, Object[] keys) {
        size--;
        int gap = index;
        int next = index;
        keys[gap] = null;
        while (true) {
            next = next + 1 & mask;
            Object current = keys[next];
            if (current == null) {
                return true;
            }
            int home = slot(current, mask);
            boolean staysPut = gap <= next ? home > gap && home <= next : home > gap || home <= next;
            if (!staysPut) {
                keys[gap] = current;
                keys[next] = null;
                gap = next;
            }
        }
    }
}
