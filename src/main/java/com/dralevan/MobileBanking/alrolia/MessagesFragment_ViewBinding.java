/*
 * Assigns MessagesFragment's refresh layout, list, coordinator layout and compose button from the
 * inflated view. Unbind sets them to null so the fragment lets go of the view hierarchy.
 */
package com.dralevan.MobileBanking.alrolia;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class MessagesFragment_ViewBinding implements Unbinder {
    private MessagesFragment fragment;

    public MessagesFragment_ViewBinding(MessagesFragment fragment, View view) {
        this.fragment = fragment;
        // Each required lookup throws if its id is missing or the view's class differs, naming the
        // field in the error. A mismatched layout therefore fails during binding rather than at
        // first use.
        fragment.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.message_pull_to_refresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.message_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.fab_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        fragment.composeMessage = Utils.findRequiredViewAsType(view, R.id.fab_compose_message, "field 'composeMessage'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        MessagesFragment fragment = this.fragment;
        // Unbinding twice throws; clearing this.fragment before the view fields is what lets a
        // second call be detected.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.pullToRefresh = null;
        fragment.mRecyclerView = null;
        fragment.mCoordinatorLayout = null;
        fragment.composeMessage = null;
    }
}
