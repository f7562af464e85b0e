// View binding of layout ins_fragment_insights.xml, with the views its callers use (what the view binding generator would make).
package com.dralevan.insights.insights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * Exposes the insights screen's root, its recycler view and its empty-state view, found by id in
 * the root.
 */
public final class InsFragmentInsightsBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View emptyState;

  /**
   * findViewById gives null for an id missing from the tree, so either field can be null, and
   * nothing here checks for it.
   */
  private InsFragmentInsightsBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.emptyState = rootView.findViewById(R.id.empty_state);
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static InsFragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsFragmentInsightsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ins_fragment_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsFragmentInsightsBinding bind(@NonNull View rootView) {
    // Any root view is accepted; nothing is checked here.
    return new InsFragmentInsightsBinding((android.view.View) rootView);
  }
}
