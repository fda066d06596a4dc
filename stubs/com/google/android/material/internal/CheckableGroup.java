// Stand-in for Material's CheckableGroup (newer than the served Material 1.1.0, which lacks it):
// the set of checked buttons of one chip group. checkInternal checks, uncheckInternal unchecks
// (selectionRequired: a selection is required), onCheckedStateChanged tells the group's listener.
package com.google.android.material.internal;

import android.widget.CompoundButton;

import java.util.LinkedHashSet;
import java.util.Set;

public class CheckableGroup {
    public final Set<CompoundButton> checked = new LinkedHashSet<>();
    public boolean selectionRequired;
    public Runnable onCheckedStateChangeListener;

    /** True when button was not checked before. */
    public boolean checkInternal(CompoundButton button) {
        // Other checked buttons stay checked here; Material's CheckableGroup first unchecks the
        // previously checked one when the group allows a single selection.
        return checked.add(button);
    }

    /**
     * True when button was checked before. When a selection is required the last checked button
     * is checked again and false is returned.
     */
    public boolean uncheckInternal(CompoundButton button, boolean selectionRequired) {
        if (selectionRequired && checked.size() == 1 && checked.contains(button)) {
            button.setChecked(true);
            return false;
        }
        return checked.remove(button);
    }

    public void onCheckedStateChanged() {
        if (onCheckedStateChangeListener != null) {
            onCheckedStateChangeListener.run();
        }
    }

    /** The listener the group sets on each of its chips; group is the group's checked state. */
    public static final class CheckedChangeListener<T> implements MaterialCheckable.OnCheckedChangeListener<T> {
        public final CheckableGroup group;

        public CheckedChangeListener(CheckableGroup group) {
            this.group = group;
        }
    }
}
