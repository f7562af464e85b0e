/*
 * Shared presenter logic for the invest portfolio screens. It reads the selected account and the
 * account list from the InvestState singleton, and looks accounts up by encrypted number in
 * AccountsManager to tell wealth and robo accounts apart. It turns asset allocations into
 * zero-valued positions and folds those positions into a cash, bond and stock summary. It also
 * builds date strings and calendars for performance queries. Order errors go to a PortfolioView
 * that may be null, so dispatchOrderResult checks it first.
 */
package app.home;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InvestProductType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import app.invest.account.InvestmentAccountInfo;
import positions.PositionActionDispatcher;
import allocation.AllocationItem;
import allocation.AssetAllocation;
import app.connection2.WebService;
import app.portfolio.model.Holding;
import app.invest.InvestState;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.PerformanceTimeframe;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.AssetClass;
import portfolio.AssetGroupSummary;
import portfolio.CashSummary;
import portfolio.PortfolioPosition;
import portfolio.PortfolioSummary;
import app.quotedetail.Quote2;
import app.support.ErrorMapper;
import io.reactivex.disposables.CompositeDisposable;
import app.trading.OrderPositionEffect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BasePortfolioPresenter {
    /**
     * Holds the presenter's RxJava subscriptions; once disposeAll has run, CompositeDisposable
     * disposes any Disposable added later straight away.
     */
    protected final CompositeDisposable disposables;
    /**
     * Null when built with the no-argument constructor; dispatchOrderResult checks for that before
     * calling it.
     */
    protected PortfolioView view;

    public BasePortfolioPresenter(PortfolioView view) {
        this.disposables = new CompositeDisposable();
        this.view = view;
    }

    /**
     * Sums allocation by bond class: index 0 totals US_BOND and index 1 totals INTERNATIONAL_BOND,
     * and other classes are skipped. Example: US_BOND 10 and 15 plus INTERNATIONAL_BOND 5 gives
     * [25.0, 5.0]; an empty list gives [0.0, 0.0].
     */
    private Double[] calculateBondTotals(List<PortfolioPosition> list) {
        Double[] totals = new Double[2];
        Double domestic = Double.valueOf(0.0d);
        totals[0] = domestic;
        totals[1] = domestic;
        Iterator<PortfolioPosition> iterator = list.iterator();
        // Both running totals start from the same boxed zero; each addition creates a new Double,
        // so one total never changes the other.
        Double international = domestic;
        while (iterator.hasNext()) {
            PortfolioPosition position = iterator.next();
            if (position.assetClass == AssetClass.US_BOND) {
                domestic = Double.valueOf(domestic.doubleValue() + position.allocation);
            }
            if (position.assetClass == AssetClass.INTERNATIONAL_BOND) {
                international = Double.valueOf(international.doubleValue() + position.allocation);
            }
        }
        totals[0] = domestic;
        totals[1] = international;
        return totals;
    }

    /**
     * Takes allocation (index 0) and value (index 1) from the first CASH position and stops there,
     * so a second CASH entry is ignored rather than added; with no CASH position both stay 0.0.
     */
    private Double[] calculateCashTotals(List<PortfolioPosition> list) {
        Double[] totals = new Double[2];
        Double zero = Double.valueOf(0.0d);
        totals[0] = zero;
        totals[1] = zero;
        for (PortfolioPosition position : list) {
            if (position.assetClass == AssetClass.CASH) {
                totals[0] = Double.valueOf(position.allocation);
                totals[1] = Double.valueOf(position.value);
                return totals;
            }
        }
        return totals;
    }

    /**
     * Same scheme as calculateBondTotals, for stocks: index 0 sums US_STOCK allocation and index 1
     * sums INTERNATIONAL_STOCK allocation.
     */
    private Double[] calculateStockTotals(List<PortfolioPosition> list) {
        Double[] totals = new Double[2];
        Double domestic = Double.valueOf(0.0d);
        totals[0] = domestic;
        totals[1] = domestic;
        Iterator<PortfolioPosition> iterator = list.iterator();
        Double international = domestic;
        while (iterator.hasNext()) {
            PortfolioPosition position = iterator.next();
            if (position.assetClass == AssetClass.US_STOCK) {
                domestic = Double.valueOf(domestic.doubleValue() + position.allocation);
            }
            if (position.assetClass == AssetClass.INTERNATIONAL_STOCK) {
                international = Double.valueOf(international.doubleValue() + position.allocation);
            }
        }
        totals[0] = domestic;
        totals[1] = international;
        return totals;
    }

    /**
     * Plain difference, negative when end is earlier than start; no clock is read here.
     */
    protected long elapsedMillis(long end, long start) {
        return end - start;
    }

    /**
     * True for every product type except WEALTH, including when getProductType returns null.
     */
    private static boolean isNotWealthAccount(InvestmentAccountInfo investmentAccountInfo) {
        return investmentAccountInfo.getProductType() != InvestProductType.WEALTH;
    }

    /**
     * Disposes every collected subscription; InvestNavigationPresenter.destroy calls it right
     * after clearMenuListeners.
     */
    public void disposeAll() {
        this.disposables.dispose();
    }

    /**
     * Flattens the allocation groups into one position per holding, each tagged with its group's
     * asset class. Only allocation, symbol and name come from the holding; value, day change, day
     * change percent and total gain are set to 0.0, and a null name becomes "". Example: groups
     * with 3 and 1 holdings give 4 positions.
     */
    protected List<PortfolioPosition> mapPositions(List<AssetAllocation> list) {
        ArrayList positions = new ArrayList();
        for (AssetAllocation assetAllocation : list) {
            for (AllocationItem item : assetAllocation.holdings) {
                PortfolioPosition position = new PortfolioPosition();
                position.allocation = item.allocation;
                position.dayChange = Double.valueOf(0.0d);
                position.dayChangePercent = Double.valueOf(0.0d);
                position.totalGain = Double.valueOf(0.0d);
                position.value = Double.valueOf(0.0d);
                position.assetClass = assetAllocation.assetClass;
                position.symbol = item.symbol;
                String name = item.name;
                if (name == null) {
                    name = "";
                }
                position.name = name;
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Does nothing when no account is selected; otherwise it wraps the single holding in a list
     * and hands it to PositionActionDispatcher with the selected account's number.
     */
    public void submitOrder(Holding holding, OrderPositionEffect orderPositionEffect, Quote2 quoteDetail) {
        if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            String accountNumber = InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber();
            ArrayList holdings = new ArrayList();
            holdings.add(holding);
            PositionActionDispatcher.dispatch(accountNumber, holdings, quoteDetail, orderPositionEffect);
        }
    }

    /**
     * Returns a new list in the same order without WEALTH products; the stream leaves the input
     * list unchanged.
     */
    public List<InvestmentAccountInfo> filterNonWealthAccounts(List<InvestmentAccountInfo> list) {
        return (List) list.stream().filter(new Predicate() {
            public final boolean test(Object account) {
                return BasePortfolioPresenter.isNotWealthAccount((InvestmentAccountInfo) account);
            }
        }).collect(Collectors.toList());
    }

    /**
     * Returns the account number at index, not a display name, or "" when index is past the last
     * account. Example: with 2 accounts, index 2 gives "" and index 1 gives the second account's
     * number.
     */
    public String getAccountNameAt(int index) {
        if (getAccounts().size() - 1 < index) {
            return "";
        }
        return getAccounts().get(index).getAccountNumber();
    }

    public List<InvestmentAccountInfo> getAccounts() {
        return InvestState.getInstance().getOptionsData().getAccounts();
    }

    /**
     * Falls back to "N/A" when no account is selected, while getAccountNumber falls back to "".
     */
    public String getAccountName() {
        InvestmentAccountInfo account = InvestState.getInstance().getOptionsData().getSelectedAccount();
        return account == null ? "N/A" : account.getDisplayName();
    }

    public String getAccountNumber() {
        InvestmentAccountInfo account = InvestState.getInstance().getOptionsData().getSelectedAccount();
        return account == null ? "" : account.getAccountNumber();
    }

    /**
     * Current time in the default time zone, with US locale rules such as Sunday as the first day
     * of the week.
     */
    public Calendar getCalendarNow() {
        return Calendar.getInstance(Locale.US);
    }

    /**
     * Moves back from now by the timeframe, in the default time zone, and formats the result as
     * yyyy-MM-dd'T'HH:mm:ss followed by a numeric offset such as -0500. SINCE_INCEPTION gives ""
     * because it has no start bound, and a timeframe not listed formats the current moment.
     * Calendar clamps month arithmetic, so one month back from the 31st lands on the previous
     * month's last day.
     */
    public String getFormattedStartDate(PerformanceTimeframe performanceTimeframe) {
        Calendar calendar = Calendar.getInstance();
        switch (performanceTimeframe) {
            case SINCE_INCEPTION:
                return "";
            case ONE_DAY:
                // YTD sets day-of-year to 1, keeping the current time of day.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case ONE_MONTH:
                calendar.add(Calendar.MONTH, -1);
                break;
            case SIX_MONTHS:
                calendar.add(Calendar.MONTH, -6);
                break;
            case YTD:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                break;
            case ONE_YEAR:
                calendar.add(Calendar.YEAR, -1);
                break;
        }
        // The formatter is built on each call with the default locale and time zone; Z prints the
        // offset without a colon.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(calendar.getTime());
    }

    /**
     * Combines the cash, bond and stock totals into one summary; each change field is set to 0.0
     * whatever dayChange values the positions hold.
     */
    protected PortfolioSummary buildPortfolioSummary(List<PortfolioPosition> list) {
        PortfolioSummary summary = new PortfolioSummary();
        CashSummary cashSummary = new CashSummary();
        Double[] cashTotals = calculateCashTotals(list);
        cashSummary.allocation = cashTotals[0];
        cashSummary.value = cashTotals[1];
        summary.cash = cashSummary;
        AssetGroupSummary bondSummary = new AssetGroupSummary();
        Double[] bondTotals = calculateBondTotals(list);
        bondSummary.domestic = bondTotals[0];
        bondSummary.international = bondTotals[1];
        Double zero = Double.valueOf(0.0d);
        bondSummary.internationalChange = zero;
        bondSummary.totalChange = zero;
        bondSummary.domesticChange = zero;
        summary.bonds = bondSummary;
        AssetGroupSummary stockSummary = new AssetGroupSummary();
        Double[] stockTotals = calculateStockTotals(list);
        stockSummary.domestic = stockTotals[0];
        stockSummary.international = stockTotals[1];
        stockSummary.internationalChange = zero;
        stockSummary.totalChange = zero;
        stockSummary.domesticChange = zero;
        summary.stocks = stockSummary;
        return summary;
    }

    /**
     * Linear search of AccountsManager's invest accounts, compared by exact string equality
     * against getAccountNumberPvtEncrypt, so the argument must be in that same form; the first
     * match wins. A null argument, an empty account list or no match gives null.
     */
    protected InvestAccount findAccount(String encryptedAccountNumber) {
        if (encryptedAccountNumber == null) {
            return null;
        }
        List<InvestAccount> investAccounts = AccountsManager.getInstance().getInvestAccounts();
        if (investAccounts.isEmpty()) {
            return null;
        }
        for (InvestAccount investAccount : investAccounts) {
            if (investAccount.getAccountNumberPvtEncrypt().equals(encryptedAccountNumber)) {
                return investAccount;
            }
        }
        return null;
    }

    /**
     * Returns the first portfolio whose model id equals id; a null or empty list, or no match,
     * gives null.
     */
    public ActiveModelPortfolio findPosition(int id, List<ActiveModelPortfolio> list) {
        if (list != null && list.size() > 0) {
            for (ActiveModelPortfolio portfolio : list) {
                if (portfolio.getModelPortfolioId() == id) {
                    return portfolio;
                }
            }
        }
        return null;
    }

    /**
     * Securities value plus cash value, for example 1200.5 + 300 = 1500.5; a null summary gives
     * 0.0.
     */
    public Double getPositionTotal(AccountSummary accountSummary) {
        Double zero = Double.valueOf(0.0d);
        if (accountSummary != null) {
            return Double.valueOf(accountSummary.securities.value + accountSummary.cash.value);
        }
        return zero;
    }

    public InvestmentAccountInfo getSelectedAccount() {
        return InvestState.getInstance().getOptionsData().getSelectedAccount();
    }

    /**
     * Uses the server date from WebService when there is one, otherwise the device's current time;
     * the calendar keeps the US locale from getCalendarNow.
     */
    public Calendar getSelectedDateCalendar() {
        Date date = WebService.getServerDate();
        Calendar calendarNow = getCalendarNow();
        if (date != null) {
            calendarNow.setTime(date);
        }
        return calendarNow;
    }

    /**
     * Same lookup as findPosition but returns the match's quantity, or 0 when the list is null or
     * empty or nothing matches.
     */
    public Integer getPositionQuantity(int id, List<ActiveModelPortfolio> list) {
        if (list != null && list.size() > 0) {
            for (ActiveModelPortfolio portfolio : list) {
                if (portfolio.getModelPortfolioId() == id) {
                    return portfolio.getQuantity();
                }
            }
        }
        return 0;
    }

    /**
     * Standard zone id for US Eastern time, which follows daylight saving.
     */
    protected TimeZone getEasternTimeZone() {
        return TimeZone.getTimeZone("US/Eastern");
    }

    /**
     * False when findAccount finds nothing, so a null or unknown number is never treated as robo.
     */
    protected boolean isRoboAccount(String encryptedAccountNumber) {
        InvestAccount account = findAccount(encryptedAccountNumber);
        return account != null && account.getInvestAccountType() == InvestAccountType.ROBO_PORTFOLIO;
    }

    /**
     * Same lookup as isRoboAccount; true only for InvestAccountType.WEALTH.
     */
    protected boolean isWealthAccount(String encryptedAccountNumber) {
        InvestAccount account = findAccount(encryptedAccountNumber);
        return account != null && account.getInvestAccountType() == InvestAccountType.WEALTH;
    }

    /**
     * Picks the dialog from the response code: a retry dialog when ErrorMapper.requiresFullAuth is
     * true, otherwise a plain error message. Nothing is shown without a view.
     */
    protected void dispatchOrderResult(String title, String message, ResponseCode responseCode) {
        PortfolioView portfolioView = this.view;
        if (portfolioView != null) {
            if (ErrorMapper.requiresFullAuth(responseCode)) {
                this.view.showRetryDialog(title, message);
            } else {
                portfolioView.showErrorMessage(title, message);
            }
        }
    }

    /**
     * Builds a presenter with no view and asks the app component to inject it; since the view
     * stays null, dispatchOrderResult shows nothing.
     */
    public BasePortfolioPresenter() {
        this.disposables = new CompositeDisposable();
        try {
            AllyBankApplication.getComponent().inject(this);
        } catch (Exception e) {
            // injection failures are ignored
        }
        this.view = null;
    }
}
