/*
 * Mutual-fund order that adds share class, share count and amount to BaseOrder, with time in force
 * fixed at DAY.
 */
package app.orders;

import app.trading.DividendOption;
import app.trading.Duration;
import app.trading.SecurityType;
import app.trading.TransactionType;

public class MutualFundOrder extends BaseOrder {

    private final Duration timeInForce = Duration.DAY;
    /**
     * Hides BaseOrder's side, which defaults to Buy. This field starts null, and the overridden
     * setSide and getSide use only this field.
     */
    private TransactionType side;
    private DividendOption shareClass;
    private double shares;
    private double amount;

    public MutualFundOrder() {
        instrumentType = SecurityType.MutualFund;
    }

    @Override
    public void setSide(TransactionType side) {
        this.side = side;
    }

    public DividendOption getShareClass() {
        return shareClass;
    }

    public double getShares() {
        return shares;
    }

    /**
     * Always DAY, because the field is final and has no setter.
     */
    public Duration getTimeInForce() {
        return timeInForce;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public TransactionType getSide() {
        return side;
    }

    public void setShareClass(final DividendOption shareClass) {
        this.shareClass = shareClass;
    }

    public void setShares(final double shares) {
        this.shares = shares;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

}
