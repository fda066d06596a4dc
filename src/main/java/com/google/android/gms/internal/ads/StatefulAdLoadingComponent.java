/*
 * Extends AdLoadingComponent with a load call and queries for its loaded flag and state.
 */
package com.google.android.gms.internal.ads;

public interface StatefulAdLoadingComponent extends AdLoadingComponent {
    boolean isLoaded();
    AdLoadingState getState();
    void load();
}
