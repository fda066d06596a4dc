/*
 * Keeps the state providers registered by key and a restored Bundle from which each component
 * takes its own sub-bundle. consumeRestoredStateForKey may be called only after isRestored is set;
 * otherwise it throws. Each key's bundle is removed when read, and the whole Bundle is dropped
 * once it is empty. Registering a second provider under a key that is already taken throws.
 */
package app.state;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.entries.EntryMap;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
    public boolean allowRestore;
    public boolean isRestored;
    public final EntryMap<String, SavedStateProvider> providers = new EntryMap<>();
    public Bundle restoredState;

    public interface OnAttachListener {
        void onAttach(SavedStateRegistryOwner savedStateRegistryOwner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    public final Bundle consumeRestoredStateForKey(String key) {
        if (this.isRestored) {
            Bundle bundle = this.restoredState;
            if (bundle != null) {
                // Bundle.getBundle returns null for a missing key; removing the key afterwards
                // makes a second read for the same key return null.
                Bundle consumed = bundle.getBundle(key);
                Bundle current = this.restoredState;
                if (current != null) {
                    current.remove(key);
                }
                Bundle remaining = this.restoredState;
                if (remaining != null && !remaining.isEmpty()) {
                    return consumed;
                }
                // Once the last key is consumed, the Bundle is released, and every later call
                // returns null.
                this.restoredState = null;
                return consumed;
            }
            return null;
        }
        throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider savedStateProvider) {
        // putIfAbsent keeps the first provider and returns it when the key is taken, so the
        // earlier registration stays and the new one throws.
        if (this.providers.putIfAbsent(key, savedStateProvider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}
