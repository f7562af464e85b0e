package app.callback;

/**
 * Told which option the customer picked in the consent dialog: the option's text, or "dismiss"
 * when the dialog is closed without a choice (written from its callers).
 */
public interface ConsentListener {

    void onConsentResult(String result);
}
