/*
 * Wraps the views of the ins_fragment_insights layout: inflate builds the view tree and hands its
 * root to bind, which looks up a TextView and a RecyclerView by ID and keeps them with the
 * FrameLayout root, or throws naming the first ID not found.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.insights.insights.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView emptyState;

  public final RecyclerView recyclerView;

  private EmptyStateBinding(FrameLayout rootView, TextView emptyState,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root view rather than the parent;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ins_fragment_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View rootView) {
    // Leaves the block for the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new EmptyStateBinding((FrameLayout) rootView, emptyState, recyclerView);
    }
    // id still holds the ID that failed, so a tree with empty_state but no recycler_view reports
    // the recycler_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
