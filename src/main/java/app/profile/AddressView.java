/*
 * Screen contract the address presenter drives: field setters, per-field error slots, switches
 * between editable fields and read-only summaries, zip loading indicators and cursor control, the
 * state list and save feedback.
 */
package app.profile;

import app.account3.AlertMessage;
import app.loading.BaseView;

import java.util.ArrayList;

public interface AddressView extends BaseView {

    void setHomeZipCursor(int position);

    void hideHomeZipLoading();

    void showHomeZipLoading();

    void hideMailingZipLoading();

    void showMailingZipLoading();

    void setHomeViewVisible(boolean visible);

    void setSaveButtonEnabled(boolean enabled);

    void setHomeEditorVisible(boolean visible);

    void setMailingEditorVisible(boolean visible);

    void setHomeSummary(String summary);

    void setHomeActionLabel(String actionLabel);

    void setMailingSummary(String summary);

    void setMailingSaveVisible(boolean visible);

    void setMailingViewVisible(boolean visible);

    /**
     * Each error method takes the message to show, and the presenter passes null to clear it.
     */
    void showHomeLine1Error(String errorMessage);

    void showHomeLine2Error(String errorMessage);

    void showHomeCityError(String errorMessage);

    void showHomeStateError(String errorMessage);

    void showHomeZipError(String errorMessage);

    void showMailingLine1Error(String errorMessage);

    void showMailingLine2Error(String errorMessage);

    void showMailingCityError(String errorMessage);

    void showMailingZipError(String errorMessage);

    void showMailingStateError(String errorMessage);

    void setHomeLine1(String line1);

    void setHomeLine2(String line2);

    void setHomeCity(String city);

    /**
     * Takes the state name and its code; the code can be null when no state name matched.
     */
    void setHomeState(String state, String code);

    void setHomeZip(String zip);

    void setMailingZipCursor(int position);

    void setHomeCountry(String country);

    void setMailingLine1(String line1);

    void setMailingLine2(String line2);

    void setMailingCity(String city);

    void setMailingState(String state, String code);

    void setMailingCountry(String country);

    void setMailingZip(String zip);

    void setSameAsHomeChecked(boolean checked);

    /**
     * The field value is the address type passed to onAddressTypeSelected, which onStateSelected
     * reads as 101 for home and 102 for mailing.
     */
    void setStateList(int field, ArrayList<AlertMessage> items);

    void showSaveSuccess();

    void showLoadingDialog(boolean cancelable);

    void hideLoadingDialog();
}
