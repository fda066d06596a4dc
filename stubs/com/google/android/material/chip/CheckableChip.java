// Stand-in for the newer Material Chip whose members the app's chip listener reads and the
// served Material 1.1.0 Chip lacks (it keeps its internal listener private):
// onCheckedStateChangeListener, the chip group's listener, and onCheckedChangeListenerInternal,
// the chip's own check listener. It is the served Chip otherwise; a different name, as the
// served Chip holds the real one.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.internal.MaterialCheckable;

public class CheckableChip extends Chip {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;
    public MaterialCheckable.OnCheckedChangeListener<CheckableChip> onCheckedStateChangeListener;

    public CheckableChip(Context context) {
        super(context);
    }
}
