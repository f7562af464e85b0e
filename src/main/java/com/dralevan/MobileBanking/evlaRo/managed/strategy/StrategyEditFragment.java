/*
 * Shows a managed portfolio goal as six labelled rows and lets the user change each row in a
 * separate editor activity. It then hands the saved and edited goals to the host activity. The
 * arguments from newInstance supply the goal and the active model portfolio list, and setupViews
 * keeps the goal as savedGoal plus a working copy, editedGoal. Each row click opens
 * StrategyEditActivity for one StrategyField, and onActivityResult writes the returned integer
 * back into editedGoal and into the row's text. The host activity, cast to MainPresenterView in
 * onAttach, gets the button state changes and the final submission.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;

import java.util.ArrayList;

import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.RiskTolerance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalType;
import app.portfolio.tier.TimeHorizon;
import strategy.StrategyField;
import app.support.DateUtils2;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import strategy.MainPresenterView;

/**
 * Fragment for editing the managed portfolio strategy
 */
public class StrategyEditFragment extends EvlaRoBaseFragment {

	/**
	 * Row containers for the six goal fields; setupViews binds an IncludedLayout holder to each,
	 * and clicking a row opens its editor.
	 */
	@BindView(R.id.llayout_strategy_goal_purpose) LinearLayout mllayoutStrategyGoalPurpose;
	@BindView(R.id.llayout_strategy_goal_target) LinearLayout mllayoutStrategyGoalTarget;
	@BindView(R.id.llayout_strategy_time_horizon) LinearLayout mllayoutStrategyTimeHorizon;
	@BindView(R.id.llayout_strategy_risk_tolerance) LinearLayout mllayoutStrategyRiskTolerance;
	@BindView(R.id.llayout_strategy_already_saved) LinearLayout mllayoutStrategyAlreadySaved;
	@BindView(R.id.llayout_strategy_liquid_assets) LinearLayout mllayoutStrategyLiquidAssets;
	@BindView(R.id.text_reset_to_current) TextView mTextResetToCurrent;
	@BindView(R.id.rlayout_success) RelativeLayout mRlayoutSuccess;
	@BindView(R.id.button_see_recommendation) Button mBtnSeeRecommendation;
	@BindView(R.id.linlayoutFieldsAndButtons) LinearLayout mLinlayoutFieldsAndButtons;
	@BindView(R.id.text_rebalance_title) TextView mTextRebalanceTitle;
	@BindView(R.id.text_rebalance_msg) TextView mTextRebalanceMsg;
	@BindView(R.id.text_error) TextView mTextError;
	@BindView(R.id.llayout_goto_overview) LinearLayout mLinlayoutGotoOverview;
	@BindView(R.id.linlayout_strategy_content) LinearLayout mLinlayoutStrategyContent;
	@BindView(R.id.tv_top_info) TextView mTextTopInfo;
	private Unbinder unbinder9;

	/**
	 * Holder for the name, value and error text views repeated in every row; binding it against
	 * one row container scopes the lookup of these shared ids to that row.
	 */
	static class IncludedLayout {
		@BindView(R.id.text_field_name) TextView tv_fieldname;
		@BindView(R.id.text_field_value) TextView tv_fieldvalue;
		@BindView(R.id.text_error) TextView tv_error;
	}

	/**
	 * One holder per row, kept for the fragment's lifetime and rebound against the new row
	 * containers each time setupViews runs.
	 */
	private final StrategyEditFragment.IncludedLayout goalPurposeLayout = new IncludedLayout();
	private final StrategyEditFragment.IncludedLayout goalTargetLayout = new IncludedLayout();
	private final StrategyEditFragment.IncludedLayout timeHorizonLayout = new IncludedLayout();
	private final StrategyEditFragment.IncludedLayout riskToleranceLayout = new IncludedLayout();
	private final StrategyEditFragment.IncludedLayout alreadySavedLayout = new IncludedLayout();
	private final StrategyEditFragment.IncludedLayout liquidAssetsLayout = new IncludedLayout();

	/**
	 * Goal as received in the arguments; it is the baseline for hasChanges and the source for
	 * reset to current.
	 */
	private GoalData savedGoal;
	/**
	 * Working copy that editor results change; assigning a field here leaves savedGoal's field
	 * untouched.
	 */
	private GoalData editedGoal;
	/**
	 * Field whose editor was opened last; onActivityResult uses it to decide which part of
	 * editedGoal the returned integer belongs to.
	 */
	private StrategyField editingField;
	private ArrayList<ActiveModelPortfolio> activeModelPortfolios;

	private MainPresenterView presenter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement MainPresenterView, otherwise this cast throws
		// ClassCastException when the fragment attaches.
		presenter = (MainPresenterView) getActivity();
	}
	/**
	 * Creates the fragment with the goal and the active model portfolios as arguments
	 *
	 * @return a new instance of this fragment
	 */
	public static StrategyEditFragment newInstance(GoalData goalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios) {
		// Both keys must match the ones setupViews reads back; with a mismatch the goal is not
		// shown and the portfolio list stays null.
		Bundle args = new Bundle();
		args.putParcelable("KEY_GOAL", goalData);
		args.putParcelableArrayList("KEY_LIST_ACTIVE_MODEL_PORTFOLIOS", activeModelPortfolios);
		StrategyEditFragment fragment = new StrategyEditFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invest_activity_manage_strategy, container, false);
		// Must run before setupViews(), which reads the bound views; the unbinder is released in
		// onDestroyView().
		unbinder9 = ButterKnife.bind(this, view);
		// Injection follows binding; presenter was already set in onAttach, which the
		// showEmptyState call below needs.
		AllyBankApplication.getComponent().inject(this);

		presenter.showEmptyState();

		getActivity().setTitle(R.string.managed_strategy_edit_title);
		AnalyticsTracker.getInstance().trackState("Edit Profile", "Invest", "Managed Portfolio");

		setupViews();

		return view;
	}

	private void setupViews() {
		ViewStyler.getInstance().enableLayoutTransitions(mLinlayoutStrategyContent);

		// Each holder is bound against its own row container, so its tv_fieldname, tv_fieldvalue
		// and tv_error point at views inside that row only.
		ButterKnife.bind(goalPurposeLayout, mllayoutStrategyGoalPurpose);
		ButterKnife.bind(goalTargetLayout, mllayoutStrategyGoalTarget);
		ButterKnife.bind(timeHorizonLayout, mllayoutStrategyTimeHorizon);
		ButterKnife.bind(riskToleranceLayout, mllayoutStrategyRiskTolerance);
		ButterKnife.bind(alreadySavedLayout, mllayoutStrategyAlreadySaved);
		ButterKnife.bind(liquidAssetsLayout, mllayoutStrategyLiquidAssets);

		goalPurposeLayout.tv_fieldname.setText(getString(R.string.mp_strategy_goal));
		goalTargetLayout.tv_fieldname.setText(getString(R.string.mp_strategy_goal_amount));
		timeHorizonLayout.tv_fieldname.setText(getString(R.string.mp_strategy_time_frame));
		riskToleranceLayout.tv_fieldname.setText(getString(R.string.mp_strategy_risk_tolerance));
		alreadySavedLayout.tv_fieldname.setText(getString(R.string.mp_strategy_already_saved));
		liquidAssetsLayout.tv_fieldname.setText(getString(R.string.mp_strategy_liquid_assets));

		// The reset link stays hidden until an editor result makes editedGoal differ from
		// savedGoal.
		mTextResetToCurrent.setVisibility(View.GONE);

		// Without arguments no goal is shown, and savedGoal, editedGoal and activeModelPortfolios
		// stay null.
		if (getArguments() != null) {
			showGoal((GoalData) getArguments().getParcelable("KEY_GOAL"));
			activeModelPortfolios = getArguments().getParcelableArrayList("KEY_LIST_ACTIVE_MODEL_PORTFOLIOS");
		}
		mTextTopInfo.setText(ViewStyler.boldSubstring(getString(R.string.mp_investment_strategy_usage_info), getString(R.string.submit)));
	}

	private void showGoal(GoalData goalData) {
		savedGoal = goalData;
		// The working copy is made before the rows are filled, so edits start from exactly the
		// values shown.
		copySavedGoal();

		goalPurposeLayout.tv_fieldvalue.setText(goalData.goalType.getName());
		goalTargetLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(goalData.targetGoal, false));
		timeHorizonLayout.tv_fieldvalue.setText(goalData.timeHorizon.getName());
		timeHorizonLayout.tv_fieldvalue.setContentDescription(goalData.timeHorizon.getDescription());
		riskToleranceLayout.tv_fieldvalue.setText(goalData.riskTolerance.getName());
		alreadySavedLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(goalData.alreadySaved, false));
		liquidAssetsLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(goalData.liquidAssets, false));
	}

	private void copySavedGoal() {
		// Fields are assigned, not cloned, so both goals share the same value objects until an
		// editor result replaces one on editedGoal.
		editedGoal = new GoalData();

		editedGoal.liquidAssets = savedGoal.liquidAssets;
		editedGoal.alreadySaved = savedGoal.alreadySaved;
		editedGoal.riskTolerance = savedGoal.riskTolerance;
		editedGoal.timeHorizon = savedGoal.timeHorizon;
		editedGoal.targetGoal = savedGoal.targetGoal;
		editedGoal.goalType = savedGoal.goalType;
		editedGoal.preservedDetail = savedGoal.preservedDetail;
		editedGoal.preservedInfo = savedGoal.preservedInfo;
	}

	@OnClick(R.id.llayout_strategy_goal_purpose)
	public void onClickGoalPurpose() {
		// Choice rows pass their current index as the editor's starting value, and amount rows
		// pass their whole-dollar value.
		openEditor(StrategyField.GOAL_PURPOSE, editedGoal.goalType.getRealIndex());
	}

	@OnClick(R.id.llayout_strategy_goal_target)
	public void onClickGoalTarget() {
		// Amounts are rounded to the nearest whole number before the int cast, e.g. 1234.5 becomes
		// 1235.
		openEditor(StrategyField.GOAL_TARGET, (int)Math.round(editedGoal.targetGoal.doubleValue()));
	}

	@OnClick(R.id.llayout_strategy_time_horizon)
	public void onClickTimeHorizon() {
		openEditor(StrategyField.TIME_HORIZON, editedGoal.timeHorizon.getId());
	}

	@OnClick(R.id.llayout_strategy_risk_tolerance)
	public void onClickRiskTolerance() {
		openEditor(StrategyField.RISK_TOLERANCE, editedGoal.riskTolerance.getRealIndex());
	}

	@OnClick(R.id.llayout_strategy_already_saved)
	public void onClickAlreadySaved() {
		openEditor(StrategyField.ALREADY_SAVED, (int)Math.round(editedGoal.alreadySaved.doubleValue()));
	}

	@OnClick(R.id.llayout_strategy_liquid_assets)
	public void onClickLiquidAseets() {
		openEditor(StrategyField.LIQUID_ASSETS, (int)Math.round(editedGoal.liquidAssets.doubleValue()));
	}

	@OnClick(R.id.text_reset_to_current)
	public void onClickResetToCurrent() {
		AnalyticsTracker.getInstance().trackActionOnPage("Edit Profile", "Invest", "Managed Portfolio", "Reset to Current");
		// The rows are restored from savedGoal, and then editedGoal is copied again, so both the
		// display and the working copy return to the received goal.
		goalPurposeLayout.tv_fieldvalue.setText(savedGoal.goalType.getName());
		goalTargetLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(savedGoal.targetGoal, false));
		timeHorizonLayout.tv_fieldvalue.setText(savedGoal.timeHorizon.getName());
		timeHorizonLayout.tv_fieldvalue.setContentDescription(savedGoal.timeHorizon.getDescription());
		riskToleranceLayout.tv_fieldvalue.setText(savedGoal.riskTolerance.getName());
		alreadySavedLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(savedGoal.alreadySaved, false));
		liquidAssetsLayout.tv_fieldvalue.setText(CurrencyFormatter.formatCurrencyNullable(savedGoal.liquidAssets, false));
		mTextResetToCurrent.setVisibility(View.GONE);
		copySavedGoal();
		clearErrors();
		// Both buttons go back to disabled; the next editor result that makes hasChanges true
		// enables them again.
		presenter.setButtonsEnabled(false, false);
	}

	/**
	 * Only the two amount rows are cleared, as validateInputs sets errors on these two alone.
	 */
	private void clearErrors() {
		liquidAssetsLayout.tv_error.setVisibility(View.GONE);
		alreadySavedLayout.tv_error.setVisibility(View.GONE);
	}

	@OnClick(R.id.button_see_recommendation)
	public void onClickSeeRecommendation() {
		AnalyticsTracker.getInstance().trackActionOnPage("Edit Profile", "Invest", "Managed Portfolio", "Submit");

		// Validation reads the displayed row text rather than editedGoal, and it stops at the
		// first failing rule, leaving that error visible.
		if (!validateInputs())
			return;

		presenter.setButtonsEnabled(false, false);

		// The presenter receives the baseline and edited goals, the portfolio list from the
		// arguments, and the changed flag from hasChanges.
		presenter.showRecommendation(savedGoal, editedGoal, activeModelPortfolios, hasChanges());
	}

	/**
	 * Returns true when either goal is null or when any of six fields differs: goal type, time
	 * horizon and risk tolerance are compared by reference, the three amounts by equals.
	 * preservedDetail and preservedInfo are not compared, so on their own they never count as a
	 * change.
	 */
	private boolean hasChanges() {
		if (editedGoal == null || savedGoal == null
				|| editedGoal.goalType != savedGoal.goalType
				|| !editedGoal.targetGoal.equals(savedGoal.targetGoal)
				|| editedGoal.timeHorizon != savedGoal.timeHorizon
				|| editedGoal.riskTolerance != savedGoal.riskTolerance
				|| !editedGoal.alreadySaved.equals(savedGoal.alreadySaved)
				|| !editedGoal.liquidAssets.equals(savedGoal.liquidAssets)) {

			return true;
		}

		return false;
	}

	private boolean validateInputs() {
		clearErrors();

		// Both amounts are parsed from the row text, which onActivityResult and reset keep in step
		// with the goals.
		final long liquidAssets = DateUtils2.parseAmount(liquidAssetsLayout.tv_fieldvalue.getText().toString());
		final long alreadySaved = DateUtils2.parseAmount(alreadySavedLayout.tv_fieldvalue.getText().toString());

		// Example: liquid assets of 99 fail here, and the error shows the 100 minimum. With 5000
		// liquid and 6000 already saved, this check passes and the next one fails.
		if (liquidAssets < 100) {
			liquidAssetsLayout.tv_error.setText(String.format(
					getString(R.string.edittext_dollar_format_minimum),
					CurrencyFormatter.formatIntDollars(100)));

			liquidAssetsLayout.tv_error.setVisibility(View.VISIBLE);

			return false;
		}

		// Equal amounts pass; only an already-saved amount strictly above the liquid assets is
		// rejected.
		if (alreadySaved > liquidAssets) {
			alreadySavedLayout.tv_error.setText(getString(R.string.mp_strategy_error_alreadysaved_greater_than_liquid_assets));
			alreadySavedLayout.tv_error.setVisibility(View.VISIBLE);

			return false;
		}

		return true;
	}

	private void openEditor(StrategyField field, int valueOrSelection) {
		mRlayoutSuccess.setVisibility(View.GONE);
		mLinlayoutGotoOverview.setVisibility(View.GONE);
		// Kept in a field because the result intent carries only the value, not which field was
		// edited.
		editingField = field;

		Intent i = new Intent(getContext(), StrategyEditActivity.class);
		// The extra keys must match what StrategyEditActivity reads and returns, and the request
		// code must match the check in onActivityResult.
		i.putExtra("STRATEGY_FIELD", field);
		i.putExtra("VALUE_OR_SELECTION", valueOrSelection);

		startActivityForResult(i, 19626);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with another request code or a non-OK result code go only to super and are
		// otherwise ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 19626) {
			clearErrors();
			mBtnSeeRecommendation.setVisibility(View.VISIBLE);

			// A missing extra reads as 0 and then goes through the same conversion as a real
			// value.
			final int valueOrSelection = data.getIntExtra("VALUE_OR_SELECTION", 0);

			if (editingField == StrategyField.GOAL_PURPOSE) {
				editedGoal.goalType = GoalType.getGoalTypeBasedOnRealIndex(valueOrSelection);
				goalPurposeLayout.tv_fieldvalue.setText(editedGoal.goalType.getName());
			} else if (editingField == StrategyField.GOAL_TARGET) {
				// For amount rows the integer is converted for editedGoal and formatted separately
				// for display: a result of 25000 sets targetGoal from intToDouble(25000) and shows
				// formatIntDollars(25000).
				editedGoal.targetGoal = CurrencyFormatter.intToDouble(valueOrSelection);
				goalTargetLayout.tv_fieldvalue.setText(CurrencyFormatter.formatIntDollars(valueOrSelection));
			} else if (editingField == StrategyField.TIME_HORIZON) {
				editedGoal.timeHorizon = TimeHorizon.getTimeHorizonBasedOnIndex(valueOrSelection);
				timeHorizonLayout.tv_fieldvalue.setText(editedGoal.timeHorizon.getName());
				timeHorizonLayout.tv_fieldvalue.setContentDescription(editedGoal.timeHorizon.getDescription());
			} else if (editingField == StrategyField.RISK_TOLERANCE) {
				editedGoal.riskTolerance = RiskTolerance.getRiskToleranceBasedOnRealIndex(valueOrSelection);
				riskToleranceLayout.tv_fieldvalue.setText(editedGoal.riskTolerance.getName());
			} else if (editingField == StrategyField.ALREADY_SAVED) {
				editedGoal.alreadySaved = CurrencyFormatter.intToDouble(valueOrSelection);
				alreadySavedLayout.tv_fieldvalue.setText(CurrencyFormatter.formatIntDollars(valueOrSelection));
			} else if (editingField == StrategyField.LIQUID_ASSETS) {
				editedGoal.liquidAssets = CurrencyFormatter.intToDouble(valueOrSelection);
				liquidAssetsLayout.tv_fieldvalue.setText(CurrencyFormatter.formatIntDollars(valueOrSelection));
			}

			// When the result leaves editedGoal equal to savedGoal, the buttons and the reset link
			// keep whatever state they already had.
			if (hasChanges()) {
				presenter.setButtonsEnabled(true, true);
				mTextResetToCurrent.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling the unbinder after use keeps onDestroy from calling unbind a second time, which
		// would throw because the binding clears its target on the first call.
		if (unbinder9 != null) {
			unbinder9.unbind();
			unbinder9 = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(unbinder9!=null) {
			unbinder9.unbind();
		}
		// Goal and portfolio references are dropped so that this screen's state is not held after
		// destruction.
		savedGoal = null;
		editedGoal = null;
		editingField = null;
		activeModelPortfolios = null;
	}
}
