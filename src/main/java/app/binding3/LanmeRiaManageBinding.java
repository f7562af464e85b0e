/*
 * Binds the recurring-transfers manage layout: a CoordinatorLayout root with a description, an add
 * button, a list, a scroll view and a video container. inflate creates the view tree from
 * R.layout.stk_fragment_recurring_transfers_manage and passes its root to bind. bind requires five
 * descendant ids and throws, naming the first missing one, before any instance exists.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding-equivalent POJO for
 * {@code res/layout/stk_fragment_recurring_transfers_manage.xml}.
 */
public final class LanmeRiaManageBinding implements ViewBinding {

    /**
     * The root that bind received, cast to CoordinatorLayout.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final TextView descriptionTextView;
    @NonNull public final FloatingActionButton fabAdd;
    @NonNull public final RecyclerView recyclerView;

    /**
     * lanmeRiaVideoContainer and rootNestedScrollView are taken but not stored. They
     * still must exist in the layout, because bind() fails without them.
     */
    private LanmeRiaManageBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TextView descriptionTextView,
            @NonNull FloatingActionButton fabAdd,
            @NonNull FrameLayout lanmeRiaVideoContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView rootNestedScrollView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.fabAdd = fabAdd;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanmeRiaManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanmeRiaManageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root and not the parent.
        // Attaching is done explicitly below.
        View root =
                inflater.inflate(
                        R.layout.stk_fragment_recurring_transfers_manage,
                        parent,
                        false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanmeRiaManageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.description_text_view;
            TextView descriptionTextView =
                    ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) break missingId;

            id = R.id.fab_add;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) break missingId;

            // The local name differs from the id manage_recurring_transfer_video_container, so
            // search for the id in the XML.
            id = R.id.manage_recurring_transfer_video_container;
            FrameLayout lanmeRiaVideoContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (lanmeRiaVideoContainer == null) break missingId;

            id = R.id.recycler_view;
            RecyclerView recyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // Because findChildViewById skips the root, this scroll view must be a descendant of
            // the CoordinatorLayout root and cannot be the root itself.
            id = R.id.root_nested_scroll_view;
            NestedScrollView rootNestedScrollView =
                    ViewBindings.findChildViewById(rootView, id);
            if (rootNestedScrollView == null) break missingId;

            // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
            return new LanmeRiaManageBinding(
                    (CoordinatorLayout) rootView,
                    descriptionTextView,
                    fabAdd,
                    lanmeRiaVideoContainer,
                    recyclerView,
                    rootNestedScrollView);
        }
        // For example, a layout lacking fab_add breaks out with id set to R.id.fab_add. The
        // message then ends with the name in package:id/fab_add form.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
