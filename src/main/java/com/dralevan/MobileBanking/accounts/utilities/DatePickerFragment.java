/*
 * Shows a date picker dialog whose Set button reads the chosen date, writes a "Searching Month,
 * yyyy" label into an optional text view, stores the chosen calendar and notifies an optional
 * DateRangeSetListener. The dialog is built with no date-set callback, so onDateSet runs only
 * through the Set button listener. That listener depends on picker being assigned in
 * onCreateDialog.
 */
package com.dralevan.MobileBanking.accounts.utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.utilities.DateUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	/**
	 * Receives month before year and day. Month is zero-based as it comes from DatePicker, so
	 * March arrives as 2.
	 */
	public static interface DateRangeSetListener {
		public void onDateRangeSet(int month, int year, int day);
	};

	private int               day;
	private int               month;
	private int               year;
	private TextView          mSearchMonthTextView = null;

	private DatePicker        picker;
	private Calendar          calendar;

	private DateRangeSetListener mDateRangeSetListener = null;

	/**
	 * Used by the framework when it recreates the fragment after a state restore; the text view
	 * is then not set.
	 */
	public DatePickerFragment() {
	}

	public DatePickerFragment(int year, int month, int day,
			TextView textOnfield) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.mSearchMonthTextView=textOnfield;		
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		@SuppressWarnings("deprecation")
		final DatePickerDialog dlg = new DatePickerDialog(getActivity(), null, year, month, day);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", btn_cancel_listener);
		picker = dlg.getDatePicker();
		dlg.setButton(DatePickerDialog.BUTTON_POSITIVE, "Set", btn_set_listener);
		dlg.setTitle("Set date");
		return dlg;
	}

	@Override
	public void onDateSet(DatePicker v, int year, int month, int day) {
		// Calendar.set leaves the current time of day in place; the format-then-parse round trip
		// below keeps only the fields that the dateFormat resource pattern holds.
		calendar = Calendar.getInstance(Locale.US);
		calendar.set(year, month, day);
		SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);
		try {
			Date date = formatter.parse(formatter.format(calendar.getTime()));
			if (mSearchMonthTextView != null) {
				mSearchMonthTextView.setText("Searching " + DateUtilities.formatDate(date, "MMMM, yyyy"));
			}
			if (mDateRangeSetListener != null) {
				mDateRangeSetListener.onDateRangeSet(month, year, day);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	protected DialogInterface.OnClickListener btn_cancel_listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	protected DialogInterface.OnClickListener btn_set_listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Clearing focus commits any value still being typed into the picker before its fields
			// are read.
			picker.clearFocus();
			onDateSet(picker, picker.getYear(),
					picker.getMonth(),
					picker.getDayOfMonth());
		}
	};

	/**
	 * Null until a date has been set.
	 */
	public Calendar getSelectedCalendar() {
		return calendar;
	}

	public void setDateSetListener(DateRangeSetListener mDateSetListener) {
		this.mDateRangeSetListener=mDateSetListener;		
	}	

}
