/*
 * View binding for the status tracker detail layout. It inflates the layout, finds the detailList
 * RecyclerView under a NestedScrollView root, and keeps both in final fields. bindView throws a
 * NullPointerException naming the resource when detailList is absent.
 */
package vx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.statustracker.R;

public final class StatusTrackerDetailBinding implements androidx.viewbinding.ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView detailList;

  private StatusTrackerDetailBinding(NestedScrollView rootView, RecyclerView detailList) {
    this.rootView = rootView;
    this.detailList = detailList;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static StatusTrackerDetailBinding bindView(View view) {
    int id = R.id.detailList;
    RecyclerView detailListView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (detailListView == null) {
      String missingId =
          view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the view passed in is not a NestedScrollView.
    return new StatusTrackerDetailBinding((NestedScrollView) view, detailListView);
  }

  public static StatusTrackerDetailBinding inflate(LayoutInflater inflater) {
    return inflate2(inflater, null, false);
  }

  public static StatusTrackerDetailBinding inflate2(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_status_tracker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
