package ui.labels;

import com.dralevan.MobileBanking.R;

/**
 * Label for the "transfer money" action on the account summary screen.
 */
public final class TransferMoneyLabel extends Label {
    /**
     * String resource id for the label; the superclass gets null.
     */
    private final int labelResId;

    public TransferMoneyLabel() {
        super(null);
        labelResId = R.string.accountdetails_summary_transfer_money_action_label;
    }

    @Override
    public int getLabelResId() {
        return labelResId;
    }
}
