package accounting;

import com.dralevan.MobileBanking.R;

/**
 * Direction of a trade's money: DEBIT takes money out of the account, CREDIT puts it in, NEITHER
 * for a zero total; stringId is the label the trade tickets show after the estimated total.
 */
public enum EntryType {
    DEBIT(R.string.money_debit),
    CREDIT(R.string.money_credit),
    NEITHER(R.string.empty_string);

    private final int stringId;

    EntryType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
