/*
 * Which accounts are selected: both, only the source, only the destination, or none.
 */
package transfers.model;

public enum AccountSelection {
    BOTH_ACCOUNTS,
    FROM_ACCOUNT,
    TO_ACCOUNT,
    NONE;

}
