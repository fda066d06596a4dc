package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.CheckableChip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckableChip chip;

    public ChipCheckedListener(CheckableChip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The group listener runs before the chip's own listener onCheckedChangeListenerInternal,
        // so that one already sees the group state after the change.
        MaterialCheckable.OnCheckedChangeListener<CheckableChip> stateListener = this.chip.onCheckedStateChangeListener;
        if (stateListener != null) {
            CheckableGroup.CheckedChangeListener<CheckableChip> groupListener = (CheckableGroup.CheckedChangeListener<CheckableChip>) stateListener;
            CheckableGroup group = groupListener.group;
            // group.checkInternal is called on check and group.uncheckInternal on uncheck.
            // onCheckedStateChanged() runs only when that call returns true.
            if (isChecked ? group.checkInternal(this.chip) : group.uncheckInternal(this.chip, group.selectionRequired)) {
                group.onCheckedStateChanged();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.onCheckedChangeListenerInternal;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(view, isChecked);
        }
    }
}
