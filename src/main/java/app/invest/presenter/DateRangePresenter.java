/*
 * Presents investment history for a chosen account and date range. It builds a HistoryLoader
 * around itself, hands transaction and quote requests to it, and passes history, quotes and errors
 * on to the HistoryView. It also turns a DateRangePeriod into a pair of start and end date
 * strings, fills year labels for past years, and lists display names of filtered accounts. The
 * view and loader fields are shared by every forwarding method until detachView clears them.
 */
package app.invest.presenter;

import android.content.res.Resources;

import app.home.BasePortfolioPresenter;

import app.invest.history.HistoryLoader;
import app.invest.history.HistoryPresenterContract;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.invest.account.InvestmentAccountInfo;

import filter.DateRangePeriod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.invest.model.AccountHistory;

import app.bank.data.ServiceError;

public class DateRangePresenter extends BasePortfolioPresenter implements HistoryPresenterContract {
    private HistoryView historyView;
    private HistoryLoader historyPresenter;

    public DateRangePresenter(HistoryView view) {
        super(view);
        this.historyView = view;
        // The loader is given this presenter as its contract and is created only here, so once
        // detachView releases it, nothing recreates it.
        historyPresenter = new HistoryLoader(this);
    }

    @Override
    public void onAccountSelected(String accountName, String accountNumber,
                                  ResponseCode quotesResponseCode) {
        dispatchOrderResult(accountName, accountNumber, quotesResponseCode);
    }

    @Override
    public void showHistory(AccountHistory accountHistory) {
        historyView.showHistory(accountHistory);
    }

    /**
     * Drops the view and stops the loader; calls after this that reach historyView or historyPresenter
     * will hit null.
     */
    public void detachView() {
        historyView = null;
        if (historyPresenter != null) {
            historyPresenter.detach();
            historyPresenter = null;
        }
    }

    /**
     * Returns {start, end} as yyyy-MM-dd strings. Both start from the current date and time in the
     * default time zone. Rolling periods move only the start back, while whole past-year periods
     * move both ends. A null period throws NullPointerException at the switch, and a period with
     * no case returns today for both dates.
     */
    public static String[] getDateRangeForPeriod(DateRangePeriod dateRange) {
        String[] dates = new String[2];
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();

        switch (dateRange) {
            case LAST_30_DAYS:
                // Day arithmetic, so the start is exactly 30 calendar days back whatever the month
                // lengths.
                calendarStart.add(Calendar.DATE, -30);
                break;
            case LAST_3_MONTHS:
                // Calendar clamps the day on month arithmetic, so going back three months from the
                // 31st into a 30-day month lands on the 30th.
                calendarStart.add(Calendar.MONTH, -3);
                break;
            case LAST_6_MONTHS:
                calendarStart.add(Calendar.MONTH, -6);
                break;
            case LAST_12_MONTHS:
                calendarStart.add(Calendar.MONTH, -12);
                break;
            case YEAR_TO_DATE:
                // Start becomes January 1 of the current year, and the end stays today.
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                break;
            case LAST_YEAR:
                // Covers a whole calendar year: if today falls in year Y, the start is Y-1-01-01
                // and the end is Y-1-12-31. Shifting the year first means a Feb 29 today still
                // resolves into the correct year.
                calendarStart.add(Calendar.YEAR, -1);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -1);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            // The remaining cases repeat the LAST_YEAR pattern with offsets of two through seven
            // years, each covering January 1 to December 31 of that year.
            case TWO_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -2);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -2);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            case THREE_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -3);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -3);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            case FOUR_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -4);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -4);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            case FIVE_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -5);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -5);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            case SIX_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -6);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -6);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
            case SEVEN_YEARS_AGO:
                calendarStart.add(Calendar.YEAR, -7);
                calendarStart.set(Calendar.DAY_OF_YEAR, 1);
                calendarEnd.add(Calendar.YEAR, -7);
                calendarEnd.set(Calendar.MONTH, 11);
                calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
                break;
        }

        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // and it formats in the same default time zone as the calendars.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        dates[0] = df.format(calendarStart.getTime());
        dates[1] = df.format(calendarEnd.getTime());

        return dates;
    }

    @Override
    public void showError(ServiceError error) {
        historyView.showError(error);
    }

    /**
     * Writes seven labels, each the resource string plus a year, into the last seven slots of
     * labelArray in place and returns the same array. labelArray needs at least seven entries or
     * the write throws ArrayIndexOutOfBoundsException.
     */
    public String[] fillYearLabels(String[] labelArray, Resources resources) {
        int numberOfYears = 7;
        int labelCount = 8;
        for (int i = 1; i <= numberOfYears; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -i);
            // labelCount is pre-decremented from 8, so i=1 writes index length-7 and i=7 writes
            // index length-1. For a length-9 array in year Y, indexes 2 to 8 get Y-1 through Y-7.
            labelArray[labelArray.length - --labelCount] = resources.getString(R.string.date_range_year) + " " + calendar.get(Calendar.YEAR);
        }
        return labelArray;
    }

    public String[] getAccountNames() {
        List<InvestmentAccountInfo> accounts = getAccounts();

        if(accounts == null || accounts.isEmpty()) {
            // Returns null rather than an empty array, so callers must check for it. A non-empty
            // account list can still yield an empty array if the filter removes every account.
            return null;
        }

        List<InvestmentAccountInfo> wealthAccounts = filterNonWealthAccounts(accounts);

        // One name per filtered account, in the filtered list's order.
        String[] accountNameList = new String[wealthAccounts.size()];
        int i = 0;
        for (InvestmentAccountInfo investmentAccountInfo : wealthAccounts) {
            accountNameList[i] = investmentAccountInfo.getDisplayName();
            i++;
        }
        return accountNameList;
    }

    public void loadTransactions(String accountIdentifier, int securityPosition, boolean cashBalance,
                                 String fromDate, String toDate,
                                 String debitOrCredit, int pageNumber, int recordPageSize) {
        historyPresenter.loadTransactions(accountIdentifier, securityPosition, cashBalance, fromDate, toDate, debitOrCredit, pageNumber, recordPageSize);
    }

    public void applyFilters(ArrayList<String> accountNumber) {
        // The presenter passes itself along with the account numbers to the loader's quote
        // request.
        historyPresenter.loadQuotes(accountNumber, this);
    }

    @Override
    public void onQuotesLoaded(List<Quote> response) {
        historyView.onQuotesLoaded(response);
    }

}
