/*
 * Drives the invest transfer date picker from a month cursor and a picked day. The constructor
 * sets the picked day and points the cursor at the first of its month. start builds the grid
 * adapter and header, the arrow methods move the cursor and rebuild both, and grid taps parse the
 * cell's date text back into the picked day. confirm reports the picked day to the activity when
 * it is a TransferDateHost. After destroy, the arrow steps and header updates do nothing.
 */
package app.invest.transfer2;

import android.app.Activity;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.CalendarGridAdapter;
import com.dralevan.cms.network.model.Holiday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.format.DateUtils2;
import app.util3.HtmlUtils;
import navigation.TransferDateHost;
import transfer.selection.CalendarCell;

/**
 * Builds the month grid of the invest transfer date picker: business days between the minimum and
 * maximum dates that are no holiday closed to transfers can be picked; Done hands the picked day to
 * the host activity.
 */
public class TransferDatePresenterImpl implements TransferDatePresenter, CalendarGridAdapter.OnDateSelectedListener {

    /**
     * Cell dates use this format both when a cell is built and when a tapped cell's text is parsed
     * back, so the two must match; for example, 5 March 2024 reads "March 5, 2024".
     */
    private static final String DATE_FORMAT = "MMMM d, yyyy";

    private TransferDateView view;
    private Activity activity;
    private final Calendar minDate;
    private final Calendar maxDate;
    private final List<Holiday> holidays;
    /**
     * First day of the shown month; since the field is final, the arrows change it in place rather
     * than replace it.
     */
    private final Calendar month;
    /**
     * The picked day, set in the constructor and replaced by each tap that parses.
     */
    private Calendar selected;
    private CalendarGridAdapter adapter;

    public TransferDatePresenterImpl(TransferDateView view, Activity activity, long selectedDate,
                                     Calendar minDate, Calendar maxDate, List<Holiday> holidays) {
        this.view = view;
        this.activity = activity;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.holidays = holidays;
        // No date picked yet (0) starts on the minimum date, or today without one.
        if (selectedDate > 0) {
            selected = DateUtils2.calendarForMillis(selectedDate);
        } else if (minDate != null) {
            selected = (Calendar) minDate.clone();
        } else {
            selected = Calendar.getInstance();
        }
        // A clone, so moving the month never shifts the picked day.
        month = (Calendar) selected.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public void start() {
        // The adapter is made once; later month changes hand it new cells through setDates.
        adapter = new CalendarGridAdapter(activity, this, buildCells());
        view.setCalendarAdapter(adapter);
        updateHeader();
    }

    // TransferDateFragment's left arrow (prevMonthArrow, shown while an earlier month may be picked) calls nextMonth and
    // its right arrow previousMonth: each moves the calendar the way its arrow points.
    @Override
    public void nextMonth() {
        month.add(Calendar.MONTH, -1);
        refresh();
    }

    @Override
    public void previousMonth() {
        month.add(Calendar.MONTH, 1);
        refresh();
    }

    @Override
    public void confirm() {
        // MONTH is Calendar's zero-based month, so March goes to the host as 2. After destroy the
        // activity is null, the instanceof check fails and nothing is reported.
        if (activity instanceof TransferDateHost && selected != null) {
            ((TransferDateHost) activity).onDateSelected(selected.get(Calendar.YEAR),
                    selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onDateSelected(String date) {
        // Only when the tapped cell's text parses are the pick and the shown date updated.
        try {
            Calendar picked = Calendar.getInstance();
            picked.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date));
            selected = picked;
            if (view != null) {
                view.setDateText(date);
            }
        } catch (ParseException ignored) {
            // Blank cells carry no date and cannot be picked.
        }
    }

    private void refresh() {
        if (adapter != null) {
            adapter.setDates(buildCells());
        }
        updateHeader();
    }

    private void updateHeader() {
        if (view == null) {
            return;
        }
        view.setMonthTitle(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
        // The earlier arrow is enabled while the shown month is after the minimum's month, and the
        // later arrow while it is before the maximum's. For example, with a minimum of 15 January
        // 2024, February enables the earlier arrow and January does not.
        view.setNavigationEnabled(minDate == null || monthIndex(month) > monthIndex(minDate),
                maxDate == null || monthIndex(month) < monthIndex(maxDate));
        if (selected != null) {
            view.setDateText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(selected.getTime()));
        }
    }

    /**
     * Counts months from year zero so that months of different years compare in order: March 2024
     * is 2024*12+2 = 24290, one above February's 24289.
     */
    private static int monthIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * Orders days by year and day of year. A year has at most 366 days, under the 400 step, so a
     * later year always gets a higher index. Time of day is ignored, so two times on one day
     * compare equal.
     */
    private static int dayIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private List<CalendarCell> buildCells() {
        List<CalendarCell> cells = new ArrayList<>();
        int enabledColor = HtmlUtils.resolveColorInt(activity, R.attr.textColorPrimary);
        int disabledColor = HtmlUtils.resolveColorInt(activity, R.attr.textColorDisabled);
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar day = (Calendar) month.clone();
        // Blank cells before the first of the month line it up under its weekday.
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            // Calendar.SUNDAY is 1, so a month starting on a Wednesday (4) gets three blank,
            // unpickable cells.
            cells.add(new CalendarCell("", "", disabledColor, null, false, false));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            String date = format.format(day.getTime());
            boolean enabled = isSelectable(day);
            boolean isSelected = selected != null && dayIndex(selected) == dayIndex(day);
            cells.add(new CalendarCell(date, String.valueOf(d), enabled ? enabledColor : disabledColor,
                    date, enabled, isSelected));
        }
        return cells;
    }

    /**
     * A day can be picked only on a weekday, inside the inclusive minimum and maximum, and not on
     * a listed holiday whose transfers are not allowed. Holidays that allow transfers leave the
     * day open.
     */
    private boolean isSelectable(Calendar day) {
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
            return false;
        }
        if ((minDate != null && dayIndex(day) < dayIndex(minDate))
                || (maxDate != null && dayIndex(day) > dayIndex(maxDate))) {
            return false;
        }
        if (holidays != null) {
            for (Holiday holiday : holidays) {
                Calendar date = Calendar.getInstance();
                date.setTime(holiday.getDate());
                if (!holiday.getTransferAllowed() && dayIndex(date) == dayIndex(day)) {
                    return false;
                }
            }
        }
        return true;
    }
}
