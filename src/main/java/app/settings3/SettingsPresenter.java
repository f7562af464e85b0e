/*
 * Contract between the investing settings screen and its presenter: the presenter loads stored
 * values into the view and saves each changed setting.
 */
package app.settings3;

public interface SettingsPresenter {

    interface SettingsView {

        void setTradingEnabled(boolean enabled);

        void setLiveUpdates(boolean enabled);

        void setTypeDescription(String description);

        void setQuantityText(String quantity);

    }

    void setQuantity(String quantityAsString);

    void setAutoRefresh(boolean isEnabled);

    void loadSettings();

    void setConfirmEnabled(boolean enabled);
}
