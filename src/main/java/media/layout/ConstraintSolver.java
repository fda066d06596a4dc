package media.layout;

import solver.EquationSystem;
import widgets.LayoutWidget;
import widgets.WidgetAnchor;
import widgets.WidgetContainer;

public final class ConstraintSolver implements LayoutConstraint {

    public static final boolean[] pendingFlags = new boolean[3];

    /**
     * Pins the item to the container edges on each axis where the container's behavior is not 2
     * and the item's is 4; other axes keep resolution -1.
     */
    public static void applyCenterConstraints(WidgetContainer container, EquationSystem solver, LayoutWidget item) {
        item.horizontalResolution = -1;
        item.verticalResolution = -1;

        // Horizontal axis: resolve directly against the container's width
        if (container.dimensionBehaviors[0] != 2 && item.dimensionBehaviors[0] == 4) {
            // Get start constraint details
            WidgetAnchor startCon = item.leftAnchor;
            int startMargin = startCon.margin;

            // Calculate end position
            int rightMargin = container.getWidth() - item.rightAnchor.margin;

            // Create solver variables for start and end
            WidgetAnchor endCon = item.rightAnchor;
            startCon.variable = solver.createVariable(startCon);
            endCon.variable = solver.createVariable(endCon);

            // Apply positions (start at left + margin, end at right - margin)
            solver.addEquality(startCon.variable, startMargin);
            solver.addEquality(endCon.variable, rightMargin);

            // Set flag and widths
            item.horizontalResolution = 2;
            // The width goes negative when the margins exceed the container; the minimum below
            // raises only item.width, not the solver equalities already added.
            int swidth = rightMargin - startMargin;
            item.x = startMargin;
            item.width = swidth;

            // Enforce the minimum width
            if (swidth < item.minWidth) item.width = item.minWidth;
        }

        // Vertical axis: resolve directly against the container's height
        if (container.dimensionBehaviors[1] != 2 && item.dimensionBehaviors[1] == 4) {
            // Get start constraint details
            WidgetAnchor baseStart = item.topAnchor;
            int baseMargin = baseStart.margin;

            // Calculate end position
            int totalEnd = container.getHeight() - item.bottomAnchor.margin;

            // Create variables for start and end
            WidgetAnchor endCon = item.bottomAnchor;
            baseStart.variable = solver.createVariable(baseStart);
            endCon.variable = solver.createVariable(endCon);

            // Apply positions (base at top + margin, end at bottom - margin)
            solver.addEquality(baseStart.variable, baseMargin);
            solver.addEquality(endCon.variable, totalEnd);

            // Place the baseline relative to the top
            if (item.baselineDistance > 0 || item.visibility == 8) {
                WidgetAnchor baseline = item.baselineAnchor;
                baseline.variable = solver.createVariable(baseline);
                int baselinePos = baseMargin + item.baselineDistance;
                solver.addEquality(baseline.variable, baselinePos);
            }

            // Set flag and heights
            item.verticalResolution = 2;
            // Same rule as the width: a raised minHeight does not change the end equality.
            int cheight = totalEnd - baseMargin;
            item.y = baseMargin;
            item.height = cheight;

            // Enforce the minimum height
            if (cheight < item.minHeight) item.height = item.minHeight;
        }
    }

    /**
     * True only when every bit of flag is set in mask; a zero flag always matches.
     */
    public static final boolean hasFlag(int mask, int flag) {
        return (mask & flag) == flag;
    }
}
