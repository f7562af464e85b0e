/*
 * A linear layout manager that can refuse vertical scrolling and notifies a LayoutCallback after
 * each layout pass that has a first visible item.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom Linear Layout Manager for RecyclerView that reports when the layout has been setup.
 */
public class InvestLinearLayoutMgr extends LinearLayoutManager {
    /**
     * Only the two-argument constructor changes this value; with the four-argument constructor,
     * scrolling stays on.
     */
    private boolean scrollingEnabled = true;

    private LayoutCallback listener;

    public InvestLinearLayoutMgr(Context context, boolean isScrollingAllowed) {
        super(context);
        scrollingEnabled = isScrollingAllowed;
    }

    public InvestLinearLayoutMgr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The children are laid out first, so the visible positions read below reflect this pass.
        super.onLayoutChildren(recycler, state);

        // -1 means no position is available yet; skip the callback
        int position = findFirstVisibleItemPosition();
        if (position != 0 && position == RecyclerView.NO_POSITION)
            return;

        findLastVisibleItemPosition();

        // This runs on every qualifying layout pass, not only the first, so the callback can fire
        // many times.
        if (listener != null)
            listener.onLayoutComplete();
    }

    @Override
    public boolean canScrollVertically() {
        // When this returns false, RecyclerView ignores vertical drags and flings.
        return scrollingEnabled;
    }

    /**
     * Callback listener from Layout.
     */
    interface LayoutCallback {
        void onLayoutComplete();
    }
}
