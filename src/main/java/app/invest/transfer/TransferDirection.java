package app.invest.transfer;

/**
 * Indicates a direction of a transfer. A transfer can be IN, OUT or NONE.
 */
public enum TransferDirection {
    IN,
    OUT,
    NONE;

    /**
     * NONE counts as neither a deposit nor a withdrawal, so both checks return false for it.
     */
    public boolean isDeposit() {
        return this == IN;
    }

    public boolean isWithdraw() {
        return this == OUT;
    }
}
