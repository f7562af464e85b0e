/*
 * Feeds a month grid. buildCells encodes seven weekday headers, hidden padding for the days before
 * the 1st and one cell per day as "day-STYLE-Month-Year" strings in the shared cells list; getView
 * decodes each string into text color, click handling, accessibility text and the selection
 * marker. A click on an enabled day restyles the old and new cells, clears and rebuilds cells for
 * that day's month, and reports the date through CalendarListener. Days are disabled for weekends
 * when requested, for dates before the minimum, for holidays and for dates after the maximum.
 */
package calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.calendar.R;
import com.dralevan.cms.network.model.Holiday;

import app.account.support.Logger;
import app.format.DateUtils2;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.util3.HtmlUtils;

public class CalendarGridAdapter extends BaseAdapter implements View.OnClickListener {

  /**
   * Reassigned to the activity icon of whichever cell getView bound last.
   */
  private ImageView activityIcon;
  /**
   * Color resource id, not a color value; each use resolves it with ContextCompat.getColor.
   */
  private final int whiteColor;
  private final Context context;
  private final String[] weekdayLabels;
  private final String[] weekdayNames;
  private final String[] monthNames;
  /**
   * Days per month indexed by Calendar month constants (0 = January). February holds 28 and
   * buildCells adds the leap day.
   */
  private final int[] daysInMonth;
  private final CalendarListener selectionListener;

  /**
   * Encoded cells for the displayed month. buildCells only appends, so the list must be cleared
   * before a rebuild, as selectCell does.
   */
  private final List<String> cells;
  /**
   * May be null, in which case buildCells skips the holiday check.
   */
  private final List<Holiday> holidays;
  private boolean weekendsDisabled;
  /**
   * Set true by every constructor through enableMinDate.
   */
  private boolean minDateEnabled;
  /**
   * Pattern "MMMM d, yyyy" in Locale.US matches the tags getView builds: month "March" and day "5"
   * give "March 5, " followed by the year.
   */
  private final SimpleDateFormat dateFormat;
  private final int minDay;
  private final int minMonth;
  private final int minYear;
  private boolean hasMaxDate;
  private int maxMonth;
  private int maxDay;
  private int maxYear;

  private boolean showPay;
  /**
   * Becomes true only when the constructor receives a non-null today calendar.
   */
  private boolean hasSelection = false;
  /**
   * Optional reference day that replaces the real current day in isToday and isSelectedDate when
   * showPay and hasSelection both hold.
   */
  private final Calendar today;
  /**
   * Day of month drawn as selected; buildCells may move it forward past disabled days.
   */
  private int selectedDay;
  /**
   * Grid cell container of the selected day, set by getView for the WHITE cell and by selectCell
   * on a click.
   */
  private View selectedView;

  /**
   * Delegates with no maximum date, pay display off and no reference day.
   */
  public CalendarGridAdapter(Context context, Calendar selectedDate, Calendar minDate,
      CalendarListener listener, boolean isWeekendsDisabled,
      ArrayList<Holiday> holidays) {

    this(context, selectedDate, minDate, null, listener, isWeekendsDisabled, holidays, false,
        null);
  }

  /**
   * Applies the selected look: white day text and the selector background. A "pay today" fee label
   * shrinks to 5sp, and the fee text and activity icon switch to their selected look only when
   * visible.
   */
  private void styleCell(View convertView) {
    TextView d = (TextView) convertView.findViewById(R.id.grid_cell_text);
    d.setTextColor(androidx.core.content.ContextCompat.getColor(context, whiteColor));

    ImageView i = convertView.findViewById(R.id.grid_cell_image);
    i.setImageResource(R.drawable.calendar_date_selector);

    TextView dFee = convertView.findViewById(R.id.grid_fee_text);
    ImageView dImage = convertView.findViewById(R.id.grid_activity_image);

    if (dFee.getText().toString().equalsIgnoreCase(context.getString(R.string.pay_today))) {
      dFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
    }

    //Style activity fee
    if (dFee.getVisibility() == View.VISIBLE) {
      dFee.setTextColor(androidx.core.content.ContextCompat.getColor(context, whiteColor));
    }

    //Style activity icon
    if (dImage.getVisibility() == View.VISIBLE) {
      dImage.setImageResource(R.drawable.calendar_activity_selected);
    }
  }

  /**
   * Appends header, padding and day cells for monthVal (0-based) of yearVal. Day styles are chosen
   * in order: weekend, before the minimum, holiday, after the maximum all give DISABLED_GREY;
   * otherwise the selected day is WHITE, the reference day ACCENT and the rest BLACK.
   */
  private void buildCells(int monthVal, int yearVal) {

    int daysInMonthCount = getDaysInMonth(monthVal);

    GregorianCalendar cal = new GregorianCalendar(yearVal, monthVal, 1);

    int pYear = yearVal;
    int pMonth = monthVal - 1;

    // Padding cells carry the previous month and year, so January rolls back to December of the
    // year before.
    if (monthVal == Calendar.JANUARY) {
      pMonth = Calendar.DECEMBER;
      pYear = yearVal - 1;
    }

    String pMonthName = getMonthName(pMonth);
    // DAY_OF_WEEK is 1 for Sunday, so n counts the blank cells before the 1st; a month starting on
    // Wednesday gives n = 3.
    int n = cal.get(Calendar.DAY_OF_WEEK) - 1;// starts at 1

    // leap year
    if (cal.isLeapYear(cal.get(Calendar.YEAR)) && (monthVal == Calendar.FEBRUARY)) {
      daysInMonthCount += 1;
    }

    // Header cells repeat the letter in the month and year slots, e.g. "M-GREY-M-M", so getView's
    // split still finds four parts.
    for (String weekday : weekdayLabels) {
      cells.add(weekday + "-GREY" + "-" + weekday + "-" + weekday);
    }

    // Previous month days
    for (int i = 0; i < n; i++) {
      // The empty day slot makes getView hide these cells.
      cells.add("-GREY-" + pMonthName + "-" + pYear);
    }

    // Enabled days and selected dates
    for (int i = 1; i <= daysInMonthCount; i++) {

      // cells.size() is the index the new cell takes, and with seven headers first its column is
      // index % 7, where 0 is Sunday. (size + 1) % 7 == 0 means Saturday and == 1 means Sunday:
      // with n = 3, day 4 goes to index 13 (14 % 7 == 0) and day 5 to index 14 (15 % 7 == 1).
      if (isWeekendDisabled() && (((cells.size() + 1) % 7 == 0) || (((cells.size() + 1) % 7 == 1)))) {
        cells.add(i + "-DISABLED_GREY-" + getMonthName(monthVal) + "-" + yearVal);
        // Moving the selection forward lets the next enabled day take it. A selected Saturday
        // moves to Sunday, which is also disabled, and then on to Monday. If it passes the month's
        // last day, no cell becomes WHITE.
        if (i == getSelectedDay()) {
          setSelectedDay(getSelectedDay() + 1);
        }
      } else {
        if (isMinDateEnabled() && isBeforeMinDate(i, monthVal, yearVal)) {
          cells.add(i + "-DISABLED_GREY-" + getMonthName(monthVal) + "-" + yearVal);
          if (i == getSelectedDay()) {
            setSelectedDay(getSelectedDay() + 1);
          }
        } else {
          if (holidays != null && isHoliday(i, monthVal, yearVal)) {
            cells.add(i + "-DISABLED_GREY-" + getMonthName(monthVal) + "-" + yearVal);
            if (i == getSelectedDay()) {
              setSelectedDay(getSelectedDay() + 1);
            }
          } else {
            if (hasMaxDate) {
              // minDateEnabled is always true here, so this branch depends only on the maximum
              // date.
              if (isMinDateEnabled() && isAfterMaxDate(i, monthVal, yearVal)) {
                cells.add(i + "-DISABLED_GREY-" + getMonthName(monthVal) + "-" + yearVal);
                if (i == getSelectedDay()) {
                  setSelectedDay(getSelectedDay() + 1);
                }
              } else if (i == getSelectedDay()) {
                cells.add(i + "-WHITE-" + getMonthName(monthVal) + "-" + yearVal);
              } else if (isToday(i, monthVal, yearVal)) {
                cells.add(i + "-ACCENT-" + getMonthName(monthVal) + "-" + yearVal);
              } else {
                cells.add(i + "-BLACK-" + getMonthName(monthVal) + "-" + yearVal);
              }
            } else {
              // Without a maximum date the same selected, reference-day and normal choice applies.
              if (i == getSelectedDay()) {
                cells.add(i + "-WHITE-" + getMonthName(monthVal) + "-" + yearVal);
              } else if (isToday(i, monthVal, yearVal)) {
                cells.add(i + "-ACCENT-" + getMonthName(monthVal) + "-" + yearVal);
              } else {
                cells.add(i + "-BLACK-" + getMonthName(monthVal) + "-" + yearVal);
              }
            }
          }
        }
      }
    }
  }

  private int getSelectedDay() {
    return selectedDay;
  }

  private String getInvalidDateMessage() {
    return context.getString(R.string.invalid_date);
  }

  private String getMonthName(int monthVal) {
    return monthNames[monthVal];
  }

  private int getDaysInMonth(int monthVal) {
    return daysInMonth[monthVal];
  }

  private boolean isMinDateEnabled() {
    return minDateEnabled;
  }

  /**
   * Sets a calendar to the given day at midnight and reports whether it is later than a calendar
   * set to the stored maximum day.
   */
  private boolean isAfterMaxDate(int dd, int mm, int yy) {
    Calendar calendarToCheck = DateUtils2.getTodayStartCalendar();
    calendarToCheck.set(yy, mm, dd, 0, 0, 0);

    Calendar calendarMaxDate = DateUtils2.getTodayStartCalendar();
    calendarMaxDate.set(maxYear, maxMonth, maxDay);

    return calendarToCheck.after(calendarMaxDate);
  }

  /**
   * Sets a calendar to the given day at midnight and reports whether it is earlier than a calendar
   * set to the stored minimum day.
   */
  private boolean isBeforeMinDate(int dd, int mm, int yy) {
    Calendar calendarToCheck = DateUtils2.getTodayStartCalendar();
    calendarToCheck.set(yy, mm, dd, 0, 0, 0);

    Calendar calendarMinDate = DateUtils2.getTodayStartCalendar();
    calendarMinDate.set(minYear, minMonth, minDay);

    return calendarToCheck.before(calendarMinDate);
  }

  /**
   * Scans every holiday without stopping early and reports whether any falls on the same day.
   * Callers check that holidays is non-null first.
   */
  private boolean isHoliday(int dd, int mm, int yy) {
    Calendar calendarToCheck = DateUtils2.getTodayStartCalendar();
    calendarToCheck.set(yy, mm, dd, 0, 0, 0);

    Calendar calendar = DateUtils2.getTodayStartCalendar();
    boolean holiday = false;
    for (Holiday h : holidays) {
      calendar.setTime(h.getDate());
      if (DateUtils2.isSameDay(calendarToCheck, calendar)) {
        holiday = true;
      }
    }

    return holiday;
  }

  /**
   * Compares the day with the real current day, or with the today field when showPay and
   * hasSelection both hold.
   */
  private boolean isToday(int dd, int mm, int yy) {

    Calendar calendarToCheck = DateUtils2.getTodayStartCalendar();
    calendarToCheck.set(yy, mm, dd);

    Calendar calendarToday = DateUtils2.getTodayStartCalendar();

    if (today != null && showPay && hasSelection) {
      calendarToday = today;
    }

    return DateUtils2.isSameDay(calendarToCheck, calendarToday);
  }

  /**
   * Despite its name, reports whether date has the same year, month and day as the reference day
   * that isToday uses. A null date gives false.
   */
  private boolean isSelectedDate(Date date) {

    if (date == null) {
      return false;
    }

    Calendar calendarToCheck = DateUtils2.getTodayStartCalendar();
    calendarToCheck.setTime(date);

    Calendar calendarToday = DateUtils2.getTodayStartCalendar();

    if (today != null && showPay && hasSelection) {
      calendarToday = today;
    }

    if (calendarToCheck.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)
        && calendarToCheck.get(Calendar.DATE) == calendarToday.get(Calendar.DATE)
        && calendarToCheck.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR)) {
      return true;
    }

    return false;
  }

  private boolean isWeekendDisabled() {
    return weekendsDisabled;
  }

  @Override
  public String getItem(int position) {
    return cells.get(position);
  }

  @Override
  public int getCount() {
    return cells.size();
  }

  /**
   * Item ids are the positions themselves.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Undoes styleCell on the previously selected cell. The text gets the link color on the
   * reference day and the primary color otherwise, and the selector image is cleared. An
   * unparsable tag is logged and leaves date null, which counts as not the reference day.
   */
  private void resetCell(View convertView, String tag) {
    TextView dId = (TextView) convertView.findViewById(R.id.grid_cell_text);
    TextView dFee = (TextView) convertView.findViewById(R.id.grid_fee_text);
    Date date = null;
    try {
      date = dateFormat.parse(tag);
    } catch (ParseException e) {
      Logger.logError("CalendarGridAdapter", e.getMessage(), e);
    }
    if (isSelectedDate(date)) {
      dId.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
    } else {
      dId.setTextColor(
          HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
    }
    ImageView i = convertView.findViewById(R.id.grid_cell_image);
    i.setImageResource(0);

    //Style date pay title
    if (isSelectedDate(date) && showPay && hasSelection) {
      dFee.setText(context.getString(R.string.pay_today));
      dFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
      dFee.setTextColor(
          HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
    } else {
      if (dFee.getVisibility() == View.VISIBLE) {
        dFee.setTextColor(
            HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
      }
    }

    // Activity icon of this cell.
    ImageView cellIcon = convertView.findViewById(R.id.grid_activity_image);
    // A visible activity icon goes back to the unselected indicator drawable.
    if (cellIcon.getVisibility() == View.VISIBLE) {
      cellIcon.setImageResource(R.drawable.calendar_activity_indicator);
    }
  }

  /**
   * v is the grid_cell_view the listener was set on. Clicking the day already selected, compared
   * by tag, does nothing.
   */
  @Override
  public void onClick(View v) {

    TextView dateId = (TextView) v.findViewById(R.id.grid_cell_text);

    if (selectedView == null) {
      selectCell(v);
    } else {
      TextView d = (TextView) selectedView.findViewById(R.id.grid_cell_text);
      if (!d.getTag().equals(dateId.getTag())) {
        selectCell(v);
      }
    }
  }

  /**
   * Restyles the previous and new cells, moves selectedDay to the clicked day, rebuilds cells for
   * its month so later getView calls draw the new WHITE cell, and then notifies the listener.
   */
  private void selectCell(View v) {
    TextView dateId = (TextView) v.findViewById(R.id.grid_cell_text);
    if (selectedView != null) {
      TextView selected = (TextView) selectedView.findViewById(R.id.grid_cell_text);
      // Must run while selectedView still points at the old cell, before it is replaced below.
      resetCell(selectedView, selected.getTag().toString());
      updateContentDescriptions(selected, dateId);
    }
    styleCell(v);
    String tag = (String) dateId.getTag();
    selectedView = v;
    // If the tag does not parse, this calendar keeps its starting value from
    // getTodayStartCalendar.
    Calendar selectedCal = DateUtils2.getTodayStartCalendar();
    parseDateInto(selectedCal, tag);
    setSelectedDay(selectedCal.get(Calendar.DAY_OF_MONTH));
    cells.clear();
    buildCells(selectedCal.get(Calendar.MONTH), selectedCal.get(Calendar.YEAR));
    setSelectedDate(tag);
  }

  /**
   * Parses strDate and passes the result to the listener. If parsing fails, the unchanged calendar
   * from getTodayStartCalendar is passed instead. The listener is required, since it is called
   * without a null check.
   */
  private void setSelectedDate(String strDate) {
    Calendar calendar = DateUtils2.getTodayStartCalendar();
    Date date = null;
    try {
      date = dateFormat.parse(strDate);

      if (date != null) {
        calendar.setTime(date);
      }
    } catch (ParseException e) {
      Logger.logError("CalendarGridAdapter", e.getMessage(), e);
    }

    selectionListener.onDateSelected(calendar);
  }

  private void enableMinDate() {
    this.minDateEnabled = true;
  }

  /**
   * Rewrites accessibility text. The previous cell gets its plain date tag and the new cell gets
   * its tag plus the "selected" string; each also gets the "pay is today" string when it is the
   * reference day with pay display on. Null tags are skipped.
   */
  private void updateContentDescriptions(TextView previous, TextView selected) {
    String previousTag = (String) previous.getTag();
    if (previousTag != null) {
      Calendar cal = DateUtils2.getTodayStartCalendar();
      String time = (String) previous.getTag();
      parseDateInto(cal, time);

      if (isSelectedDate(cal.getTime()) && showPay && hasSelection) {
        previous.setContentDescription(
            previousTag + context.getString(R.string.pay_is_today));
      } else {
        previous.setContentDescription(previousTag);
      }
    }
    String selectedTag = (String) selected.getTag();
    if (selectedTag != null) {
      Calendar cal = DateUtils2.getTodayStartCalendar();
      String time = (String) selected.getTag();
      parseDateInto(cal, time);

      if (isSelectedDate(cal.getTime()) && showPay && hasSelection) {
        selected.setContentDescription(
            selectedTag + context.getString(R.string.pay_is_today) + context.getString(
                R.string.selected));
      } else {
        selected.setContentDescription(selectedTag + context.getString(R.string.selected));
      }
    }
  }

  private void setSelectedDay(int selectedDay) {
    this.selectedDay = selectedDay;
  }

  /**
   * Logs and leaves objCal untouched when time does not match dateFormat.
   */
  private void parseDateInto(Calendar objCal, String time) {
    try {
      Date date = dateFormat.parse(time);
      if (date != null) {
        objCal.setTime(date);
      }
    } catch (ParseException e) {
      Logger.logException("CalendarGridAdapter", e);
    }
  }

  private void setWeekendsDisabled(boolean isWeekendsDisabled) {
    this.weekendsDisabled = isWeekendsDisabled;
  }

  /**
   * Main constructor. selectedDate and minDate must be non-null because their fields are read
   * directly; maxDate, holidays and today may be null. The grid shows the selected date's month,
   * and its cells are built here.
   */
  public CalendarGridAdapter(Context context, Calendar selectedDate, Calendar minDate,
      Calendar maxDate,
      CalendarListener listener, boolean isWeekendsDisabled,
      ArrayList<Holiday> holidays, boolean showPay, Calendar today) {

    this.context = context;
    this.selectionListener = listener;
    weekdayLabels = new String[]{"S", "M", "T", "W", "T", "F", "S"};
    weekdayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
        "Saturday"};
    monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December"};
    cells = new ArrayList<>();
    whiteColor = R.color.white;
    daysInMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
    this.holidays = holidays;

    //Store Maximum Date.
    if (maxDate != null) {
      hasMaxDate = true;
      this.maxDay = maxDate.get(Calendar.DATE);
      this.maxMonth = maxDate.get(Calendar.MONTH);
      this.maxYear = maxDate.get(Calendar.YEAR);
    } else {
      hasMaxDate = false;
    }

    setWeekendsDisabled(isWeekendsDisabled);
    enableMinDate();

    //Disable dates before this min date.
    this.minDay = minDate.get(Calendar.DATE);
    this.minMonth = minDate.get(Calendar.MONTH);
    this.minYear = minDate.get(Calendar.YEAR);

    //Determine selected date on open.
    int yyyy = selectedDate.get(Calendar.YEAR);
    int mm = selectedDate.get(Calendar.MONTH);
    int dd = selectedDate.get(Calendar.DAY_OF_MONTH);
    this.showPay = showPay;
    this.today = today;
    if (today != null) {
      hasSelection = true;
    }

    setSelectedDay(dd);
    this.buildCells(mm, yyyy);
  }

  /**
   * Delegates with pay display off and no reference day.
   */
  public CalendarGridAdapter(Context context, Calendar selectedDate, Calendar minDate,
      Calendar maxDate,
      CalendarListener listener, boolean isWeekendsDisabled,
      ArrayList<Holiday> holidays) {

    this(context, selectedDate, minDate, maxDate, listener, isWeekendsDisabled, holidays, false,
        null);
  }

  /**
   * Decodes cells.get(position) by splitting on "-": part 0 is the day (empty for padding), part 1
   * the style, and parts 2 and 3 the month and year. For example "5-BLACK-March-" plus a year
   * shows "5" in the primary color with a plain date description.
   */
  @Override
  public View getView(int position, View view, ViewGroup parent) {
    View cell = view;
    String cellContents;

    if (cell == null) {
      LayoutInflater li = LayoutInflater.from(context);
      cell = li.inflate(R.layout.calendar_grid_item, parent, false);
    }

    View parentView = cell.findViewById(R.id.grid_cell_view);
    ImageView dImage = (ImageView) cell.findViewById(R.id.grid_cell_image);
    TextView dId = (TextView) cell.findViewById(R.id.grid_cell_text);
    TextView dFee = (TextView) cell.findViewById(R.id.grid_fee_text);
    activityIcon = (ImageView) cell.findViewById(R.id.grid_activity_image);
    String dateValueString = cells.get(position);

    String[] splitByAction = dateValueString.split("-");
    String cellDay = splitByAction[0];
    String cellMonth = splitByAction[2];
    String cellYear = splitByAction[3];
    // Header letters are S, M, T, W and F, which no day number matches.
    boolean isLabel = (cellDay.equals("S") || cellDay.equals("M") || cellDay.equals("T")
        || cellDay.equals("W") || cellDay.equals("F"));

    if (isLabel) {
      cell.setClickable(false);
    } else {
      // Set before the style branches because a recycled view keeps its old listener; the GREY and
      // DISABLED_GREY branches clear it again.
      parentView.setOnClickListener(this);
    }

    if (!cellDay.isEmpty()) {
      parentView.setVisibility(View.VISIBLE);
      dId.setText(cellDay);
      // The tag follows dateFormat's layout so parseDateInto and the selection methods can read it
      // back.
      dId.setTag(cellMonth + " " + cellDay + ", " + cellYear);

      Calendar indexCal = DateUtils2.getTodayStartCalendar();
      parseDateInto(indexCal, dId.getTag().toString());
      if (splitByAction[1].equals("GREY")) {

        // Styling for header
        dId.setTextColor(
            HtmlUtils.resolveColorInt(context, R.attr.calendarGridHeaderText));

        if (isLabel) {
          // Headers fill positions 0 to 6, so the position indexes weekdayNames directly.
          cellContents = weekdayNames[position] + "Header ";
          dId.setContentDescription(cellContents);
          dId.setClickable(false);
        } else {
          cellContents = cellMonth + " " + cellDay + ", " + cellYear + getInvalidDateMessage();
          dId.setContentDescription(cellContents);
          dId.setClickable(true);
        }
        parentView.setOnClickListener(null);
        cell.setClickable(false);
      }

      if (splitByAction[1].equals("DISABLED_GREY")) {

        dId.setTextColor(
            HtmlUtils.resolveColorInt(context, R.attr.textColorDisabled));

        parentView.setOnClickListener(null);
        cellContents = cellMonth + " " + cellDay + ", " + cellYear + getInvalidDateMessage();
        dId.setContentDescription(cellContents);
        cell.setClickable(false);
      }

      if (splitByAction[1].equals("BLACK")) {

        dId.setTextColor(
            HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));

        cellContents = cellMonth + " " + cellDay + ", " + cellYear;
        dId.setContentDescription(cellContents);
      }

      if (splitByAction[1].equals("WHITE")) {
        // Binding the selected cell records it as selectedView and calls setSelectedDate, so the
        // listener is notified on every bind of this cell as well as on clicks.
        selectedView = parentView;
        dId.setTextColor(androidx.core.content.ContextCompat.getColor(context, whiteColor));

        cellContents =
            cellMonth + " " + cellDay + ", " + cellYear + context.getString(R.string.selected);
        dId.setContentDescription(cellContents);
        dImage.setImageResource(R.drawable.calendar_date_selector);

        setSelectedDate(dId.getTag().toString());

        // The fee label shows "pay today" in white at 5sp only on the reference day with pay
        // display on; otherwise it is blanked so a recycled view shows no stale fee.
        if (isSelectedDate(indexCal.getTime()) && showPay && hasSelection) {
          dFee.setText(context.getString(R.string.pay_today));
          dFee.setTextColor(androidx.core.content.ContextCompat.getColor(context, whiteColor));
          dFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
        } else {
          dFee.setText("");
        }
      }

      if (splitByAction[1].equals("ACCENT")) {

        dId.setTextColor(
            HtmlUtils.resolveColorInt(context, R.attr.textColorLink));

        // The reference day on pay display gets the "pay today" label and matching accessibility
        // text; other ACCENT days clear the label.
        if (isSelectedDate(indexCal.getTime()) && showPay && hasSelection) {
          dFee.setText(context.getString(R.string.pay_today));

          cellContents =
              cellMonth + " " + cellDay + ", " + cellYear + context.getString(R.string.pay_is_today);
          dId.setContentDescription(cellContents);

          dFee.setTextColor(
              HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
        } else {
          dFee.setText("");

          cellContents = cellMonth + " " + cellDay + ", " + cellYear;
          dId.setContentDescription(cellContents);
        }
      }
    } else {
      // Padding cells are hidden rather than removed, so day cells keep their weekday columns.
      parentView.setVisibility(View.GONE);
      cell.setClickable(false);
    }

    return cell;
  }
}
