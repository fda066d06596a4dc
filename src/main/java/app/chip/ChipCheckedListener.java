package app.chip;

import android.widget.CompoundButton;

import q8.Chip;

import q8.i_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The group listener runs before the chip's own listener r, so r already sees the group
        // state after the change.
        i_2.a_2<Chip> stateListener = this.chip.s;
        if (stateListener != null) {
            q8.a_2 groupListener = (q8.a_2) (Object) stateListener;
            groupListener.getClass();
            q8.b_2 group = groupListener.a;
            // group.a is called on check and group.e on uncheck. d() runs only when that call
            // returns true.
            if (isChecked ? group.a(this.chip) : group.e(this.chip, group.e)) {
                group.d();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.r;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(view, isChecked);
        }
    }
}
