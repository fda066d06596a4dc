// Stand-in for Glide's CustomTarget under its shrunk name n3.g_2: d receives the loaded resource.
package n3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g_2<T> extends CustomTarget<T> {
    /** onResourceReady */
    public abstract void d(Object resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        d(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
