/*
 * A lifecycle owner that exposes a SavedStateRegistry, where its components register providers and
 * consume restored state.
 */
package app.state;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
