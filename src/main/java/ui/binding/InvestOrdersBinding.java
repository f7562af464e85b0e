/*
 * Binds the activity_invest_orders layout, a LinearLayout root holding an InvestProgressbar and a
 * FrameLayout container. bind looks up both by id and throws NullPointerException naming the first
 * missing one. Both inflate overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

public final class InvestOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InvestProgressbar investProgressbar;

  private InvestOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull InvestProgressbar investProgressbar,
      @NonNull FrameLayout ordersFragmentContainer) {
    this.rootView = rootView;
    this.investProgressbar = investProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false and addView is called by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_invest_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestOrdersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a failed lookup breaks out with the failing id still in it;
    // for a missing container the message would end with id/orders_fragment_container.
    missingId: {
      id = R.id.invest_progressbar;
      InvestProgressbar investProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (investProgressbar == null) {
        break missingId;
      }

      id = R.id.orders_fragment_container;
      FrameLayout ordersFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersFragmentContainer == null) {
        break missingId;
      }

      return new InvestOrdersBinding((LinearLayout) rootView, investProgressbar,
          ordersFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
