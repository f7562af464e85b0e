/*
 * Supplies dates for the transfer date picker. formatDate turns picker fields into date text and
 * remembers it, and getSelectedDateMillis later parses that text. That text is kept when it lies
 * in the cutoff window; otherwise the next business day from the reference date is returned,
 * skipping the holiday and excluded lists. clear drops the holidays and remembered text.
 */
package app.invest.transfer2;

import com.dralevan.cms.network.model.Holiday;

import app.connection2.WebService;
import app.cms.CmsRepository;
import app.format.CutoffTimeCalculator;
import app.format.DateUtils2;
import app.home.BasePortfolioPresenter;
import app.invest.account.InvestmentAccountInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransferDatePresenter2 extends BasePortfolioPresenter implements TransferDateSource {

  /**
   * Passed to nextBusinessDay alongside the holidays.
   */
  private final List<Holiday> excluded;
  private final CmsRepository dateCalculator;
  private String selectedDate;
  private List<Holiday> holidays;

  public TransferDatePresenter2(List<Holiday> holidays, List<Holiday> excluded, CmsRepository dateCalculator) {
      this.holidays = holidays;
      this.excluded = excluded;
      this.dateCalculator = dateCalculator;
  }

  @Override
  public void loadHolidays(boolean includeDiscoveryDomain) {
      // Replaces the holiday list passed to the constructor with the repository's list for the
      // requested domains.
      this.holidays = dateCalculator.getHolidaysForDomains(includeDiscoveryDomain);
  }

  private Calendar getSelectedCalendar() {
      // Uses the server date (from the last response's Date header) when known, otherwise the
      // device's current time.
      Date selectedDate = WebService.getServerDate();
      Calendar calendar = getCalendarNow();
      if (selectedDate != null) {
          calendar.setTime(selectedDate);
      }
      return calendar;
  }

  @Override
  public void clear() {
      holidays = null;
      selectedDate = null;
  }

  @Override
  public long getMinDateMillis() {
      // The minimum date is 30 days after the selected-date calendar.
      Calendar minDate = getSelectedDateCalendar();
      minDate.add(Calendar.DAY_OF_YEAR, 30);
      return minDate.getTimeInMillis();
  }

  @Override
  public String formatDate(int day, int month, int year) {
      Calendar calendar = Calendar.getInstance(Locale.US);
      calendar.set(Calendar.DAY_OF_MONTH, day);
      calendar.set(Calendar.MONTH, month);
      calendar.set(Calendar.YEAR, year);

      SimpleDateFormat displayDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
      selectedDate = displayDate.format(calendar.getTime());
      return selectedDate;
  }

  @Override
  public long getAdjustedDateMillis(boolean bookmark) {
      // Counts the next business day from the server-or-device date, skipping both lists.
      Calendar holidays = CutoffTimeCalculator.nextBusinessDay(getSelectedCalendar(), true, bookmark, this.holidays, this.excluded);
      return holidays.getTimeInMillis();
  }

  @Override
  public String getDisclaimerUrl(InvestmentAccountInfo account) {
      String url = null;
      // Certain account type codes map to one of three disclosure documents. Other codes, a
      // missing code or a null account give null.
      if (account != null && account.getAccountTypeCode() != null) {
          switch (account.getAccountTypeCode()) {
              case "I2":
                  url = "http://www.bank.example/resources/pdf/invest/invest-roth-distribution.pdf";
                  break;
              case "I5":
              case "I6":
              case "B1":
              case "I1":
              case "I3":
                  url = "http://www.bank.example/resources/pdf/invest/invest-ira-distribution.pdf";
                  break;
              case "I4":
                  url = "http://www.bank.example/resources/pdf/invest/coverdell-distribution.pdf";
                  break;
          }
      }
      return url;
  }

  @Override
  public long getSelectedDateMillis(boolean bookmark) {
      // Keeps the remembered date when it falls in the cutoff window; otherwise it falls back to
      // the adjusted next business day.
      if (CutoffTimeCalculator.INSTANCE.isWithinCutoffWindow(DateUtils2.parseDate(selectedDate, "MMMM d, yyyy"),
              getSelectedCalendar(), dateCalculator)
      ) {
          Calendar calendar = getCalendarNow();
          calendar.setTime(DateUtils2.parseDateOrNow(selectedDate, "MMMM d, yyyy"));
          return calendar.getTimeInMillis();
      }
      return getAdjustedDateMillis(bookmark);
  }
}
