package app.invest.quotes;

public interface QuoteLifecycle {
    void onStart();
    void onStop();
}
