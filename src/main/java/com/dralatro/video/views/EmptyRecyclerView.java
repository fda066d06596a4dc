/*
 * Keeps an observer on the current adapter and, whenever the item count may have changed, shows
 * either the list or its empty view, hiding the other.
 */
package com.dralatro.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view instead of itself while the adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;

    /**
     * Only changes, inserts and removals are watched, since these are the events that can change
     * the count.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateEmptyView() {
        // Does nothing until both an empty view and an adapter are set. setAdapter and
        // setEmptyView both call it, so they can be set in either order.
        if (this.emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            this.emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // The old adapter is unregistered, so its later changes no longer toggle this view's
            // visibility.
            old.unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        // Updates at once, because a newly set adapter may already be empty without ever firing an
        // event.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
