// View binding of layout invest_banner.xml, with the views that ui/binding/InvestHoldingsBinding.java uses (what the view binding generator would make).
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * A binding for a layout whose root LinearLayout is the only view it exposes; no child views are
 * looked up.
 */
public final class InvestBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InvestBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and adding afterwards lets bind receive the inflated root
    // itself; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.invest_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestBannerBinding bind(@NonNull View rootView) {
    // bind performs a plain cast, so a root of another type throws ClassCastException rather than
    // a missing-view error.
    return new InvestBannerBinding((LinearLayout) rootView);
  }
}
