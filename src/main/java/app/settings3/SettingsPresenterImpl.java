/*
 * Reads and writes the investing settings in the InvestPreferences singleton for a settings view.
 * loadSettings records an analytics state and pushes stored values into the view, and each setter
 * saves one value.
 */
package app.settings3;

import app.invest.InvestPreferences;
import app.tracking2.AnalyticsTracker;
import app.trading.SecurityType;

public class SettingsPresenterImpl implements SettingsPresenter {


    private final SettingsView view;

    public SettingsPresenterImpl(SettingsView view) {
        this.view = view;
    }

    @Override
    public void setQuantity(String quantityAsString) {

        int quantity = 1;
        // Any parse failure, or a value outside 1 to 50000, resets both the view text and the
        // saved value to 1; for example "0" or "abc" saves 1, while "250" saves 250 and leaves the
        // view text unchanged.
        try {
            quantity = Integer.parseInt(quantityAsString);

            if (!isQuantityValid(quantity)) {
                throw new Exception("Invalid Quantity");
            }
        } catch (Exception e) {

            view.setQuantityText(String.valueOf(quantity = 1));
        }

        // Runs on both paths, so a value is always written, either the parsed one or 1.
        InvestPreferences.getInstance().edit()
                .setDefaultStockQuantity(String.valueOf(quantity)).apply();
    }


    @Override
    public void setAutoRefresh(boolean isEnabled) {
        InvestPreferences.getInstance().edit()
                .setStreamingQuotes(isEnabled).apply();
    }

    @Override
    public void loadSettings() {

        AnalyticsTracker.getInstance().trackState("Settings", "Menu", "Invest");
        //set is trading enabled initial value
        view.setTradingEnabled(InvestPreferences.getInstance().isStreamingQuotes());

        //set is live updates initial value
        view.setLiveUpdates(InvestPreferences.getInstance().isDarkTheme());

        //set trade type initial value
        view.setTypeDescription(SecurityType.convertToEnum(InvestPreferences.getInstance().getDefaultTradeType()).getDescription());

        //set standard stock quantity
        view.setQuantityText(InvestPreferences.getInstance().getDefaultStockQuantity());
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        InvestPreferences.getInstance().edit().setDarkTheme(enabled).apply();

    }

    /**
     * Accepts 1 through 50000 inclusive.
     */
    public boolean isQuantityValid(int quantity) {
        return (quantity >= 1 && quantity <= 50000);
    }
}
