/*
 * Tests ConstraintSolver.applyCenterConstraints on one LayoutWidget inside a 200 by 100
 * WidgetContainer, and the bit test hasFlag.
 */
package media.layout;

import static org.junit.Assert.*;

import org.junit.Test;

import solver.EquationSystem;
import widgets.LayoutWidget;
import widgets.WidgetContainer;

public class ConstraintSolverTest {

    private static WidgetContainer container(int behavior) {
        WidgetContainer container = new WidgetContainer();
        container.width = 200;
        container.height = 100;
        container.dimensionBehaviors = new int[]{behavior, behavior};
        return container;
    }

    @Test
    public void matchParentItemIsPinnedToContainerEdges() {
        LayoutWidget item = new LayoutWidget();
        item.dimensionBehaviors = new int[]{4, 4};
        item.leftAnchor.margin = 10;
        item.rightAnchor.margin = 20;
        item.topAnchor.margin = 5;
        item.bottomAnchor.margin = 5;
        item.minHeight = 120;
        item.baselineDistance = 7;
        // Horizontally, x is the left margin 10 and the width is 200 - 10 - 20 = 170, so the right
        // edge is 180. Vertically, the bottom sits at 100 - 5 = 95, the height keeps the minHeight
        // of 120, and the baseline is the top margin 5 plus 7 = 12.
        ConstraintSolver.applyCenterConstraints(container(1), new EquationSystem(), item);

        assertEquals(2, item.horizontalResolution);
        assertEquals(10, item.x);
        assertEquals(170, item.width);
        assertEquals(10, item.leftAnchor.variable.value);
        assertEquals(180, item.rightAnchor.variable.value);
        assertEquals(2, item.verticalResolution);
        assertEquals(120, item.height);
        assertEquals(95, item.bottomAnchor.variable.value);
        assertEquals(12, item.baselineAnchor.variable.value);
    }

    @Test
    public void wrapContentContainerLeavesItemUnresolved() {
        LayoutWidget item = new LayoutWidget();
        item.dimensionBehaviors = new int[]{4, 4};
        // With behavior 2 on the container, both axes stay at -1 and no anchor variable is
        // created.
        ConstraintSolver.applyCenterConstraints(container(2), new EquationSystem(), item);
        assertEquals(-1, item.horizontalResolution);
        assertEquals(-1, item.verticalResolution);
        assertNull(item.leftAnchor.variable);
    }

    @Test
    public void hasFlagNeedsEveryBit() {
        // 0b1011 & 0b0011 keeps both bits; 0b1001 & 0b0011 leaves only 0b0001.
        assertTrue(ConstraintSolver.hasFlag(0b1011, 0b0011));
        assertFalse(ConstraintSolver.hasFlag(0b1001, 0b0011));
    }
}
