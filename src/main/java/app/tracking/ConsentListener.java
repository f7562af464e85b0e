/*
 * Callback for a change in consent, passed as a granted flag.
 */
package app.tracking;

public interface ConsentListener {

    void onConsentChanged(boolean consentGranted);
}
