// Stand-in for Material's checkable group (newer than the served Material 1.1.0), under the
// obfuscated name the app's copy uses: the set of checked buttons of one chip group.
// a checks, e unchecks (field e: a selection is required), d tells the group's listener.
package q8;

import android.widget.CompoundButton;

import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    public final Set<CompoundButton> checked = new LinkedHashSet<>();
    public boolean e;
    public Runnable onCheckedStateChanged;

    /** True when button was not checked before. */
    public boolean a(CompoundButton button) {
        return checked.add(button);
    }

    /**
     * True when button was checked before. When a selection is required the last checked button
     * is checked again and false is returned.
     */
    public boolean e(CompoundButton button, boolean selectionRequired) {
        if (selectionRequired && checked.size() == 1 && checked.contains(button)) {
            button.setChecked(true);
            return false;
        }
        return checked.remove(button);
    }

    public void d() {
        if (onCheckedStateChanged != null) {
            onCheckedStateChanged.run();
        }
    }
}
