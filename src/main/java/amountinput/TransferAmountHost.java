package amountinput;

/**
 * Hosts the invest transfer's amount entry: told the amount the user entered.
 */
public interface TransferAmountHost {
    void setAmount(String amount);
}
