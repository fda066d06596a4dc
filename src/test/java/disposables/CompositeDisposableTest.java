/*
 * Tests CompositeDisposable and RunnableDisposable by counting Runnable runs in a shared
 * AtomicInteger. delete() drops an item without disposing it, and remove() drops it and disposes
 * it. dispose() disposes every item still held and makes later add() calls dispose their argument.
 * Failures raised while disposing are rethrown.
 */
package disposables;

import static org.junit.Assert.*;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CompositeDisposableTest {
    /**
     * JUnit builds a new instance for each test, so every count starts at 0.
     */
    private final AtomicInteger runs = new AtomicInteger();

    private RunnableDisposable counting() {
        return new RunnableDisposable(runs::incrementAndGet);
    }

    @Test
    public void removeDisposesDeleteDoesNotAndDisposeTakesTheRest() {
        CompositeDisposable composite = new CompositeDisposable();
        List<RunnableDisposable> items = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            items.add(counting());
            assertTrue(composite.add(items.get(i)));
        }
        for (int i = 0; i < 20; i++) {
            assertTrue(composite.delete(items.get(i)));
            assertFalse(composite.delete(items.get(i)));
        }
        assertEquals(0, runs.get());
        // remove() runs item 20 at once; item 0 was already deleted, so remove() finds nothing and
        // leaves it undisposed.
        assertTrue(composite.remove(items.get(20)));
        assertEquals(1, runs.get());
        assertFalse(composite.remove(items.get(0)));
        assertFalse(items.get(0).isDisposed());

        composite.dispose();
        assertTrue(composite.isDisposed());
        // 20 is item 20 from remove() plus the 19 items still held, 21 through 39.
        assertEquals(20, runs.get());
        RunnableDisposable late = counting();
        // After dispose() an add is refused and the item is disposed on the spot.
        assertFalse(composite.add(late));
        assertTrue(late.isDisposed());
        assertFalse(composite.delete(items.get(30)));
    }

    @Test
    public void runnableRunsOnce() {
        RunnableDisposable disposable = counting();
        disposable.dispose();
        disposable.dispose();
        assertEquals(1, runs.get());
        assertTrue(disposable.isDisposed());
    }

    @Test
    public void failuresOnDisposeAreRethrown() {
        CompositeDisposable one = new CompositeDisposable();
        one.add(new RunnableDisposable(() -> {
            throw new IllegalStateException("one");
        }));
        one.add(counting());
        try {
            one.dispose();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("one", e.getMessage());
        }
        // A single failure is rethrown as it is, and the counting item added after it still ran.
        assertEquals(1, runs.get());

        CompositeDisposable two = new CompositeDisposable();
        for (int i = 0; i < 2; i++) {
            two.add(new RunnableDisposable(() -> {
                throw new IllegalStateException();
            }));
        }
        try {
            two.dispose();
            fail();
        } catch (CompositeException e) {
            // Two failures come back wrapped together in one CompositeException.
            assertEquals(2, e.getExceptions().size());
        }
    }
}
