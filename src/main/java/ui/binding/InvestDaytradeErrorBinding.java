/*
 * Binds the day-trade error screen under a LinearLayout root. inflate builds the layout and hands
 * it to bind. bind requires six children: a button, a NestedScrollView and four text views. It
 * throws a NullPointerException naming the first one it cannot find. Only the button is kept as a
 * public field beside the root.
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

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Apart from the root, backToTradeButton is the only view a caller can reach through this binding.
 */
public final class InvestDaytradeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToTradeButton;

  /**
   * All seven arguments come from bind after its lookups succeed; only the root and the button are
   * assigned to fields.
   */
  private InvestDaytradeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button backToTradeButton, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContact, @NonNull TextView tvHeader, @NonNull TextView tvWhatToKnow,
      @NonNull TextView tvWhatToKnowDesc) {
    this.rootView = rootView;
    this.backToTradeButton = backToTradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestDaytradeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_daytrade_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestDaytradeErrorBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back_to_trade;
      Button backToTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTradeButton == null) {
        break missingId;
      }

      // This id comes from com.dralevan.R, unlike the others from the MobileBanking R class.
      id = com.dralevan.R.id.scrollView;
      // A NestedScrollView from androidx.core is expected here; the lookup's generic result is
      // assigned to that type, so a different view type under this id fails with
      // ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_what_to_know;
      TextView tvWhatToKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatToKnow == null) {
        break missingId;
      }

      id = R.id.tv_what_to_know_desc;
      TextView tvWhatToKnowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatToKnowDesc == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, and only if the root is a LinearLayout,
      // which the cast requires.
      return new InvestDaytradeErrorBinding((LinearLayout) rootView, backToTradeButton, scrollView,
          tvContact, tvHeader, tvWhatToKnow, tvWhatToKnowDesc);
    }
    // If, for example, the button exists but tv_contact does not, id was last set to
    // R.id.tv_contact, and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
