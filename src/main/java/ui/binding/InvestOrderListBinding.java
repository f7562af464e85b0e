/*
 * Inflates or binds the order list layout, whose LinearLayout root holds a list, a pull-to-refresh
 * container and an empty-state text. bind resolves five children by id and breaks out of a
 * labelled block to a descriptive NullPointerException at the first one that is missing. Otherwise
 * it builds the binding, which keeps three of those views as public fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listOrders;

  @NonNull
  public final ColoredSwipeRefreshLayout ordersPullToRefresh;

  @NonNull
  public final TextView textNoOrders;

  private InvestOrderListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutList,
      @NonNull RecyclerView listOrders, @NonNull LinearLayout ordersListHeader,
      @NonNull ColoredSwipeRefreshLayout ordersPullToRefresh, @NonNull TextView textNoOrders) {
    this.rootView = rootView;
    this.listOrders = listOrders;
    this.ordersPullToRefresh = ordersPullToRefresh;
    this.textNoOrders = textNoOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and the caller must add it to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false here, inflate returns the layout's own root rather than the
    // parent; attaching is done afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_invest_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The list container and the header are required just like the views kept as fields, so
      // removing either from the layout makes bind throw.
      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.list_orders;
      RecyclerView listOrders = ViewBindings.findChildViewById(rootView, id);
      if (listOrders == null) {
        break missingId;
      }

      id = R.id.orders_list_header;
      LinearLayout ordersListHeader = ViewBindings.findChildViewById(rootView, id);
      if (ordersListHeader == null) {
        break missingId;
      }

      id = R.id.orders_pull_to_refresh;
      // The lookup casts to ColoredSwipeRefreshLayout, so the view under this id must be that
      // class or a subclass.
      ColoredSwipeRefreshLayout ordersPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ordersPullToRefresh == null) {
        break missingId;
      }

      id = R.id.text_no_orders;
      TextView textNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (textNoOrders == null) {
        break missingId;
      }

      return new InvestOrderListBinding((LinearLayout) rootView, layoutList, listOrders,
          ordersListHeader, ordersPullToRefresh, textNoOrders);
    }
    // The message is built from the failed id's resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
