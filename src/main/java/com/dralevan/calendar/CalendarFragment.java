package com.dralevan.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.support.Logger;
import app.format.DateUtils2;

import calendar.CalendarGridAdapter;
import calendar.YearAdapter;

import com.dralevan.cms.network.model.Holiday;

import calendar.ActivityCalendarCallback;
import calendar.CalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hosts a month grid date picker with arrow navigation and, for end-date screens, a row of years;
 * the chosen date goes to the host activity through ActivityCalendarCallback.
 */
public class CalendarFragment extends Fragment implements View.OnClickListener, CalendarListener {

    private static final String TAG = CalendarFragment.class.getSimpleName();
    private ActivityCalendarCallback listener;
    private Activity activity;
    private RecyclerView horizontalList;
    private TextView currentMonthText, selectedDateText, endOnText;
    private ImageView prevMonthArrow, nextMonthArrow;
    private Button doneButton;
    private GridView calendarGridView;
    private CalendarGridAdapter gridAdapter;
    private boolean showWeekends, isBillPay, showEndCalendar, shouldSelectDate;
    private ArrayList<Holiday> holidays;
    private ArrayList<MonthItem> monthItems;
    private Calendar selectedCalendar, minDate, maxDate, paymentDate;

    /**
     * When shouldSelectDate is false, Done does nothing and no date is reported.
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shouldSelectDate) {
                listener.onDateSelected(selectedCalendar, DateUtils2.isSameDay(selectedCalendar, DateUtils2.today()));
            }
        }
    };

    /**
     * Builds the year row from the current year through five years ahead, six items in all, with
     * the current year selected.
     */
    private void initMonthList() {
        endOnText.setVisibility(View.VISIBLE);
        horizontalList.setVisibility(View.VISIBLE);
        monthItems = new ArrayList<>();
        int year = DateUtils2.today().get(Calendar.YEAR);

        // add current year, selected
        monthItems.add(new MonthItem(year, true));

        // get five years ahead
        for (int i = 1; i <= 5; i++) {
            monthItems.add(new MonthItem(year + i, false));
        }

        final YearAdapter yearAdapter = new YearAdapter(getContext(), monthItems);

        yearAdapter.setListener(position -> onMonthSelected(yearAdapter, position));
        horizontalList.setAdapter(yearAdapter);
    }

    private void bindViews(View view) {
        horizontalList = view.findViewById(R.id.horizontallistview);
        selectedDateText = view.findViewById(R.id.selectedDayMonthYear);
        prevMonthArrow = view.findViewById(R.id.prevMonthArrow);
        nextMonthArrow = view.findViewById(R.id.nextMonthArrow);
        currentMonthText = view.findViewById(R.id.currentMonthText);
        calendarGridView = view.findViewById(R.id.calendarGridView);
        endOnText = view.findViewById(R.id.endOnTxt);
        doneButton = view.findViewById(R.id.calendar_done);
    }

    /**
     * Returns false when no holidays were passed in; a new Calendar is built for each holiday on
     * every call.
     */
    private boolean isHoliday(Calendar calendar) {
        if (holidays != null) {
            for (Holiday holiday : holidays) {
                Calendar holidayCalendar = Calendar.getInstance();
                holidayCalendar.setTime(holiday.getDate());
                if (DateUtils2.isSameDay(calendar, holidayCalendar)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Weekends count as skippable only when showWeekends is set, so a false flag makes both of
     * these checks return false.
     */
    private boolean isSaturday(Calendar calendar) {
        return showWeekends && (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY);
    }

    private boolean isSunday(Calendar calendar) {
        return showWeekends && (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
    }

    /**
     * Keeps minDate's month and day but uses the tapped year, e.g. minDate Mar 15 and year 2 in
     * the row gives Mar 15 of that year.
     */
    private void onMonthSelected(YearAdapter yearAdapter, int position) {
        Calendar maxEndCalendar = DateUtils2.today();
        maxEndCalendar.set(monthItems.get(position).year, minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        gridAdapter = new CalendarGridAdapter(getContext(), maxEndCalendar, minDate, CalendarFragment.this, showWeekends, holidays);
        calendarGridView.setAdapter(gridAdapter);
        updateMonthText(maxEndCalendar);
        updateSelectedDateText(maxEndCalendar);
        // Only one year item is marked selected at a time.
        for (MonthItem item : monthItems) {
            item.selected = false;
        }
        monthItems.get(position).selected = true;
        yearAdapter.notifyDataSetChanged();
    }

    /**
     * The holidays list is cast to ArrayList, so callers must pass an ArrayList or the cast
     * throws.
     */
    public static CalendarFragment newInstance(final List<Holiday> holidays, final long minDate, final long selectedDate, final long maxDate, final boolean showWeekends, final String screenTitle) {
        final CalendarFragment fragment = new CalendarFragment();
        final Bundle arguments = new Bundle();

        arguments.putParcelableArrayList("ArgStateHolidays", (ArrayList<Holiday>) holidays);
        arguments.putLong("ArgMinDate", minDate);
        arguments.putLong("ArgStateSelectedDate", selectedDate);
        arguments.putLong("ArgStateMaxDate", maxDate);
        arguments.putBoolean("ArgStateWeekend", showWeekends);
        arguments.putString("ScreenTitle", screenTitle);

        fragment.setArguments(arguments);

        return fragment;
    }

    public static CalendarFragment newInstanceWithPaymentDate(final List<Holiday> holidays, final long minDate, final long selectedDate, final long maxDate, final boolean showWeekends, final String screenTitle, final boolean isBillPay, final String sameDayPaymentDate, final boolean shouldSelectDate) {
        final CalendarFragment fragment = new CalendarFragment();
        final Bundle arguments = new Bundle();

        arguments.putParcelableArrayList("ArgStateHolidays", (ArrayList<Holiday>) holidays);
        arguments.putLong("ArgMinDate", minDate);
        arguments.putLong("ArgStateSelectedDate", selectedDate);
        arguments.putLong("ArgStateMaxDate", maxDate);
        arguments.putBoolean("ArgStateWeekend", showWeekends);
        arguments.putBoolean("IsBillPay", isBillPay);
        arguments.putString("sameDayPaymentDate", sameDayPaymentDate);
        arguments.putString("ScreenTitle", screenTitle);
        arguments.putBoolean("ShouldSelectDate", shouldSelectDate);

        fragment.setArguments(arguments);

        return fragment;
    }

    public static CalendarFragment newInstanceWithEndCalendar(final List<Holiday> holidays, final long minDate, final long selectedDate, final long maxDate, final boolean showWeekends, final boolean isEndCalendar, final String screenTitle) {
        final CalendarFragment fragment = new CalendarFragment();
        final Bundle arguments = new Bundle();

        arguments.putParcelableArrayList("ArgStateHolidays", (ArrayList<Holiday>) holidays);
        arguments.putLong("ArgMinDate", minDate);
        arguments.putLong("ArgStateSelectedDate", selectedDate);
        arguments.putLong("ArgStateMaxDate", maxDate);
        arguments.putBoolean("ArgStateWeekend", showWeekends);
        arguments.putString("ScreenTitle", screenTitle);
        arguments.putBoolean("endCalendar", isEndCalendar);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * In bill-pay mode the adapter also receives the parsed same-day payment date.
     */
    private void updateGridAdapter(Calendar inputCalendar) {
        if (isBillPay) {
            gridAdapter = new CalendarGridAdapter(getContext(), selectedCalendar, minDate, inputCalendar, this, showWeekends, holidays, true, paymentDate);
        } else {
            gridAdapter = new CalendarGridAdapter(getContext(), selectedCalendar, minDate, inputCalendar, this, showWeekends, holidays);
        }
        calendarGridView.setAdapter(gridAdapter);
    }

    /**
     * Shows both arrows strictly between today and maxDate, hides the previous arrow in today's
     * month and hides the next arrow in maxDate's month; a month outside all three cases leaves
     * the display as it was.
     */
    private void updateArrows(Calendar currentCalendar) {
        if (DateUtils2.isAfter(currentCalendar, DateUtils2.today()) && DateUtils2.isBefore(currentCalendar, maxDate)) {
            setPrevArrowVisible(true);
            setNextArrowVisible(true);
            updateDisplay(currentCalendar, null);
        } else if (DateUtils2.isSameMonth(currentCalendar, DateUtils2.today())) {
            setPrevArrowVisible(false);
            setNextArrowVisible(true);
            updateDisplay(currentCalendar, null);
        } else if (DateUtils2.isSameMonth(currentCalendar, maxDate)) {
            setPrevArrowVisible(true);
            setNextArrowVisible(false);
            updateDisplay(currentCalendar, maxDate);
        }
    }

    /**
     * Falls back to today when the string can't be parsed, and pulls minDate back so the payment
     * date is never before it; runs after initMinDate, which it depends on.
     */
    private void parsePaymentDate(String sameDayPaymentDate) {
        paymentDate = DateUtils2.today();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.date_format), Locale.US);
        try {
            Date paymentDateDate = dateFormat.parse(sameDayPaymentDate);
            if (paymentDateDate != null) {
                paymentDate.setTime(paymentDateDate);
            }
            // A ParseException skips this adjustment, leaving minDate unchanged.
            if (paymentDate.before(minDate)) {
                minDate.setTimeInMillis(paymentDate.getTimeInMillis());
            }
        } catch (ParseException exp) {
            Logger.logException(TAG, exp.getMessage(), exp);
        }
    }

    private void updateDisplay(Calendar currentCalendar, Calendar inputCalendar) {
        updateMonthText(currentCalendar);
        updateSelectedDateText(currentCalendar);
        updateGridAdapter(inputCalendar);
    }

    /**
     * A value of 0 means none was given; then maxDate is today's month and day in the year after
     * minDate's year, so minDate must be set first.
     */
    private void initMaxDate(long mMaxDate) {
        if (mMaxDate != 0) {
            maxDate = DateUtils2.fromMillis(mMaxDate);
        } else {
            // default to one year past the minimum date's year
            maxDate = DateUtils2.today();
            maxDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) + 1);
        }
    }

    private void initMinDate(long mMinDate) {
        if (mMinDate != 0) {
            minDate = DateUtils2.fromMillis(mMinDate);
        } else {
            minDate = DateUtils2.today();
        }
    }

    private void setNextArrowVisible(boolean visible) {
        nextMonthArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setPrevArrowVisible(boolean visible) {
        prevMonthArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A 0 date is replaced by today only when shouldSelectDate is set; otherwise it stays 0 and
     * the loop below is skipped.
     */
    private void initSelectedDate(long selectedDate) {
        if (selectedDate == 0 && shouldSelectDate) {
            selectedDate = DateUtils2.today().getTimeInMillis();
        }
        selectedCalendar = DateUtils2.fromMillis(selectedDate);
        // Moves forward a day at a time past weekends (when showWeekends is set) and holidays,
        // e.g. a Saturday becomes the following Monday.
        while (selectedDate > 0 && (isSaturday(selectedCalendar) || isSunday(selectedCalendar) || isHoliday(selectedCalendar))) {
            // add 1 day in milliseconds
            selectedDate += 86400000;
            selectedCalendar = DateUtils2.fromMillis(selectedDate);
        }
    }

    private void updateSelectedDateText(Calendar selectedCalendar) {
        selectedDateText.setText(DateFormat.format("MMMM d, yyyy", selectedCalendar.getTime()));
    }

    private void updateMonthText(Calendar currentCalendar) {
        currentMonthText.setText(DateFormat.format("MMMM yyyy", currentCalendar.getTime()));
    }

    @Override
    public void onDateSelected(Calendar selectedCalendar) {
        updateSelectedDateText(selectedCalendar);
        this.selectedCalendar = selectedCalendar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement ActivityCalendarCallback, the error is only logged
            // and listener stays null, so Done would then throw.
            listener = (ActivityCalendarCallback) context;
            activity = getActivity();
        } catch (ClassCastException cce) {
            Logger.logError(TAG, getString(R.string.interfaceError));
        }
    }

    /**
     * Arrows on click method and updates arrows
     */
    @Override
    public void onClick(View view) {
        // Moving by month resets the day to 1 so a date such as Jan 31 doesn't roll past the
        // target month.
        if (view == prevMonthArrow) {
            selectedCalendar.add(Calendar.MONTH, -1);
            selectedCalendar.set(Calendar.DATE, 1);
            updateArrows(selectedCalendar);
        }
        if (view == nextMonthArrow) {
            selectedCalendar.add(Calendar.MONTH, 1);
            selectedCalendar.set(Calendar.DATE, 1);
            updateArrows(selectedCalendar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Do this so the fragment isn't destroyed when host activity
        // is destroyed.
        setRetainInstance(true);

        final Bundle arguments = getArguments();

        if (null != arguments) {
            holidays = arguments.getParcelableArrayList("ArgStateHolidays");
            showWeekends = arguments.getBoolean("ArgStateWeekend", false);
            isBillPay = arguments.getBoolean("IsBillPay", false);
            showEndCalendar = arguments.getBoolean("endCalendar", false);
            shouldSelectDate = arguments.getBoolean("ShouldSelectDate", true);
            // Order matters: max and payment dates read minDate, and the selected-date check reads
            // showWeekends and holidays.
            initMinDate(arguments.getLong("ArgMinDate", 0));
            initMaxDate(arguments.getLong("ArgStateMaxDate", 0));
            initSelectedDate(arguments.getLong("ArgStateSelectedDate", 0));
            parsePaymentDate(arguments.getString("sameDayPaymentDate", ""));

            final String title = arguments.getString("ScreenTitle", null);
            if (null != title) {
                // activity is set in onAttach, which runs before onCreate.
                if (null != activity) {
                    activity.setTitle(title);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onDestroy() {

        if (null != holidays) {
            holidays.clear();
        }

        listener = null;
        activity = null;

        if (null != horizontalList) {
            horizontalList.setAdapter(null);
        }
        horizontalList = null;

        if (null != monthItems) {
            monthItems.clear();
        }

        endOnText = null;

        currentMonthText = null;
        selectedDateText = null;
        prevMonthArrow = null;
        nextMonthArrow = null;
        doneButton = null;

        if (null != calendarGridView) {
            calendarGridView.setAdapter(null);
        }
        calendarGridView = null;

        gridAdapter = null;

        selectedCalendar = null;
        minDate = null;
        maxDate = null;
        paymentDate = null;

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(layoutManager);

        prevMonthArrow.setOnClickListener(this);
        nextMonthArrow.setOnClickListener(this);
        doneButton.setOnClickListener(doneClickListener);

        // The grid is first built bounded by maxDate; updateArrows may rebuild it with another
        // bound.
        updateGridAdapter(maxDate);
        updateArrows(selectedCalendar);

        if (showEndCalendar) {
            initMonthList();
        }
    }
}
