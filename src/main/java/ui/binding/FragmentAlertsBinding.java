/*
 * Binds the fragment_alerts layout, rooted in a NestedScrollView, to typed fields for its alert
 * list, pull-to-refresh, empty-state and failure views. inflate builds the tree without attaching
 * it through the inflater, optionally adds it to the parent, and passes it to bind. bind looks up
 * six children in a fixed order and throws on the first one absent, so a binding exists only when
 * all six are present. The root cast happens last, inside the constructor call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView alertRecyclerView;

  @NonNull
  public final TextView failTextView;

  @NonNull
  public final Button exploreMoreButton;

  @NonNull
  public final LinearLayout alertsListLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final LinearLayout noAlertsLayout;

  /**
   * The two LinearLayout parameters, alertsListLayout and noAlertsLayout, share a type, so
   * swapping them at the call in bind would still compile and bind the list layout to the
   * empty-state field.
   */
  private FragmentAlertsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView failTextView, @NonNull RecyclerView alertRecyclerView,
      @NonNull Button exploreMoreButton, @NonNull LinearLayout alertsListLayout,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull LinearLayout noAlertsLayout) {
    this.rootView = rootView;
    this.failTextView = failTextView;
    this.alertRecyclerView = alertRecyclerView;
    this.exploreMoreButton = exploreMoreButton;
    this.alertsListLayout = alertsListLayout;
    this.pullToRefresh = pullToRefresh;
    this.noAlertsLayout = noAlertsLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is left to the addView call, so bind
    // receives the inflated root and not the parent, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.alert_fail_text_view;
      TextView failTextView = ViewBindings.findChildViewById(rootView, id);
      if (failTextView == null) {
        break missingId;
      }

      id = R.id.alert_recycler_view;
      RecyclerView alertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRecyclerView == null) {
        break missingId;
      }

      id = R.id.alerts_explore_more;
      Button exploreMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreButton == null) {
        break missingId;
      }

      id = R.id.alerts_list_layout;
      LinearLayout alertsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsListLayout == null) {
        break missingId;
      }

      id = R.id.alerts_pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.no_alerts_layout;
      LinearLayout noAlertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsLayout == null) {
        break missingId;
      }

      return new FragmentAlertsBinding((NestedScrollView) rootView, failTextView,
          alertRecyclerView, exploreMoreButton, alertsListLayout, pullToRefresh, noAlertsLayout);
    }
    // id still holds the last id assigned before the break, which is the missing view's;
    // getResourceName turns it into a package:type/entry string, for example ending in
    // id/alerts_pull_to_refresh when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
