/*
 * Holds a security's quote values and a set of account balance figures as plain doubles. The
 * public constructor fills the quote part from a Quote and its QuoteMeta: it turns null Double
 * fields into 0 through number() and parses string fields through CurrencyFormatter. Neither
 * constructor here assigns the balance fields, so they read as 0 unless they are set elsewhere.
 */
package app.invest.model2;

import app.invest.JsonFieldReader;

import app.util3.CurrencyFormatter;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import quote.QuoteMeta;

import java.io.Serializable;

public class HoldingSnapshot extends JsonFieldReader implements Serializable {
    private String symbolName;
    private boolean tradable;

    private double dividendYield;

    private double lastPrice;
    private double openPrice;
    private double quantity;
    private double volume;
    private double dayLow;
    private double dayHigh;

    private double marketValue;

    // The account's balances, as the invest account answer's balanceInfo carries them.
    private double cashBalance;
    private double equityBalance;
    private double maintenanceAmount;
    private double marginDebit;
    private double totalValue;
    private double settledFunds;
    private double buyingPower;
    private double availableCash;
    private double dayTradingBuyingPower;
    private double equity;
    private double maintenance;
    // The most a managed (wealth) account lets out in one withdrawal.
    private double maxWithdrawalAmount;

    /** The balances alone, as the balances service's answer carries them (Event2.AccountQuote). */
    protected HoldingSnapshot() {
    }

    /**
     * Both arguments are dereferenced directly, so both must be non-null.
     */
    public HoldingSnapshot(Quote quote, QuoteMeta quoteMeta) {
        // Summary
        openPrice = number(quote.open);
        lastPrice = number(quote.last);
        number(quote.changePct);
        // Quantity and dividend yield are strings parsed by CurrencyFormatter, whereas the price
        // fields are nullable Doubles handled by number().
        quantity = CurrencyFormatter.parseDouble(quote.quantity);

        // Dividend & Fundamental
        dividendYield = CurrencyFormatter.parseDouble(quote.dividendYield);
        number(quote.marketcap);

        // Today Summary
        dayHigh = number(quote.high);
        dayLow = number(quote.low);

        // Market value, symbol name and tradability come from quoteMeta, not from the quote.
        marketValue = CurrencyFormatter.parseDouble(quoteMeta.getMarketValue());
        volume = number(quote.sharevolume);
        symbolName = quoteMeta.getSymbolName();
        tradable = quoteMeta.isTradable();

    }

    /**
     * Example: a null open price becomes 0.0, so a missing value cannot be told apart from a real
     * zero.
     */
    private static double number(Double value) {
        return value != null ? value : 0;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public boolean isTradable() {
        return tradable;
    }

    public double getDividendYield() {
        return dividendYield;
    }

    public double getVolume() {
        return volume;
    }

    public double getDayHigh() {
        return dayHigh;
    }

    public double getDayLow() {
        return dayLow;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    /**
     * The balance getters each return their field as it stands, which is 0.0 for an object built
     * by either constructor here.
     */
    public double getCashBalance() {
        return cashBalance;
    }

    public double getEquityBalance() {
        return equityBalance;
    }

    public double getMaintenanceAmount() {
        return maintenanceAmount;
    }

    public double getMarginDebit() {
        return marginDebit;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public double getSettledFunds() {
        return settledFunds;
    }

    public double getBuyingPower() {
        return buyingPower;
    }

    public double getAvailableCash() {
        return availableCash;
    }

    public double getDayTradingBuyingPower() {
        return dayTradingBuyingPower;
    }

    public double getEquity() {
        return equity;
    }

    public double getMaintenance() {
        return maintenance;
    }

    /**
     * The withdrawal limit likewise stays 0.0 unless something assigns it.
     */
    public double getMaxWithdrawalAmount() {
        return maxWithdrawalAmount;
    }
}
