/*
 * Binds the fragment's layout views to its fields and routes clicks to its handler methods. The
 * constructor first lets the base fragment binding run. It then looks up each required view in
 * source and casts it to the field's type. For the eight clickable rows and buttons it also
 * installs a DebouncingOnClickListener that forwards to the matching fragment method. Those eight
 * views are kept in fields so that unbind can detach their listeners after clearing the fragment's
 * view fields.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class StrategyEditFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  /**
   * Fragment being bound; set to null on unbind, which marks the binding as cleared.
   */
  private StrategyEditFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View goalPurposeView;
  private View goalTargetView;
  private View timeHorizonView;
  private View riskToleranceView;
  private View alreadySavedView;
  private View liquidAssetsView;
  private View resetToCurrentView;
  private View seeRecommendationView;

  public StrategyEditFragment_ViewBinding(final StrategyEditFragment target, View source) {
    // Base class bindings are set up first, and the base unbind runs last, mirroring this order.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the click method, and it appears in the failure
    // message if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.llayout_strategy_goal_purpose, "field 'mllayoutStrategyGoalPurpose' and method 'onClickGoalPurpose'");
    target.mllayoutStrategyGoalPurpose = Utils.castView(view, R.id.llayout_strategy_goal_purpose, "field 'mllayoutStrategyGoalPurpose'", LinearLayout.class);
    goalPurposeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // until the main thread enables clicks again; otherwise doClick calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoalPurpose();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_strategy_goal_target, "field 'mllayoutStrategyGoalTarget' and method 'onClickGoalTarget'");
    target.mllayoutStrategyGoalTarget = Utils.castView(view, R.id.llayout_strategy_goal_target, "field 'mllayoutStrategyGoalTarget'", LinearLayout.class);
    goalTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoalTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_strategy_time_horizon, "field 'mllayoutStrategyTimeHorizon' and method 'onClickTimeHorizon'");
    target.mllayoutStrategyTimeHorizon = Utils.castView(view, R.id.llayout_strategy_time_horizon, "field 'mllayoutStrategyTimeHorizon'", LinearLayout.class);
    timeHorizonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeHorizon();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_strategy_risk_tolerance, "field 'mllayoutStrategyRiskTolerance' and method 'onClickRiskTolerance'");
    target.mllayoutStrategyRiskTolerance = Utils.castView(view, R.id.llayout_strategy_risk_tolerance, "field 'mllayoutStrategyRiskTolerance'", LinearLayout.class);
    riskToleranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRiskTolerance();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_strategy_already_saved, "field 'mllayoutStrategyAlreadySaved' and method 'onClickAlreadySaved'");
    target.mllayoutStrategyAlreadySaved = Utils.castView(view, R.id.llayout_strategy_already_saved, "field 'mllayoutStrategyAlreadySaved'", LinearLayout.class);
    alreadySavedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlreadySaved();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_strategy_liquid_assets, "field 'mllayoutStrategyLiquidAssets' and method 'onClickLiquidAseets'");
    target.mllayoutStrategyLiquidAssets = Utils.castView(view, R.id.llayout_strategy_liquid_assets, "field 'mllayoutStrategyLiquidAssets'", LinearLayout.class);
    liquidAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLiquidAseets();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reset_to_current, "field 'mTextResetToCurrent' and method 'onClickResetToCurrent'");
    target.mTextResetToCurrent = Utils.castView(view, R.id.text_reset_to_current, "field 'mTextResetToCurrent'", TextView.class);
    resetToCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResetToCurrent();
      }
    });
    // Views without a handler are found and cast in one step, with no listener and no kept
    // reference.
    target.mRlayoutSuccess = Utils.findRequiredViewAsType(source, R.id.rlayout_success, "field 'mRlayoutSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_see_recommendation, "field 'mBtnSeeRecommendation' and method 'onClickSeeRecommendation'");
    target.mBtnSeeRecommendation = Utils.castView(view, R.id.button_see_recommendation, "field 'mBtnSeeRecommendation'", Button.class);
    seeRecommendationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSeeRecommendation();
      }
    });
    target.mLinlayoutFieldsAndButtons = Utils.findRequiredViewAsType(source, R.id.linlayoutFieldsAndButtons, "field 'mLinlayoutFieldsAndButtons'", LinearLayout.class);
    target.mTextRebalanceTitle = Utils.findRequiredViewAsType(source, R.id.text_rebalance_title, "field 'mTextRebalanceTitle'", TextView.class);
    target.mTextRebalanceMsg = Utils.findRequiredViewAsType(source, R.id.text_rebalance_msg, "field 'mTextRebalanceMsg'", TextView.class);
    // text_error is looked up in the whole fragment layout here, while each row holder looks it up
    // within its own row.
    target.mTextError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mTextError'", TextView.class);
    target.mLinlayoutGotoOverview = Utils.findRequiredViewAsType(source, R.id.llayout_goto_overview, "field 'mLinlayoutGotoOverview'", LinearLayout.class);
    target.mLinlayoutStrategyContent = Utils.findRequiredViewAsType(source, R.id.linlayout_strategy_content, "field 'mLinlayoutStrategyContent'", LinearLayout.class);
    target.mTextTopInfo = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'mTextTopInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    StrategyEditFragment target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment must not touch its bound views until it is bound again.
    target.mllayoutStrategyGoalPurpose = null;
    target.mllayoutStrategyGoalTarget = null;
    target.mllayoutStrategyTimeHorizon = null;
    target.mllayoutStrategyRiskTolerance = null;
    target.mllayoutStrategyAlreadySaved = null;
    target.mllayoutStrategyLiquidAssets = null;
    target.mTextResetToCurrent = null;
    target.mRlayoutSuccess = null;
    target.mBtnSeeRecommendation = null;
    target.mLinlayoutFieldsAndButtons = null;
    target.mTextRebalanceTitle = null;
    target.mTextRebalanceMsg = null;
    target.mTextError = null;
    target.mLinlayoutGotoOverview = null;
    target.mLinlayoutStrategyContent = null;
    target.mTextTopInfo = null;

    // Removing each listener drops the anonymous class's reference to the fragment, and each kept
    // view reference is then cleared.
    goalPurposeView.setOnClickListener(null);
    goalPurposeView = null;
    goalTargetView.setOnClickListener(null);
    goalTargetView = null;
    timeHorizonView.setOnClickListener(null);
    timeHorizonView = null;
    riskToleranceView.setOnClickListener(null);
    riskToleranceView = null;
    alreadySavedView.setOnClickListener(null);
    alreadySavedView = null;
    liquidAssetsView.setOnClickListener(null);
    liquidAssetsView = null;
    resetToCurrentView.setOnClickListener(null);
    resetToCurrentView = null;
    seeRecommendationView.setOnClickListener(null);
    seeRecommendationView = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
