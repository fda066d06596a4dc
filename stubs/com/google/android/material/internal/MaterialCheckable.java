// Stand-in for Material's MaterialCheckable (newer than the served Material 1.1.0, which lacks it);
// OnCheckedChangeListener is the listener a chip group sets on its chips.
package com.google.android.material.internal;

public interface MaterialCheckable {

    interface OnCheckedChangeListener<C> {
    }
}
