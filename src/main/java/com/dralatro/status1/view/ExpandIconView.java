/*
 * A plain View with no drawing or state of its own, so its whole look comes from the layout's
 * attributes.
 */
package com.dralatro.status1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The expand/collapse mark on the gallery panel's header; the layout gives it its art.
 */
public class ExpandIconView extends View {

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
