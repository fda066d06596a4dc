/*
 * Tests that SavedStateRegistry refuses a second provider for the same key and hands out restored
 * state at most once per key.
 */
package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryTest {

    @Test(expected = IllegalArgumentException.class)
    public void duplicateKeyThrows() {
        SavedStateRegistry registry = new SavedStateRegistry();
        registry.registerSavedStateProvider("list", Bundle::new);
        registry.registerSavedStateProvider("list", Bundle::new);
    }

    @Test
    public void restoredStateIsConsumedOnce() {
        SavedStateRegistry registry = new SavedStateRegistry();
        // Asking before any state is restored throws IllegalStateException.
        try {
            registry.consumeRestoredStateForKey("list");
            fail();
        } catch (IllegalStateException expected) {
        }
        Bundle list = new Bundle();
        list.putInt("position", 3);
        Bundle restored = new Bundle();
        restored.putBundle("list", list);
        restored.putBundle("grid", new Bundle());
        // Marks the registry as restored, with a bundle that holds two keys, list and grid.
        registry.restoredState = restored;
        registry.isRestored = true;

        assertEquals(3, registry.consumeRestoredStateForKey("list").getInt("position"));
        // A key that was already consumed gives null.
        assertNull(registry.consumeRestoredStateForKey("list"));
        assertNotNull(registry.consumeRestoredStateForKey("grid"));
        // Consuming the last remaining key, grid, drops the restored bundle altogether.
        assertNull(registry.restoredState);
    }
}
