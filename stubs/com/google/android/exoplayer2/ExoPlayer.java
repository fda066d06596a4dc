// Stand-in for ExoPlayer's ExoPlayer interface and its Builder (ExoPlayer is not served here).
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {
    final class Builder {
        public final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
