package dialogs;

import app.orders.ExpiryInfo;

/**
 * Told which expiration the user confirmed in an ExpirationDialog: its index and the date itself.
 */
public interface ExpirationSelectionListener {
    void onExpirationSelected(int selectedIndex, ExpiryInfo expiration);
}
