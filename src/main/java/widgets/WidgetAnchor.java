/*
 * Pairs an anchor's margin with its solver variable, which stays null until it is assigned.
 */
package widgets;

import solver.EquationSystem;

/**
 * One edge or the baseline of a widget, with its margin and solver variable.
 */
public class WidgetAnchor {
    public int margin;
    public EquationSystem.Variable variable;
}
