package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * View binding of layout fragment_zelle_activity_pending.
 */
public final class FragmentZelleActivityPendingBinding implements ViewBinding {

    private final android.widget.FrameLayout rootView;
    public final android.widget.LinearLayout listContainer;
    public final com.dralevan.MobileBanking.common.Header onHoldHeader;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewOnHold;
    public final androidx.recyclerview.widget.RecyclerView rvInProcess;
    public final androidx.recyclerview.widget.RecyclerView rvScheduled;
    public final android.widget.TextView tvNoInProcess;
    public final android.widget.TextView tvNoPending;
    public final android.widget.TextView tvNoScheduled;

    private FragmentZelleActivityPendingBinding(android.widget.FrameLayout rootView, android.widget.LinearLayout listContainer, com.dralevan.MobileBanking.common.Header onHoldHeader, androidx.recyclerview.widget.RecyclerView recyclerViewOnHold, androidx.recyclerview.widget.RecyclerView rvInProcess, androidx.recyclerview.widget.RecyclerView rvScheduled, android.widget.TextView tvNoInProcess, android.widget.TextView tvNoPending, android.widget.TextView tvNoScheduled) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.onHoldHeader = onHoldHeader;
        this.recyclerViewOnHold = recyclerViewOnHold;
        this.rvInProcess = rvInProcess;
        this.rvScheduled = rvScheduled;
        this.tvNoInProcess = tvNoInProcess;
        this.tvNoPending = tvNoPending;
        this.tvNoScheduled = tvNoScheduled;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentZelleActivityPendingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentZelleActivityPendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zelle_activity_pending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentZelleActivityPendingBinding bind(View view) {
        int id = 0;
        id = R.id.listContainer;
        android.widget.LinearLayout listContainer = ViewBindings.findChildViewById(view, id);
        if (listContainer == null) {
            throw missing(view, id);
        }
        id = R.id.on_hold_header;
        com.dralevan.MobileBanking.common.Header onHoldHeader = ViewBindings.findChildViewById(view, id);
        if (onHoldHeader == null) {
            throw missing(view, id);
        }
        id = R.id.recycler_view_on_hold;
        androidx.recyclerview.widget.RecyclerView recyclerViewOnHold = ViewBindings.findChildViewById(view, id);
        if (recyclerViewOnHold == null) {
            throw missing(view, id);
        }
        id = R.id.rv_in_process;
        androidx.recyclerview.widget.RecyclerView rvInProcess = ViewBindings.findChildViewById(view, id);
        if (rvInProcess == null) {
            throw missing(view, id);
        }
        id = R.id.rv_scheduled;
        androidx.recyclerview.widget.RecyclerView rvScheduled = ViewBindings.findChildViewById(view, id);
        if (rvScheduled == null) {
            throw missing(view, id);
        }
        id = R.id.tv_no_in_process;
        android.widget.TextView tvNoInProcess = ViewBindings.findChildViewById(view, id);
        if (tvNoInProcess == null) {
            throw missing(view, id);
        }
        id = R.id.tv_no_pending;
        android.widget.TextView tvNoPending = ViewBindings.findChildViewById(view, id);
        if (tvNoPending == null) {
            throw missing(view, id);
        }
        id = R.id.tv_no_scheduled;
        android.widget.TextView tvNoScheduled = ViewBindings.findChildViewById(view, id);
        if (tvNoScheduled == null) {
            throw missing(view, id);
        }
        return new FragmentZelleActivityPendingBinding((android.widget.FrameLayout) view, listContainer, onHoldHeader, recyclerViewOnHold, rvInProcess, rvScheduled, tvNoInProcess, tvNoPending, tvNoScheduled);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
