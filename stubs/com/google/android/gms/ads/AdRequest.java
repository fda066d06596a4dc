// Stand-in for the Google Mobile Ads AdRequest and its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    protected AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        public Bundle extras = new Bundle();

        /** The real call also names the adapter class the extras are for; here there is only one. */
        public Builder addNetworkExtrasBundle(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
