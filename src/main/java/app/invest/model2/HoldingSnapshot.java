package app.invest.model2;

import app.invest.JsonFieldReader;

import app.util3.CurrencyFormatter;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import quote.QuoteMeta;

import java.io.Serializable;

/**
 * A fixed copy of one quote plus its position data, taken at construction.
 */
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

    public HoldingSnapshot(Quote quote, QuoteMeta quoteMeta) {
        // Summary
        openPrice = CurrencyFormatter.parseDouble(quote.open);
        lastPrice = CurrencyFormatter.parseDouble(quote.last);
        // The percent change and market capital results are thrown away; only the fields this
        // class stores matter.
        CurrencyFormatter.parseDouble(quote.percentChange);
        quantity = CurrencyFormatter.parseDouble(quote.quantity);

        // Dividend & Fundamental
        dividendYield = CurrencyFormatter.parseDouble(quote.dividendYield);
        CurrencyFormatter.parseDouble(quote.marketCapital);

        // Today Summary
        dayHigh = CurrencyFormatter.parseDouble(quote.high);
        dayLow = CurrencyFormatter.parseDouble(quote.low);

        // Market value, symbol and tradable come from quoteMeta, not the quote, so both arguments
        // must be non-null.
        marketValue = CurrencyFormatter.parseDouble(quoteMeta.getMarketValue());
        volume = CurrencyFormatter.parseDouble(quote.volume);
        symbolName = quoteMeta.getSymbolName();
        tradable = quoteMeta.isTradable();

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
}
