/*
 * Screen contract driven by the order preview presenter: setters take balances already formatted
 * as text plus boolean account flags, and show methods receive raw quote and order responses.
 * showOrderError and showBuyingPowerWarning receive numeric codes chosen by the presenter, such as
 * 202, 204 and 206, or 201 for the warning.
 */
package app.home;

import app.galretro.GalreTroResponse;
import orderpreview.OrderResponse;
import quote.Event2;

public interface OrderPreviewView extends RateType
{
    void showResult(Event2 response);

    void setAccountNumber(String displayNumber);

    void setEquity(String equityValue);

    void setSettledFunds(String settledFundsValue);

    void setBuyingPower(String buyingPowerValue);

    void setAvailableCash(String availableCashValue);

    void setMaintenance(String maintenanceValue);

    void setMarginAccount(Boolean isMarginAccount);

    void setDayTradingBuyingPower(String dayTradingBuyingPowerValue);

    void setPatternDayTrader(Boolean isPatternDayTrader);

    void showOrderPreview(OrderResponse orderResponse);

    void showOrderWarning(OrderResponse orderPreview);

    void setMarginEnabled(Boolean isMarginEnabled);

    void clearWarnings();

    void showBuyingPowerWarning(double estimatedCost, double buyingPower, int showType);

    void showOrderError(int showType);

    void showQuote(GalreTroResponse marketResponse);

    void showPriceLoadError();
}
