package app.overdraft;

/**
 * Tells the overdraft transfer screen whether the customer may see the SelveRen learn-more row.
 */
public interface EarlyWithdrawalView {
    boolean isEligible();
}
