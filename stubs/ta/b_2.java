// Stand-in for RxJava's open-addressing hash set, under the name the app's copy uses.
// The table has a power-of-two size; a is its mask and d the slots. Entries are probed linearly
// from the mixed hash that CompositeDisposable also uses to find them.
package ta;

public final class b_2<T> {
    public int a = 15;
    public Object[] d = new Object[16];
    public int size;

    static int slot(Object value, int mask) {
        int hash = value.hashCode() * -1640531527;
        return (hash ^ hash >>> 16) & mask;
    }

    /** Adds value unless it is held already; the table doubles once three quarters are used. */
    @SuppressWarnings("unchecked")
    public boolean a(T value) {
        int index = slot(value, a);
        for (Object current = d[index]; current != null; current = d[index]) {
            if (current.equals(value)) {
                return false;
            }
            index = index + 1 & a;
        }
        d[index] = value;
        if (++size * 4 >= d.length * 3) {
            Object[] old = d;
            d = new Object[old.length * 2];
            a = d.length - 1;
            size = 0;
            for (Object entry : old) {
                if (entry != null) {
                    a((T) entry);
                }
            }
        }
        return true;
    }

    /**
     * Empties the slot at index and moves later entries of its probe run back into the gap, so
     * each stays reachable from its own start slot.
     */
    public boolean b(int index, int mask, Object[] keys) {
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
