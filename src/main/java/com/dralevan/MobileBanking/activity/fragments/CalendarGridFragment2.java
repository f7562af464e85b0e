/*
 * Shows a month grid whose days carry flags for transfers, deposits, bill payments and payments,
 * with a child fragment below listing the items on the selected day. A caller creates it through
 * newInstance and passes the activity lists through the setters before the view is built. onCreate
 * reads the arguments, and onCreateView builds the grid, turns the lists into the day-flag map and
 * shows the list for the starting day. Later day taps arrive through onDateSelected and redraw
 * only the child list. The flag map is a static field, so every instance shares it.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.support.Logger;
import app.activity.ActivityLoadListener;
import app.activity.ActivityUtil;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;
import app.banking.ui.FlagHolder;
import app.format.DateUtils2;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.CalendarGridAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.cms.network.model.Holiday;

import calendar.CalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarGridFragment2 extends Fragment implements ActivityLoadListener, CalendarListener {
	private final String TAG = CalendarGridFragment.class.getSimpleName();
	private Activity activity;
	private GridView gridView;
	private CalendarGridAdapter calendarAdapter;
	private Calendar currentCalendar;
	/**
	 * Zero-based month, as Calendar.MONTH returns it; all three are set from currentCalendar in
	 * initCalendarGrid.
	 */
	private int selectedDay, selectedMonth, selectedYear;
	private List<Holiday> holidays = null;
	/**
	 * Zero means no date was given; onCreateView replaces it with the start of today.
	 */
	private long selectedDateMillis = 0;
	private long minDateMillis = 0;
	private boolean weekendSelected = false;
	private boolean isBillPay = false;
	private String sameDayPaymentDate;
	private Calendar billPayFromCalendar;
	private Calendar selectedCalendar = null;

	/**
	 * Shared by all instances: newInstance assigns the caller's map, buildDateIconMap replaces it
	 * with a fresh one, and onDestroy sets it to null.
	 */
	private static Map<String, FlagHolder> dateIcons;
	private AllyBankUserActivity userActivity = null;
	private List<TransferDetails2> scheduledTransfers = null;
	private List<DepositItem> deposits = null;
	private List<BillPayment> popMoneyItems = null;
	private List<Payment2> billPays = null;
	private List<Payment2> scheduledBillPays = null;
	private List<TransferDetails2> transfers = null;

	/**
	 * Parses with the two-digit-year pattern MM/dd/yy before flagging the day; what an unparsable
	 * string yields is left to DateUtils2.parseDateOrNow.
	 */
	private void addDateKeyItem(String dateString, Object o) {
		Date date = DateUtils2.parseDateOrNow(dateString, "MM/dd/yy");
		markDateIcon(date, o);
	}

	/**
	 * Merges one flag into the day's holder, one flag per item type; an object of any other type,
	 * or null, stores the holder with no new flag. dateIcons must be non-null here.
	 */
	private void markDateIcon(Date d, Object o) {
		Logger.e(TAG, "Payment date = " + d.toString());
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.setTime(d);
		// Key is day, zero-based month and year joined by dashes, e.g. 1 Nov 2023 gives "1-10-2023".
		String currentDate = Integer.toString(calendar.get(Calendar.DATE)) + "-" + calendar.get(Calendar.MONTH)
				+ "-" + calendar.get(Calendar.YEAR);
		Logger.e(TAG, "PopActivity date key = " + currentDate);

		// Reusing the existing holder keeps earlier flags, so a day with both a transfer and a
		// deposit ends with both first and second set.
		FlagHolder iconHolder = dateIcons.get(currentDate);
		if (iconHolder == null) {
			iconHolder = new FlagHolder();
		}
		if (o instanceof TransferDetails2) {
			iconHolder.setFirst(true);
		} else if (o instanceof DepositItem) {
			iconHolder.setSecond(true);
		} else if (o instanceof BillPayment) {
			iconHolder.setThird(true);
		} else if (o instanceof Payment2) {
			iconHolder.setFourth(true);
		}

		dateIcons.put(currentDate, iconHolder);

	}

	/**
	 * Uses the date already parsed by Payment2 instead of a string, so it skips the MM/dd/yy
	 * parsing.
	 */
	private void markBillPayDate(Payment2 billPayment) {
		Date date = billPayment.getParsedPaymentDate();
		markDateIcon(date, billPayment);
	}

	/**
	 * Starts from a new map, so flags from an earlier build never remain; null or empty lists are
	 * skipped, and scheduled and completed items are flagged alike.
	 */
	private Map<String, FlagHolder> buildDateIconMap() {
		Logger.e(TAG, "generateMapDateAndIconInput() START");
		dateIcons = new HashMap<String, FlagHolder>();

		if (transfers != null && !transfers.isEmpty()) {
			for (TransferDetails2 t : transfers) {
				addDateKeyItem(t.getDeliveryDate(), t);
			}
		}

		if (scheduledTransfers != null && !scheduledTransfers.isEmpty()) {
			for (TransferDetails2 t : scheduledTransfers) {
				addDateKeyItem(t.getDeliveryDate(), t);
			}
		}

		if (deposits != null && !deposits.isEmpty()) {
			for (DepositItem depositItem : deposits) {
				// Only deposits with an empty, submitted or approved status are marked.
				if (depositItem != null && depositItem.getStatus() != null
						&& (depositItem.getStatus().trim().length() == 0
								|| depositItem.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_submitted))
								|| depositItem.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))) {
					addDateKeyItem(depositItem.getDate(), depositItem);
				}
			}
		}

		if (popMoneyItems != null && !popMoneyItems.isEmpty()) {
			for (BillPayment c : popMoneyItems) {
				addDateKeyItem(c.getPaymentDate(), c);
			}
		}

		if (scheduledBillPays != null && !scheduledBillPays.isEmpty()) {
			for (Payment2 b : scheduledBillPays) {
				markBillPayDate(b);
			}
		}

		if (billPays != null && !billPays.isEmpty()) {
			for (Payment2 b : billPays) {
				markBillPayDate(b);
			}
		}

		return dateIcons;
	}

	/**
	 * Order matters: the adapter is cleared, given the new map and reattached before the child
	 * list for the selected day is shown. The local map is the same object as the static field.
	 */
	private void refreshCalendar() {
		calendarAdapter.clearActivities();
		calendarAdapter.setDisablePastDates(false);

		Map<String, FlagHolder> dateIcons = buildDateIconMap();
		calendarAdapter.setActivityMap(dateIcons);
		calendarAdapter.notifyDataSetChanged();
		gridView.setAdapter(calendarAdapter);
		showScheduleForDate(selectedYear, selectedMonth, selectedDay);

	}

	/**
	 * Must run before refreshCalendar, which uses the adapter created here. The selected day comes
	 * from currentCalendar, which onCreate set to today or the minimum date.
	 */
	private void initCalendarGrid(View view) {
		selectedDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
		selectedMonth = currentCalendar.get(Calendar.MONTH);
		selectedYear = currentCalendar.get(Calendar.YEAR);
		Logger.e("CalendarGridFragment", "Calendar Instance:= " + "Month: " + selectedMonth + " Year: " + selectedYear);

		gridView = (GridView) view.findViewById(R.id.historyCalendarGridWeekView);
		calendarAdapter = new CalendarGridAdapter(getContext(),
				currentCalendar, this, weekendSelected, holidays, true);
		calendarAdapter.setDisablePastDates(false);

	}

	/**
	 * Compares only day, month and year, so the time of day in selectedDateMillis or a holiday
	 * date does not matter; with no holiday list the answer is false.
	 */
	private boolean isHoliday() {
		Calendar calendar = DateUtils2.getTodayStartCalendar();
		calendar.setTimeInMillis(selectedDateMillis);
		long curDay = calendar.get(Calendar.DAY_OF_MONTH);
		long curMonth = calendar.get(Calendar.MONTH);
		long curYear = calendar.get(Calendar.YEAR);
		if (holidays != null) {
			for (Holiday holiday : holidays) {
				calendar.setTime(holiday.getDate());
				if (curDay == calendar.get(Calendar.DAY_OF_MONTH) && curMonth == calendar.get(Calendar.MONTH)
						&& curYear == calendar.get(Calendar.YEAR)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reports Saturday only when weekendSelected is true, so weekends are skipped only in that
	 * mode; isSunday works the same way.
	 */
	private boolean isSaturday() {
		if (weekendSelected) {
			Calendar calendar = DateUtils2.getTodayStartCalendar();
			calendar.setTimeInMillis(selectedDateMillis);
			if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
				return true;
			}
		}
		return false;
	}

	private boolean isSunday() {
		if (weekendSelected) {
			Calendar calendar = DateUtils2.getTodayStartCalendar();
			calendar.setTimeInMillis(selectedDateMillis);
			if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The holiday list must be an ArrayList or null for the cast to succeed. The icon map is not
	 * put in the bundle but assigned to the static field, so it is not restored from the
	 * arguments.
	 */
	public static CalendarGridFragment2 newInstance(List<Holiday> holidays, long minDateMillis, long selectedDateMillis,
			boolean ndtEligible, long maxDateMillis, boolean weekendSelected, String screenTitle,
			Map<String, FlagHolder> iconMap) {
		CalendarGridFragment2 cgf = new CalendarGridFragment2();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("ArgStateHolidays", (ArrayList<Holiday>) holidays);
		bundle.putLong("ArgMinDate", minDateMillis);
		bundle.putLong("ArgStateSelectedDate", selectedDateMillis);
		bundle.putBoolean("ndtEligible", ndtEligible);
		bundle.putLong("ArgStateMaxDate", maxDateMillis);
		bundle.putBoolean("ArgStateWeekend", weekendSelected);
		bundle.putString("ScreenTitle", screenTitle);
		cgf.setArguments(bundle);
		dateIcons = iconMap;
		return cgf;
	}

	/**
	 * Pops the top entry of the activity's back stack and logs the tag of the fragment then in the
	 * content container.
	 */
	private void resetCurrentFragment() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		Fragment currentFragment = fm.findFragmentById(R.id.activity_content);
		fm.popBackStack();
		Logger.e(TAG, "currentFragment.getTag():: " + currentFragment.getTag());
	}

	private void showScheduleForDate(int selectedYear, int selectedMonth, int day) {
		Calendar calendar = Calendar.getInstance();
		// set keeps the time-of-day fields from the moment getInstance was called; only the date
		// changes.
		calendar.set(selectedYear, selectedMonth, day);
		// Default placeholders
		ActivityHistoryCalendarDateFragment fragment;
		FragmentTransaction transaction;

		// Check which type of schedule the user is viewing and refresh the screen
		// according to the selected date
		if (transfers != null) {

			List filteredTransfers = (List) ActivityUtil.filterByDate(
					ActivityUtil.toObjectList(transfers),
					calendar);
			fragment = new ActivityHistoryCalendarDateFragment();
			// The child fragment manager keeps the day list inside this fragment's own container.
			transaction = getChildFragmentManager()
					.beginTransaction();
			fragment.setTransfers(null);
			// Filtered transfers are passed as pending transfers.
			fragment.setPendingTransfers(filteredTransfers);
			fragment.setDeposits(null);
			fragment.setBillPays(null);
			fragment.setPopMoneys(null);
			fragment.setRtpPayments(null);
			transaction.replace(R.id.schedule_list_fragment_container, fragment);
			transaction.commit();
		} else if (popMoneyItems != null) {
			List filteredPopMoney = (List) ActivityUtil.filterByDate(
					ActivityUtil.fromCardTransactions(popMoneyItems),
					calendar);

			fragment = new ActivityHistoryCalendarDateFragment();
			transaction = getChildFragmentManager()
					.beginTransaction();
			// The filtered BillPayment items are passed through setBillPays.
			fragment.setBillPays(filteredPopMoney);
			fragment.setPendingTransfers(null);
			fragment.setDeposits(null);
			fragment.setPopMoneys(null);
			fragment.setRtpPayments(null);
			transaction.replace(R.id.schedule_list_fragment_container,
					fragment);
			transaction.commit();

		} else if (billPays != null) {
			List filteredBillPays = (List) ActivityUtil.filterByDate(
					ActivityUtil.fromTransfers(billPays),
					calendar);
			fragment = new ActivityHistoryCalendarDateFragment();
			transaction = getChildFragmentManager()
					.beginTransaction();
			fragment.setBillPays(null);
			fragment.setPendingTransfers(null);
			fragment.setTransfers(null);
			fragment.setDeposits(null);
			// The filtered Payment2 bill pays are passed through setPopMoneys.
			fragment.setPopMoneys(filteredBillPays);
			fragment.setRtpPayments(null);
			transaction.replace(R.id.schedule_list_fragment_container,
					fragment);
			transaction.commit();
		} else if (deposits != null) {
			List filteredDeposits = (List) ActivityUtil.filterByDate(
					ActivityUtil.fromActivityObjects(deposits),
					calendar);
			fragment = new ActivityHistoryCalendarDateFragment();
			transaction = getChildFragmentManager()
					.beginTransaction();
			fragment.setBillPays(null);
			fragment.setPendingTransfers(null);
			fragment.setTransfers(null);
			fragment.setDeposits(filteredDeposits);
			fragment.setPopMoneys(null);
			fragment.setRtpPayments(null);
			transaction.replace(R.id.schedule_list_fragment_container,
					fragment);
			transaction.commit();
		}

	}

	@Override
	public void onLoadComplete() {
		// A completed load and a failed load both pop the back stack.
		resetCurrentFragment();
	}

	@Override
	public void onLoadFailed() {
		resetCurrentFragment();
	}

	/**
	 * Null until the user taps a day.
	 */
	public Calendar getSelectedCalendar() {
		return selectedCalendar;
	}

	/**
	 * These setters only take effect on the grid if they are called before onCreateView, since
	 * refreshCalendar runs only there.
	 */
	public void setScheduledTransfers(List<TransferDetails2> scheduledTransfers) {
		this.scheduledTransfers = scheduledTransfers;
	}

	public void setPopMoneyItems(List<BillPayment> popMoneyItems) {
		this.popMoneyItems = popMoneyItems;
	}

	public void setTransfers(List<TransferDetails2> transfers) {
		this.transfers = transfers;
	}

	public void setScheduledBillPays(List<Payment2> scheduledBillPays) {
		this.scheduledBillPays = scheduledBillPays;
	}

	public void setDeposits(List<DepositItem> deposits) {
		this.deposits = deposits;
	}

	public void setBillPays(List<Payment2> billPays) {
		this.billPays = billPays;
	}

	/**
	 * Redraws the child list for the tapped day; the day flags are not rebuilt.
	 */
	@Override
	public void onDateSelected(Calendar calendar) {
		selectedCalendar = calendar;
		showScheduleForDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

	}

	@Override
	public void onAttach(Context activity) {
		try {
			this.activity = getActivity();
			userActivity = (AllyBankUserActivity) getActivity();
		} catch (ClassCastException e) {
			Logger.e(TAG, getString(R.string.interfaceError));
		}
		super.onAttach(getContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();

		userActivity = (AllyBankUserActivity) getActivity();
		// The retained instance survives configuration changes, so the lists given through the
		// setters and the computed dates are kept, and onCreate does not run again then.
		setRetainInstance(true);
		Bundle arguments = getArguments();
		currentCalendar = DateUtils2.getTodayStartCalendar();

		if (arguments != null) {
			holidays = arguments.getParcelableArrayList("ArgStateHolidays");
			selectedDateMillis = arguments.getLong("ArgStateSelectedDate");
			weekendSelected = arguments.getBoolean("ArgStateWeekend");

			if (arguments.containsKey("ArgMinDate")) {
				minDateMillis = arguments.getLong("ArgMinDate");
				// With a minimum date, the grid opens on that date's month instead of today's.
				currentCalendar.setTimeInMillis(minDateMillis);
			}
			if (arguments.containsKey("IsBillPay")) {
				isBillPay = arguments.getBoolean("IsBillPay");
			}
			if (arguments.containsKey("sameDayPaymentDate")) {
				sameDayPaymentDate = arguments.getString("sameDayPaymentDate");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history_calendar_weekview, container, false);
		initCalendarGrid(view);
		refreshCalendar();

		// For bill pay, an earlier same-day payment date lowers the minimum date.
		if (isBillPay && sameDayPaymentDate != null && !sameDayPaymentDate.trim().isEmpty()) {
			billPayFromCalendar = DateUtils2.getTodayStartCalendar();
			SimpleDateFormat formatter = new SimpleDateFormat(
					getResources().getString(R.string.bill_pay_from_date_format), Locale.US);
			try {
				// A parse failure is logged and leaves billPayFromCalendar at the start of today.
				long timeInMilis = formatter.parse(sameDayPaymentDate).getTime();
				billPayFromCalendar.setTimeInMillis(timeInMilis);
			} catch (ParseException e) {
				Logger.f(TAG, e.getMessage(), e);
			}
			// Only a positive minimum date can be lowered. This runs after refreshCalendar, so the
			// grid built above does not see the new value.
			if (minDateMillis > 0) {
				Calendar minimumDateCalendar = DateUtils2.getTodayStartCalendar();
				minimumDateCalendar.setTimeInMillis(minDateMillis);
				if (billPayFromCalendar.before(minimumDateCalendar)) {
					minDateMillis = billPayFromCalendar.getTimeInMillis();
				}
			}

		}
		if (selectedDateMillis == 0) {
			selectedDateMillis = DateUtils2.getTodayStartCalendar().getTimeInMillis();
		}
		// Skip excluded weekend days and holidays, one day at a time
		while (selectedDateMillis > 0 && (isSaturday() || isSunday() || isHoliday())) {
			// Adds 24 hours per pass. In weekend mode, a Saturday moves to Sunday and then to
			// Monday, and further if that Monday is a holiday. selectedDay, selectedMonth and
			// selectedYear are not updated.
			selectedDateMillis += 86400000L;
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		if (userActivity != null && getView() != null) {
			// Drawables are unbound while the view still exists, before super tears it down.
			userActivity.unbindDrawables(getView());
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		holidays = null;
		billPayFromCalendar = null;
		selectedCalendar = null;
		activity = null;
		userActivity = null;
		gridView = null;
		calendarAdapter = null;
		currentCalendar = null;
		// Nulling the static map also clears it for any other live instance.
		dateIcons = null;
		scheduledTransfers = null;
		deposits = null;
		popMoneyItems = null;
		billPays = null;
		scheduledBillPays = null;
		transfers = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		((AllyBankUserActivity) activity).onFragmentResumed();
	}
}
