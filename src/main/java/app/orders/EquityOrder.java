/*
 * Equity order that stores the price type, time in force, trailing, trigger and aux values that
 * BaseOrder only fixes at defaults, and overrides the matching getters. A new instance is Equity,
 * Market and DAY until set otherwise.
 */
package app.orders;

import app.trading.Duration;
import app.trading.OrderPriceType;
import app.trading.SecurityType;

public class EquityOrder extends BaseOrder {

    private Duration timeInForce = Duration.DAY;
    /**
     * Separate from BaseOrder's allOrNone: setAllOrNone changes neither this flag nor
     * getAllOrNoneText.
     */
    private Boolean allOrNoneFlag = false;
    /**
     * commissionAmount is a separate field from BaseOrder's commission; each setter leaves the
     * other field untouched.
     */
    private double trailingAmount, trailingPercent, auxPrice, triggerPrice, commissionAmount;
    private OrderPriceType orderType = OrderPriceType.Market;

    public EquityOrder() {
        instrumentType = SecurityType.Equity;
    }

    public Boolean getAllOrNoneFlag() {
        return allOrNoneFlag;
    }

    public String getAllOrNoneText() {
        // The ternary unboxes the flag, so it must not have been set to null before this is
        // called.
        return allOrNoneFlag ? "Yes" : "No";
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public Duration getTimeInForce() {
        return timeInForce;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setAllOrNoneFlag(final Boolean allOrNone) {
        this.allOrNoneFlag = allOrNone;
    }

    public void setCommissionAmount(final double amount) {
        this.commissionAmount = amount;
    }

    public void setTimeInForce(final Duration duration) {
        this.timeInForce = duration;
    }

    public void setTrailingAmount(final double amount) {
        this.trailingAmount = amount;
    }

    public void setOrderType(final OrderPriceType orderType) {
        this.orderType = orderType;
    }

    public void setAuxPrice(final double price) {
        this.auxPrice = price;
    }

    public void setTriggerPrice(final double price) {
        this.triggerPrice = price;
    }

    public void setTrailingPercent(final double percent) {
        this.trailingPercent = percent;
    }

    @Override
    public double getTrailingAmount() {
        return trailingAmount;
    }

    @Override
    public OrderPriceType getOrderType() {
        return orderType;
    }

    @Override
    public double getTrailingPercent() {
        return trailingPercent;
    }

}
