package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * View binding of layout fragment_bucket_confirmation_details.
 */
public final class FragmentBucketConfirmationDetailsBinding implements ViewBinding {

    private final androidx.recyclerview.widget.RecyclerView rootView;
    /** The layout's root is the list itself. */
    public final androidx.recyclerview.widget.RecyclerView list;

    private FragmentBucketConfirmationDetailsBinding(androidx.recyclerview.widget.RecyclerView rootView) {
        this.rootView = rootView;
        this.list = rootView;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentBucketConfirmationDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBucketConfirmationDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bucket_confirmation_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBucketConfirmationDetailsBinding bind(View view) {
        int id = 0;
        return new FragmentBucketConfirmationDetailsBinding((androidx.recyclerview.widget.RecyclerView) view);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
