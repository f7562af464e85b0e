package com.dralevan.MobileBanking.atm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import atm.search.AtmSearchFilter;
import app.extensions.StringExtensionsKt;
import app.account.support.Logger;
import app.tracking2.AnalyticsTracker;
import app.di10.ActionBarHost;

/**
 * AtmFilterFragment allows the user to select a filter from the given options
 * such as Allpoint, all atms, or atms with cashback. Once done the selected
 * filter is passed to the listener.
 * 
 */
public class AtmFilterFragment extends Fragment {

	/**
	 * Callback interface that allows this fragment to notify the listener when a user has selected
	 * an item.
	 */
	public interface FilterListener {

		/**
		 * Called when a Filter is applied.
		 * 
		 * @param f The selected filter.
		 */
		public void onFilterApplied(final AtmSearchFilter f);
	}

	private static final String TAG = "ATMFilterFragment"; // Activity
														   // identifier
	private BaseActivity activity;

	/**
	 * Filters passed in through the fragment arguments; null means every switch starts unchecked.
	 */
	private AtmSearchFilter existingFilters = null;

	private RelativeLayout rootView = null;

	private Switch allPointSwitch = null;
	private Switch allAtmsSwitch = null;
	private Switch cashbackSwitch = null;

	private FilterListener filterListener = null;
	private ActionBarHost filterHost = null;

	private static void dismissDialog(
			DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void onDoneClicked(View v) {
		Logger.debug(TAG,
				"ATMFilterActivity : onClick() DONE START");

		// Check if at least one filter was chosen
		AtmSearchFilter filter = new AtmSearchFilter(
				allAtmsSwitch.isChecked(), cashbackSwitch.isChecked(),
				allPointSwitch.isChecked());
		// At least one switch must be on; otherwise a dialog that cannot be cancelled explains the
		// error and the listener is not called.
		if (filter.hasAnyFilter()) {
			// Pass the chosen filter to the listener
			filterListener.onFilterApplied(filter);

		} else {
			// Let the user know what's wrong
			AlertDialog.Builder builder = new AlertDialog.Builder(
					AtmFilterFragment.this.getActivity());
			builder.setTitle(R.string.atm_filter_error_title);
			builder.setMessage(R.string.atm_filter_error_message);
			builder.setCancelable(false);
			builder.setPositiveButton("OK",
					(dialog, which) -> dismissDialog(dialog, which));
			builder.show();
		}
		Logger.debug(TAG,
				"ATMFilterActivity : onClick() DONE END");
	}

	private void initSwitches() {
		allPointSwitch = (Switch) this.rootView
				.findViewById(R.id.atm_filter_switch_allpoint);

		allAtmsSwitch = (Switch) this.rootView
				.findViewById(R.id.atm_filter_switch_allatms);

		cashbackSwitch = (Switch) this.rootView
				.findViewById(R.id.atm_filter_switch_cashback);

		if (existingFilters == null) {
			allPointSwitch.setChecked(false);
			allAtmsSwitch.setChecked(false);
			cashbackSwitch.setChecked(false);
		} else {
			// The constructor in onDoneClicked takes all-ATMs, cashback, then allPoint.
			allPointSwitch.setChecked(existingFilters.getFindAllPoint());
			allAtmsSwitch.setChecked(existingFilters.getFindATMs());
			cashbackSwitch.setChecked(existingFilters.getFindCashBack());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement FilterListener, ActionBarHost and extend BaseActivity,
		// or these casts throw ClassCastException when the fragment attaches.
		filterListener = (FilterListener) context;
		filterHost = (ActionBarHost) context;
		filterHost.setActionBarTitle(getString(R.string.atm_filter_title));
		activity = (BaseActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.activity = (BaseActivity) getActivity(); // Set the instance variable referencing the
		// host activity so that it can be called later

		/*
		 * Retrieve possible filters from arguments
		 */
		if (getArguments().get("existingFilters") != null) {
			// getArguments is dereferenced without a null check, so the fragment must always be
			// created with arguments.
			existingFilters = (AtmSearchFilter) getArguments()
					.get("existingFilters");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(TAG, "ATMFilterActivity ::onCreate START");
		this.rootView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.atm_activity_filter, null);

		/*
		 * Parse the html code for the all atms subtitle
		 */
		TextView allAtmsSub = ((TextView) rootView.findViewById(R.id.atm_filter_subtitle_allatms));
		// The markup is parsed as HTML so the line break is kept.
		allAtmsSub
				.setText(StringExtensionsKt.fromHtml2(
						"We reimburse up to $10 per statement <br/>"
								+ "cycle for U.S. ATM fees."));

		initSwitches();
		setUpDoneButton();

		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Restores the action bar title that onAttach replaced; filterHost must still be set here,
		// so it is cleared only afterwards.
		filterHost.resetActionBar();

		if (activity != null && rootView != null) {
			activity.unbindDrawables(rootView);
		}
		this.activity = null;

		this.filterHost = null;
		this.existingFilters = null;
		this.rootView = null;
		this.allPointSwitch = null;
		this.allAtmsSwitch = null;
		this.cashbackSwitch = null;
		this.filterListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackState("Filter",
				"Find ATMs", "");
	}

	private void setUpDoneButton() {
		Button done = (Button) this.rootView
				.findViewById(R.id.atm_filter_done);
		done.setOnClickListener(view -> onDoneClicked(view));
	}
}
