package accounting;

/**
 * Direction of a trade's money: DEBIT takes money out of the account, CREDIT puts it in.
 */
public enum EntryType {
    DEBIT,
    CREDIT
}
