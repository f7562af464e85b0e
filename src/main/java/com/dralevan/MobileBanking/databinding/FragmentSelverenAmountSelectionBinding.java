package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * View binding of layout fragment_selveren_amount_selection.
 */
public final class FragmentSelverenAmountSelectionBinding implements ViewBinding {

    private final androidx.recyclerview.widget.RecyclerView rootView;

    private FragmentSelverenAmountSelectionBinding(androidx.recyclerview.widget.RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentSelverenAmountSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSelverenAmountSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_selveren_amount_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelverenAmountSelectionBinding bind(View view) {
        int id = 0;
        return new FragmentSelverenAmountSelectionBinding((androidx.recyclerview.widget.RecyclerView) view);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
