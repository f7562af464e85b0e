package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * Binds the legend below the managed-portfolio projection chart (shown and hidden as a whole).
 */
public final class LegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendBinding bind(@NonNull View rootView) {
    return new LegendBinding((LinearLayout) rootView);
  }
}
