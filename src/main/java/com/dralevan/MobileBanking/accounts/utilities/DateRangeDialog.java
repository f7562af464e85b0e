/*
 * Presents month and year lists in a dialog, highlights the selected entry in each, shows the
 * combined "Month Year" text and reports the two selected positions to a listener when Done is
 * tapped. newInstance passes the month and year arrays as arguments. onCreate builds the two
 * DateRangeListAdapter instances once and preselects the current month and year. onCreateView and
 * the click listeners use the adapters' selected positions to index mMonths and mYears, so both
 * positions must stay within those arrays' lengths. The instance is retained across configuration
 * changes.
 */
package com.dralevan.MobileBanking.accounts.utilities;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;

import java.util.Calendar;

public class DateRangeDialog extends DialogFragment {
	/**
	 * Interface to be implemented by a client of the dialog. Provides callback
	 * methods for registering which date was selected by the user
	 */
	public static interface DateRangeDialogListener {
		/**
		 * Receives positions in the month and year arrays, not the strings themselves.
		 */
		public void onDone(int monthPosition, int yearPosition);
	};
	private static final String STATE_SELECTED_MONTH = "STATE_SELECTED_MONTH";
	private static final String STATE_SELECTED_YEAR  = "STATE_SELECTED_YEAR";

	private static final String ARG_MONTHS           = "ARG_MONTHS";
	private static final String ARG_YEARS            = "ARG_YEARS";

	private static final String SPACE                = " ";
	private static final String ARG_ANCHOR_X         = "ARG_ANCHOR_X";
	private static final String ARG_ANCHOR_Y         = "ARG_ANCHOR_Y";

	private ListView            mMonthListView       = null;
	private ListView            mYearListView        = null;
	private TypefacedTextView   mSelectedDataview;
	private Button              mDoneButton;

	private String[]            mMonths;
	private String[]            mYears               = null;

	private DateRangeListAdapter mMonthsAdapter;
	private DateRangeListAdapter mYearsAdapter;

	private int                 mAnchorX               = 0;
	private int                 mAnchorY               = 0;

	private Handler             mUiHandler             = new Handler();

	private DateRangeDialogListener mDateRangeDialogListener = null;

	/**
	 * The arrays travel in the fragment arguments. setRetainInstance keeps the same instance, with
	 * its adapters, across configuration changes.
	 */
	public static DateRangeDialog newInstance(final String[] months, final String[] years) {
		final Bundle args = new Bundle();
		args.putStringArray(ARG_MONTHS, months);
		args.putStringArray(ARG_YEARS, years);
		final DateRangeDialog dateRangeDialog = new DateRangeDialog();
		dateRangeDialog.setArguments(args);
		dateRangeDialog.setRetainInstance(true);
		return dateRangeDialog;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the adapters from being rebuilt and the selections from being reset when onCreate
		// runs on an instance whose fields are already filled.
		if(mYears == null) {
			final Bundle bundle = getArguments();

			if(bundle != null) {
				mMonths        = bundle.getStringArray(ARG_MONTHS);
				mYears         = bundle.getStringArray(ARG_YEARS);
			}
			final Calendar now = Calendar.getInstance();

			mMonthsAdapter                     = new DateRangeListAdapter(getActivity(), R.layout.account_details_month_year_list_item, mMonths); 
			// Calendar.MONTH is zero-based, so in March index 2 is selected, which is the third
			// entry of mMonths.
			mMonthsAdapter.updateSelectedPosition(now.get(Calendar.MONTH));

			// The years shown come from the app's resource array. The entry for the current year
			// is selected, or index 0 when no entry matches.
			mYears = getActivity().getResources().getStringArray(R.array.account_details_range_years);
			mYearsAdapter = new DateRangeListAdapter(getActivity(), R.layout.account_details_month_year_list_item, mYears); 
			int position = 0;
			for (int i=0; i<mYears.length; i++) {
				if(mYears[i].equalsIgnoreCase(Integer.toString(now.get(Calendar.YEAR)))) {
					position = i;
					break;
				}
			}
			mYearsAdapter.updateSelectedPosition(position);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		final LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.account_details_fragment_date_range_dialog, null);
		mMonthListView = (ListView)contentView.findViewById(R.id.account_details_fragment_month_list);
		mMonthListView.setAdapter(mMonthsAdapter);
		mMonthListView.setOnItemClickListener(mMonthOnItemClickListener);

		mYearListView = (ListView)contentView.findViewById(R.id.account_details_fragment_year_list);
		mYearListView.setAdapter(mYearsAdapter);
		mYearListView.setOnItemClickListener(mYearOnItemClickListener);

		mSelectedDataview = (TypefacedTextView)contentView.findViewById(R.id.date_range_month_value);
		// The label joins the selected month and year with a single space. Both click listeners
		// rebuild it on every selection change.
		mSelectedDataview.setText(mMonths[mMonthsAdapter.getSelectedPosition()] + SPACE + mYears[mYearsAdapter.getSelectedPosition()]);

		mDoneButton = (Button)contentView.findViewById(R.id.date_range_button_done);		

		setCancelable(true);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		final float density = getResources().getDisplayMetrics().density;
		// setting the Dialog width
		int mParamWidth = (int) getResources().getDimension(R.dimen.date_range_dialog_width);
		// setting the Dialog height
		int mParamHeight = (int) getResources().getDimension(R.dimen.date_range_dialog_width);

		// Window size comes from a dimension resource and is applied after requestWindowFeature,
		// which must run before the dialog's content is shown.
		getDialog().getWindow().setLayout(mParamWidth, mParamHeight);

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Scrolling is delayed by 100 ms so that it runs after the current pass rather than
		// immediately.
		mUiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mMonthListView.smoothScrollToPosition(mMonthsAdapter.getSelectedPosition());
				mYearListView.smoothScrollToPosition(mYearsAdapter.getSelectedPosition());
			}
		}, 100);

		mDoneButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed first, and then the listener, if set, gets the month and
				// year positions. With no listener, Done only closes the dialog.
				DateRangeDialog.this.dismiss();
				if (mDateRangeDialogListener != null) {
					mDateRangeDialogListener.onDone(mMonthsAdapter.getSelectedPosition(),mYearsAdapter.getSelectedPosition());
				}
			}});
	}

	/**
	 * Marks the tapped month as selected and updates the selected date label.
	 */
	private AdapterView.OnItemClickListener mMonthOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mMonthsAdapter.updateSelectedPosition(position);
			// notifyDataSetChanged redraws the rows, so the typeface that marks the selection
			// moves to the tapped entry.
			mMonthsAdapter.notifyDataSetChanged();
			mSelectedDataview.setText(mMonths[mMonthsAdapter.getSelectedPosition()] + SPACE + mYears[mYearsAdapter.getSelectedPosition()]);
			mMonthListView.smoothScrollToPosition(mMonthsAdapter.getSelectedPosition());
		}
	};

	/**
	 * Marks the tapped year as selected and updates the selected date label.
	 */
	private AdapterView.OnItemClickListener mYearOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
			mYearsAdapter.updateSelectedPosition(position);
			// Same steps as the month listener, applied to the year list and its adapter.
			mYearsAdapter.notifyDataSetChanged();
			mSelectedDataview.setText(mMonths[mMonthsAdapter.getSelectedPosition()] + SPACE + mYears[mYearsAdapter.getSelectedPosition()]);			
			mYearListView.smoothScrollToPosition(mYearsAdapter.getSelectedPosition());
		}
	};	

	/*
	 * Save the date picker's state. Would be called when the orientation changes
	 */
	@Override
	public void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		// Positions rather than strings are saved, so they only point to the same entries if the
		// arrays are unchanged.
		state.putInt(STATE_SELECTED_MONTH, mMonthsAdapter.getSelectedPosition());
		state.putInt(STATE_SELECTED_YEAR, mYearsAdapter.getSelectedPosition());
	}

	/**
	 * Must be set before Done is tapped to receive the result. Because the instance is retained,
	 * the listener is kept across configuration changes.
	 */
	public void setDateRangeDialogListener(final DateRangeDialogListener dateRangeDialogListener) {
		mDateRangeDialogListener = dateRangeDialogListener;
	}
}
