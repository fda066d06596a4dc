/*
 * Robolectric tests of chip checking inside a group, and of the chip's outline. The first test
 * wires a group listener, a group-aware chip listener and the chip's internal listener, then
 * drives ChipCheckedListener and records the order in which they fire. The second test checks that
 * the outline provider yields a shape once the chip drawable has bounds.
 */
package app.chip;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Outline;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.chip.CheckableChip;
import com.google.android.material.internal.CheckableGroup;

@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    @Test
    public void checkChangeGoesToGroupThenToChipListener() {
        CheckableChip chip = new CheckableChip(context);
        CheckableGroup group = new CheckableGroup();
        group.selectionRequired = true;
        List<String> events = new ArrayList<>();
        // Records how many chips the group holds as checked at the moment the group is notified.
        group.onCheckedStateChangeListener = () -> events.add("group " + group.checked.size());
        chip.onCheckedStateChangeListener = new CheckableGroup.CheckedChangeListener<>(group);
        chip.onCheckedChangeListenerInternal = (view, checked) -> events.add("chip " + checked);
        ChipCheckedListener listener = new ChipCheckedListener(chip);

        // Checking the chip notifies the group first, which now holds 1 chip, and only then the
        // chip's own listener.
        listener.onCheckedChanged(chip, true);
        assertEquals(List.of("group 1", "chip true"), events);
        // The only checked chip of a group that requires a selection stays checked.
        events.clear();
        listener.onCheckedChanged(chip, false);
        assertEquals(List.of("chip false"), events);
        assertTrue(group.checked.contains(chip));

        group.selectionRequired = false;
        events.clear();
        // Once a selection is no longer required, unchecking empties the group (0) before the
        // chip's listener hears of it.
        listener.onCheckedChanged(chip, false);
        assertEquals(List.of("group 0", "chip false"), events);
    }

    @Test
    public void outlineComesFromChipDrawable() {
        CheckableChip chip = new CheckableChip(context);
        // Gives the drawable a 120x32 area, so there is a shape for the outline to take.
        chip.getChipDrawable().setBounds(0, 0, 120, 32);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertFalse(outline.isEmpty());
        // Also checks that a hand pointer icon can be obtained for this context.
        assertNotNull(PointerIconHelper.getHandPointerIcon(context));
    }
}
