// Stand-in for Guava's ImmutableList under its shrunk name e9.s_2: r = of(element).
package e9;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class s_2<E> extends AbstractList<E> {
    private final List<E> items;

    private s_2(List<E> items) {
        this.items = items;
    }

    public static <E> s_2<E> r(E element) {
        return new s_2<>(Collections.singletonList(element));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
