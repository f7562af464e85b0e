/*
 * Draws a month grid that marks the days holding bank records of one kind: bill transfers,
 * payments, scheduled payments or deposits. The lists arrive through setters, and the kind comes
 * from a static type set in newInstance. onCreateView builds a date-key map, which also widens the
 * stored earliest and latest record dates; initViews turns those dates into the navigation bounds
 * and opens the grid. The arrow clicks step a month at a time inside those bounds and rebuild the
 * adapter. Tapping a day pushes a detail fragment that gets the same map and only the list
 * matching the type.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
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
import app.banking.model.Payment2;
import app.banking.ui.FlagHolder;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import calendar.ActivityCalendarCallback;
import calendar.CalendarListener;
import app.format.DateUtils2;
import app.tracking2.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryCalendarFragment extends Fragment implements android.view.View.OnClickListener, DialogInterface.OnClickListener, CalendarListener {

    private final String tag = HistoryCalendarFragment.class.getSimpleName();
    /**
     * Holidays read from the arguments; null when none were passed, in which case isHoliday
     * answers false for every date.
     */
    private List<Holiday> holidays = null;
    private Calendar selectedCalendar;
    /**
     * Zero means no date was given; onCreateView then replaces it with the start of today before
     * skipping weekends and holidays.
     */
    private long selectedDateMillis = 0l;
    /**
     * weekendsIncluded enables the Saturday and Sunday checks and goes to each adapter;
     * endCalendarMode decides whether the end-on label and horizontal list are shown.
     */
    private boolean weekendsIncluded = false, endCalendarMode = false;
    private AllyBankUserActivity activity = null;
    private FragmentManager  fragmentManager;
    private ActivityCalendarCallback listener = null;
    private TextView endOnText;
    private HorizontalListView horizontalListView;
    private TextView currentMonthText, selectedDayMonthYear;
    private ImageView prevMonthArrow;
    private ImageView nextMonthArrow;
    private GridView calendarGridView;
    private CalendarGridAdapter calendarAdapter;
    private Calendar displayedCalendar;
    /**
     * Day-key to flags map, rebuilt by each build*Map call and handed both to the grid adapter and
     * to the detail fragment opened on a tap.
     */
    private Map<String, FlagHolder> dateIconMap = null;
    private List<DepositItem> depositsList = null;
    /**
     * dataSourceType is static, so all instances share it and the most recently set value wins.
     * The lists belong to each instance.
     */
    private List<BillPayment> paymentsList;
    private List<TransferDetails2> billsList;
    private List<Payment2> scheduledList;
    private java.util.Calendar minCalendar, maxCalendar;
    private static int dataSourceType;

    /**
     * The min and max triples hold the earliest and latest record dates seen by addEntry, with a
     * zero-based month; all three at zero means no date is recorded yet.
     */
    private int minYear, maxYear;

    private int minMonth, maxMonth;

    private int minDay, maxDay;

    /**
     * Day, month and year the arrows step from; initViews seeds them and onClick changes them even
     * when updateCalendar then ignores the month.
     */
    private int currentDay, currentMonth, currentYear;

    /**
     * Reused and mutated by each arrow click, so updateCalendar and setDisplayedDate receive this
     * same object every time.
     */
    private Calendar navigationCalendar = DateUtils2.getTodayStartCalendar();


    @Deprecated
    private void addEntryForDate(String dateStr, String format, Object object) {
        // Parses the text with the given pattern through DateUtils2, then records it exactly as a
        // Date would be.
        Date date = DateUtils2.parseDateOrNow(dateStr, format);
        addEntry(date, object);
    }

    /**
     * Records one dated item: it builds the day key, widens the stored earliest and latest dates,
     * and flags the day with the item's kind.
     */
    private void addEntry(Date date, Object object) {
        Logger.e(tag, "History:: date = " + date.toString());
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        // The key joins day, zero-based month and year with dashes, e.g. 5 March 2024 gives
        // "5-2-2024". CalendarGridAdapter receives this map, so both sides must build keys the same
        // way.
        String dateTime = Integer.toString(cal.get(Calendar.DAY_OF_MONTH))
                + "-" + cal.get(java.util.Calendar.MONTH) + "-" + cal.get(java.util.Calendar.YEAR);
        Logger.e(tag, "History:: date key = " + dateTime);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        // A real day of month is never 0, so an all-zero triple can only mean nothing is stored
        // yet, and the first date becomes both bounds.
        if (minYear == 0 && minMonth == 0 && minDay == 0) {
            minYear = calendar.get(java.util.Calendar.YEAR);
            minMonth = calendar.get(java.util.Calendar.MONTH);
            minDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        } else {
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(minYear, minMonth, minDay);
            if (calendar.before(minCalendar)) {
                minYear = calendar.get(java.util.Calendar.YEAR);
                minMonth = calendar.get(java.util.Calendar.MONTH);
                minDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            } else if (calendar.after(minCalendar)) {
                minYear = minCalendar.get(java.util.Calendar.YEAR);
                minMonth = minCalendar.get(java.util.Calendar.MONTH);
                minDay = minCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            }
        }

        // Same rule for the latest date: a date after the stored one replaces it, so with records
        // on the 3rd and 20th of a month the maximum ends on the 20th.
        if (maxYear == 0 && maxMonth == 0 && maxDay == 0) {
            maxYear = calendar.get(java.util.Calendar.YEAR);
            maxMonth = calendar.get(java.util.Calendar.MONTH);
            maxDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        } else {
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(maxYear, maxMonth, maxDay);
            if (calendar.after(minCalendar)) {
                maxYear = calendar.get(java.util.Calendar.YEAR);
                maxMonth = calendar.get(java.util.Calendar.MONTH);
                maxDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            } else if (calendar.before(minCalendar)) {
                maxYear = minCalendar.get(java.util.Calendar.YEAR);
                maxMonth = minCalendar.get(java.util.Calendar.MONTH);
                maxDay = minCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            }
        }
        // TransferDetails2 sets the first flag, DepositItem the second, BillPayment the third and
        // Payment2 the fourth; any other object leaves all flags unset.
        FlagHolder holder = new FlagHolder();
        if (object instanceof TransferDetails2) {
            holder.setFirst(true);
        } else if (object instanceof DepositItem) {
            holder.setSecond(true);
        } else if (object instanceof BillPayment) {
            holder.setThird(true);
        } else if (object instanceof Payment2) {
            holder.setFourth(true);
        }
        // A later record on the same day replaces the holder, so only the last record's flag stays
        // for that key.
        dateIconMap.put(dateTime, holder);
    }

    private void showCalendarViews() {
        endOnText.setVisibility(View.VISIBLE);
        horizontalListView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the map from the payments list with dates in MM/dd/yy form; a null list yields an
     * empty map. The stored bounds are not reset, so they keep any dates from earlier builds.
     */
    private Map<String, FlagHolder> buildPaymentsMap() {
        Logger.e(tag, "generateMapDateAndIconInput() START");

        dateIconMap = new HashMap<>();
        if (paymentsList != null) {
            for (BillPayment payment : paymentsList) {
                addEntryForDate(payment.getPaymentDate(), "MM/dd/yy", payment);
            }
        }

        Logger.e(tag, "generateMapDateAndIconInput() END Home mMapDateAndIconInput size = " + dateIconMap.size());
        return dateIconMap;
    }

    /**
     * Marks deposits whose status is blank or matches the rejected or approved text, ignoring
     * case; null items and null statuses are skipped.
     */
    private Map<String, FlagHolder> buildDepositsMap() {
        Logger.e(tag, "generateMapDateAndIconInput() START");

        dateIconMap = new HashMap<>();
        if (depositsList != null) {
            for (DepositItem deposit : depositsList) {
                if (deposit != null) {
                    if (deposit.getStatus() != null
                            && (deposit.getStatus().trim().length() == 0 ||
                            deposit.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_rejected)) ||
                            deposit.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))) {
                        addEntryForDate(deposit.getDate(), "MM/dd/yy", deposit);
                    }
                }
            }
        }

        return dateIconMap;
    }

    /**
     * Scheduled payments supply an already parsed Date, so they go straight to addEntry without a
     * pattern.
     */
    private Map<String, FlagHolder> buildScheduledMap() {
        Logger.e(tag, "generateMapDateAndIconInput() START");

        dateIconMap = new HashMap<>();
        if (scheduledList != null) {
            for (Payment2 transfer : scheduledList) {
                Date date = transfer.getParsedPaymentDate();
                addEntry(date, transfer);
            }
        }
        return dateIconMap;
    }

    /**
     * Bills are keyed by their delivery date, read as MM/dd/yy.
     */
    private Map<String, FlagHolder> buildBillsMap() {
        Logger.e(tag, "generateMapDateAndIconInput() START");

        dateIconMap = new HashMap<>();
        if (billsList != null) {
            for (TransferDetails2 bill : billsList) {
                addEntryForDate(bill.getDeliveryDate(), "MM/dd/yy", bill);
            }
        }
         return dateIconMap;
    }

    /**
     * Picks the builder for the data type: 1 bills, 2 payments, 3 scheduled; 4 and every other
     * value fall to deposits.
     */
    private Map<String, FlagHolder> buildDateMap(int type) {
        switch (type) {
            case 1:
                return buildBillsMap();
            case 2:
                    return buildPaymentsMap();
            case 3:
                    return buildScheduledMap();
            case 4:
                default:
                    return buildDepositsMap();
        }
    }

    /**
     * Sets the arrows for the first of the given month. The checks run in order and later ones
     * win, so one month holding both bounds ends with both arrows hidden; a month outside the
     * range keeps whatever was set before.
     */
    private void updateArrows(int month, int year) {
        Calendar currCal = DateUtils2.getTodayStartCalendar();
        currCal.set(year, month, 1);
        if (DateUtils2.isSameMonth(currCal, minCalendar)) {
            setArrowVisibility(false, true);
        }
        if (DateUtils2.isSameMonth(currCal, maxCalendar)) {
            setArrowVisibility(true, false);
        }
        if (DateUtils2.isAfterMonth(currCal, minCalendar) && DateUtils2.isBeforeMonth(currCal, maxCalendar)) {
            setArrowVisibility(true, true);
        }
        if (DateUtils2.isSameMonth(maxCalendar, minCalendar)) {
            setArrowVisibility(false, false);
        }

    }

    /**
     * Clears the adapter's old marks before attaching the current map, then reattaches the adapter
     * so the grid redraws.
     */
    private void refreshGrid() {
        calendarAdapter.clearActivities();
        calendarAdapter.setActivityMap(dateIconMap);
        calendarAdapter.notifyDataSetChanged();
        calendarGridView.setAdapter(calendarAdapter);
    }
    /**
     * Initialize components for calendar view
     *
     * @param view root view
     */
    private void initViews(View view) {
        // Expects buildDateMap to have run first, because the min and max fields read below are
        // filled only by addEntry.
        Calendar cal = DateUtils2.getTodayStartCalendar();
        horizontalListView = view.findViewById(R.id.horizontallistview);
        endOnText = view.findViewById(R.id.endOnTxt);
        // Each bound copies today's start and then takes the stored day, month and year.
        minCalendar = DateUtils2.getTodayStartCalendar();
        minCalendar.set(Calendar.DAY_OF_MONTH, minDay);
        minCalendar.set(Calendar.MONTH, minMonth);
        minCalendar.set(Calendar.YEAR, minYear);
        maxCalendar = DateUtils2.getTodayStartCalendar();
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxDay);
        maxCalendar.set(Calendar.MONTH, maxMonth);
        maxCalendar.set(Calendar.YEAR, maxYear);

        // The displayed calendar starts out pointing at the same object as minCalendar.
        displayedCalendar = minCalendar;
        Calendar highest;
        // The grid opens on the latest record's month when it falls after this month, otherwise on
        // today; maxYear above zero shows that at least one record was added.
        if (maxYear > 0 && DateUtils2.isAfterMonth(maxCalendar, cal)) {
            highest = maxCalendar;
        } else {
            highest = cal;
        }
        currentDay = highest.get(Calendar.DAY_OF_MONTH);
        currentMonth = highest.get(Calendar.MONTH);
        currentYear = highest.get(Calendar.YEAR);
        Logger.e("CalendarGridFragment", "Calendar Instance:= Month: " + currentMonth + " " + "Year: " + currentYear);

        selectedDayMonthYear = view.findViewById(R.id.selectedDayMonthYear);
        selectedDayMonthYear.setText("");

        prevMonthArrow = view.findViewById(R.id.prevMonthArrow);
        prevMonthArrow.setOnClickListener(this);


        currentMonthText = view.findViewById(R.id.currentMonthText);
        currentMonthText.setText(DateFormat.format("MMMM yyyy", highest.getTime()));
        currentMonthText.setContentDescription(DateFormat.format("MMMM yyyy", highest.getTime()));

        nextMonthArrow = view.findViewById(R.id.nextMonthArrow);
        nextMonthArrow.setOnClickListener(this);

        calendarGridView = view.findViewById(R.id.historyCalendarGridView);
        SimpleDateFormat formatter =
                new SimpleDateFormat(
                        "MMMM d, yyyy",
                        Locale.US);
        String todaysDate = formatter.format(highest.getTime());
        Logger.e("CalendarGridFragment", "Parsed Date: " + todaysDate);
        selectedDayMonthYear.setText(todaysDate);
        // Default state before the bounds are applied: previous hidden, next shown.
        setArrowVisibility(false, true);
        updateArrows(highest.get(Calendar.MONTH), highest.get(Calendar.YEAR));
        // The adapter is built for the opening month, but the map is attached only later by
        // refreshGrid.
        calendarAdapter = new CalendarGridAdapter(getContext(), highest, this,
               weekendsIncluded, holidays, false);
    }

    /**
     * Compares day, month and year of the selected millis with each holiday, so the time of day is
     * ignored; the same Calendar is reused for the holiday dates once the selected fields are
     * saved.
     */
    private boolean isHoliday() {
        Calendar myCal = DateUtils2.getTodayStartCalendar();
        myCal.setTimeInMillis(selectedDateMillis);
        long selectedDay, selectedMonth, selectedYear;
        selectedDay = myCal.get(Calendar.DAY_OF_MONTH);
        selectedMonth = myCal.get(Calendar.MONTH);
        selectedYear = myCal.get(Calendar.YEAR);

        if (holidays != null) {
            for(Holiday holiday : holidays) {
                myCal.setTime(holiday.getDate());
                long day, month , year;

                day = myCal.get(Calendar.DAY_OF_MONTH);
                month = myCal.get(Calendar.MONTH);
                year = myCal.get(Calendar.YEAR);

                if (selectedDay == day && selectedMonth == month && selectedYear == year) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * @return whether weekends are flagged and the selected date falls on a Saturday.
     */
    private boolean isSaturday() {
        if(weekendsIncluded) {
            Calendar myCal = DateUtils2.getTodayStartCalendar();
            myCal.setTimeInMillis(selectedDateMillis);
            return myCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        }
        return false;
    }

    /**
     * @return whether weekends are flagged and the selected date falls on a Sunday.
     */
    private boolean isSunday() {
        if(weekendsIncluded) {
            Calendar myCal = DateUtils2.getTodayStartCalendar();
            myCal.setTimeInMillis(selectedDateMillis);
            return myCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        }
        return false;
    }

    /**
     * Create a new instance of this calendar fragment
     *
     * @param holidays list of holiday objects if any
     * @param selectedDate selected date in milliseconds
     * @param useEndDate value stored as ndtEligible
     * @param maxDate max selectable date in milliseconds
     * @param weekendsIncluded indicate whether weekends are to be included on calendar
     * @param calTitle screen title
     * @param dataType type of the records shown on the calendar
     * @return a Calendar fragment instance
     */
    public static HistoryCalendarFragment newInstance(List<Holiday> holidays, long selectedDate, boolean useEndDate, long maxDate, boolean weekendsIncluded, String calTitle, int dataType) {
        HistoryCalendarFragment myFragment = new HistoryCalendarFragment();

        Bundle args = new Bundle();
        // The cast needs the list to be an ArrayList or null, or it throws ClassCastException.
        args.putParcelableArrayList("ArgStateHolidays", (ArrayList<? extends Parcelable>) holidays);
        args.putLong("ArgStateSelectedDate", selectedDate);
        args.putBoolean("ndtEligible", useEndDate);
        args.putLong("ArgStateMaxDate", maxDate);
        args.putBoolean("ArgStateWeekend", weekendsIncluded);
        args.putString("ScreenTitle", calTitle);
        myFragment.setArguments(args);
        // The type is stored statically and not in the bundle, so every instance, including one
        // rebuilt later, reads whichever value newInstance stored last.
        HistoryCalendarFragment.dataSourceType = dataType;
        return myFragment;
    }


    private Calendar getSelectedCalendar () {
        return selectedCalendar;
    }

    public void setSelectedCalendar(Calendar calendar) {
        selectedCalendar = calendar;
    }

    /**
     * Redraws only when the month is within the bounds, with arrows matching the position; a month
     * outside them leaves grid and arrows as they were.
     */
    private void updateCalendar(Calendar calendar) {
        if (DateUtils2.isSameMonth(calendar, minCalendar)) {
            setArrowVisibility(false, true);
            setDisplayedDate(calendar);
        }
        if (DateUtils2.isSameMonth(calendar, maxCalendar)) {
            setArrowVisibility(true, false);
            setDisplayedDate(calendar);
        }
        if (DateUtils2.isAfterMonth(calendar, minCalendar) && DateUtils2.isBeforeMonth(calendar, maxCalendar)) {
            setArrowVisibility(true, true);
            setDisplayedDate(calendar);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the month title does not shift when
     * an arrow hides.
     */
    private void setArrowVisibility(boolean left, boolean right) {
        if (left) {
            prevMonthArrow.setVisibility(View.VISIBLE);
        } else {
            prevMonthArrow.setVisibility(View.INVISIBLE);
        }
        if (right) {
            nextMonthArrow.setVisibility(View.VISIBLE);
        }else {
            nextMonthArrow.setVisibility(View.INVISIBLE);
        }
    }

    public void setPayments(List<BillPayment> payments) {
        paymentsList = payments;
    }

    /**
     * Makes a fresh adapter for the given month and rebuilds the map from the lists, which
     * replaces dateIconMap and can widen the stored bounds again.
     */
    public void setDisplayedDate(Calendar calendar) {
        displayedCalendar = calendar;
        calendarAdapter = new CalendarGridAdapter(getContext(), displayedCalendar, this,
                weekendsIncluded, holidays, false);
        currentMonthText.setText(DateFormat.format("MMMM yyyy", displayedCalendar.getTime()));
        currentMonthText.setContentDescription(DateFormat.format("MMMM yyyy", displayedCalendar.getTime()));
        selectedDayMonthYear.setText(DateFormat.format("MMMM d, yyyy", displayedCalendar.getTime()));
        calendarAdapter.clearActivities();
        calendarAdapter.setActivityMap(buildDateMap(dataSourceType));
        calendarAdapter.notifyDataSetChanged();
        calendarGridView.setAdapter(calendarAdapter);
    }

    void setScheduled(List<Payment2> scheduled) {
        scheduledList = scheduled;
    }

    public void setDeposits(List<DepositItem> deposits) {
        depositsList = deposits;
    }

    public void setBills(List<TransferDetails2> bills) {billsList = bills;}

    /**
     * Shows the tapped date, then opens a detail fragment for it that shares this fragment's map.
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        SimpleDateFormat formatter =
                new SimpleDateFormat(
                        "MMMM d, yyyy",
                        Locale.US);
        String today = formatter.format(calendar.getTime());
        selectedDayMonthYear.setText(today);
        displayedCalendar = calendar;
        // Only the date millis and the map are passed; the other arguments are zeros, false and
        // nulls.
        CalendarGridFragment2 activityCalendar = CalendarGridFragment2.newInstance(
                null, calendar.getTimeInMillis(),
                0L, false, 0L,
                false, null,
                dateIconMap);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Each type gives the detail fragment just its own list: bills go to setTransfers,
            // payments to setPopMoneyItems, scheduled to setBillPays and deposits to setDeposits.
            // Any other type runs no setter.
            switch (dataSourceType) {
                case 1:
                    activityCalendar.setPopMoneyItems(null);
                    activityCalendar.setScheduledBillPays(null);
                    activityCalendar.setScheduledTransfers(null);
                    activityCalendar.setTransfers(billsList);
                    activityCalendar.setDeposits(null);
                    activityCalendar.setBillPays(null);
                    break;
                case 2:
                    activityCalendar.setPopMoneyItems(paymentsList);
                    activityCalendar.setScheduledBillPays(null);
                    activityCalendar.setScheduledTransfers(null);
                    activityCalendar.setTransfers(null);
                    activityCalendar.setDeposits(null);
                    activityCalendar.setBillPays(null);
                    break;
                case 3:
                    activityCalendar.setPopMoneyItems(null);
                    activityCalendar.setScheduledBillPays(null);
                    activityCalendar.setScheduledTransfers(null);
                    activityCalendar.setTransfers(null);
                    activityCalendar.setDeposits(null);
                    activityCalendar.setBillPays(scheduledList);
                    break;
                case 4:
                    activityCalendar.setPopMoneyItems(null);
                    activityCalendar.setScheduledBillPays(null);
                    activityCalendar.setScheduledTransfers(null);
                    activityCalendar.setTransfers(null);
                    activityCalendar.setDeposits(depositsList);
                    activityCalendar.setBillPays(null);
                    break;
            }
        // Added over the content area and put on the back stack, so Back returns to this calendar.
        fragmentTransaction.add(R.id.activity_content, activityCalendar);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * If the context does not implement ActivityCalendarCallback, the exception is logged,
     * listener stays null and the activity cast below that line is skipped.
     */
    @Override
    public void onAttach(Context context) {
        try {
            listener = ((ActivityCalendarCallback) context);

            //get parent activity
            activity = ((AllyBankUserActivity) getActivity());


        } catch (ClassCastException e) {
            Logger.e(tag, getString(R.string.interfaceError));

        }
        super.onAttach(getContext());
    }

    /**
     * Both arrows share this handler, told apart by comparing the view with each arrow.
     */
    @Override
    public void onClick(View view) {
        if (view == prevMonthArrow) {
            // months are zero based (Calendar.MONTH)
            if (currentMonth <= 0) {
                currentMonth = 11;
                --currentYear;
            } else {
                // Setting the current month.
                currentMonth = currentMonth - 1;
            }
            // The month field is set first and the day is forced to 1 next, so the old day cannot
            // roll the date into another month before the maximum is read.
            navigationCalendar.set(Calendar.MONTH, currentMonth);
            navigationCalendar.set(Calendar.YEAR, currentYear);
            navigationCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // The day is clamped to the month's length: stepping back from 31 March 2024 gives
            // February with 29 days, so the 29th is used.
            int day = navigationCalendar.getActualMaximum(Calendar.DATE);
            if (currentDay > day) {
                navigationCalendar.set(Calendar.DAY_OF_MONTH, day);
            }else {
                navigationCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
            }
            Logger.e("CalendarGridFragment", "Setting Prev Month in GridCellAdapter:" + "Month:" + currentMonth + "Year:" + currentYear);
            updateCalendar(navigationCalendar);
        }
        if (view == nextMonthArrow) {
            // Both arrows are shown first; updateCalendar then hides one when the new month
            // touches a bound.
            setArrowVisibility(true, true);
            // December steps to January of the next year: month 11 in 2024 becomes month 0 in
            // 2025.
            if (currentMonth >= 11) {
                currentMonth = 0;
                ++currentYear;
            } else {
                // Setting the current month.
                currentMonth = currentMonth + 1;
            }
            navigationCalendar.set(Calendar.MONTH, currentMonth);
            navigationCalendar.set(Calendar.YEAR, currentYear);
            navigationCalendar.set(Calendar.DAY_OF_MONTH, 1);
            int day = navigationCalendar.getActualMaximum(Calendar.DATE);
            if (currentDay > day) {
                navigationCalendar.set(Calendar.DAY_OF_MONTH, day);
            }else {
                navigationCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
            }
            Logger.e("CalendarGridFragment", "Setting Next Month in GridCellAdapter:" + "Month:" + currentMonth + "Year:" + currentYear);
            updateCalendar(navigationCalendar);
        }
    }

    /**
     * Reads the arguments stored by newInstance; the type itself comes from the static field, not
     * from them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((AllyBankUserActivity) getActivity());

        // Retaining the instance keeps the lists passed by the setters through configuration
        // changes.
        setRetainInstance(true);

        if (getArguments() != null) {
            holidays = getArguments().getParcelableArrayList("ArgStateHolidays");
            selectedDateMillis = getArguments().getLong("ArgStateSelectedDate");
            weekendsIncluded = getArguments().getBoolean("ArgStateWeekend");

            // ndtEligible is optional; when absent the end-date views stay hidden.
            if(getArguments().containsKey("ndtEligible"))
                endCalendarMode = getArguments().getBoolean("ndtEligible");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_history_calendar, container, false);
        // Stored here for onDateSelected, which needs the activity's manager to open the detail
        // fragment.
        fragmentManager = activity.getSupportFragmentManager();
        // The map must be built before initViews, since building it fills the bounds that
        // initViews reads.
        dateIconMap = buildDateMap(dataSourceType);
        initViews(view);
        if (endCalendarMode)
            showCalendarViews();
        refreshGrid();
        // With no date given, today's start is used.
        if (selectedDateMillis == 0L) {
            selectedDateMillis = DateUtils2.getTodayStartCalendar().getTimeInMillis();
        }
        // skip weekends and holidays, one day at a time
        while (selectedDateMillis > 0) {
            // Each pass adds 86,400,000 ms, one day: a Saturday becomes Sunday, then Monday, two
            // passes when weekends are checked and Monday is no holiday.
            if(isSaturday() || isSunday() || isHoliday())
                selectedDateMillis = selectedDateMillis + 86400000L;
            else
                break;
        }
        return view;
    }

    /**
     * Unbinds the drawables of the view before it is torn down, when both the activity and the
     * view exist.
     */
    @Override
    public void onDestroyView() {
        if (activity != null && getView() != null) {
            activity.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the lists here affects only this instance.
        holidays = null;
        selectedCalendar = null;
        billsList = null;
        scheduledList = null;
        activity = null;
        fragmentManager = null;
        listener = null;
        endOnText = null;
        horizontalListView = null;
        currentMonthText = null;
        selectedDayMonthYear = null;
        prevMonthArrow = null;
        nextMonthArrow = null;
        calendarGridView = null;
        calendarAdapter = null;
        displayedCalendar = null;
        minCalendar = null;
        maxCalendar = null;
        dateIconMap = null;
        depositsList = null;
        paymentsList = null;
        navigationCalendar = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends the chosen date to the activity callback, with the flag set to true, after logging the
     * analytics state.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().trackState ("Pay Today | yes", "Pay Bills", "Make Payment");
        Calendar cal = getSelectedCalendar();

        if (cal != null) {
            listener.onDateSelected(cal, true);
        } else {//if no date has been selected, default to the displayed calendar
            Calendar todaysCalendar = DateUtils2.getTodayStartCalendar();
            // Copies the displayed calendar's millis into a new Calendar, so the listener never
            // holds the grid's own object.
            todaysCalendar.setTimeInMillis(displayedCalendar.getTimeInMillis());

            listener.onDateSelected(todaysCalendar, true);
        }
    }
}
