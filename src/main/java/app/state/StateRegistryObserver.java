/*
 * A lifecycle observer tied to one registry that reacts only to ON_START and ON_STOP. In both
 * branches it calls only getClass on the registry, so the sole effect is a NullPointerException
 * when the registry is null. All other events are ignored.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StateRegistryObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public StateRegistryObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.getClass();
        }
    }
}
