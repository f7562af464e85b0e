/*
 * Binds an already inflated portfolio summary card into typed references. It offers only bind, so
 * the caller must inflate the card or find it inside a larger tree before calling it. bind looks
 * up twenty-seven ids in a fixed order, stops at the first missing one with a NullPointerException
 * naming it, and keeps eleven of the found views as public fields. The root must be a CardView,
 * and two ConstraintLayout Groups and two Guidelines are among the views that must be present.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Final with a private constructor, so every instance comes from bind with all eleven fields
 * non-null.
 */
public final class PortfolioSummaryBinding implements ViewBinding {
  /**
   * The CardView name is written fully qualified although CardView is imported; both refer to the
   * same androidx class.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final Button ordersButton;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view it
   * references in the layout, so a whole section can be shown or hidden through this one field.
   */
  @NonNull
  public final Group advancedSectionGroup;

  @NonNull
  public final Group dayTradeGroup;

  @NonNull
  public final ImageView learnMoreIcon;

  @NonNull
  public final TextView cashBuyingPower;

  @NonNull
  public final TextView cashMoneyFund;

  @NonNull
  public final TextView dayTradeBuyingPower;

  @NonNull
  public final TextView marginBuyingPower;

  @NonNull
  public final TextView marketValue;

  @NonNull
  public final TextView todayGl;

  @NonNull
  public final TextView totalGl;

  /**
   * Parameters follow the lookup order in bind, one per id checked, and fields are assigned for
   * the eleven public references.
   */
  private PortfolioSummaryBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull Button advancedSection, @NonNull Button ordersButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull Group advancedSectionGroup,
      @NonNull Group dayTradeGroup, @NonNull Guideline guidelineMarginPaddingLargeEnd,
      @NonNull Guideline guidelineMarginPaddingLargeStart, @NonNull ImageView learnMoreIcon,
      @NonNull TextView cashBuyingPower, @NonNull TextView cashBuyingPowerLabel,
      @NonNull TextView cashMoneyFund, @NonNull TextView cashMoneyFundLabel,
      @NonNull TextView dayTradeBuyingPower, @NonNull TextView dayTradeBuyingPowerLabel,
      @NonNull TextView marginBuyingPower, @NonNull TextView marginBuyingPowerLabel,
      @NonNull TextView marketValue, @NonNull TextView marketValueLabel,
      @NonNull TextView summary, @NonNull TextView todayGl, @NonNull TextView todayGlLabel,
      @NonNull TextView totalGl, @NonNull TextView totalGlLabel) {
    this.rootView = rootView;
    this.ordersButton = ordersButton;
    this.advancedSectionGroup = advancedSectionGroup;
    this.dayTradeGroup = dayTradeGroup;
    this.learnMoreIcon = learnMoreIcon;
    this.cashBuyingPower = cashBuyingPower;
    this.cashMoneyFund = cashMoneyFund;
    this.dayTradeBuyingPower = dayTradeBuyingPower;
    this.marginBuyingPower = marginBuyingPower;
    this.marketValue = marketValue;
    this.todayGl = todayGl;
    this.totalGl = totalGl;
  }

  /**
   * Returns the card that bind received, cast to CardView.
   */
  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioSummaryBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried so the code after the labeled block can report it.
    int id;
    missingId: {
      // Order matters only for the error: with both btn_orders and tv_total_gl_label absent, the
      // message names btn_orders, since the first break skips the rest.
      id = R.id.btn_advanced_section;
      Button advancedSection = ViewBindings.findChildViewById(rootView, id);
      if (advancedSection == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      Button ordersButton = ViewBindings.findChildViewById(rootView, id);
      if (ordersButton == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so any view type with these ids passes; only their
      // presence is required.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.group_advanced_section;
      Group advancedSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (advancedSectionGroup == null) {
        break missingId;
      }

      id = R.id.group_day_trade;
      Group dayTradeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeGroup == null) {
        break missingId;
      }

      // Guidelines are positioning helpers that ConstraintLayout lays out but does not draw; bind
      // still requires both to be found.
      id = R.id.guideline_margin_padding_large_end;
      Guideline guidelineMarginPaddingLargeEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginPaddingLargeEnd == null) {
        break missingId;
      }

      id = R.id.guideline_margin_padding_large_start;
      Guideline guidelineMarginPaddingLargeStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginPaddingLargeStart == null) {
        break missingId;
      }

      // Exposed as an ImageView; bind only checks that it exists and sets nothing on it.
      id = R.id.iv_learn_more;
      ImageView learnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_cash_buying_power;
      TextView cashBuyingPower = ViewBindings.findChildViewById(rootView, id);
      if (cashBuyingPower == null) {
        break missingId;
      }

      // Each value text view has a matching label lookup, and a missing label fails bind just as a
      // missing value would.
      id = R.id.tv_cash_buying_power_label;
      TextView cashBuyingPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashBuyingPowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_cash_money_fund;
      TextView cashMoneyFund = ViewBindings.findChildViewById(rootView, id);
      if (cashMoneyFund == null) {
        break missingId;
      }

      id = R.id.tv_cash_money_fund_label;
      TextView cashMoneyFundLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashMoneyFundLabel == null) {
        break missingId;
      }

      id = R.id.tv_day_trade_buying_power;
      TextView dayTradeBuyingPower = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeBuyingPower == null) {
        break missingId;
      }

      id = R.id.tv_day_trade_buying_power_label;
      TextView dayTradeBuyingPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeBuyingPowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_buying_power;
      TextView marginBuyingPower = ViewBindings.findChildViewById(rootView, id);
      if (marginBuyingPower == null) {
        break missingId;
      }

      id = R.id.tv_margin_buying_power_label;
      TextView marginBuyingPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (marginBuyingPowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView marketValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.tv_market_value_label;
      TextView marketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLabel == null) {
        break missingId;
      }

      // tv_summary must exist too, or bind throws with its id.
      id = R.id.tv_summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_today_gl;
      TextView todayGl = ViewBindings.findChildViewById(rootView, id);
      if (todayGl == null) {
        break missingId;
      }

      id = R.id.tv_today_gl_label;
      TextView todayGlLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayGlLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_gl;
      TextView totalGl = ViewBindings.findChildViewById(rootView, id);
      if (totalGl == null) {
        break missingId;
      }

      id = R.id.tv_total_gl_label;
      TextView totalGlLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalGlLabel == null) {
        break missingId;
      }

      // The cast makes a non-CardView root throw ClassCastException after all twenty-seven lookups
      // have passed.
      return new PortfolioSummaryBinding((androidx.cardview.widget.CardView) rootView,
          advancedSection, ordersButton, divider1, divider2, divider3, divider4, divider5,
          advancedSectionGroup, dayTradeGroup, guidelineMarginPaddingLargeEnd,
          guidelineMarginPaddingLargeStart, learnMoreIcon, cashBuyingPower, cashBuyingPowerLabel,
          cashMoneyFund, cashMoneyFundLabel, dayTradeBuyingPower, dayTradeBuyingPowerLabel,
          marginBuyingPower, marginBuyingPowerLabel, marketValue, marketValueLabel, summary,
          todayGl, todayGlLabel, totalGl, totalGlLabel);
    }
    // Reached only via break; the resource name of the failing id is appended to the fixed
    // message, for example one ending in id/group_day_trade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
