/*
 * Builds and binds a calendar grid showing either a whole month or a single week, with each cell
 * encoded as a dash-separated string of day, style, month name, year and weekday. The constructor
 * and setDisablePastDates fill gridCells through generateGridDates. It writes seven weekday
 * headers, then blank leading cells, then one cell per day styled as disabled, selected, today or
 * normal. getView splits those strings to set text, colors, accessibility text and activity
 * markers from activityMap. Tapping a day cell restores the previous selection, highlights the
 * tapped cell and passes the parsed date to the CalendarListener, with currentDay and selectedView
 * carrying state between building, binding and clicks.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.cms.network.model.Holiday;
import app.account.support.Logger;
import app.format.DateUtils2;
import app.banking.ui.FlagHolder;
import calendar.CalendarListener;
import app.util3.HtmlUtils;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cell strings are the data model: getItem returns the raw string and getView parses it on every
 * bind, so the encoding written in generateGridDates and the split read in getView must stay in
 * step.
 */
public class CalendarGridAdapter extends BaseAdapter implements View.OnClickListener {

    private final String logTag = CalendarGridAdapter.class.getSimpleName();

    //each cell is encoded as day-style-month-year-weekday
    private final List<String> gridCells;

    /**
     * When true, day cells that land in the first or last column of a row are written as disabled;
     * it is set once, from the constructor.
     */
    private boolean showTrailingDays;
    /**
     * Header letters double as cell strings; getView recognises a header because its day field is
     * one of these letters rather than a number.
     */
    private final String[] dayInitials = {"S", "M", "T", "W", "T", "F", "S"};
    private final String[] monthNames = {"January", "February",
            "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    /**
     * February is 28 here; generateGridDates adds one in leap years to whichever of the current or
     * previous month is February.
     */
    private final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
            30, 31};
    private final Context context;
    //show only the days of a single week
    private final boolean weekView;
    //holidays
    private final List<Holiday> holidays;
    //Using this formatter format the date text
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
    private final CalendarListener calendarListener;
    //Get the localized Strings for the a11y text of the calendar names.
    private final String[] localizedMonths;
    private final String[] localizedDayHeaders;
    /**
     * Day of month to draw as selected; it starts at the passed-in day and is pushed forward past
     * any day written as disabled.
     */
    private int currentDay;
    /**
     * Today's weekday taken from DAY_OF_WEEK, read back for logging.
     */
    private int currentDayOfWeek;
    /**
     * Read by generateGridDates, so it takes effect only after setDisablePastDates rebuilds the
     * grid.
     */
    private boolean disablePastDates;
    //The month passed in, kept unchanged so setDisablePastDates can rebuild the grid
    private final Calendar gridMonth;
    /**
     * Reassigned to the fee view of whichever row getView bound last.
     */
    private TextView feeText;
    //Activity flags keyed by day, month index and year
    private Map<String, FlagHolder> activityMap = null;
    /**
     * Cell view of the WHITE day bound most recently; onClick restores its style before selecting
     * another cell.
     */
    private View selectedView;
    //Days of the current month that fall in the shown week
    private ArrayList<Integer> weekDays;

    public CalendarGridAdapter(Context context, Calendar month,
                               CalendarListener calendarListener, boolean showTrailingDays,
                               List<Holiday> holidays, boolean weekView) {
        super();
        this.context = context;
        this.calendarListener = calendarListener;
        this.gridCells = new ArrayList<>();
        this.holidays = holidays;
        this.weekView = weekView;
        // Cloned before generateGridDates runs, because that method moves the calendar it receives
        // through the days of its week in week mode.
        this.gridMonth = (Calendar) month.clone();

        setShowTrailingDays(showTrailingDays);
        int currentDayOfMonth = month.get(Calendar.DAY_OF_MONTH);
        int currentMonth = month.get(Calendar.MONTH);
        int currentYear = month.get(Calendar.YEAR);

        Logger.e(logTag, "==>Passed in Date FOR Month: " + currentMonth
                + " Year: " + currentYear);

        // Today at the start of the day supplies the weekday; the passed calendar supplies the
        // day, month and year.
        Calendar calcalnder = DateUtils2.getTodayStartCalendar();

        setCurrentDay(currentDayOfMonth);
        setCurrentDayOfWeek(calcalnder.get(Calendar.DAY_OF_WEEK));

        Logger.e(logTag, "New Calendar:= " + calcalnder.getTime().toString());
        Logger.e(logTag, "CurrentDayOfWeek:" + getCurrentDayOfWeek());
        Logger.e(logTag, "CurrentDayOfMonth:" + getCurrentDay());

        generateGridDates(currentMonth, currentYear, month);
        // The localized arrays are loaded after the grid is built; generateGridDates does not read
        // them, but getView does.
        localizedMonths = context.getResources().getStringArray(R.array.months_array);
        localizedDayHeaders = context.getResources().getStringArray(R.array.day_header_array);
    }

    /**
     * Marks a tapped cell as selected the same way getView draws a WHITE cell: white text,
     * selector background, and white fee text and the selected activity icon when those are
     * showing.
     */
    private void applySelectedStyle(View view) {
        TextView textView = view.findViewById(R.id.grid_cell_text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        ImageView imageView = view.findViewById(R.id.grid_cell_image);
        imageView.setImageResource(R.drawable.calendar_date_selector);
        TextView feeView = view.findViewById(R.id.grid_fee_text);
        ImageView activityIndicator = view.findViewById(R.id.grid_activity_image);
        if (feeView.getVisibility() == View.VISIBLE) {
            feeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        if (activityIndicator.getVisibility() == View.VISIBLE) {
            activityIndicator.setImageResource(R.drawable.calendar_activity_selected);
        }
    }

    /**
     * Appends to gridCells in this order: seven headers, then blanks up to the weekday of day 1,
     * then each day of mm in turn; mm is zero-based, and a caller that rebuilds must clear
     * gridCells first.
     */
    private void generateGridDates(int mm, int yy, Calendar calender) {
        // Read before the loop below moves the calendar's day of week.
        int weekOfMonth = calender.get(Calendar.WEEK_OF_MONTH);
        if (isWeekMode()) {
            weekDays = new ArrayList<>();
            // Setting DAY_OF_WEEK keeps the calendar in the same week, so the seven values cover
            // that week; days in a neighbouring month are dropped, so a week that starts in the
            // prior month keeps only the days of mm.
            for (int i = 1; i <= 7; i++) {
                calender.set(Calendar.DAY_OF_WEEK, i);
                if (calender.get(Calendar.MONTH) == mm) {
                    weekDays.add(calender.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        Logger.e(logTag, "==>generateGridDates:mm: " + mm + " yy: " + yy);
        String currentMonthName = getMonthName(mm);
        int currentMonthDayCount = getDaysInMonth(mm);
        Logger.e(logTag, "Current Month:  " + currentMonthName + " having "
                + currentMonthDayCount + " days.");
        // Day 1 of the month; its weekday sets how many blank cells come before it, and its year
        // drives the leap-year check.
        GregorianCalendar cal = new GregorianCalendar(yy, mm, 1);
        Logger.e(logTag, "Gregorian Calendar:= " + cal.getTime().toString());

        // ///Prev Month /////
        int prevYear;
        int prevMonth;
        int daysInPrevMonth;
        // January wraps back to December of the previous year; every other month uses mm - 1 in
        // the same year.
        if (mm == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            Logger.e(logTag, "**->PrevYear: " + prevYear + " PrevMonth:11 NextMonth: 1 NextYear: " + yy);
        } else if (mm == 11) {
            prevMonth = mm - 1;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            prevYear = yy;
            Logger.e(logTag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: 0 NextYear: " + (yy + 1));
        } else {
            prevMonth = mm - 1;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            prevYear = yy;
            Logger.e(logTag, "***—>PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + (mm + 1) + " NextYear: " + yy);
        }
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting one gives the column of day 1; for
        // example, a month starting on Wednesday (4) gets 3 blank cells.
        int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        Logger.e(logTag, "Week Day:" + currentWeekDay + " is "
                + getDayInitial(currentWeekDay));
        int trailingSpaces = currentWeekDay;
        Logger.e(logTag, "No.Trailing space to Add: " + trailingSpaces);
        Logger.e(logTag, "No.of Days in Previous Month: " + daysInPrevMonth);
        // Example: in 2024, when mm is 1 February gets 29 days, and when mm is 2 the previous
        // month's count goes from 28 to 29.
        if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
            if (mm == 1) {
                ++currentMonthDayCount;
            } else if (mm == 2) {
                ++daysInPrevMonth;
            }
        }
        // Header cells repeat the initial in every field, as in "M-GREY-M-M-M", so splitting one
        // always yields five parts.
        for (String dayInitial : dayInitials) {
            gridCells.add(dayInitial + "-GREY-" + dayInitial + "-" + dayInitial
                    + "-" + dayInitial);
        }
        // Blank cells have an empty day field, as in "-GREY-December-2023-2023"; getView hides any
        // cell whose day is empty, so these only shift day 1 into its weekday column.
        if (!isWeekMode()) {
            for (int i = 0; i < trailingSpaces; i++) {
                Logger.e(logTag, "PREV MONTH:= "
                        + prevMonth
                        + " => "
                        + getMonthName(prevMonth)
                        + " "
                        + ((daysInPrevMonth - trailingSpaces + 1) + i));
                gridCells.add("-GREY-" + getMonthName(prevMonth) + "-" + prevYear
                        + "-" + prevYear);
            }
        } else {
            // In week mode the blanks are added only for the first week of the month, where the
            // shown week starts before day 1.
            if (isWeekMode() && weekOfMonth == 1) {
                for (int i = 0; i < trailingSpaces; i++) {
                    Logger.e(logTag, "PREV MONTH:= "
                            + prevMonth
                            + " => "
                            + getMonthName(prevMonth)
                            + " "
                            + ((daysInPrevMonth - trailingSpaces + 1) + i));
                    gridCells.add("-GREY-" + getMonthName(prevMonth) + "-" + prevYear
                            + "-" + prevYear);
                }
            }
        }
        // Each day takes the first style that matches: disabled weekend column, disabled past
        // date, disabled holiday, the selected day, today, then normal; in week mode only days
        // found in weekDays are added.
        for (int i = 1; i <= currentMonthDayCount; i++) {
            Logger.e(currentMonthName, i + " " + getMonthName(mm) + " " + yy);
            String weekday = getWeekdayNameOf(i, mm, yy);
            // gridCells.size() is the index the next cell will take, and with seven headers an
            // (index + 1) % 7 of 0 or 1 means the last or first column; in month mode, with blanks
            // aligning day 1, these are Saturday and Sunday.
            if (isShowingTrailingDays()
                    && (((gridCells.size() + 1) % 7 == 0) || ((gridCells.size() + 1) % 7 == 1))) {
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    // A disabled day cannot be the selected one, so the selection moves on; for
                    // example, if passed day 6 is a holiday, currentDay becomes 7, and day 7 is
                    // drawn WHITE unless a disabled check also catches it.
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                } else if (!isWeekMode()) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                }
            } else if (isDisablePastDates() && isBeforeToday(i, mm, yy)) {
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                } else if (!isWeekMode()) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                }
            } else if (null != holidays && hasHoliday(i, mm, yy)) {
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                } else if (!isWeekMode()) {
                    gridCells.add(i + "-DISABLED_GREY-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                    if (i == getCurrentDay()) {
                        setCurrentDay(getCurrentDay() + 1);
                    }
                }
            } else if (i == getCurrentDay()) {
                // WHITE marks the selected day, and getView records its view as selectedView.
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-WHITE-" + getMonthName(mm) + "-" + yy + "-" + weekday);

                } else if (!isWeekMode()) {
                    gridCells.add(i + "-WHITE-" + getMonthName(mm) + "-" + yy + "-" + weekday);

                }
            } else if (isToday(i, mm, yy)) {
                // Today gets the accent color only when it is neither the selected day nor a
                // disabled day, since those checks come first.
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-ACCENT-" + getMonthName(mm) + "-" + yy + "-" + weekday);

                } else if (!isWeekMode()) {
                    gridCells.add(i + "-ACCENT-" + getMonthName(mm) + "-" + yy + "-" + weekday);

                }
            } else {
                // Ordinary enabled days use primary text and are made clickable in getView.
                if (isWeekMode() && weekDays.contains(i)) {
                    gridCells.add(i + "-BLACK-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                } else if (!isWeekMode()) {
                    gridCells.add(i + "-BLACK-" + getMonthName(mm) + "-" + yy + "-" + weekday);
                }
            }
        }
    }

    /**
     * Positions are zero-based month indexes as returned by Calendar.MONTH; the English names
     * written into cells are what dateFormat later parses.
     */
    private String getMonthName(int position) {
        return monthNames[position];
    }

    private String getDayInitial(int position) {
        return dayInitials[position];
    }

    @Override
    public int getCount() {
        return gridCells.size();
    }

    @Override
    public String getItem(int position) {
        return gridCells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one cell by splitting its string on '-' into day, style, month name, year and weekday
     * name; a row is inflated only when no recycled view is passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.calendar_grid_item, parent, false);
        } else {
            row = convertView;
        }
        View cellView = row.findViewById(R.id.grid_cell_view);
        ImageView cellImage = row.findViewById(R.id.grid_cell_image);
        TextView cellText = row.findViewById(R.id.grid_cell_text);
        feeText = row.findViewById(R.id.grid_fee_text);
        ImageView activityIndicator = row.findViewById(R.id.grid_activity_image);
        Logger.e(logTag, "Current Day: " + getCurrentDay() + "position="
                + position);

        String[] dateFrame = getItem(position).split("-");
        String dayName = dateFrame[0];
        String thisMonthName = dateFrame[2];
        //use the month name to lookup the number for a key.
        int thisMonth = Arrays.asList(localizedMonths).indexOf(thisMonthName);
        String thisYear = dateFrame[3];
        String thisDayName = dateFrame[4];

        // Any day field that is not a header letter, including the empty day of a blank cell, gets
        // the click listener; GREY cells remove it again further down.
        if (!dayName.equals("S") && !dayName.equals("M") && !dayName.equals("T") && !dayName.equals("W") && !dayName.equals("F")) {
            cellView.setOnClickListener(this);
        }

        // The activity map key is the day, the month index and the year joined by dashes.
        // Example: 5, 0, 2024 gives "5-0-2024".
        String key = dayName + "-" + thisMonth + "-" + thisYear;
        FlagHolder flagHolder = null;
        // An empty day field marks a leading blank cell, which is collapsed with GONE.
        if (!dayName.isEmpty()) {
            cellView.setVisibility(View.VISIBLE);
            // If the key is missing, or all four flags are false, the activity indicator stays
            // invisible.
            if (null != activityMap && activityMap.containsKey(key)) {
                flagHolder = activityMap.get(key);
            }
            if (flagHolder != null) {
                if (flagHolder.getThird() || flagHolder.getFourth() || flagHolder.getSecond() || flagHolder.getFirst()) {
                    activityIndicator.setImageResource(R.drawable.calendar_activity_indicator);
                    activityIndicator.setVisibility(View.VISIBLE);
                } else {
                    activityIndicator.setVisibility(View.INVISIBLE);
                }
            } else {
                activityIndicator.setVisibility(View.INVISIBLE);
            }
            cellText.setText(dayName);
            // The tag holds the date in a form such as "March 5, 2024", which is what dateFormat
            // parses when this cell is clicked or later restored.
            cellText.setTag(thisMonthName + " " + dayName + ", " + thisYear);

            // Day cells read out the weekday and the full date; header cells read the localized
            // day name and are made non-clickable.
            if (!dayName.equals("S") && !dayName.equals("M") && !dayName.equals("T") && !dayName.equals("W") && !dayName.equals("F")) {
                cellText.setContentDescription(thisDayName + " " + thisMonthName + " " + dayName + ", " + thisYear);
            } else {
                // S and T each appear twice among the headers, so the position tells them apart: S
                // at 0 is Sunday, T at 2 and 4 are Tuesday and Thursday, and the remaining S falls
                // through to index 6.
                if (dayName.equals("S") && position == 0) {
                    cellText.setContentDescription(localizedDayHeaders[0]);
                } else if (dayName.equals("M")) {
                    cellText.setContentDescription(localizedDayHeaders[1]);
                } else if (dayName.equals("T") && position == 2) {
                    cellText.setContentDescription(localizedDayHeaders[2]);
                } else if (dayName.equals("W")) {
                    cellText.setContentDescription(localizedDayHeaders[3]);
                } else if (dayName.equals("T") && position == 4) {
                    cellText.setContentDescription(localizedDayHeaders[4]);
                } else if (dayName.equals("F")) {
                    cellText.setContentDescription(localizedDayHeaders[5]);
                } else {
                    cellText.setContentDescription(localizedDayHeaders[6]);
                }
                cellText.setClickable(false);
                cellText.setOnClickListener(null);
            }

            Logger.e(logTag, "Setting GridCell " + thisMonthName + " " + dayName
                    + ", " + thisYear);
            // GREY is used for headers and blanks, and it removes clicks from the cell view.
            if (dateFrame[1].equals("GREY")) {
                cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.calendarGridHeaderText));
                cellView.setOnClickListener(null);
                cellView.setClickable(false);
            }
            if (dateFrame[1].equals("DISABLED_GREY")) {
                cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorDisabled));
            }
            // BLACK turns clicks back on for this cell.
            if (dateFrame[1].equals("BLACK")) {
                cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
                cellView.setClickable(true);
            }
            // Only a WHITE cell updates selectedView, so the last WHITE cell bound is the one
            // onClick treats as selected.
            if (dateFrame[1].equals("WHITE")) {
                selectedView = cellView;
                cellText.setTextColor(ContextCompat.getColor(context, R.color.white));
                cellImage.setImageResource(R.drawable.calendar_date_selector);
                if (activityIndicator.getVisibility() == View.VISIBLE) {
                    activityIndicator.setImageResource(R.drawable.calendar_activity_selected);
                }
            }
            if (dateFrame[1].equals("ACCENT")) {
                cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
            }
        } else {
            cellView.setVisibility(View.GONE);
        }
        return row;
    }

    //Check if the date that is passed is before today
    private boolean isBeforeToday(int day, int month, int year) {
        // The given date is set to 00:00:00 and compared with the start of today from DateUtils2.
        Calendar calendar = DateUtils2.getTodayStartCalendar();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.before(DateUtils2.getTodayStartCalendar());
    }

    /**
     * Checks every holiday without stopping early and returns true if any falls on the same day;
     * one reused Calendar holds each holiday date in turn.
     */
    private boolean hasHoliday(int day, int month, int year) {
        Calendar calendar = DateUtils2.getTodayStartCalendar();
        calendar.set(year, month, day, 0, 0, 0);
        Calendar holidayCalendarDate = DateUtils2.getTodayStartCalendar();
        boolean isHoliday = false;
        for (Holiday holiday : holidays) {
            Date holidayDate = holiday.getDate();
            holidayCalendarDate.setTime(holidayDate);
            if (DateUtils2.isSameDay(calendar, holidayCalendarDate)) {
                isHoliday = true;
            }
        }
        return isHoliday;

    }

    private boolean isToday(int day, int month, int year) {
        Calendar calendar = DateUtils2.getTodayStartCalendar();
        // Only the date fields are set, so the time of day stays that of the start-of-today
        // calendar before the day comparison.
        calendar.set(year, month, day);

        return DateUtils2.isSameDay(calendar, DateUtils2.getTodayStartCalendar());
    }

    /**
     * Compares the year, month and day of the given date with today's; a null date, as left by a
     * failed parse in restoreCellStyle, counts as not today.
     */
    private boolean isSameDay(Date date) {
        if (null != date) {
            Calendar calendar = DateUtils2.getTodayStartCalendar();
            calendar.setTime(date);
            Calendar current = DateUtils2.getTodayStartCalendar();
            return (calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH) && calendar.get(Calendar.DATE) == current.get(Calendar.DATE) && calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR));
        }
        return false;
    }

    private int getCurrentDayOfWeek() {
        return currentDayOfWeek;
    }

    private void setCurrentDayOfWeek(int currentDayOfWeek) {
        this.currentDayOfWeek = currentDayOfWeek;
    }

    private boolean isWeekMode() {
        return weekView;
    }

    private boolean isShowingTrailingDays() {
        return showTrailingDays;
    }

    private void setShowTrailingDays(boolean showTrailingDays) {
        this.showTrailingDays = showTrailingDays;
    }

    private int getDaysInMonth(int month) {
        return daysInMonth[month];
    }

    private int getCurrentDay() {
        return currentDay;
    }

    /**
     * Starts from a calendar at the current time, replaces the day, month and year, and maps the
     * resulting DAY_OF_WEEK to an English weekday name for the cell's accessibility text.
     */
    private String getWeekdayNameOf(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        return toWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Reverts a previously selected cell. Today's date goes back to the link color and any other
     * date to primary text.
     */
    private void restoreCellStyle(View view, String dateString) {
        // The tag string of the previous cell is parsed so the code can tell whether that cell is
        // today.
        TextView cellText = view.findViewById(R.id.grid_cell_text);
        TextView feeText = view.findViewById(R.id.grid_fee_text);
        ImageView activityIndicator = view.findViewById(R.id.grid_activity_image);
        Date prevDate = null;
        try {
            prevDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            Logger.logException(logTag, e);
        }

        if (isSameDay(prevDate)) {
            cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
        } else {
            cellText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
        }

        ImageView cellImage = view.findViewById(R.id.grid_cell_image);
        // Resource id 0 clears the selector background.
        cellImage.setImageResource(0);
        if (feeText.getVisibility() == View.VISIBLE) {
            feeText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
        }
        if (activityIndicator.getVisibility() == View.VISIBLE) {
            activityIndicator.setImageResource(R.drawable.calendar_activity_indicator);
        }
    }

    /**
     * If the tag cannot be parsed, the calendar stays at the start of today and the listener is
     * still called with it.
     */
    private void onDateSelected(String dateString) {
        Calendar calendar = DateUtils2.getTodayStartCalendar();
        try {
            calendar.setTime(dateFormat.parse(dateString));
        } catch (ParseException e) {
            Logger.logException(logTag, e);
        }
        calendarListener.onDateSelected(calendar);
    }

    private void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * The grid is built in the constructor, so it is built again here, from the month passed in,
     * for the flag to reach the cells.
     */
    public void setDisablePastDates(boolean disablePastDates) {
        this.disablePastDates = disablePastDates;
        gridCells.clear();
        // currentDay is reset because the previous build may have moved it past disabled days; the
        // clone keeps gridMonth unchanged for later rebuilds.
        setCurrentDay(gridMonth.get(Calendar.DAY_OF_MONTH));
        generateGridDates(gridMonth.get(Calendar.MONTH), gridMonth.get(Calendar.YEAR), (Calendar) gridMonth.clone());
        notifyDataSetChanged();
    }

    private boolean isDisablePastDates() {
        return disablePastDates;
    }

    /**
     * Stored by reference and read on the next getView; this method does not notify the adapter,
     * so rows redraw only when something else refreshes them.
     */
    public void setActivityMap(Map<String, FlagHolder> featuredDateActivityMap) {
        this.activityMap = featuredDateActivityMap;
    }

    /**
     * Clears the stored map itself, so the map the caller passed to setActivityMap is emptied as
     * well.
     */
    public void clearActivities() {
        if (null != activityMap) {
            activityMap.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // selectedView is set when getView binds the WHITE cell, and its tag is read here before
        // the tapped cell replaces it.
        TextView prevTextView = selectedView.findViewById(R.id.grid_cell_text);
        TextView textView = v.findViewById(R.id.grid_cell_text);
        restoreCellStyle(selectedView, prevTextView.getTag().toString());
        applySelectedStyle(v);
        // The tapped cell's tag, such as "March 5, 2024", becomes the new selection and is the
        // date sent to the listener.
        String strCurDate = (String) textView.getTag();
        Logger.e("Selected date", strCurDate);
        selectedView = v;
        onDateSelected(strCurDate);
    }

    /**
     * Any value outside Calendar.SUNDAY to Calendar.SATURDAY leaves the empty string.
     */
    private static String toWeekdayName(int weekday) {
        String weekdayName = "";
        switch (weekday) {
            case Calendar.SUNDAY:
                weekdayName = "Sunday";
                break;
            case Calendar.MONDAY:
                weekdayName = "Monday";
                break;
            case Calendar.TUESDAY:
                weekdayName = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                weekdayName = "Wednesday";
                break;
            case Calendar.THURSDAY:
                weekdayName = "Thursday";
                break;
            case Calendar.FRIDAY:
                weekdayName = "Friday";
                break;
            case Calendar.SATURDAY:
                weekdayName = "Saturday";
                break;
        }

        return weekdayName;
    }
}
