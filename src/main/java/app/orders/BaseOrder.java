/*
 * Serializable, mutable order record shared by the equity and mutual-fund subclasses, holding
 * symbol, prices, quantity, flags and an attached quote through plain getters and setters. The
 * price-type and trailing getters return fixed defaults here (Market and 0); EquityOrder overrides
 * them with stored values. MutualFundOrder replaces the side handling with its own field. Nothing
 * here ties one field to another, so callers must set whatever they need before reading it.
 */
package app.orders;

import app.quotedetail.Quote2;
import app.trading.OrderPriceType;
import app.trading.PriceType;
import app.trading.SecurityType;
import app.trading.TransactionType;

import java.io.Serializable;

public class BaseOrder implements Serializable {

    /**
     * Protected and has no setter here, so only subclasses or same-package code can change it.
     */
    protected boolean closed;
    // An order already handled: a trade-tab action carrying one only resets the form.
    private boolean processed;
    /**
     * Protected so that subclass constructors can fix the instrument type: EquityOrder sets Equity
     * and MutualFundOrder sets MutualFund.
     */
    protected SecurityType instrumentType;
    private String description, symbol, orderNumber, duration;
    private Quote2 quote;
    private double quantity, stopPrice, limitPrice, commission;
    private boolean talviVel, bracket, allOrNone;
    /**
     * Defaults to Buy, so an order that is never given a side reads as a buy.
     */
    private TransactionType side = TransactionType.Buy;

    public void setBracket(final boolean bracket) {
        this.bracket = bracket;
    }

    public void setSymbol(final String symbol) {
        this.symbol = symbol;
    }

    public void setStopPrice(final double price) {
        this.stopPrice = price;
    }

    public void setLimitPrice(final double price) {
        this.limitPrice = price;
    }

    public void setCommission(final double commission) {
        this.commission = commission;
    }

    public void setAllOrNone(final boolean all) {
        this.allOrNone = all;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stores the quote reference as passed; OrderHolder.applyQuote routes incoming quotes here.
     */
    public void setQuote(final Quote2 quote) {
        this.quote = quote;
    }

    public void setDuration(final String duration) {
        this.duration = duration;
    }

    public void setInstrumentType(final SecurityType instrumentType) {
        this.instrumentType = instrumentType;
    }

    public void setSide(final TransactionType side) {
        this.side = side;
    }

    public String getDescription() {
        return description;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public double getCommission() {
        return commission;
    }

    /**
     * Always 0 for a base order; EquityOrder returns its stored trailing amount instead.
     */
    public double getTrailingAmount() {
        return 0;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Market unless overridden; EquityOrder returns its own orderType field.
     */
    public OrderPriceType getOrderType() {
        return OrderPriceType.Market;
    }

    public double getTrailingPercent() {
        return 0;
    }

    public String getDuration() {
        return duration;
    }

    public SecurityType getInstrumentType() {
        return instrumentType;
    }

    public TransactionType getSide() {
        return side;
    }

    public boolean isTalviVel() {
        return talviVel;
    }

    public boolean isBracket() {
        return bracket;
    }

    public boolean isAllOrNone() {
        return allOrNone;
    }

    public boolean isProcessed() {
        return processed;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void validate(PriceType priceType) {
    }

    public void setQuantity(final double quantity) {
        this.quantity = quantity;
    }

    public void setTalviVel(final boolean talviVel) {
        this.talviVel = talviVel;
    }

    public String getSymbol() {
        return symbol;
    }

    public Quote2 getQuote() {
        return quote;
    }

}
