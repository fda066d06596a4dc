// Stand-in for the newer Material Chip whose members the app's chip listener reads and the
// served Material 1.1.0 Chip lacks: s, the chip group's listener, and r, the chip's own
// check listener. It is the served Chip otherwise.
package q8;

import android.content.Context;
import android.widget.CompoundButton;

public class Chip extends com.google.android.material.chip.Chip {
    public CompoundButton.OnCheckedChangeListener r;
    public i_2.a_2<Chip> s;

    public Chip(Context context) {
        super(context);
    }
}
