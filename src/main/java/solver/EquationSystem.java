/*
 * Each anchor keeps its own Variable, created on first use. addEquality just assigns, so the
 * latest value wins.
 */
package solver;

import widgets.WidgetAnchor;

/**
 * Holds one variable per anchor; an equality fixes a variable to a value.
 */
public class EquationSystem {

    public static final class Variable {
        public int value;
    }

    /** The anchor's variable, created on first use. */
    public Variable createVariable(WidgetAnchor anchor) {
        // Repeated calls for the same anchor return the same Variable.
        if (anchor.variable == null) {
            anchor.variable = new Variable();
        }
        return anchor.variable;
    }

    public void addEquality(Variable variable, int value) {
        variable.value = value;
    }
}
