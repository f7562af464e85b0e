/*
 * Binds a LinearLayout root to its single required child, the wealth_speed_container LinearLayout,
 * and bind throws if that child is absent. There is no inflate helper here, so callers inflate the
 * layout and pass in its root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WealthSpeedBinding implements ViewBinding {
  private final LinearLayout root;
  
  public final LinearLayout wealthSpeedContainer;
  
  private WealthSpeedBinding(LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2) {
    this.root = paramLinearLayout1;
    this.wealthSpeedContainer = paramLinearLayout2;
  }
  
  /**
   * With only one lookup, the id is used directly rather than kept in a variable, and the error
   * message always names wealth_speed_container.
   */
  public static WealthSpeedBinding bind(View paramView) {
    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, R.id.wealth_speed_container);
    if (linearLayout != null)
      return new WealthSpeedBinding((LinearLayout)paramView, linearLayout); 
    String str = paramView.getResources().getResourceName(R.id.wealth_speed_container);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  @Override
  public LinearLayout getRoot() {
    return this.root;
  }
}
