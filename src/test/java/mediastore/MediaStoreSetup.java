/*
 * Puts a MediaStoreProvider over a folder and registers it with Robolectric's content resolver
 * under MediaStore.AUTHORITY, so MediaStore queries reach it.
 */
package mediastore;

import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Registers the MediaStore stand-in (stubs/mediastore) over a folder, for tests and the start. */
public final class MediaStoreSetup {
    private MediaStoreSetup() {
    }

    public static void register(File folder) {
        MediaStoreProvider provider = new MediaStoreProvider(folder);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo also runs the provider's onCreate, so the provider is ready before it is
        // registered.
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }
}
