/*
 * Shows a month grid of scheduled banking activity, marks each day that has transfers, deposits,
 * bill payments or payments, lets the user page between months, and opens a week view for a tapped
 * day. When its view is created it pulls the activity lists from the host activity's loader. It
 * folds those lists into dateIconMap, keyed by date, and records the earliest entry in minDay,
 * minMonth and minYear. initViews then reads those fields to limit paging to the range from that
 * month to the month one year ahead. The arrows change month and year, showMonth rebuilds the
 * adapter and map for the new month, and a day tap hands the map to CalendarWeekViewFragment.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.CalendarGridAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.MobileBanking.common.HorizontalListView;
import com.dralevan.cms.network.model.Holiday;

import app.account.support.Logger;
import app.activity.ActivityService;
import app.banking.model.Payment2;
import app.banking.ui.FlagHolder;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import app.format.DateUtils2;
import app.tracking2.AnalyticsTracker;

import calendar.ActivityCalendarCallback;
import calendar.CalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarGridFragment extends Fragment implements View.OnClickListener, CalendarListener, DialogInterface.OnClickListener {

	// --- Member data ---
	private final String logTag = CalendarGridFragment.class.getSimpleName();

	private FragmentManager fragmentManager;

	/**
	 * Dates treated as holidays; when this is null, isHoliday returns false.
	 */
	private List<Holiday> holidays = null;
	/**
	 * Chosen date in epoch millis, read from the arguments; 0 counts as unset, and onCreateView
	 * replaces it with the start of today.
	 */
	private long selectedMillis = 0;
	/**
	 * When true, isSaturday and isSunday can match, so weekend days are skipped along with
	 * holidays; when false, only holidays are skipped.
	 */
	private boolean isWeekend = false;
	private boolean showEndCalendar = false;

	private Calendar displayCalendar; // Today, the month shown first

	private Calendar minCalendar; // Earliest date that has scheduled activity
	private Calendar maxCalendar; // Last day of the month one year from today
	/**
	 * Earliest activity date seen by updateEarliestDate, with minMonth zero-based; all three being
	 * 0 means no entry has been recorded yet. They are never reset, so across rebuilds of the map
	 * they can only move earlier.
	 */
	private int minDay = 0;
	private int minMonth = 0;
	private int minYear = 0;

	private Calendar selectedCalendar;

	private ActivityService scheduledHistory = null;

	private AllyBankUserActivity activity = null;

	private ActivityCalendarCallback listener = null;

	/**
	 * Zero-based month and the year of the month on screen; the arrows change them and build
	 * navigationCalendar from them.
	 */
	private int month;

	private int year;
	// Date currently shown in the calendar grid
	private Calendar gridCalendar;
	private HorizontalListView horizontalListView;
	private TextView endOnText;
	private TextView currentMonthText;
	private TextView selectedDateText;
	private ImageView prevMonthArrow;
	private ImageView nextMonthArrow;
	private GridView calendarGridView;
	private CalendarGridAdapter calendarAdapter;
	private int selectedDay;
	/**
	 * Per-date activity flags, keyed as built in addEntry; each buildDateIconMap call replaces the
	 * whole map.
	 */
	private Map<String, FlagHolder> dateIconMap = null;
	private List<TransferDetails2> lanmeRia = null;
	private List<DepositItem> depositList = null;
	private List<BillPayment> pendingItems = null;
	private List<Payment2> billPayments = null;
	private List<Payment2> payeeTransfers = null;
	private List<TransferDetails2> transferHistory = null;
	/**
	 * Shared by both arrows; showMonth keeps this same object as gridCalendar, so later arrow
	 * clicks change that calendar in place.
	 */
	private Calendar navigationCalendar = DateUtils2.getTodayStartCalendar();

	@Deprecated
	private void addEntryFromString(String dateText, String pattern, Object item) {
		// Parses dateText with the given pattern through DateUtils2 and records the result like
		// any other entry.
		this.addEntry(DateUtils2.parseDateOrNow(dateText, pattern), item);
	}

	/**
	 * Records one activity item under its date. It first widens the earliest-date bounds, then
	 * sets the flag that matches the item's type on the existing or new FlagHolder for that day.
	 * An item of a type outside the four checks still stores a FlagHolder, with no flag set by it.
	 */
	private void addEntry(Date date, Object item) {
		Logger.e(this.logTag, "History:: date = " + date.toString());
		Calendar entryCalendar = Calendar.getInstance(Locale.US);
		entryCalendar.setTime(date);
		// The key is day, zero-based month and year joined by dashes, e.g. 1 Dec 2024 gives
		// "1-11-2024"; CalendarGridAdapter reads the map with keys built the same way.
		String dateKey = Integer.toString(entryCalendar.get(5)) + "-" + entryCalendar.get(2) + "-" + entryCalendar.get(1);
		Logger.e(this.logTag, "PopActivity date key = " + dateKey);
		this.updateEarliestDate(entryCalendar);
		FlagHolder flags = this.dateIconMap.get(dateKey);
		if (flags == null) {
			flags = new FlagHolder();
		}

		// TransferDetails2 sets the first flag, DepositItem the second, BillPayment the third and
		// Payment2 the fourth; several items on one day just set more flags on the same holder.
		if (item instanceof TransferDetails2) {
			flags.setFirst(true);
		} else if (item instanceof DepositItem) {
			flags.setSecond(true);
		} else if (item instanceof BillPayment) {
			flags.setThird(true);
		} else if (item instanceof Payment2) {
			flags.setFourth(true);
		}

		this.dateIconMap.put(dateKey, flags);
	}

	/**
	 * Reveals the end-date label and list; onCreateView calls this only when the arguments asked
	 * for the end calendar.
	 */
	private void showEndOnViews() {
			this.endOnText.setVisibility(View.VISIBLE);
			this.horizontalListView.setVisibility(View.VISIBLE);
	}

	private void addBillPaymentEntry(Payment2 payment) {
		this.addEntry(payment.getParsedPaymentDate(), payment);
	}

	/**
	 * Rebuilds dateIconMap from scratch out of all six lists, skipping any that are null, and
	 * returns the new map, which also stays in the field. Every entry passes through addEntry, so
	 * the earliest-date fields are updated as a side effect.
	 */
	private Map<String, FlagHolder> buildDateIconMap() {
		Logger.e(this.logTag, "generateMapDateAndIconInput() START");
		this.dateIconMap = new HashMap();
		Iterator transferIterator;
		TransferDetails2 transfer;
		if (this.transferHistory != null) {
			transferIterator = this.transferHistory.iterator();

			while (transferIterator.hasNext()) {
				transfer = (TransferDetails2) transferIterator.next();
				// Both transfer lists key on their delivery date, parsed with a two-digit year as
				// MM/dd/yy.
				this.addEntryFromString(transfer.getDeliveryDate(), "MM/dd/yy", transfer);
			}
		}

		if (this.lanmeRia != null) {
			transferIterator = this.lanmeRia.iterator();

			while (transferIterator.hasNext()) {
				transfer = (TransferDetails2) transferIterator.next();
				this.addEntryFromString(transfer.getDeliveryDate(), "MM/dd/yy", transfer);
			}
		}

		Iterator itemIterator;
		DepositItem deposit;
		if (this.depositList != null) {
			itemIterator = this.depositList.iterator();

			while (itemIterator.hasNext()) {
				deposit = (DepositItem) itemIterator.next();
				// Only a deposit with a non-null status that is blank, or equal (ignoring case) to
				// the submitted or approved string, is marked; any other status, or a null
				// deposit, is left off the grid.
				if (deposit != null && deposit.getStatus() != null && (deposit.getStatus().trim().length() == 0
						|| deposit.getStatus().equalsIgnoreCase(this.getResources().getString(R.string.deposit_submitted)) || deposit
						.getStatus().equalsIgnoreCase(this.getResources().getString(R.string.deposit_approved)))) {
					this.addEntryFromString(deposit.getDepositDate(), "MM/dd/yy", deposit);
				}
			}
		}

		BillPayment billPayment;
		if (this.pendingItems != null) {
			itemIterator = this.pendingItems.iterator();

			while (itemIterator.hasNext()) {
				billPayment = (BillPayment) itemIterator.next();
				this.addEntryFromString(billPayment.getPaymentDate(), "MM/dd/yy", billPayment);
			}
		}

		Payment2 payment;
		if (this.payeeTransfers != null) {
			itemIterator = this.payeeTransfers.iterator();

			while (itemIterator.hasNext()) {
				payment = (Payment2) itemIterator.next();
				// Payments already carry a parsed date, so they go straight to addEntry.
				this.addBillPaymentEntry(payment);
			}
		}

		if (this.billPayments != null) {
			itemIterator = this.billPayments.iterator();

			while (itemIterator.hasNext()) {
				payment = (Payment2) itemIterator.next();
				this.addBillPaymentEntry(payment);
			}
		}

		Logger.e(this.logTag, "generateMapDateAndIconInput() END");
		return this.dateIconMap;
	}

	/**
	 * Sets the month arrows for the month of the given date; the checks run in order, and each
	 * later match overrides the earlier ones. For example, if minCalendar and maxCalendar fall in
	 * the same month, the last check hides both arrows whatever the date. A month outside the
	 * range matches none of the checks and leaves the arrows as they were.
	 */
	private void updateArrowVisibility(int day, int month, int year) {
		Calendar calendar = DateUtils2.getTodayStartCalendar();
		calendar.set(year, month, day);
		if (DateUtils2.isSameMonth(calendar, this.minCalendar)) {
			this.setArrowsVisible(false, true);
		}

		if (DateUtils2.isSameMonth(calendar, this.maxCalendar)) {
			this.setArrowsVisible(true, false);
		}

		if (DateUtils2.isAfterMonth(calendar, this.minCalendar) && DateUtils2.isBeforeMonth(calendar, this.maxCalendar)) {
			this.setArrowsVisible(true, true);
		}

		if (DateUtils2.isSameMonth(this.maxCalendar, this.minCalendar)) {
			this.setArrowsVisible(false, false);
		}

	}

	/**
	 * Builds the paging bounds and the first grid. It must run after buildDateIconMap, because
	 * minCalendar comes from the earliest-date fields and the adapter is given dateIconMap.
	 */
	private void initViews(View view) {
		Calendar today = DateUtils2.getTodayStartCalendar();
		this.horizontalListView = (HorizontalListView) view.findViewById(R.id.horizontallistview);
		this.endOnText = (TextView) view.findViewById(R.id.endOnTxt);
		this.minCalendar = DateUtils2.getTodayStartCalendar();
		this.minCalendar.set(5, this.minDay);
		this.minCalendar.set(2, this.minMonth);
		this.minCalendar.set(1, this.minYear);
		this.maxCalendar = DateUtils2.getTodayStartCalendar();
		// Example: if today is 15 March, maxCalendar becomes 31 March of next year.
		this.maxCalendar.add(1, 1);
		this.maxCalendar.set(5, this.maxCalendar.getActualMaximum(5 /* DAY_OF_MONTH */));
		this.displayCalendar = today;
		// The grid opens on today's month, and today's day of month is the day kept when paging
		// between months.
		this.selectedDay = this.displayCalendar.get(5 /* DAY_OF_MONTH */);
		this.month = this.displayCalendar.get(2 /* MONTH */);
		this.year = this.displayCalendar.get(1 /* YEAR */);
		Logger.e("CalendarGridFragment", "Calendar Instance:= Month: " + this.month + " " + "Year: " + this.year);
		this.selectedDateText = (TextView) view.findViewById(R.id.selectedDayMonthYear);
		this.selectedDateText.setText("");
		this.prevMonthArrow = (ImageView) view.findViewById(R.id.prevMonthArrow);
		this.prevMonthArrow.setOnClickListener(this);
		this.currentMonthText = (TextView) view.findViewById(R.id.currentMonthText);
		this.currentMonthText.setText(DateFormat.format("MMMM yyyy", this.displayCalendar.getTime()));
		this.currentMonthText.setContentDescription(DateFormat.format("MMMM yyyy", this.displayCalendar.getTime()));
		this.nextMonthArrow = (ImageView) view.findViewById(R.id.nextMonthArrow);
		this.nextMonthArrow.setOnClickListener(this);
		this.calendarGridView = (GridView) view.findViewById(R.id.calendarGridView);
		String parsedDate = (new SimpleDateFormat("MMMM d, yyyy", Locale.US)).format(this.displayCalendar.getTime());
		Logger.e("CalendarGridFragment", "Parsed Date: " + parsedDate);
		this.selectedDateText.setText(parsedDate);
		// Starts with only the next arrow shown, then lets updateArrowVisibility correct it for
		// today's month.
		this.setArrowsVisible(false, true);
		this
				.updateArrowVisibility(this.displayCalendar.get(5 /* DAY_OF_MONTH */), this.displayCalendar.get(2 /* MONTH */), this.displayCalendar
						.get(1 /* YEAR */));
		this.calendarAdapter = new CalendarGridAdapter(this.getContext(), this.displayCalendar, this, this.isWeekend, this.holidays, false);
		this.calendarAdapter.clearActivities();
		this.calendarAdapter.setActivityMap(this.dateIconMap);
		this.calendarAdapter.notifyDataSetChanged();
		this.calendarGridView.setAdapter(this.calendarAdapter);
	}

	/**
	 * Compares only the day, month and year of selectedMillis with each holiday's date, so the
	 * time of day never matters.
	 */
	private boolean isHoliday() {
		Calendar calendar = DateUtils2.getTodayStartCalendar();
		calendar.setTimeInMillis(this.selectedMillis);
		long day = calendar.get(5);
		long month = calendar.get(2);
		long year = calendar.get(1);
		if (this.holidays != null) {
			Iterator iterator = this.holidays.iterator();

			Holiday holiday;
			Calendar holidayCalendar;
			// Loops until a holiday matches all three fields and then returns true; it returns
			// false once the list runs out.
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				holiday = (Holiday) iterator.next();
				holidayCalendar = DateUtils2.getTodayStartCalendar();
				holidayCalendar.setTime(holiday.getDate());
			} while (day != holidayCalendar.get(5) || month != holidayCalendar.get(2) || year != holidayCalendar.get(1));

			return true;
		} else {
			return false;
		}
	}

	/**
	 * A Saturday only counts when weekends are excluded; DAY_OF_WEEK 7 is Calendar.SATURDAY.
	 */
	private boolean isSaturday() {
		if (this.isWeekend) {
			Calendar calendar = DateUtils2.getTodayStartCalendar();
			calendar.setTimeInMillis(this.selectedMillis);
			if (calendar.get(7) == 7) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Works like isSaturday, but for Sunday, which is DAY_OF_WEEK 1.
	 */
	private boolean isSunday() {
		if (this.isWeekend) {
			Calendar calendar = DateUtils2.getTodayStartCalendar();
			calendar.setTimeInMillis(this.selectedMillis);
			if (calendar.get(7) == 1) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Packs the calendar settings into the arguments that onCreate reads back. Because of the
	 * cast, the holiday list must actually be an ArrayList.
	 */
	public static CalendarGridFragment newInstance(List<Holiday> holidays, long selectedDate, boolean ndtEligible, boolean weekend, String screenTitle) {
		CalendarGridFragment fragment = new CalendarGridFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("ArgStateHolidays", (ArrayList) holidays);
		args.putLong("ArgStateSelectedDate", selectedDate);
		args.putBoolean("ndtEligible", ndtEligible);
		args.putBoolean("ArgStateWeekend", weekend);
		args.putString("ScreenTitle", screenTitle);
		fragment.setArguments(args);
		return fragment;
	}

	private Calendar getSelectedCalendar() {
		return this.selectedCalendar;
	}

	private void setPendingItems(List<BillPayment> items) {
		this.pendingItems = items;
	}

	/**
	 * Shows the month of calendar and sets its arrows only when that month lies between
	 * minCalendar's month and maxCalendar's month; outside that range nothing on screen changes.
	 */
	private void updateDisplayedDate(Calendar calendar) {
		if (DateUtils2.isSameMonth(calendar, this.minCalendar)) {
			this.setArrowsVisible(false, true);
			this.showMonth(calendar);
		}

		if (DateUtils2.isSameMonth(calendar, this.maxCalendar)) {
			this.setArrowsVisible(true, false);
			this.showMonth(calendar);
		}

		if (DateUtils2.isAfterMonth(calendar, this.minCalendar) && DateUtils2.isBeforeMonth(calendar, this.maxCalendar)) {
			this.setArrowsVisible(true, true);
			this.showMonth(calendar);
		}

	}

	private void setLanmeRia(List<TransferDetails2> transfers) {
		this.lanmeRia = transfers;
	}

	private void setTransferHistory(List<TransferDetails2> transfers) {
		this.transferHistory = transfers;
	}

	private void setPayeeTransfers(List<Payment2> payments) {
		this.payeeTransfers = payments;
	}

	private void setDepositList(List<DepositItem> deposits) {
		this.depositList = deposits;
	}

	private void setBillPayments(List<Payment2> payments) {
		this.billPayments = payments;
	}

	/**
	 * INVISIBLE, unlike GONE, keeps the arrow's space in the layout, so hiding an arrow does not
	 * shift the month title.
	 */
	private void setArrowsVisible(boolean showPrev, boolean showNext) {
		if (showPrev) {
			this.prevMonthArrow.setVisibility(View.VISIBLE);
		} else {
			this.prevMonthArrow.setVisibility(View.INVISIBLE);
		}

		if (showNext) {
			this.nextMonthArrow.setVisibility(View.VISIBLE);
		} else {
			this.nextMonthArrow.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Keeps the earliest date passed in: the first call copies the date, and later calls replace
	 * it only when the new date is earlier. Example: with 10 May stored, an entry on 3 May stores
	 * 3 May, while an entry on 20 May leaves 10 May.
	 */
	private void updateEarliestDate(Calendar calendar) {
		if (this.minDay == 0 && this.minMonth == 0 && this.minYear == 0) {
			this.minDay = calendar.get(5 /* DAY_OF_MONTH */);
			this.minMonth = calendar.get(2 /* MONTH */);
			this.minYear = calendar.get(1 /* YEAR */);
		} else {
			Calendar earliest = Calendar.getInstance(Locale.US);
			earliest.set(this.minYear, this.minMonth, this.minDay);
			if (earliest.before(calendar)) {
				this.minDay = earliest.get(5 /* DAY_OF_MONTH */);
				this.minMonth = earliest.get(2 /* MONTH */);
				this.minYear = earliest.get(1 /* YEAR */);
			} else if (earliest.after(calendar)) {
				this.minDay = calendar.get(5 /* DAY_OF_MONTH */);
				this.minMonth = calendar.get(2 /* MONTH */);
				this.minYear = calendar.get(1 /* YEAR */);
			}
		}
	}

	/**
	 * Copies the six activity lists from the host activity's loader; if the loader is null, the
	 * lists keep their previous values. It needs activity to be set, which onAttach and onCreate
	 * do.
	 */
	public void loadScheduledTransfers() {
		this.scheduledHistory = this.activity.getLoader();
		if (this.scheduledHistory != null) {
			Logger.e(this.logTag, "scheduled transfers:: mActivityHelper.getScheduledTransferHistory():: " + this
					.scheduledHistory.getTransferHistory());
			this.setTransferHistory(this.scheduledHistory.getTransferHistory());
			this.setLanmeRia(this.scheduledHistory.getTransfers());
			this.setDepositList(this.scheduledHistory.getCachedActivities());
			this.setPendingItems(this.scheduledHistory.getBillpayActivities());
			this.setBillPayments(this.scheduledHistory.getPopmoneyScheduled());
			this.setPayeeTransfers(this.scheduledHistory.getPopmoneyPending());
		}

	}

	/**
	 * Switches the grid to the month of calendar with a new adapter, updates both header texts and
	 * rebuilds the icon map from the current lists. The calendar object itself becomes
	 * gridCalendar, without being copied.
	 */
	public void showMonth(Calendar calendar) {
		gridCalendar = calendar;
		this.calendarAdapter = new CalendarGridAdapter(this.getContext(), gridCalendar, this, this.isWeekend, this.holidays, false);
		this.currentMonthText.setText(DateFormat.format("MMMM yyyy", gridCalendar.getTime()));
		this.currentMonthText.setContentDescription(DateFormat.format("MMMM yyyy", gridCalendar.getTime()));
		this.selectedDateText.setText(DateFormat.format("MMMM d, yyyy", gridCalendar.getTime()));
		this.calendarAdapter.clearActivities();
		this.calendarAdapter.setActivityMap(this.buildDateIconMap());
		this.calendarAdapter.notifyDataSetChanged();
		this.calendarGridView.setAdapter(this.calendarAdapter);
	}

	/**
	 * Handles a tapped day: it keeps the day of month for later paging, shows the date, and pushes
	 * a week view for that date, with the current icon map, on top of activity_content. Adding it
	 * to the back stack lets Back return to this grid.
	 */
	@Override
	public void onDateSelected(Calendar calendar) {
		this.selectedDay = calendar.get(5 /* DAY_OF_MONTH */);
		String formattedDate = (new SimpleDateFormat("MMMM d, yyyy", Locale.US)).format(calendar.getTime());
		this.selectedDateText.setText(formattedDate);
		gridCalendar = calendar;
		CalendarWeekViewFragment weekViewFragment = CalendarWeekViewFragment
				.newInstance(null, calendar.getTimeInMillis(), 0L, false, 0L, false, null, this.dateIconMap);
		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		transaction.add(R.id.activity_content, weekViewFragment);
		transaction.addToBackStack("new");
		transaction.commit();
	}

	/**
	 * Takes the host as both the date callback and the banking activity. A failed cast is logged
	 * instead of thrown, and any field not yet assigned stays null.
	 */
	@Override
	public void onAttach(Context context){
		try {
			this.listener = (ActivityCalendarCallback) context;
			this.activity = (AllyBankUserActivity) getActivity();
		} catch (ClassCastException e) {
			Logger.e(this.logTag, this.getString(R.string.interfaceError));
		}
		super.onAttach(getContext());
	}

	@Override
	public void onClick(View view) {
		// month follows Calendar.MONTH, which is zero-based; going back from January wraps to 11,
		// December of the previous year.
		if (view == this.prevMonthArrow) {
			if (this.month <= 0) {
				this.month = 11;
				--this.year;
			} else {
				--this.month;
			}

			navigationCalendar.set(2 /* MONTH */, this.month);
			navigationCalendar.set(1 /* YEAR */, this.year);
			// Day 1 is set before asking for the month's length, so an old day number cannot roll
			// the date into the following month; for example, selectedDay 31 moving into a 30-day
			// month is clamped to 30.
			navigationCalendar.set(5 /* DAY_OF_MONTH */, 1);
			int lastDay = navigationCalendar.getActualMaximum(5 /* DAY_OF_MONTH */);
			if (this.selectedDay > lastDay) {
				navigationCalendar.set(5 /* DAY_OF_MONTH */, lastDay);
			} else {
				navigationCalendar.set(5 /* DAY_OF_MONTH */, this.selectedDay);
			}

			Logger.e("CalendarGridFragment", "Setting Prev Month in GridCellAdapter:" + "Month:" + this.month + "Year:" + this.year);
			this.updateDisplayedDate(navigationCalendar);
		}

		if (view == this.nextMonthArrow) {
			// Shows both arrows first; updateDisplayedDate then hides one if the new month sits at
			// a bound.
			this.setArrowsVisible(true, true);
			if (this.month > 11) {
				this.month = 1;
				++this.year;
			} else {
				++this.month;
			}

			navigationCalendar.set(2 /* MONTH */, this.month);
			navigationCalendar.set(1 /* YEAR */, this.year);
			navigationCalendar.set(5 /* DAY_OF_MONTH */, 1);
			int lastDay = navigationCalendar.getActualMaximum(5 /* DAY_OF_MONTH */);
			if (this.selectedDay > lastDay) {
				navigationCalendar.set(5 /* DAY_OF_MONTH */, lastDay);
			} else {
				navigationCalendar.set(5 /* DAY_OF_MONTH */, this.selectedDay);
			}

			Logger.e("CalendarGridFragment", "Setting Next Month in GridCellAdapter:" + "Month:" + this.month + "Year:" + this.year);
			this.updateDisplayedDate(navigationCalendar);
		}

	}

	/**
	 * Reads the arguments once; setRetainInstance keeps this instance and its fields across
	 * configuration changes. If the endCalendar key is missing, the end-date views stay hidden.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (AllyBankUserActivity) this.getActivity();
		this.setRetainInstance(true);
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			this.holidays = arguments.getParcelableArrayList("ArgStateHolidays");
			this.selectedMillis = arguments.getLong("ArgStateSelectedDate");
			this.isWeekend = arguments.getBoolean("ArgStateWeekend");
			if (arguments.containsKey("endCalendar")) {
				this.showEndCalendar = arguments.getBoolean("endCalendar");
			}
		}

	}

	/**
	 * Order matters here: the fragment manager and the lists must be ready before
	 * buildDateIconMap, and that must finish before initViews reads the earliest-date fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_activity_calendar, container, false);
		this.fragmentManager = this.activity.getSupportFragmentManager();
		this.loadScheduledTransfers();
		this.dateIconMap = this.buildDateIconMap();
		this.initViews(view);

		if (this.showEndCalendar) {
			this.showEndOnViews();
		}

		if (this.selectedMillis == 0L) {
			this.selectedMillis = DateUtils2.getTodayStartCalendar().getTimeInMillis();
		}

		// Skip ahead one day at a time past weekends and holidays
		while (this.selectedMillis > 0L && (this.isSaturday() || this.isSunday() || this.isHoliday())) {
			// Adds one day (86,400,000 ms). For example, with weekends excluded a Saturday moves
			// to Sunday, then to Monday, and further if that Monday is a holiday.
			this.selectedMillis += 86400000L;
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		// Releases drawables on the root view before the framework tears it down; this is skipped
		// when there is no view or no host.
		if (this.activity != null && this.getView() != null) {
			this.activity.unbindDrawables(this.getView());
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Drops every reference held by the retained instance once it is finally destroyed.
		super.onDestroy();

		this.holidays = null;
		this.selectedCalendar = null;
		this.scheduledHistory = null;
		this.activity = null;
		this.fragmentManager = null;
		this.listener = null;
		this.endOnText = null;
		this.horizontalListView = null;
		this.currentMonthText = null;
		this.selectedDateText = null;
		this.prevMonthArrow = null;
		this.nextMonthArrow = null;
		this.calendarGridView = null;
		this.calendarAdapter = null;
		this.gridCalendar = null;
		this.maxCalendar = null;
		this.minCalendar = null;
		this.displayCalendar = null;
		this.dateIconMap = null;
		this.lanmeRia = null;
		this.depositList = null;
		this.pendingItems = null;
		this.billPayments = null;
		this.payeeTransfers = null;
		this.transferHistory = null;
		this.navigationCalendar = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen to analytics each time it becomes visible.
		AnalyticsTracker.getInstance().trackState("Scheduled - Calendar", "Accounts", "Activity");
	}

	/**
	 * Confirming the dialog reports selectedCalendar, or, if that is null, a new calendar set to
	 * gridCalendar's instant, so in that case the listener gets a separate object rather than the
	 * grid's own; true is passed either way.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Calendar calendar = this.getSelectedCalendar();
		if (calendar != null) {
			this.listener.onDateSelected(calendar, true);
		} else {
			calendar = DateUtils2.getTodayStartCalendar();
			calendar.setTimeInMillis(this.gridCalendar.getTimeInMillis());
			this.listener.onDateSelected(calendar, true);
		}

	}
}
