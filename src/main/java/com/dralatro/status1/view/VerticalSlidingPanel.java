/*
 * Lays out the content child above a full-height panel and moves the panel with one offset between
 * 0 and 1. A tap on the drag view starts an animation. Each animation step changes the offset and
 * asks for a new layout, which moves the panel. When the animation ends, the state is fixed and
 * the listener is told whether the panel opened or closed.
 */
package com.dralatro.status1.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout of two children: the screen's content, and a panel that slides up over it from the
 * bottom. Collapsed, only the panel's drag view shows below the content; a tap on the drag view
 * slides the panel open (offset 0) or shut (offset 1).
 */
public class VerticalSlidingPanel extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelShown(View panel);

        void onPanelAnchored(View panel);

        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);
    }

    /**
     * Changes only when an animation ends, so during a slide it still shows the state the panel is
     * leaving.
     */
    public PanelState slideState = PanelState.COLLAPSED;
    /**
     * True from the start of slideTo until the animation ends. While it is set, taps on the drag
     * view are ignored, so slides cannot overlap.
     */
    public boolean animating;
    private float slideOffset = 1f;
    /**
     * False by default, so taps on the drag view do nothing until
     * setEnableDragViewTouchEvents(true) is called.
     */
    private boolean dragViewTouchEvents;
    private View dragView;
    private PanelSlideListener panelSlideListener;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        this.dragViewTouchEvents = enabled;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dragViewTouchEvents && !animating) {
                    // Toggles the panel: an expanded panel slides to 1 and a collapsed one slides
                    // to 0.
                    slideTo(slideState == PanelState.EXPANDED ? 1f : 0f);
                }
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /** Slides the panel to offset (0 = expanded, 1 = collapsed). */
    public void slideTo(final float offset) {
        animating = true;
        // Starts from the current offset, not from an end value, so every slide begins where the
        // panel now sits.
        ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, offset);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Sets the exact target, so the final layout does not depend on the animator's
                // last rounded frame.
                slideOffset = offset;
                // Only a target of exactly 0 counts as expanded; any other target is recorded as
                // collapsed.
                slideState = offset == 0f ? PanelState.EXPANDED : PanelState.COLLAPSED;
                requestLayout();
                if (panelSlideListener != null) {
                    if (slideState == PanelState.EXPANDED) {
                        // Only onPanelExpanded and onPanelCollapsed are ever called from here.
                        panelSlideListener.onPanelExpanded(getChildAt(1));
                    } else {
                        panelSlideListener.onPanelCollapsed(getChildAt(1));
                    }
                }
            }
        });
        animator.start();
    }

    private int collapsedHeight() {
        return dragView == null ? 0 : dragView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size it is offered, whatever the measure mode.
        setMeasuredDimension(width, height);
        View panel = getChildAt(1);
        // The panel is measured first, and the drag view inside it is measured with it, so
        // collapsedHeight is current on the next step.
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The content leaves room for the drag strip. For example, with a height of 1000 and a
        // drag view of 120, the content is 880 tall.
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - collapsedHeight()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View content = getChildAt(0);
        content.layout(0, 0, r - l, content.getMeasuredHeight());
        // The offset scales the distance the panel can travel. With a height of 1000 and a drag
        // view of 120, offset 1 puts the top at 880, offset 0.5 at 440 and offset 0 at 0.
        int top = (int) (slideOffset * (height - collapsedHeight()));
        // The panel keeps its full height, so when collapsed it runs past the bottom edge and only
        // its top strip shows.
        getChildAt(1).layout(0, top, r - l, top + height);
    }
}
