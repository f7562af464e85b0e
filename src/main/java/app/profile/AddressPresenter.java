/*
 * Drives the profile address screen for a home and a mailing address: it loads both from
 * CustomerInfoManager, fills or summarizes them in an AddressView, validates each field as it
 * changes, and sends a validated pair through ProfileUpdater. The constructor either loads at once
 * from cached customer info or fetches the profile first and renders from the LoadCallback.
 * Per-address editing flags, set in loadAddresses, decide whether a stored address is shown as a
 * summary and reused on save instead of the typed fields. State lists go through StatesLoader, and
 * its results and the save result come back to this object's own callbacks.
 */
package app.profile;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import api2.CustomerService;

import app.account3.AlertMessage;
import app.bank.data.ServiceError;
import app.base.BasePresenter;
import app.format.PoBoxDetector;
import app.format.TextFormatUtils;
import app.profile.data.ProfileLoader;
import app.profile.data.ProfileUpdater;
import app.profile.data.StatesCallback;
import app.profile.data.StatesLoader;
import app.profile.data.UpdateCallback;
import app.rx.SchedulerTransformers;
import app.account.selection.SelectedAccountHolder;
import app.tracking2.AnalyticsTracker;

import customer.Customer;
import customer.PostalAddress;
import customer.State;
import customer.StatesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressPresenter implements BasePresenter, UpdateCallback, StatesCallback, CustomerAddressFragment.AddressFieldListener {
    /**
     * Cursor index just after a sixth typed digit; once formatting puts a hyphen before that
     * digit, adjustCursorPosition moves the cursor one further.
     */
    private static final int ZIP_LENGTH_WITH_HYPHEN = 6;
    private final AddressView view;
    private final Resources resources;
    private final CustomerInfoManager profile;
    private final ProfileUpdater addressSaver;
    private ProfileLoader addressLoader;
    private PostalAddress homeAddress;
    private PostalAddress mailingAddress;
    private StatesLoader statesLoader;
    /**
     * Set in loadAddresses from isForeignAddress; when true the stored address is shown as a
     * summary, sent as-is by saveAddress, and the save button is disabled.
     */
    private boolean homeEditing;
    private boolean mailingEditing;
    /**
     * Filled by saveAddress just before the request is sent and read by onSuccess() to publish the
     * formatted mailing address.
     */
    private PostalAddress savedMailingAddress = null;
    /**
     * Checked by the asynchronous callbacks, which return early while it is true.
     */
    private boolean disposed;

    /**
     * Checks address lines for special characters and, on home lines only, for PO boxes; city
     * fields use hasSpecialCharacters instead.
     */
    private PoBoxDetector validator;

    public AddressPresenter(AddressView view,
                            Resources resources,
                            CustomerService customerService,
                            SchedulerTransformers schedulers,
                            CustomerInfoManager profile,
                            ProfileLoader profileLoader) {
        this.profile = profile;
        this.view = view;
        this.resources = resources;
        this.addressLoader = profileLoader;

        this.addressSaver = new ProfileUpdater(customerService, schedulers, profile);
        // With cached customer info the addresses load synchronously, but the view is only filled
        // once reloadAddresses runs; otherwise a progress bar shows until the fetch reports back,
        // and onSuccess(Customer) both loads and renders.
        if (profile.getCustomerInfo() != null) {
            loadAddresses();
        } else {
            view.showProgressBar();
            // The states callback's onError is this class's own, so the profile fetch reports
            // through its own callback.
            addressLoader.fetchProfile(new ProfileLoader.LoadCallback() {
                @Override
                public void onSuccess(Customer customer) {
                    AddressPresenter.this.onSuccess(customer);
                }

                @Override
                public void onError(ServiceError error) {
                    onProfileLoadError(error);
                }
            });
        }
        this.validator = new PoBoxDetector();
    }

    private boolean isHomeEditing() {
        return homeEditing;
    }

    private boolean isMailingEditing() {
        return mailingEditing;
    }

    /**
     * Copies every field of the home address under the type Mailing; a null home yields null, and
     * saveAddress then sends nothing.
     */
    private PostalAddress toMailingAddress(PostalAddress home) {
        if (home != null) {
            return new PostalAddress("Mailing", home.getLine1(), home.getLine2(), home.getCity(), home.getState(), home.getZip(), home.getCountry());
        }
        return null;
    }

    /**
     * Blank or null fields are written as empty strings so values left from an earlier address are
     * cleared. The state field gets both the name and a code found by name through findStateCode,
     * which is null when nothing matches.
     */
    void fillHomeFields(PostalAddress address) {
        if (address != null) {
            if (!TextFormatUtils.isNullOrBlank(address.getLine1())) {
                view.setHomeLine1(address.getLine1());
            } else {
                view.setHomeLine1("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getLine2())) {
                view.setHomeLine2(address.getLine2());
            } else {
                view.setHomeLine2("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getCity())) {
                view.setHomeCity(address.getCity());
            } else {
                view.setHomeCity("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getState())) {
                String selectedStateCode = findStateCode(address.getState(), profile.getPhone());
                view.setHomeState(address.getState(), selectedStateCode);
            } else {
                view.setHomeState("", "");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getZip())) {
                view.setHomeZip(address.getZip());
            } else {
                view.setHomeZip("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getCountry())) {
                view.setHomeCountry(address.getCountry());
            } else {
                view.setHomeCountry("");
            }

        }
    }

    void setHomeEditing(boolean editing) {
        this.homeEditing = editing;
    }

    /**
     * The city is required and must not contain a character hasSpecialCharacters rejects; the
     * first failing rule sets the message, and a pass clears the error by sending null.
     */
    boolean validateMailingCity(String city) {
        if (TextFormatUtils.isNullOrBlank(city)) {
            view.showMailingCityError(resources.getString(R.string.customer_city_error));
            return false;
        }
        if (hasSpecialCharacters(city)) {
            view.showMailingCityError(resources.getString(R.string.customer_city_special_character_error));
            return false;
        }
        view.showMailingCityError(null);
        return true;

    }

    /**
     * A null address leaves the view untouched. With the editing flag set the read-only summary is
     * shown with an update label; otherwise the editable fields are shown and filled.
     */
    void showHomeAddress(PostalAddress home) {
        if (home != null) {
            if (isHomeEditing()) {
                view.setHomeEditorVisible(false);
                view.setHomeViewVisible(true);
                String displayAddress = profile.formatAddress(home);
                view.setHomeSummary(displayAddress);
                view.setHomeActionLabel(resources.getString(R.string.update_address));
            } else {
                view.setHomeEditorVisible(true);
                view.setHomeViewVisible(false);
                fillHomeFields(home);
            }
        }
    }

    boolean validateMailingLine1(String line1) {
        if (TextFormatUtils.isNullOrBlank(line1)) {
            view.showMailingLine1Error(resources.getString(R.string.customer_address_error));
            return false;
        }
        if (validator.containsSpecialChars(line1)) {
            view.showMailingLine1Error(resources.getString(R.string.customer_address_special_character_error));
            return false;
        }
        view.showMailingLine1Error(null);
        return true;
    }

    /**
     * Wraps the write in the zip loading indicator; a blank value is written as an empty string.
     */
    void updateHomeZip(String zip) {
        view.showHomeZipLoading();
        if (!TextFormatUtils.isNullOrBlank(zip)) {
            view.setHomeZip(zip);
        } else {
            view.setHomeZip("");
        }
        view.hideHomeZipLoading();

    }

    /**
     * Compares ignoring case, but null on either side never counts as equal. Line 2 counts as
     * equal when it is blank on both sides.
     */
    boolean addressesEqual(PostalAddress first, PostalAddress second) {
        // Each field goes through sameText, so a field that is null on the first side makes the
        // addresses unequal even when the second side is null too.
        boolean equal = first != null
                && second != null
                && sameText(first.getLine1(), second.getLine1())
                && sameText(first.getCity(), second.getCity())
                && sameText(first.getState(), second.getState())
                && sameText(first.getZip(), second.getZip())
                && sameText(first.getCountry(), second.getCountry());

        if (equal && !(TextFormatUtils.isNullOrBlank(first.getLine2()) && TextFormatUtils.isNullOrBlank(second.getLine2()))) {
            equal = sameText(first.getLine2(), second.getLine2());
        }
        return equal;
    }

    boolean validateMailingLine2(String line2) {
        if (validator.containsSpecialChars(line2)) {
            view.showMailingLine2Error(resources.getString(R.string.customer_address_special_character_error));
            return false;
        }
        view.showMailingLine2Error(null);
        return true;
    }

    /**
     * Checking the box hides the mailing editor; unchecking shows it and refills it from the
     * stored mailingAddress, not from anything typed.
     */
    void applySameAsHomeState(boolean sameAsHome) {
        if (sameAsHome) {
            view.setSameAsHomeChecked(true);
            view.setMailingEditorVisible(false);
        } else {
            view.setMailingEditorVisible(true);
            view.setSameAsHomeChecked(false);
            fillMailingFields(mailingAddress);
        }
    }

    /**
     * False when a is null; equalsIgnoreCase also returns false for a null b.
     */
    boolean sameText(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    void setMailingEditing(boolean editing) {
        this.mailingEditing = editing;
    }

    boolean validateMailingState(String state) {
        if (TextFormatUtils.isNullOrBlank(state)) {
            view.showMailingStateError(resources.getString(R.string.customer_state_error));
            return false;
        }
        view.showMailingStateError(null);
        return true;

    }

    /**
     * Sets the same-as-home checkbox and the mailing editor visibility from whether the two
     * addresses match; nothing changes if either one is null.
     */
    void refreshEditState(PostalAddress home, PostalAddress mailing) {
        if (home != null && mailing != null) {
            boolean sameAddress = addressesEqual(home, mailing);
            applySameAsHomeState(sameAddress);
        }
    }

    /**
     * Validates on every change but reformats only when the text grew, so deleting a hyphen is not
     * undone. Example: typing a sixth digit gives "123456" with cursor 6; formatZip returns
     * "12345-6", which differs, so the field is rewritten and the cursor moved to 7, after the new
     * digit.
     */
    public void onHomeZipTextChanged(String contents, int cursorPosition, String before, String after) {
        validateHomeZip(contents);
        if (before != null && after != null && after.length() > before.length()) {
            String formatValue = formatZip(contents);
            if (!formatValue.equalsIgnoreCase(contents)) {
                updateHomeZip(formatValue);
                // A cursor at 0, or at or past the end of the formatted text, is not adjusted.
                if (cursorPosition > 0 && cursorPosition < formatValue.length()) {
                    int newCursorPosition = adjustCursorPosition(cursorPosition);
                    view.setHomeZipCursor(newCursorPosition);
                }
            }
        }

    }

    /**
     * Mirrors fillHomeFields for the mailing inputs, clearing blank fields with empty strings.
     */
    void fillMailingFields(PostalAddress address) {
        if (address != null) {
            if (!TextFormatUtils.isNullOrBlank(address.getLine1())) {
                view.setMailingLine1(address.getLine1());
            } else {
                view.setMailingLine1("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getLine2())) {
                view.setMailingLine2(address.getLine2());
            } else {
                view.setMailingLine2("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getCity())) {
                view.setMailingCity(address.getCity());
            } else {
                view.setMailingCity("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getState())) {
                String selectedStateCode = findStateCode(address.getState(), profile.getPhone());
                view.setMailingState(address.getState(), selectedStateCode);
            } else {
                view.setMailingState("", "");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getZip())) {
                view.setMailingZip(address.getZip());
            } else {
                view.setMailingZip("");
            }
            if (!TextFormatUtils.isNullOrBlank(address.getCountry())) {
                view.setMailingCountry(address.getCountry());
            } else {
                view.setMailingCountry("");
            }
        }
    }

    /**
     * Does nothing for a null mailing address. With the editing flag set it shows the summary and
     * the mailing save control; otherwise it shows the editor and lets refreshEditState set the
     * same-as-home box from a comparison with home.
     */
    void showMailingAddress(PostalAddress home, PostalAddress mailing) {
        if (mailing != null) {
            if (isMailingEditing()) {
                view.setMailingEditorVisible(false);
                view.setMailingViewVisible(true);
                view.setMailingSummary(profile.formatAddress(mailing));
                view.setMailingSaveVisible(true);
            } else {
                view.setMailingEditorVisible(true);
                view.setMailingViewVisible(false);
                view.setMailingSaveVisible(false);
                refreshEditState(home, mailing);
            }

        }
    }

    /**
     * The profile fetch succeeded: addresses are read again from the profile manager rather than
     * from the passed customer, and then rendered.
     */
    public void onSuccess(Customer customer) {
        this.view.hideProgressBar();
        loadAddresses();
        reloadAddresses();
    }

    /**
     * Same flow as onHomeZipTextChanged, applied to the mailing zip field.
     */
    public void onMailingZipTextChanged(String contents, int cursorPosition, String before, String after) {
        validateMailingZip(contents);
        if (before != null && after != null && after.length() > before.length()) {
            String formatValue = formatZip(contents);
            if (!formatValue.equalsIgnoreCase(contents)) {
                updateMailingZip(formatValue);
                if (cursorPosition > 0 && cursorPosition < formatValue.length()) {
                    int newCursorPosition = adjustCursorPosition(cursorPosition);
                    view.setMailingZipCursor(newCursorPosition);
                }
            }
        }

    }

    void updateMailingZip(String zip) {
        view.showMailingZipLoading();
        if (!TextFormatUtils.isNullOrBlank(zip)) {
            view.setMailingZip(zip);
        } else {
            view.setMailingZip("");
        }
        view.hideMailingZipLoading();

    }

    /**
     * Save is disabled while either present address has its editing flag set; with both addresses
     * null it is enabled.
     */
    void updateSaveButton(PostalAddress home, PostalAddress mailing) {
        boolean hasEditing = ((home != null && isHomeEditing()) || (mailing != null && isMailingEditing()));
        view.setSaveButtonEnabled(!hasEditing);
    }

    boolean validateMailingZip(String zip) {

        if (TextFormatUtils.isNullOrBlank(zip)) {
            view.showMailingZipError(resources.getString(R.string.customer_zipcode_error));
            return false;
        }
        // Only digits count, so letters and hyphens are dropped before counting. Example:
        // "12345-6789" leaves 9 digits and passes, while "1234" leaves 4 and fails.
        String zipCode = zip.replaceAll("[^\\d]", "");
        int zipCodeLength = zipCode.length();
        if (zipCodeLength != 5 && zipCodeLength != 9) {
            view.showMailingZipError(resources.getString(R.string.customer_invalid_zipcode_error));
            return false;
        }
        view.showMailingZipError(null);
        return true;

    }

    /**
     * Home is shown first, then mailing, which compares itself against home for the checkbox, and
     * last the save button state.
     */
    public void reloadAddresses() {
        showHomeAddress(homeAddress);
        showMailingAddress(homeAddress, mailingAddress);
        updateSaveButton(homeAddress, mailingAddress);
    }

    /**
     * Home then mailing is the order updateAddresses receives; saveAddress only calls this with
     * both non-null.
     */
    ArrayList<PostalAddress> pairAddresses(PostalAddress home, PostalAddress mailing) {
        ArrayList<PostalAddress> pairedAddresses = new ArrayList<>();
        pairedAddresses.add(home);
        pairedAddresses.add(mailing);
        return pairedAddresses;
    }

    boolean isHomeAddressValid(PostalAddress home) {
        boolean isValid = false;
        if (home != null) {
            boolean isLine1Valid = validateHomeLine1(home.getLine1());
            boolean isLine2Valid = validateHomeLine2(home.getLine2());
            boolean isCityValid = validateHomeCity(home.getCity());
            boolean isStateValid = validateHomeState(home.getState());
            boolean isZipValid = validateHomeZip(home.getZip());

            // The non-short-circuit & runs every validator, so each invalid field shows its error
            // at once; a null address returns false without showing any.
            isValid = isZipValid & isCityValid & isStateValid & isLine1Valid & isLine2Valid;
        }
        return isValid;
    }

    @Override
    public void onUpdateError(ServiceError error) {
        if (disposed)
            return;
        view.hideLoadingDialog();
        // A missing error or code falls back to the generic apology; only USB_BUS_351 keeps the
        // server's message, paired with a fixed error text resource.
        if (error == null || error.getCode() == null) {
            view.showError(ServiceError.apologyError());
            return;
        }
        switch (error.getCode()) {

            case "USB_BUS_351":
                ServiceError serviceError = new ServiceError("", error.getMessage(), resources.getString(com.dralevan.zelle.R.string.error_text));
                view.showError(serviceError);
                break;
            default:
                view.showError(ServiceError.apologyError());
        }
    }

    public void onSameAsHomeToggled(boolean sameAsHome) {
        applySameAsHomeState(sameAsHome);
    }

    @Override
    public void onStatesLoaded(int addressType, StatesResponse statesResponse) {
        if (disposed) {
            return;
        }
        view.hideLoadingDialog();
        ArrayList<AlertMessage> stateList = new ArrayList<>();
        // States are sorted by their natural order and turned into code and name messages; a null
        // or empty response leaves the list already in the view unchanged.
        if (statesResponse != null && statesResponse.getStates() != null && statesResponse.getStates().size() > 0) {
            List<State> states = statesResponse.getStates();
            Collections.sort(states);
            for (State state : states) {
                stateList.add(new AlertMessage(state.getCode(), state.getName()));
            }
        }
        if (stateList.size() > 0) {
            view.setStateList(addressType, stateList);
        }
    }

    @Override
    public void onFieldChanged(CustomerAddressFragment.AddressFieldListener.AddressField field, String value) {
        // Only line, city and state fields are validated here; zip validation runs from the zip
        // text-changed methods, and a null field does nothing.
        if (field != null) {
            switch (field) {
                case HOME_ADDRESS_LINE1:
                    validateHomeLine1(value);
                    break;
                case HOME_ADDRESS_LINE2:
                    validateHomeLine2(value);
                    break;
                case HOME_ADDRESS_CITY:
                    validateHomeCity(value);
                    break;
                case HOME_ADDRESS_STATE:
                    validateHomeState(value);
                    break;
                case MAILING_ADDRESS_LINE1:
                    validateMailingLine1(value);
                    break;
                case MAILING_ADDRESS_LINE2:
                    validateMailingLine2(value);
                    break;
                case MAILING_ADDRESS_CITY:
                    validateMailingCity(value);
                    break;
                case MAILING_ADDRESS_STATE:
                    validateMailingState(value);
                    break;
                default:
                    break;
            }
        }
    }

    boolean validateHomeCity(String city) {
        if (TextFormatUtils.isNullOrBlank(city)) {
            view.showHomeCityError(resources.getString(R.string.customer_city_error));
            return false;
        }
        if (hasSpecialCharacters(city)) {
            view.showHomeCityError(resources.getString(R.string.customer_city_special_character_error));
            return false;
        }
        view.showHomeCityError(null);
        return true;
    }

    /**
     * Rules run in the order blank, special characters, PO box, and the first failure sets the
     * message.
     */
    boolean validateHomeLine1(String line1) {
        if (TextFormatUtils.isNullOrBlank(line1)) {
            view.showHomeLine1Error(resources.getString(R.string.customer_address_error));
            return false;
        }
        if (validator.containsSpecialChars(line1)) {
            view.showHomeLine1Error(resources.getString(R.string.customer_address_special_character_error));
            return false;
        }
        if (validator.containsPoBox(line1)) {
            view.showHomeLine1Error(resources.getString(R.string.customer_address_po_box_error));
            return false;
        }
        view.showHomeLine1Error(null);
        return true;
    }

    boolean validateHomeLine2(String line2) {

        if (validator.containsSpecialChars(line2)) {
            view.showHomeLine2Error(resources.getString(R.string.customer_address_special_character_error));
            return false;
        }
        if (validator.containsPoBox(line2)) {
            view.showHomeLine2Error(resources.getString(R.string.customer_address_po_box_error));
            return false;
        }
        view.showHomeLine2Error(null);
        return true;
    }

    /**
     * Keeps digits only; up to 5 digits come back unchanged, and 6 to 10 get a hyphen after the
     * fifth. Example: "123456789" gives "12345-6789". Blank input, or more than 10 digits, gives
     * an empty string.
     */
    String formatZip(String input) {
        String formattedZipCode = "";
        if (!TextFormatUtils.isNullOrBlank(input)) {
            String zipCode = input.replaceAll("[^\\d]", "");
            int zipCodeLength = zipCode.length();
            switch (zipCodeLength) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    formattedZipCode = zipCode;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    formattedZipCode = zipCode.substring(0, 5) + "-" + zipCode.substring(5);
                    break;
            }

        }
        return formattedZipCode;
    }

    /**
     * Builds a fresh StatesLoader each time, which onAddressTypeSelected needs, so that method
     * must not run before this one. Both addresses come from the profile's current customer info,
     * and each editing flag follows isForeignAddress for its own address.
     */
    void loadAddresses() {
        statesLoader = new StatesLoader(resources);
        homeAddress = this.profile.getResidenceAddress(this.profile.getCustomerInfo());
        mailingAddress = this.profile.getMailingAddress(this.profile.getCustomerInfo());
        setHomeEditing(this.profile.isForeignAddress(homeAddress));
        setMailingEditing(this.profile.isForeignAddress(mailingAddress));
    }

    /**
     * On a failed fetch the addresses still load from whatever the profile holds, but
     * reloadAddresses is not called here.
     */
    public void onProfileLoadError(ServiceError serviceError) {
        view.hideProgressBar();
        loadAddresses();
    }

    boolean validateHomeState(String state) {
        if (TextFormatUtils.isNullOrBlank(state)) {
            view.showHomeStateError(resources.getString(R.string.customer_state_error));
            return false;
        }
        view.showHomeStateError(null);
        return true;
    }

    @Override
    public void onSuccess() {
        if (disposed)
            return;
        // Publishes the formatted mailing address remembered by saveAddress to the shared
        // selected-account holder once success is shown.
        view.hideLoadingDialog();
        view.showSaveSuccess();
        SelectedAccountHolder.INSTANCE.setMailingAddress(profile.formatAddress(savedMailingAddress));

    }

    boolean validateHomeZip(String zip) {

        if (TextFormatUtils.isNullOrBlank(zip)) {
            view.showHomeZipError(resources.getString(R.string.customer_zipcode_error));
            return false;
        }
        String zipCode = zip.replaceAll("[^\\d]", "");
        int zipCodeLength = zipCode.length();
        if (zipCodeLength != 5 && zipCodeLength != 9) {
            view.showHomeZipError(resources.getString(R.string.customer_invalid_zipcode_error));
            return false;
        }
        view.showHomeZipError(null);
        return true;
    }

    /**
     * Reports a failed states request, which StatesLoader answers through this object, with the
     * generic apology.
     */
    @Override
    public void onError(ServiceError error) {
        if (disposed)
            return;
        view.hideLoadingDialog();
        view.showError(ServiceError.apologyError());

    }

    boolean validateMailingAddress(PostalAddress mailing) {
        boolean isValid = false;
        if (mailing != null) {
            boolean isLine1Valid = validateMailingLine1(mailing.getLine1());
            boolean isLine2Valid = validateMailingLine2(mailing.getLine2());
            boolean isCityValid = validateMailingCity(mailing.getCity());
            boolean isStateValid = validateMailingState(mailing.getState());
            boolean isZipValid = validateMailingZip(mailing.getZip());
            isValid = isZipValid & isCityValid & isStateValid & isLine1Valid & isLine2Valid;
        }
        return isValid;
    }

    /**
     * Case-insensitive match on state name that returns that state's code, or null when the list
     * is missing, empty or has no match.
     */
    String findStateCode(String selectedStateName, StatesResponse states) {
        if (states != null && states.getStates() != null && states.getStates().size() > 0) {
            for (State state : states.getStates()) {
                if (state.getName().equalsIgnoreCase(selectedStateName)) {
                    return state.getCode();
                }
            }
        }
        return null;
    }

    /**
     * For each address, a set editing flag means the stored address is sent without validation;
     * otherwise the typed fields are validated, or for mailing with sameAddress the typed home is
     * copied. If either result is null nothing is sent, and any field errors come from the
     * validators that ran.
     */
    public void saveAddress(PostalAddress home, PostalAddress mailing, boolean sameAddress) {
        PostalAddress validatedHome = null;
        PostalAddress validatedMailing = null;
        //Home address
        if (isHomeEditing()) {
            validatedHome = homeAddress;
        } else if (isHomeAddressValid(home)) {
            validatedHome = home;

        }
        //Mailing address
        if (isMailingEditing()) {
            validatedMailing = mailingAddress;
        } else if (sameAddress) {
            validatedMailing = toMailingAddress(home);
        } else if (validateMailingAddress(mailing)) {
            validatedMailing = mailing;
        }

        if (validatedHome == null || validatedMailing == null) {
            return;
        }

        // Remembered before sending so onSuccess() can publish it; the loading dialog is shown as
        // not cancelable.
        savedMailingAddress = validatedMailing;
        this.view.showLoadingDialog(false);
        addressSaver.updateAddresses(this, pairAddresses(validatedHome, validatedMailing));
        AnalyticsTracker.getInstance().trackActionOnPage("Edit Address", "Profile", "Contact Information", "Done");

    }

    /**
     * Compiles the pattern on each call and looks for any single listed character; blank input
     * passes. Example: "St. Louis" passes because the period is not listed, while "O'Fallon" fails
     * on the apostrophe.
     */
    boolean hasSpecialCharacters(String value) {
        boolean matcherFound = false;

        if (!TextFormatUtils.isNullOrBlank(value)) {
            Pattern pattern = Pattern.compile("[#&<>\"/~|^?@!'$%*()_=+{}\\[\\];:]");
            Matcher matcher = pattern.matcher(value);
            matcherFound = matcher.find();
        }
        return matcherFound;
    }

    /**
     * The dialog shown here is hidden by onStatesLoaded or onError, whichever one StatesLoader
     * calls.
     */
    public void onAddressTypeSelected(int addressType) {
        this.view.showLoadingDialog(false);
        statesLoader.getStates(addressType, this);
    }

    /**
     * A null selection, or any address type other than the two below, is ignored.
     */
    public void onStateSelected(int addressType, AlertMessage state) {
        if (state != null) {
            // 101 is the home state field, 102 the mailing state field
            switch (addressType) {
                case 101:
                    view.setHomeState(state.getMessage(), state.getTitle());
                    break;
                case 102:
                    view.setMailingState(state.getMessage(), state.getTitle());
                    break;
            }
        }
    }

    /**
     * Only position 6 moves, by one, to step past the hyphen formatZip inserts; every other
     * position is returned unchanged.
     */
    int adjustCursorPosition(int cursorPosition) {
        switch (cursorPosition) {
            case ZIP_LENGTH_WITH_HYPHEN:
                cursorPosition = cursorPosition + 1;
                return cursorPosition;
            default:
                return cursorPosition;
        }

    }
}
