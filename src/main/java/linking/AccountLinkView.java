package linking;

/**
 * Lets a presenter show or hide a progress indicator.
 */
public interface AccountLinkView { void setProgressVisible(boolean visible); }
