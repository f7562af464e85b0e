/*
 * Binds the layout fragment_zelle_activity_active_split_request_details to typed fields. inflate
 * builds the view tree and passes its root to bind, which looks up the cancel-split button and the
 * recycler view by id. bind throws a NullPointerException naming the first id it cannot find. The
 * root view is cast to NestedScrollView, so the layout's root must be of that type or the cast
 * fails.
 */
package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * View binding of layout fragment_zelle_activity_active_split_request_details.
 */
public final class FragmentZelleActivityActiveSplitRequestDetailsBinding implements ViewBinding {

    private final androidx.core.widget.NestedScrollView rootView;
    public final android.widget.Button buttonCancelsplit;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private FragmentZelleActivityActiveSplitRequestDetailsBinding(androidx.core.widget.NestedScrollView rootView, android.widget.Button buttonCancelsplit, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonCancelsplit = buttonCancelsplit;
        this.recyclerView = recyclerView;
    }

    @Override
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentZelleActivityActiveSplitRequestDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentZelleActivityActiveSplitRequestDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand. This lets bind always
        // receive the inflated root: inflate with attach true would return the parent instead. The
        // parent still supplies layout params, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_zelle_activity_active_split_request_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentZelleActivityActiveSplitRequestDetailsBinding bind(View view) {
        // id always holds the id being looked up, so missing can report exactly which view was
        // absent.
        int id = 0;
        id = R.id.button_cancelsplit;
        android.widget.Button buttonCancelsplit = ViewBindings.findChildViewById(view, id);
        if (buttonCancelsplit == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerview_activerequestdetails;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw missing(view, id);
        }
        // Both children have been found by this point; only the root's type is left to check,
        // through the cast.
        return new FragmentZelleActivityActiveSplitRequestDetailsBinding((androidx.core.widget.NestedScrollView) view, buttonCancelsplit, recyclerView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
