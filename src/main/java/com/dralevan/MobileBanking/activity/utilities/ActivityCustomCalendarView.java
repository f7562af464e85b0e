/*
 * Builds the calendar entirely from views created in code: a header row with arrows and the month
 * title, and a day grid that redraw rebuilds from scratch. State lives in shownMonth (kept on the
 * first of the shown month), the icon map, the holiday keys, the min and max bounds and the
 * selected and payment dates; most setters change state and then call redraw. redraw walks the
 * grid week by week from the Sunday on or before the first, choosing each day's icon, bold today,
 * highlight and enabled state. A tap records the selection, redraws, then notifies one receiver.
 */
package com.dralevan.MobileBanking.activity.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.IconInput;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The month calendar of the activity history screens: the month title between previous and next
 * arrows, the weekday initials and the day grid. A day outside the min/max range, a holiday, a
 * weekend day when weekends are off, or a day the ActivityCalendarDelegate does not enable is
 * greyed out. A day with activity (the icon map is keyed by day, zero-based month and year, e.g.
 * "5-2-2021") shows the icon of its kind. Tapping an enabled day goes to the delegate's didSelectDate,
 * or to the OnDateChangeListener when no delegate is set.
 */
public class ActivityCustomCalendarView extends LinearLayout {

    public interface OnDateChangeListener {
        void onSelectedDayChange(ActivityCustomCalendarView view, int year, int month, int dayOfMonth);
    }

    private static final String[] DAY_INITIALS = {"S", "M", "T", "W", "T", "F", "S"};

    private final TextView monthTitle;
    private final TextView previousMonth;
    private final TextView nextMonth;
    private final LinearLayout dayGrid;
    /**
     * Starts at today's midnight; the constructor then moves it to the first of the month.
     */
    private final Calendar shownMonth = dayStart(System.currentTimeMillis());
    /**
     * Callers supply the keys, which must follow iconKey's day-month-year order with a zero-based
     * month.
     */
    private final Map<String, IconInput> mapDateAndIconInput = new HashMap<>();
    /**
     * Holds dayKey strings, which are year-month-day, a different order from the icon keys.
     */
    private final List<String> holidayKeys = new ArrayList<>();
    private OnDateChangeListener onDateChangeListener;
    private ActivityCalendarDelegate calendarDelegate;
    /**
     * The extreme defaults leave every day in range until setMinDate or setMaxDate is called.
     */
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MAX_VALUE;
    /**
     * 0 means nothing is selected, since sameDay never matches 0; the same holds for paymentDate.
     */
    private long selectedDate;
    private long paymentDate;
    private boolean showWeekends = true;
    private boolean showCurrentDate = true;
    private boolean showWeekNumber;

    public ActivityCustomCalendarView(Context context) {
        this(context, null);
    }

    public ActivityCustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousMonth = headerCell(context, "\u2039", 0);
        monthTitle = headerCell(context, "", 1);
        nextMonth = headerCell(context, "\u203A", 0);
        // shownMonth stays on day 1, so each step lands on the first of the adjacent month.
        previousMonth.setOnClickListener(v -> showMonth(-1));
        nextMonth.setOnClickListener(v -> showMonth(1));
        header.addView(previousMonth);
        header.addView(monthTitle);
        header.addView(nextMonth);
        addView(header);
        dayGrid = new LinearLayout(context);
        dayGrid.setOrientation(VERTICAL);
        addView(dayGrid);
        // redraw and the arrow checks compare shownMonth's milliseconds with the bounds, so it
        // must sit on the first at midnight.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        redraw();
    }

    private static TextView headerCell(Context context, String text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        // Arrows take weight 0 and their natural width; the title takes width 0 and weight 1, so
        // it fills the space left.
        view.setLayoutParams(new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * Year, zero-based month and day, so 5 March 2021 gives "2021-2-5". Holiday, today and
     * same-day checks all compare these keys.
     */
    private static String dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static String iconKey(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.YEAR);
    }

    /**
     * Truncates to local midnight so comparisons work on whole days, and every grid day is a
     * midnight.
     */
    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean sameDay(long millis, Calendar day) {
        // An unset date (0) never matches, so no highlight is drawn for it.
        return millis != 0 && dayKey(dayStart(millis)).equals(dayKey(day));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        onDateChangeListener = listener;
    }

    public void setCalendarFragmentDelegates(ActivityCalendarDelegate delegate) {
        calendarDelegate = delegate;
        redraw();
    }

    public void clearMapDateAndIconInput() {
        mapDateAndIconInput.clear();
        redraw();
    }

    /**
     * Entries are merged into the existing map, not replacing it, so call clearMapDateAndIconInput
     * first to drop old icons; a null map only redraws.
     */
    public void setMapDateAndIconInput(Map<String, IconInput> map) {
        if (map != null) {
            mapDateAndIconInput.putAll(map);
        }
        redraw();
    }

    /** Holidays are Dates or epoch milliseconds; they are greyed out like days out of range. */
    public void setHolidaysAndSelectedDate(List<?> holidays, long selectedDate, long paymentDate, boolean showWeekends) {
        holidayKeys.clear();
        // Elements that are neither Date nor Long are ignored.
        for (Object holiday : holidays) {
            if (holiday instanceof Date) {
                holidayKeys.add(dayKey(dayStart(((Date) holiday).getTime())));
            } else if (holiday instanceof Long) {
                holidayKeys.add(dayKey(dayStart((Long) holiday)));
            }
        }
        this.selectedDate = selectedDate;
        this.paymentDate = paymentDate;
        this.showWeekends = showWeekends;
        redraw();
    }

    public void setShowWeekNumber(boolean showWeekNumber) {
        this.showWeekNumber = showWeekNumber;
        redraw();
    }

    public void hideCurrentDate() {
        showCurrentDate = false;
        redraw();
    }

    public void hideDisplayedMonth() {
        // Only the visibility changes, and redraw sets only the text, so the title stays hidden.
        monthTitle.setVisibility(View.INVISIBLE);
    }

    public void setMinDate(long minDate) {
        // The minimum is truncated to midnight so the minimum day itself stays enabled.
        this.minDate = dayStart(minDate).getTimeInMillis();
        redraw();
    }

    public void setMaxDate(long maxDate) {
        // Stored as given. Grid days are midnights, so a maxDate at any time on a day still
        // enables that day.
        this.maxDate = maxDate;
        redraw();
    }

    /** Selects the date and shows its month. */
    public void setDate(long date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(date);
        // setSelected is always true here, so goTo redraws even when the month is already shown.
        goTo(calendar, false, true, false);
    }

    public void goToSpecificDate(Calendar date, boolean animate, boolean setSelected, boolean forceScroll) {
        goTo(date, animate, setSelected, forceScroll);
    }

    /**
     * Shows the month of the date (the grid has no animation), selecting the date when setSelected
     * is set; the grid is redrawn when the month changes or forceScroll is set.
     */
    public void goTo(Calendar date, boolean animate, boolean setSelected, boolean forceScroll) {
        if (setSelected) {
            selectedDate = date.getTimeInMillis();
        }
        boolean sameMonth = shownMonth.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && shownMonth.get(Calendar.MONTH) == date.get(Calendar.MONTH);
        // Redraws on a month change, on forceScroll, or when a selection is set, so a new
        // selection in the shown month still appears.
        if (!sameMonth || forceScroll || setSelected) {
            // Only the date fields change, so shownMonth keeps its midnight time.
            shownMonth.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
            redraw();
        }
    }

    private void showMonth(int step) {
        shownMonth.add(Calendar.MONTH, step);
        redraw();
    }

    private boolean isEnabled(Calendar day) {
        long millis = day.getTimeInMillis();
        int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        // A day fails on the range, then holidays, then weekends when they are off; only days that
        // pass all of these reach the delegate.
        if (millis < minDate || millis > maxDate || holidayKeys.contains(dayKey(day))
                || (!showWeekends && (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY))) {
            return false;
        }
        // With no delegate, every remaining day is enabled. The delegate receives a zero-based
        // month.
        return calendarDelegate == null || calendarDelegate.shouldEnableDate(
                day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
    }

    private boolean isSelected(Calendar day) {
        // With a delegate, the highlight comes only from shouldSelectDate and selectedDate is not
        // consulted.
        if (calendarDelegate != null) {
            return calendarDelegate.shouldSelectDate(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
        }
        return sameDay(selectedDate, day);
    }

    private int iconFor(IconInput icon) {
        if (icon.isTransferIcon()) {
            return R.drawable.activity_icon_transfer;
        } else if (icon.isRdcIcon()) {
            return R.drawable.activity_icon_deposit;
        } else if (icon.isPopIcon()) {
            return R.drawable.activity_icon_pop;
        }
        // Kinds are checked in order, transfer before deposit before the pop icon, so an input
        // flagged as several kinds shows the first match. 0 means no icon.
        return icon.isPaymentIcon() ? R.drawable.calendar_activity_indicator : 0;
    }

    private void redraw() {
        // Returns early if called before the constructor has built dayGrid.
        if (dayGrid == null) {
            return;
        }
        Context context = getContext();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(shownMonth.getTime()));
        Calendar firstOfNext = (Calendar) shownMonth.clone();
        firstOfNext.add(Calendar.MONTH, 1);
        // The previous arrow is on only when the first of the shown month is after minDate: with
        // minDate on 15 March it is off for March and on for April.
        previousMonth.setEnabled(shownMonth.getTimeInMillis() > minDate);
        // The next arrow is on only when the first of the next month is not after maxDate.
        nextMonth.setEnabled(firstOfNext.getTimeInMillis() <= maxDate);
        previousMonth.setAlpha(previousMonth.isEnabled() ? 1f : 0.3f);
        nextMonth.setAlpha(nextMonth.isEnabled() ? 1f : 0.3f);

        dayGrid.removeAllViews();
        // The initials row goes through newRow with no week number, so with week numbers shown it
        // gets a blank leading cell and the columns stay aligned.
        LinearLayout initials = newRow(context, null);
        for (String initial : DAY_INITIALS) {
            initials.addView(newCell(context, initial));
        }
        Calendar today = dayStart(System.currentTimeMillis());
        Calendar day = dayStart(shownMonth.getTimeInMillis());
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) steps back three
        // days to the Sunday before.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        do {
            // The week number is read from the row's first day, before the inner loop advances it.
            LinearLayout row = newRow(context, Integer.toString(day.get(Calendar.WEEK_OF_YEAR)));
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                // Days of neighbouring months become blank cells, so every row keeps seven
                // columns.
                if (day.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
                    row.addView(newCell(context, ""));
                    continue;
                }
                TextView cell = newCell(context, Integer.toString(day.get(Calendar.DAY_OF_MONTH)));
                IconInput icon = mapDateAndIconInput.get(iconKey(day));
                // The icon is drawn below the day number.
                if (icon != null && iconFor(icon) != 0) {
                    cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconFor(icon));
                }
                if (showCurrentDate && dayKey(day).equals(dayKey(today))) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                }
                boolean selected = isSelected(day);
                boolean payment = sameDay(paymentDate, day);
                // Selection and payment share one background; the selected and activated states on
                // the cell let the selector drawable draw them differently.
                if (selected || payment) {
                    cell.setBackgroundResource(R.drawable.calendar_date_selector);
                    cell.setSelected(selected);
                    cell.setActivated(payment);
                }
                boolean enabled = isEnabled(day);
                cell.setEnabled(enabled);
                cell.setAlpha(enabled ? 1f : 0.3f);
                // Only enabled days get a click listener. The values are copied into finals
                // because day keeps advancing.
                if (enabled) {
                    final int year = day.get(Calendar.YEAR);
                    final int month = day.get(Calendar.MONTH);
                    final int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
                    cell.setOnClickListener(v -> onDayClicked(year, month, dayOfMonth));
                }
                row.addView(cell);
            }
        } while (day.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH));
    }

    private LinearLayout newRow(Context context, String weekNumber) {
        LinearLayout row = new LinearLayout(context);
        // With week numbers on, each row starts with an extra column for the number.
        if (showWeekNumber) {
            row.addView(newCell(context, weekNumber == null ? "" : weekNumber));
        }
        dayGrid.addView(row);
        return row;
    }

    private static TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void onDayClicked(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // set keeps the current time of day, so selectedDate is not at midnight; sameDay truncates
        // it when comparing.
        calendar.set(year, month, dayOfMonth);
        selectedDate = calendar.getTimeInMillis();
        // Redraws before notifying, so the new highlight is already on screen when the receiver
        // runs.
        redraw();
        if (calendarDelegate != null) {
            // The delegate gets day, month, year, while the listener below gets year, month, day;
            // both months are zero-based.
            calendarDelegate.didSelectDate(dayOfMonth, month, year);
        } else if (onDateChangeListener != null) {
            onDateChangeListener.onSelectedDayChange(this, year, month, dayOfMonth);
        }
    }
}
