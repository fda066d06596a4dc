/*
 * Lets a grid grow to the full height of its rows instead of scrolling inside itself, by replacing
 * the height limit its parent gives in onMeasure.
 */
package com.dralatro.status1.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, so that it scrolls with the page that holds it.
 */
public class ScrollableGridView extends GridView {

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 never limits the grid and still fits the 30 bits a MeasureSpec
        // keeps for its size. With AT_MOST, GridView reports the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
