/*
 * Exposes the views of a settings screen once bind has verified each required child ID, and fails
 * with a NullPointerException that names the first ID it cannot find. Both inflate overloads lead
 * into bind. bind also hands the overdrawn-info child to ActionCardBinding.bind, so that card's
 * own three children must exist as well. The constructor receives every view that was found but
 * keeps fields only for some of them. The setting card, the header text and the divider are
 * checked for presence and then dropped.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Binding for the selveren settings screen, rooted at a NestedScrollView, with a nested
 * ActionCardBinding for the overdrawn info card.
 */
public final class SelveRenSettingsBinding implements ViewBinding {
  /**
   * This is the root after the cast in bind, and getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView coverageAmount;

  @NonNull
  public final LinearLayout coverageAmountContainer;

  @NonNull
  public final TextView coverageAmountLabel;

  /**
   * A nested binding built from the child with ID selveren_overdrawn_info, through which callers
   * reach that card's views.
   */
  @NonNull
  public final ActionCardBinding overdrawnInfo;

  @NonNull
  public final SwitchCompat protectionToggle;

  @NonNull
  public final Button settingsUpdateButton;

  @NonNull
  public final TextView updateSuccessfullyText;

  @NonNull
  public final TextView whatIsSelverenLink;

  private SelveRenSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView coverageAmount, @NonNull LinearLayout coverageAmountContainer,
      @NonNull TextView coverageAmountLabel, @NonNull ActionCardBinding overdrawnInfo,
      @NonNull SwitchCompat protectionToggle, @NonNull CardView settingCard,
      @NonNull TextView settingsHeaderText, @NonNull Button settingsUpdateButton,
      @NonNull TextView updateSuccessfullyText, @NonNull View divider,
      @NonNull TextView whatIsSelverenLink) {
    this.rootView = rootView;
    this.coverageAmount = coverageAmount;
    this.coverageAmountContainer = coverageAmountContainer;
    this.coverageAmountLabel = coverageAmountLabel;
    this.overdrawnInfo = overdrawnInfo;
    this.protectionToggle = protectionToggle;
    this.settingsUpdateButton = settingsUpdateButton;
    this.updateSuccessfullyText = updateSuccessfullyText;
    this.whatIsSelverenLink = whatIsSelverenLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container, and it stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static SelveRenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelveRenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, with attachment off. addView attaches the root
    // afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cover_draft_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelveRenSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id still set to
    // the ID that was not found.
    missingId: {
      id = R.id.selveren_coverage_amount;
      TextView coverageAmount = ViewBindings.findChildViewById(rootView, id);
      if (coverageAmount == null) {
        break missingId;
      }

      id = R.id.selveren_coverage_amount_container;
      LinearLayout coverageAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverageAmountContainer == null) {
        break missingId;
      }

      id = R.id.selveren_coverage_amount_label;
      TextView coverageAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (coverageAmountLabel == null) {
        break missingId;
      }

      id = R.id.selveren_overdrawn_info;
      View overdrawnInfo = ViewBindings.findChildViewById(rootView, id);
      if (overdrawnInfo == null) {
        break missingId;
      }
      // If a card child is absent, ActionCardBinding.bind throws its own NullPointerException
      // naming that child's ID. It is not caught here, so the lookups after this one never run.
      ActionCardBinding binding_overdrawnInfo = ActionCardBinding.bind(overdrawnInfo);

      id = R.id.selveren_protection_toggle;
      SwitchCompat protectionToggle = ViewBindings.findChildViewById(rootView, id);
      if (protectionToggle == null) {
        break missingId;
      }

      // The setting card, the header text and the divider below must all be present or bind
      // throws, even though no public field exposes them afterwards.
      id = R.id.selveren_setting_card;
      CardView settingCard = ViewBindings.findChildViewById(rootView, id);
      if (settingCard == null) {
        break missingId;
      }

      id = R.id.selveren_settings_header_text;
      TextView settingsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderText == null) {
        break missingId;
      }

      id = R.id.selveren_settings_update_button;
      Button settingsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateButton == null) {
        break missingId;
      }

      id = R.id.selveren_update_successfully_text;
      TextView updateSuccessfullyText = ViewBindings.findChildViewById(rootView, id);
      if (updateSuccessfullyText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.what_is_selveren_link;
      TextView whatIsSelverenLink = ViewBindings.findChildViewById(rootView, id);
      if (whatIsSelverenLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, and it runs only
      // after every lookup has succeeded.
      return new SelveRenSettingsBinding((NestedScrollView) rootView, coverageAmount,
          coverageAmountContainer, coverageAmountLabel, binding_overdrawnInfo, protectionToggle,
          settingCard, settingsHeaderText, settingsUpdateButton, updateSuccessfullyText, divider,
          whatIsSelverenLink);
    }
    // For example, if what_is_selveren_link is absent, id still holds that ID and the message
    // reads "Missing required view with ID: <package>:id/what_is_selveren_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
