/*
 * Shows a one-week calendar grid that flags each day by the kinds of scheduled items on it, with a
 * child list fragment below that holds the selected day's items. On view creation,
 * loadScheduledTransfers pulls six item lists from the host activity's loader, rebuilds the static
 * date-to-flags map, installs a CalendarGridAdapter and shows the list for the current date.
 * Picking a day calls back onDateSelected, which refreshes only the child list.
 * showMessageAndAction can start a loader fetch with this fragment as listener.
 * onActivitiesChanged then either routes the first error to the host activity or reloads
 * everything.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.CalendarGridAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.cms.network.model.Holiday;
import com.dralevan.common.objects.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import calendar.CalendarListener;
import app.format.DateUtils2;
import app.banking.ui.FlagHolder;
import app.activity.ActivityManagerCallback;
import app.activity.ActivityService;
import app.activity.ActivityUtil;
import app.auth3.AppSession;
import app.bank.data.BillPayment;
import app.bank.data.ServiceError;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;

/**
 * Week calendar that marks dates with scheduled transfers, deposits, bill
 * payments and payments, and lists the items of the selected date.
 */
public class CalendarWeekViewFragment extends Fragment implements CalendarListener, ActivityManagerCallback {

	private final String logTag = CalendarGridFragment.class.getSimpleName();

	private GridView calendarGrid;

	/**
	 * Day, zero-based month and year of the initial date; getCalendar builds its result from them
	 * until a date is picked.
	 */
	private int selectedDay;
	private int selectedMonth;
	private int selectedYear;
	private TextView messageTextView;
	private List<Holiday> holidays = null;
	/**
	 * Zero means unset, and onCreateView then replaces it with the start of today.
	 */
	private long selectedDateMillis = 0L;
	private long minDateMillis = 0L;
	/**
	 * When false, isSaturday and isSunday always return false, so the date adjustment in
	 * onCreateView skips only holidays.
	 */
	private boolean weekendOnly = false;
	private boolean billPay = false;
	/**
	 * Reassigned from the host's loader on each loadScheduledTransfers; while it is null, no child
	 * list is built and showMessageAndAction starts no fetch.
	 */
	private ActivityService scheduledTransferCallback = null;
	private AllyBankUserActivity activity = null;

	private List<TransferDetails2> scheduledTransfers = null;
	private List<DepositItem> rdcDeposits = null;
	private List<BillPayment> billPayments = null;
	private List<Payment2> scheduledPaymentsA = null;
	private List<Payment2> scheduledPaymentsB = null;
	private List<TransferDetails2> pendingTransfers = null;
	/**
	 * Static, so one map is shared by every instance: newInstance assigns it and each
	 * buildDateIconMap call replaces it.
	 */
	private static Map<String, FlagHolder> dateIconMap;
	private AllyBankUserActivity hostActivity;

	private String billPayFromDate;
	/**
	 * Set only by onDateSelected; while it is null, getCalendar falls back to the selected day
	 * fields.
	 */
	private Calendar selectedCalendar;
	private Calendar calendar;

	private void addEntryForDateString(String dateString, Object item) {
		// Item dates arrive as text in the MM/dd/yy pattern.
		Date paymentDate = DateUtils2.parseDateOrNow(dateString, "MM/dd/yy");
		addEntryForDate(paymentDate, item);
	}

	private void addEntryForDate(Date paymentDate, Object item) {
		Logger.debug(logTag, "Payment date = " + paymentDate.toString());
		Calendar pop = Calendar.getInstance(Locale.US);
		pop.setTime(paymentDate);

		// Key is day, zero-based month and year joined by dashes, e.g. 3 March 2024 gives
		// "3-2-2024". Any reader of the map must build keys the same way.
		String key = Integer.toString(pop.get(Calendar.DAY_OF_MONTH)) + "-" + pop.get(Calendar.MONTH)
				+ "-" + pop.get(Calendar.YEAR);
		Logger.debug(logTag, "PopActivity date key = " + key);
		// One holder per day: a second item on the same day only sets another flag, or sets the
		// same flag again.
		FlagHolder flagHolder = dateIconMap.get(key);
		if (flagHolder == null) {
			flagHolder = new FlagHolder();
		}
		// Each item kind owns one flag; an object of any other type leaves the holder unchanged,
		// but the holder is still stored.
		if (item instanceof TransferDetails2) {
			flagHolder.setFirst(true);
		} else if (item instanceof DepositItem) {
			flagHolder.setSecond(true);
		} else if (item instanceof BillPayment) {
			flagHolder.setThird(true);
		} else if (item instanceof Payment2) {
			flagHolder.setFourth(true);
		}
		dateIconMap.put(key, flagHolder);
	}

	private void addScheduledPayment(Payment2 payment) {
		Date paymentDate2 = payment.getParsedPaymentDate();
		addEntryForDate(paymentDate2, payment);
	}

	private Map<String, FlagHolder> buildDateIconMap() {
		Logger.debug(logTag, "generateMapDateAndIconInput() START");
		// Built afresh on each call, so a day whose items have gone loses its flags; list order
		// does not matter because flags are only ever set to true.
		dateIconMap = new HashMap<String, FlagHolder>();
		// A null list is skipped, so a list the loader never filled adds no flags.
		if (null != pendingTransfers) {
			Iterator<TransferDetails2> transferDetailIterator = pendingTransfers.iterator();
			while (transferDetailIterator.hasNext()) {
				TransferDetails2 transferDetails2 = transferDetailIterator.next();
				addEntryForDateString(transferDetails2.getDeliveryDate(), transferDetails2);
			}
		}
		if (null != scheduledTransfers) {
			Iterator<TransferDetails2> transferDetailIterator = scheduledTransfers.iterator();
			while (transferDetailIterator.hasNext()) {
				TransferDetails2 transferDetails2 = transferDetailIterator.next();
				addEntryForDateString(transferDetails2.getDeliveryDate(), transferDetails2);
			}
		}
		if (null != rdcDeposits) {
			Logger.debug(logTag, "generateMapDateAndIconInput() rdc");
			Iterator<DepositItem> depositIterator = rdcDeposits.iterator();
			while (depositIterator.hasNext()) {
				DepositItem depositItem = depositIterator.next();
				// A deposit is flagged only if its status is non-null and is either blank or
				// equal, ignoring case, to the submitted or approved resource string; null items
				// are skipped.
				if (depositItem != null && null != depositItem.getStatus()
						&& (depositItem.getStatus().trim().length() == 0
								|| depositItem.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_submitted))
								|| depositItem.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))) {

					addEntryForDateString(depositItem.getDepositDate(), depositItem);
				}
			}
		}

		if (null != billPayments) {
			Iterator<BillPayment> billPaymentIterator = billPayments.iterator();
			while (billPaymentIterator.hasNext()) {
				BillPayment payment = billPaymentIterator.next();

				addEntryForDateString(payment.getPaymentDate(), payment);
			}
		}
		// Both payment lists set the fourth flag from each payment's already parsed date.
		if (null != scheduledPaymentsB) {
			Iterator<Payment2> paymentInIterator = scheduledPaymentsB.iterator();
			while (paymentInIterator.hasNext()) {
				Payment2 payment2 = paymentInIterator.next();
				addScheduledPayment(payment2);
			}
		}

		if (null != scheduledPaymentsA) {
			Iterator<Payment2> paymentOutIterator = scheduledPaymentsA.iterator();
			while (paymentOutIterator.hasNext()) {
				Payment2 payment2 = paymentOutIterator.next();
				addScheduledPayment(payment2);
			}
		}
		return dateIconMap;
	}

	private void hideMessage() {
		if (messageTextView.getVisibility() == View.VISIBLE) {
			this.messageTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the initial date and finds views from given view.
	 */
	private void bindViews(View view) {
		// Relies on onCreate having set calendar to the minimum date or to the start of today.
		selectedDay = calendar.get(Calendar.DATE);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedYear = calendar.get(Calendar.YEAR);
		calendarGrid = (GridView) view.findViewById(R.id.calendarGridWeekView);
		messageTextView = (TextView) view.findViewById(R.id.schedued_transaction_message_textview);
	}

	private boolean isHoliday() {
		// One Calendar is reused: the selected date's fields are read first, then it is
		// overwritten with each holiday's date for the comparison.
		Calendar selectedCalendar = DateUtils2.getTodayStartCalendar();
		selectedCalendar.setTimeInMillis(selectedDateMillis);
		long day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
		long month = selectedCalendar.get(Calendar.MONTH);
		long year = selectedCalendar.get(Calendar.YEAR);
		if (holidays != null) {
			for (Holiday i : holidays) {
				Holiday holiday = i;
				selectedCalendar.setTime(holiday.getDate());
				// Matches on calendar day only, so the time of day is ignored; for example, a
				// holiday stamped 15:00 on 4 July still matches a selection at midnight that day.
				if (day == selectedCalendar.get(Calendar.DAY_OF_MONTH)
						&& month == selectedCalendar.get(Calendar.MONTH)
						&& year == selectedCalendar.get(Calendar.YEAR)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isSaturday() {
		if (weekendOnly) {
			Calendar selectedCalendar = DateUtils2.getTodayStartCalendar();
			selectedCalendar.setTimeInMillis(selectedDateMillis);
			if (selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
				return true;
			}
		}
		return false;
	}

	private boolean isSunday() {
		if (weekendOnly) {
			Calendar selectedCalendar = DateUtils2.getTodayStartCalendar();
			selectedCalendar.setTimeInMillis(selectedDateMillis);
			if (selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				return true;
			}
		}
		return false;
	}

	public static CalendarWeekViewFragment newInstance(List<Holiday> states, long minDate, long selectedDateMillis,
			boolean ndtEligible, long maxDate, boolean weekendOnly, String title,
			Map<String, FlagHolder> dateIconMap2) {

		CalendarWeekViewFragment instance = new CalendarWeekViewFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("ArgStateHolidays", (ArrayList) states);
		args.putLong("ArgMinDate", minDate);
		args.putLong("ArgStateSelectedDate", selectedDateMillis);
		args.putBoolean("ndtEligible", ndtEligible);
		args.putLong("ArgStateMaxDate", maxDate);
		args.putBoolean("ArgStateWeekend", weekendOnly);
		args.putString("ScreenTitle", title);
		instance.setArguments(args);
		// Sets the static map for every instance, not only this one; the next buildDateIconMap
		// call replaces it.
		dateIconMap = dateIconMap2;
		return instance;
	}

	private void setBillPayments(List<BillPayment> billPayments2) {
		this.billPayments = billPayments2;
	}

	private void setScheduledTransfers(List<TransferDetails2> transfers) {
		this.scheduledTransfers = transfers;
	}

	private void setPendingTransfers(List<TransferDetails2> inProcess) {
		this.pendingTransfers = inProcess;
	}

	private void setScheduledPaymentsB(List<Payment2> scheduledPayments) {
		this.scheduledPaymentsB = scheduledPayments;
	}

	private void setRdcDeposits(List<DepositItem> deposits) {
		this.rdcDeposits = deposits;
	}

	private void setScheduledPaymentsA(List<Payment2> scheduledPayments) {
		this.scheduledPaymentsA = scheduledPayments;
	}

	/**
	 * Load related schedule lists.
	 */
	private void loadScheduleLists(int year, int month, int day) {
		// Calendar.getInstance keeps the current time of day, and set changes only the year, month
		// and day.
		Calendar selectedCalendar = Calendar.getInstance();

		selectedCalendar.set(year, month, day);

		// Without a loader nothing is replaced, and the previous child list stays on screen.
		if (scheduledTransferCallback != null) {

			// Each source list goes through a to-Object converter, a day filter and the matching
			// back-converter into the new list fragment; scheduledPaymentsA ends up as the
			// scheduled list and scheduledPaymentsB as the in-process one.
			List<Object> localTransfers = ActivityUtil.toObjectList(scheduledTransfers);
			List<Object> localPendingTransfers = ActivityUtil.toObjectList(pendingTransfers);
			List<Object> localDeposits = ActivityUtil.fromActivityObjects(rdcDeposits);
			List<Object> localBillPayments = ActivityUtil.fromCardTransactions(billPayments);
			List<Object> localScheduledPaymentsIn = ActivityUtil.fromTransfers(scheduledPaymentsA);
			List<Object> localScheduledPaymentsOut = ActivityUtil.fromTransfers(scheduledPaymentsB);

			List<Object> selectedDateTransfers1 = (List<Object>) ActivityUtil.filterByDate(localTransfers,
					selectedCalendar);
			List<Object> selectedDateTransfers2 = (List<Object>) ActivityUtil.filterByDate(localPendingTransfers,
					selectedCalendar);

			List<Object> selectedDateTransfers3 = (List<Object>) ActivityUtil.filterByDate(localDeposits,
					selectedCalendar);

			List<Object> selectedDateTransfers4 = (List<Object>) ActivityUtil.filterByDate(localBillPayments,
					selectedCalendar);

			List<Object> selectedDateTransfers5 = (List<Object>) ActivityUtil.filterByDate(localScheduledPaymentsIn,
					selectedCalendar);
			List<Object> selectedDateTransfers6 = (List<Object>) ActivityUtil.filterByDate(localScheduledPaymentsOut,
					selectedCalendar);

			ActivityScheduledListFragment2 listFragment = new ActivityScheduledListFragment2();

			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction updatedTransaction = fragmentManager.beginTransaction();
			listFragment.setScheduledTransfers(ActivityUtil.toTransactions(selectedDateTransfers1));
			listFragment.setInProcessTransfers(ActivityUtil.toTransactions(selectedDateTransfers2));
			listFragment.setDeposits(ActivityUtil.toActivityObjects(selectedDateTransfers3));
			listFragment.setBillPayments(ActivityUtil.toCardTransactions(selectedDateTransfers4));
			listFragment.setScheduledPopMoneys(ActivityUtil.toTransfers(selectedDateTransfers5));
			listFragment.setInProcessPopMoneys(ActivityUtil.toTransfers(selectedDateTransfers6));
			// Each call replaces the child and pushes a back-stack entry, so every date pick adds
			// one entry.
			updatedTransaction.replace(R.id.schedule_list_fragment_container, listFragment);
			updatedTransaction.addToBackStack(null);
			// Unlike commit, this does not throw after the state has been saved, but the change
			// can be lost if that state is later restored.
			updatedTransaction.commitAllowingStateLoss();
		}

	}

	@Override
	public void onActivitiesChanged(ApiResponse scheduledTransferHistory, ApiResponse scheduledTransfers,
			ApiResponse depositActivity, ApiResponse billpaymentActivity) {

		// The first response that carries an error wins, checked in argument order.
		ApiResponse errorResponse = null;
		if (null != scheduledTransferHistory && null != scheduledTransferHistory.getError())
			errorResponse = scheduledTransferHistory;
		else if (null != scheduledTransfers && null != scheduledTransfers.getError())
			errorResponse = scheduledTransfers;
		else if (null != depositActivity && null != depositActivity.getError())
			errorResponse = depositActivity;
		else if (null != billpaymentActivity && null != billpaymentActivity.getError())
			errorResponse = billpaymentActivity;

		// The error branch runs when any response carries an error, or when the first three
		// responses are null and either the fourth is null or no loader exists.
		if (errorResponse != null || (scheduledTransferHistory == null && scheduledTransfers == null
				&& depositActivity == null
				&& (billpaymentActivity == null || scheduledTransferCallback == null))) {
			if (null != this.hostActivity) {
				((BaseActivity) hostActivity).hideProgress();
			}

			if (errorResponse != null) {
				// Code "1011" goes through AppSession.lookupError and "1000" becomes the session
				// timeout error; a null code with a message becomes a generic error; any other
				// code only hides progress.
				if (null != errorResponse.getError().getCode()
						&& errorResponse.getError().getCode().equals("1011")) {
					this.hostActivity.handleError(AppSession.lookupError("1011"));
				} else if (null != errorResponse.getError().getCode()
						&& errorResponse.getError().getCode().equals("1000")) {
					ServiceError sessionTimeoutError = ServiceError.sessionTimeoutError();
					this.hostActivity.handleError(sessionTimeoutError);
				} else if (null == errorResponse.getError().getCode() && null != errorResponse.getMessage()) {
					this.hostActivity.handleError(new ServiceError("", errorResponse.getMessage(),
							getString(R.string.generic_error_title), false, true));
				}
			}
		} else {

			if (null != this.hostActivity) {
				((BaseActivity) hostActivity).hideProgress();
			}
			// No response carries an error and the fetch counts as done, so the lists, the map and
			// the grid are all rebuilt.
			loadScheduledTransfers();
		}

	}

	public Calendar getCalendar() {
		// Returns the live field, not a copy, so a caller that changes it changes this fragment's
		// state.
		Calendar calendarToReturn = selectedCalendar;
		if (calendarToReturn == null) {
			// Writes the stored day fields into the shared calendar field in place.
			this.calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
			this.calendar.set(Calendar.MONTH, selectedMonth);
			this.calendar.set(Calendar.YEAR, selectedYear);
			calendarToReturn = this.calendar;
		}
		return calendarToReturn;

	}

	public synchronized void loadScheduledTransfers() {

		// The assignment refreshes the loader on every call; when the loader is null, the lists
		// keep their previous values.
		if ((scheduledTransferCallback = this.activity.getLoader()) != null) {
			Logger.debug(logTag, "scheduled transfers:: mActivityHelper.getScheduledTransferHistory():: "
					+ scheduledTransferCallback.getTransferHistory());

			setPendingTransfers((scheduledTransferCallback.getTransferHistory()));
			setScheduledTransfers((scheduledTransferCallback.getTransfers()));
			setRdcDeposits(scheduledTransferCallback.getCachedActivities());
			setBillPayments(scheduledTransferCallback.getBillpayActivities());
			setScheduledPaymentsA(scheduledTransferCallback.getPopmoneyScheduled());
			setScheduledPaymentsB(scheduledTransferCallback.getPopmoneyPending());

		}
		// The lists must be filled before buildDateIconMap runs, which is why the setters come
		// first.
		CalendarGridAdapter adapetr = new CalendarGridAdapter(getContext(), getCalendar(),
				this, weekendOnly, holidays, true);
		adapetr.setDisablePastDates(false);
		adapetr.setActivityMap(buildDateIconMap());
		calendarGrid.setAdapter(adapetr);
		Calendar calendar = getCalendar();
		// Shows the items for the picked date if there is one, otherwise for the stored day
		// fields.
		loadScheduleLists(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));

	}

	public void clearMessage() {
		hideMessage();
	}

	/**
	 * An empty message leaves the text view as it was.
	 */
	public void showMessageAndAction(int messageType, String message) {
		if (!TextUtils.isEmpty(message)) {
			this.messageTextView.setVisibility(View.VISIBLE);
			this.messageTextView.setText(message);
		}

		// Types 7, 8 and 15 each start a different loader fetch with this fragment as listener,
		// and the results arrive in onActivitiesChanged; any other type only shows the message.
		switch (messageType) {
		case 7:
			if (scheduledTransferCallback != null) {
				scheduledTransferCallback.setListener(this);
				scheduledTransferCallback.startBillpayFetch();
			}

			break;
		case 8:
			if (scheduledTransferCallback != null) {
				scheduledTransferCallback.setListener(this);
				scheduledTransferCallback.startTransferFetch();
			}

			break;
		case 15:
			if (scheduledTransferCallback != null) {
				scheduledTransferCallback.setListener(this);
				scheduledTransferCallback.startPopmoneyFetch();

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onDateSelected(Calendar calendar) {
		// The picked Calendar becomes both the selected and the working calendar, so later
		// getCalendar calls return it.
		selectedCalendar = calendar;
		this.calendar = calendar;
		hideMessage();
		loadScheduleLists(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is any other activity type.
		this.hostActivity = (AllyBankUserActivity) activity;
		this.activity = this.hostActivity;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Re-reads the host that onAttach already stored, since onAttach runs before onCreate.
		activity = (AllyBankUserActivity) getActivity();
		// Retained across configuration changes; activity is refreshed on each attach.
		setRetainInstance(true);
		Bundle args = getArguments();
		// The grid starts at the start of today unless a minimum date is given.
		calendar = DateUtils2.getTodayStartCalendar();
		if (args != null) {
			holidays = args.getParcelableArrayList("ArgStateHolidays");
			// getLong returns 0 when the key is missing, and onCreateView treats 0 as today.
			selectedDateMillis = args.getLong("ArgStateSelectedDate");
			weekendOnly = args.getBoolean("ArgStateWeekend");
			if (args.containsKey("ArgMinDate")) {
				minDateMillis = args.getLong("ArgMinDate");
				calendar.setTimeInMillis(minDateMillis);
			}
			// newInstance never writes these two keys; without them billPay stays false and the
			// bill pay branch in onCreateView does nothing.
			if (args.containsKey("IsBillPay")) {
				billPay = args.getBoolean("IsBillPay");
			}
			if (args.containsKey("sameDayPaymentDate")) {
				billPayFromDate = args.getString("sameDayPaymentDate");
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_activity_calendar_weekview, container, false);
		bindViews(view);
		// The grid and the list load before the selected date is adjusted below, so they use the
		// calendar set in onCreate.
		loadScheduledTransfers();

		if (billPay) {
			// Lowers minDateMillis to the bill pay from-date when that date is earlier; if parsing
			// fails, calendar1 stays at the start of today.
			if (null != billPayFromDate && !billPayFromDate.trim().isEmpty()) {
				Calendar calendar1 = DateUtils2.getTodayStartCalendar();
				SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.bill_pay_from_date_format),
						Locale.US);
				try {
					calendar1.setTimeInMillis(sdf.parse(billPayFromDate).getTime());
				} catch (ParseException e) {
					Logger.error(logTag, e.getMessage(), e);
				}

				// Only a positive minimum is compared and lowered.
				if (minDateMillis > 0) {
					Calendar minDateCalendar = DateUtils2.getTodayStartCalendar();
					minDateCalendar.setTimeInMillis(minDateMillis);

					if (calendar1.before(minDateCalendar)) {
						minDateMillis = calendar1.getTimeInMillis();
					}
				}
			}
		}
		if (selectedDateMillis == 0) {
			selectedDateMillis = DateUtils2.getTodayStartCalendar().getTimeInMillis();
		}
		// Move forward one day at a time past weekends and holidays
		while (selectedDateMillis > 0 && (isSaturday() || isSunday() || isHoliday())) {
			// Each step adds 86,400,000 ms, one day; for example, with weekendOnly set and a
			// Saturday selected, two steps reach Monday, or more if Monday is a holiday.
			selectedDateMillis = selectedDateMillis + 86400000L;
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		hostActivity.onFragmentResumed();
	}

	/**
	 * Payment cancellation has no effect in this fragment.
	 */
	@Override
	public void onPaymentCancelled(ApiResponse response) {

	}

}
