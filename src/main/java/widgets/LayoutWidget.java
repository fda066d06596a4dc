/*
 * Holds one widget's layout data: position, size, minimums, baseline distance, visibility,
 * per-axis sizing behaviour, and an anchor for each edge and for the baseline.
 */
package widgets;

/**
 * A laid-out item. Dimension behaviors per axis: 1 fixed, 2 wrap content, 3 match constraint,
 * 4 match parent. Resolution -1 is unresolved.
 */
public class LayoutWidget {
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
    /**
     * Both axes start as fixed size (1).
     */
    public int[] dimensionBehaviors = {1, 1};
    /**
     * The anchors are final and created with the widget, so their margins and variables are
     * changed in place rather than replaced.
     */
    public final WidgetAnchor leftAnchor = new WidgetAnchor();
    public final WidgetAnchor rightAnchor = new WidgetAnchor();
    public final WidgetAnchor topAnchor = new WidgetAnchor();
    public final WidgetAnchor bottomAnchor = new WidgetAnchor();
    public final WidgetAnchor baselineAnchor = new WidgetAnchor();
}
