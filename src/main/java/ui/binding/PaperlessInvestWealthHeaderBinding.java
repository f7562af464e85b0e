/*
 * Binds a list item header with two text views. inflate creates the view from the layout resource
 * and passes its root to bind. bind checks the header id first and then the message id, builds the
 * instance only when both are found, and otherwise throws naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperlessInvestWealthHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts its argument to ConstraintLayout only after both lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statementsSettingsInvestWealthHeader;

  @NonNull
  public final TextView statementsSettingsInvestWealthMessage;

  /**
   * Private, so instances come only from bind once both text views have been found.
   */
  private PaperlessInvestWealthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statementsSettingsInvestWealthHeader,
      @NonNull TextView statementsSettingsInvestWealthMessage) {
    this.rootView = rootView;
    this.statementsSettingsInvestWealthHeader = statementsSettingsInvestWealthHeader;
    this.statementsSettingsInvestWealthMessage = statementsSettingsInvestWealthMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached, using parent only for its layout params, and then added by
   * hand when attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static PaperlessInvestWealthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_paperless_settings_invest_wealth_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both text views are missing, the header id is reported, because it is looked up first and
   * the block is left at the first null.
   */
  @NonNull
  public static PaperlessInvestWealthHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.statements_settings_invest_wealth_header;
      TextView statementsSettingsInvestWealthHeader = ViewBindings.findChildViewById(rootView, id);
      if (statementsSettingsInvestWealthHeader == null) {
        break missingId;
      }

      id = R.id.statements_settings_invest_wealth_message;
      TextView statementsSettingsInvestWealthMessage = ViewBindings.findChildViewById(rootView, id);
      if (statementsSettingsInvestWealthMessage == null) {
        break missingId;
      }

      return new PaperlessInvestWealthHeaderBinding((ConstraintLayout) rootView,
          statementsSettingsInvestWealthHeader, statementsSettingsInvestWealthMessage);
    }
    // The id still holds the lookup that failed, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
