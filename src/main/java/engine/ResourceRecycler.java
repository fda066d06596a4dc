/*
 * Runs recycle either at once on the caller's thread or later, through the main looper.
 */
package engine;

import android.os.Handler;
import android.os.Looper;

/**
 * Recycles resources; a forced one waits for the main thread's next turn.
 */
public class ResourceRecycler {
    /**
     * Bound to the main looper, so posted recycles run on the main thread whatever thread asks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void recycle(final Resource<?> resource, boolean forceNextFrame) {
        if (forceNextFrame) {
            handler.post(resource::recycle);
        } else {
            resource.recycle();
        }
    }
}
