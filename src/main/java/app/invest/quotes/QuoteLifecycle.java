package app.invest.quotes;

/**
 * Implemented by the quote details host: its tabs tell it when their content has arrived.
 */
public interface QuoteLifecycle {
    void onContentLoaded();
}
