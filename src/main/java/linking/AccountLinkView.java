package linking;

/**
 * The screen of the account-link presenter: once the accounts have loaded it is told whether the
 * margin content (an internal account linked to an eligible investment account) is shown.
 */
public interface AccountLinkView { void setMarginVisibility(boolean hasMarginEnabled); }
