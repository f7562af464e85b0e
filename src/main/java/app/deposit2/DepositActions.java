package app.deposit2;

/**
 * What the prepare-front screen asks of its presenter: go on to capturing the check.
 */
public interface DepositActions {
    void onProceed();
}
