/*
 * Binds the fragment_invest_unsettled_regt screen, a ScrollView holding continue and transfer
 * buttons, three body texts and a title. inflate builds the tree and calls bind. bind resolves the
 * six children in order, buttons first, and throws naming the first missing id. Only the two
 * buttons are exposed as fields; the texts are checked for presence.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnsettledRegtBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The two buttons are the only public children, and bind resolves them before any text, so a
   * layout missing either button fails before the texts are checked.
   */
  @NonNull
  public final Button btnTradeInfoContinue;

  @NonNull
  public final Button btnTradeInfoTransfer;

  private UnsettledRegtBinding(@NonNull ScrollView rootView,
      @NonNull Button btnTradeInfoContinue, @NonNull Button btnTradeInfoTransfer,
      @NonNull TextView tvTradeInfoBody1, @NonNull TextView tvTradeInfoBody2,
      @NonNull TextView tvTradeInfoBody3, @NonNull TextView tvTradeInfoTitle) {
    this.rootView = rootView;
    this.btnTradeInfoContinue = btnTradeInfoContinue;
    this.btnTradeInfoTransfer = btnTradeInfoTransfer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsettledRegtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; here parent only provides layout params, and attachment depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.fragment_invest_unsettled_regt, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsettledRegtBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    // Example: with both buttons and body1 present but tv_trade_info_body2 absent, the break
    // leaves id at tv_trade_info_body2 and the thrown message names it.
    missingId: {
      id = R.id.btn_trade_info_continue;
      Button btnTradeInfoContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTradeInfoContinue == null) {
        break missingId;
      }

      id = R.id.btn_trade_info_transfer;
      Button btnTradeInfoTransfer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTradeInfoTransfer == null) {
        break missingId;
      }

      id = R.id.tv_trade_info_body1;
      TextView tvTradeInfoBody1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfoBody1 == null) {
        break missingId;
      }

      id = R.id.tv_trade_info_body2;
      TextView tvTradeInfoBody2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfoBody2 == null) {
        break missingId;
      }

      id = R.id.tv_trade_info_body3;
      TextView tvTradeInfoBody3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfoBody3 == null) {
        break missingId;
      }

      id = R.id.tv_trade_info_title;
      TextView tvTradeInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInfoTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise this cast throws ClassCastException after all six
      // children were found.
      return new UnsettledRegtBinding((ScrollView) rootView, btnTradeInfoContinue,
          btnTradeInfoTransfer, tvTradeInfoBody1, tvTradeInfoBody2, tvTradeInfoBody3,
          tvTradeInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
