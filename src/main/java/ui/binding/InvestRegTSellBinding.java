/*
 * Inflates or wraps a scrolling screen with a back button and a learn-more button. bind confirms
 * both exist before returning them as fields. The back button is looked up first, so when both are
 * missing the message names btn_back.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class InvestRegTSellBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRegTSellLearnMore;

  private InvestRegTSellBinding(@NonNull NestedScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnRegTSellLearnMore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRegTSellLearnMore = btnRegTSellLearnMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestRegTSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the scroll view itself for bind; if attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invest_reg_t_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestRegTSellBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reg_t_sell_learn_more;
      Button btnRegTSellLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRegTSellLearnMore == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after both lookups succeed; a root of a different type
      // raises ClassCastException here.
      return new InvestRegTSellBinding((NestedScrollView) rootView, btnBack, btnRegTSellLearnMore);
    }
    // id holds whichever lookup broke out: btn_back, or btn_reg_t_sell_learn_more if only the
    // second button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
