/*
 * Wraps an already inflated account summary layout whose root is a ConstraintLayout, resolving its
 * required child views once so callers reach them through final fields instead of repeated id
 * lookups. The static bind method walks a fixed list of ids inside a labelled block. The first id
 * with no matching descendant breaks out of the block, and the code after it turns that id into a
 * resource name and throws. Only when every lookup succeeds does bind call the private
 * constructor, which keeps most of the views as public fields and exposes the root through
 * getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountInfoBinding implements ViewBinding {
  /**
   * The layout root that bind received, cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountInfoDivider;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child, so changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout accountInformationLayout;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout, not to a single child.
   */
  @NonNull
  public final Group groupNonBuyingPowerFields;

  @NonNull
  public final ImageView ivHelpIcon;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAccountValue;

  @NonNull
  public final TextView textCashMoneyFund;

  @NonNull
  public final TextView textCashMoneyFundLabel;

  @NonNull
  public final TextView textDayTrade;

  @NonNull
  public final TextView textDayTradeLabel;

  @NonNull
  public final TextView textMarketValue;

  @NonNull
  public final TextView textMarketValueLabel;

  @NonNull
  public final TextView textTotalCash;

  @NonNull
  public final TextView textTotalMargin;

  @NonNull
  public final TextView textTotalMarginLabel;

  @NonNull
  public final TextView textUnrealizedGain;

  @NonNull
  public final TextView textUnrealizedGainLabel;

  @NonNull
  public final TextView textUnsettledProceeds;

  @NonNull
  public final TextView textUnsettledProceedsLabel;

  /**
   * Parameter order must match the argument order in bind: many neighbouring parameters share the
   * TextView type, so a swap would still compile but put the wrong view in a field.
   */
  private AccountInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View accountInfoDivider,
      @NonNull View accountInfoDividerLower, @NonNull ConstraintLayout accountInformationLayout,
      @NonNull Group groupNonBuyingPowerFields, @NonNull Guideline guideline50,
      @NonNull ImageView ivHelpIcon, @NonNull TextView textAccountName,
      @NonNull TextView textAccountValue, @NonNull TextView textAccountValueLabel,
      @NonNull TextView textCashMoneyFund, @NonNull TextView textCashMoneyFundLabel,
      @NonNull TextView textDayTrade, @NonNull TextView textDayTradeLabel,
      @NonNull TextView textMarketValue, @NonNull TextView textMarketValueLabel,
      @NonNull TextView textTotalCash, @NonNull TextView textTotalCashLabel,
      @NonNull TextView textTotalMargin, @NonNull TextView textTotalMarginLabel,
      @NonNull TextView textUnrealizedGain, @NonNull TextView textUnrealizedGainLabel,
      @NonNull TextView textUnsettledProceeds, @NonNull TextView textUnsettledProceedsLabel) {
    this.rootView = rootView;
    this.accountInfoDivider = accountInfoDivider;
    this.accountInformationLayout = accountInformationLayout;
    this.groupNonBuyingPowerFields = groupNonBuyingPowerFields;
    this.ivHelpIcon = ivHelpIcon;
    this.textAccountName = textAccountName;
    this.textAccountValue = textAccountValue;
    this.textCashMoneyFund = textCashMoneyFund;
    this.textCashMoneyFundLabel = textCashMoneyFundLabel;
    this.textDayTrade = textDayTrade;
    this.textDayTradeLabel = textDayTradeLabel;
    this.textMarketValue = textMarketValue;
    this.textMarketValueLabel = textMarketValueLabel;
    this.textTotalCash = textTotalCash;
    this.textTotalMargin = textTotalMargin;
    this.textTotalMarginLabel = textTotalMarginLabel;
    this.textUnrealizedGain = textUnrealizedGain;
    this.textUnrealizedGainLabel = textUnrealizedGainLabel;
    this.textUnsettledProceeds = textUnsettledProceeds;
    this.textUnsettledProceedsLabel = textUnsettledProceedsLabel;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be the inflated account layout itself. The ids are searched among its
   * descendants, and the root is cast to ConstraintLayout, which throws ClassCastException for any
   * other view type. For example, if text_day_trade is absent, id still holds that id when the
   * break runs, and the exception message names that resource.
   */
  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break from this labelled block skips the constructor call and falls through to the error
    // path below, with id holding the lookup that failed.
    missingId: {
      id = R.id.account_info_divider;
      View accountInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoDivider == null) {
        break missingId;
      }

      id = R.id.account_info_divider_lower;
      View accountInfoDividerLower = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoDividerLower == null) {
        break missingId;
      }

      // The root doubles as the account information layout. It is cast rather than looked up,
      // because findChildViewById starts its search at the root's children and would not match the
      // root's own id.
      ConstraintLayout accountInformationLayout = (ConstraintLayout) rootView;

      // Each lookup is generic, so the declared local type decides the cast; a view of another
      // class under this id throws ClassCastException at this assignment instead of returning
      // null.
      id = R.id.group_non_buying_power_fields;
      Group groupNonBuyingPowerFields = ViewBindings.findChildViewById(rootView, id);
      if (groupNonBuyingPowerFields == null) {
        break missingId;
      }

      // Guidelines and label views are checked the same way as the content views, so removing any
      // of them from the layout makes every bind call throw.
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.iv_help_icon;
      ImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_account_value;
      TextView textAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (textAccountValue == null) {
        break missingId;
      }

      id = R.id.text_account_value_label;
      TextView textAccountValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccountValueLabel == null) {
        break missingId;
      }

      id = R.id.text_cash_money_fund;
      TextView textCashMoneyFund = ViewBindings.findChildViewById(rootView, id);
      if (textCashMoneyFund == null) {
        break missingId;
      }

      id = R.id.text_cash_money_fund_label;
      TextView textCashMoneyFundLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCashMoneyFundLabel == null) {
        break missingId;
      }

      id = R.id.text_day_trade;
      TextView textDayTrade = ViewBindings.findChildViewById(rootView, id);
      if (textDayTrade == null) {
        break missingId;
      }

      id = R.id.text_day_trade_label;
      TextView textDayTradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDayTradeLabel == null) {
        break missingId;
      }

      id = R.id.text_market_value;
      TextView textMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (textMarketValue == null) {
        break missingId;
      }

      id = R.id.text_market_value_label;
      TextView textMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMarketValueLabel == null) {
        break missingId;
      }

      id = R.id.text_total_cash;
      TextView textTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCash == null) {
        break missingId;
      }

      id = R.id.text_total_cash_label;
      TextView textTotalCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCashLabel == null) {
        break missingId;
      }

      id = R.id.text_total_margin;
      TextView textTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (textTotalMargin == null) {
        break missingId;
      }

      id = R.id.text_total_margin_label;
      TextView textTotalMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalMarginLabel == null) {
        break missingId;
      }

      id = R.id.text_unrealized_gain;
      TextView textUnrealizedGain = ViewBindings.findChildViewById(rootView, id);
      if (textUnrealizedGain == null) {
        break missingId;
      }

      id = R.id.text_unrealized_gain_label;
      TextView textUnrealizedGainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUnrealizedGainLabel == null) {
        break missingId;
      }

      id = R.id.text_unsettled_proceeds;
      TextView textUnsettledProceeds = ViewBindings.findChildViewById(rootView, id);
      if (textUnsettledProceeds == null) {
        break missingId;
      }

      id = R.id.text_unsettled_proceeds_label;
      TextView textUnsettledProceedsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUnsettledProceedsLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is cast again here, which cannot fail
      // because the same cast already succeeded above.
      return new AccountInfoBinding((ConstraintLayout) rootView, accountInfoDivider,
          accountInfoDividerLower, accountInformationLayout, groupNonBuyingPowerFields, guideline50,
          ivHelpIcon, textAccountName, textAccountValue, textAccountValueLabel, textCashMoneyFund,
          textCashMoneyFundLabel, textDayTrade, textDayTradeLabel, textMarketValue,
          textMarketValueLabel, textTotalCash, textTotalCashLabel, textTotalMargin,
          textTotalMarginLabel, textUnrealizedGain, textUnrealizedGainLabel, textUnsettledProceeds,
          textUnsettledProceedsLabel);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
