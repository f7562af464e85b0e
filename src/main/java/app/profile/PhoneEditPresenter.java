/*
 * Runs the phone edit screen. refresh calls onPhonesLoaded with the customer cached in
 * CustomerInfoManager, which fills the fields by phone type. The on...Changed handlers revalidate
 * and reformat input as it changes. savePhones validates, builds a PhoneNumber list, hands it to
 * ProfileUpdater and logs an analytics action. Results return through onSuccess and onUpdateError,
 * which do nothing after dispose. Dash formatting happens only when the text grew, so deleting
 * characters never re-inserts dashes.
 */
package app.profile;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import app.auth3.AppSession;
import app.format.TextFormatUtils;
import app.base.BasePresenter;
import app.profile.data.ProfileUpdater;
import app.profile.data.UpdateCallback;
import app.rx.SchedulerTransformers;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;
import api2.CustomerService;
import customer.Customer;
import customer.PhoneNumber;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public class PhoneEditPresenter implements BasePresenter, UpdateCallback {
    private final PhoneEditView view;
    private boolean disposed;
    private final Resources resources;
    private final ProfileUpdater updateService;
    /**
     * A single instance, created in the constructor, checks every phone number format for this
     * presenter.
     */
    private final InputValidator phoneValidator;
    private final CustomerInfoManager profileManager;

    public PhoneEditPresenter(final PhoneEditView view,
                              final Resources resources,
                              final CustomerService customerService,
                              final SchedulerTransformers schedulers,
                              final CustomerInfoManager profileManager) {
        this.view = view;
        this.resources = resources;
        this.updateService = new ProfileUpdater(customerService, schedulers, profileManager);
        this.profileManager = profileManager;
        phoneValidator = new InputValidator();
    }

    /**
     * Called at the start of onPhonesLoaded, before any field is filled.
     */
    private void clearErrors() {
        view.clearHomeError();
        view.clearHomeErrorState();
        view.clearErrors();
    }

    /**
     * Null or blank input is passed on as an empty string, so the field is always overwritten
     * rather than left with old text.
     */
    public void validateDayPhone(final String dayPhone) {

        view.clearDayError();
        if (!TextFormatUtils.isNullOrBlank(dayPhone)) {
            view.showHomeError(dayPhone);
        } else {
            view.showHomeError("");
        }
        view.clearHomeErrorState();
    }

    /**
     * An empty field is allowed: blank input returns true and clears the error. A non-blank value
     * must pass isValidPhoneNumber; otherwise phone_error_code_message is set and false is
     * returned.
     */
    public boolean validateHomePhone(final String homePhone) {
        if (TextFormatUtils.isNullOrBlank(homePhone)) {
            view.showHomeExtensionError(null);
            return true;
        } else if (phoneValidator.isValidPhoneNumber(homePhone)) {
            view.showHomeExtensionError(null);
            return true;
        }
        view.showHomeExtensionError(resources.getString(R.string.phone_error_code_message));
        return false;
    }

    /**
     * Validation and visibility run on every change. Formatting runs only when newText is longer
     * than previousText and formatDigitsWithDashes actually changed the text. For example, length
     * 4 with a 5-character formatted value passes both bounds and sets a max length of 5 through
     * adjustPhoneIndex.
     */
    public void onHomePhoneChanged(final String phoneNumber,
                                   final int length,
                                   final String previousText,
                                   final String newText) {
        validateHomePhone(phoneNumber);
        showDayPhoneVisibility(phoneNumber);
        if (null != previousText && null != newText) {
            if (newText.length() > previousText.length()) {
                String phoneAppender = TextFormatUtils.formatDigitsWithDashes(phoneNumber);
                if (phoneAppender.equalsIgnoreCase(phoneNumber)) {
                    //Nothing to do
                } else {
                    showDayPhone(phoneAppender);
                    if (length > 0 && length < phoneAppender.length()) {
                        view.setHomeExtensionMaxLength(adjustPhoneIndex(length));
                    }
                }
            }
        }
    }



    /**
     * Same flow as onHomePhoneChanged, but without the visibility update. The formatted text goes
     * to showBusinessPhone and the adjusted length to setBusinessPhoneMaxLength.
     */
    public void onBusinessPhoneChanged(final String phoneNumber,
                                       final int length,
                                       final String previousText,
                                       final String newText) {
        validateBusinessPhone(phoneNumber);
        if (null != previousText && null != newText) {
            if (newText.length() > previousText.length()) {
                String phoneAppender = TextFormatUtils.formatDigitsWithDashes(phoneNumber);
                if (phoneAppender.equalsIgnoreCase(phoneNumber)) {
                    //Nothing to do
                } else {
                    showBusinessPhone(phoneAppender);
                    if (length > 0 && length < phoneAppender.length()) {
                        view.setBusinessPhoneMaxLength(adjustPhoneIndex(length));
                    }
                }
            }
        }
    }

    public boolean validateBusinessPhone(final String businessPhone) {

        // Unlike validateHomePhone, blank input is not accepted up front. It passes only if
        // isValidPhoneNumber accepts it.
        if (phoneValidator.isValidPhoneNumber(businessPhone)) {
            view.showBusinessExtensionError(null);
            return true;
        }
        view.showBusinessExtensionError(resources.getString(R.string.phone_error_code_message));
        return false;
    }

    public boolean validateBusinessPhoneAndExt(final String businessPhone,
                                               final String businessExtension) {
        // There are three cases. Both values blank is valid and clears the error. A value in the
        // second argument with the first blank fails with phone_error_code_message_1. Otherwise
        // the first argument must pass isValidPhoneNumber. For example, ("", "12") fails and ("",
        // "") passes.
        if (TextFormatUtils.isNullOrBlank(businessPhone)
                && TextFormatUtils.isNullOrBlank(businessExtension)) {
            view.showBusinessError(null);
            return true;
        } else if (TextFormatUtils.isNullOrBlank(businessPhone)
                && !TextFormatUtils.isNullOrBlank(businessExtension)) {
            view.showBusinessError(resources.getString(R.string.phone_error_code_message_1));
            return false;
        } else if (phoneValidator.isValidPhoneNumber(businessPhone)) {
            view.showBusinessError(null);
            return true;
        }
        view.showBusinessError(resources.getString(R.string.phone_error_code_message));
        return false;
    }



    public void savePhones(final String businessPhone,
                              final String businessExtension,
                              final String businessType,
                              final String homePhone) {
        // Stops at the first failed check, and each check has already set its own error. Progress
        // is shown only after all three pass. The analytics action is recorded right after the
        // update starts, before any result.
        if (!validateBusinessPhone(businessPhone)) {
            return;
        }
        if (!validateBusinessPhoneAndExt(businessExtension, businessType)) {
            return;
        }
        if (!validateHomePhone(homePhone)) {
            return;
        }

        view.showProgressBar();
        updateService.updateAccounts(this, buildPhoneList(businessPhone, businessExtension,
                businessType, homePhone));
        AnalyticsTracker.getInstance().trackActionOnPage("Edit Phone",
                "Profile", "Contact Information", "Done");
    }


    public void refresh() {
        // A null cached customer leaves every field unchanged.
        onPhonesLoaded(profileManager.getCustomerInfo());
    }
    public  void onDayPhoneChanged(final String businessPhone,
                                       final String businessExtension,
                                       final int length,
                                       final String previousText,
                                       final String newText) {
        // Revalidates and updates visibility on each change. Under the same grow-only rule as the
        // other handlers, the formatted text goes to validateDayPhone and the adjusted length to
        // setHomePhoneMaxLength.
        validateBusinessPhoneAndExt(businessPhone, businessExtension);
        showBusinessVisibility(businessPhone, businessExtension);
        if (null != previousText && null != newText) {
            if (newText.length() > previousText.length()) {
                String phoneAppender = TextFormatUtils.formatDigitsWithDashes(businessPhone);
                if (phoneAppender.equalsIgnoreCase(businessPhone)) {
                    //Nothing to do
                } else {
                    validateDayPhone(phoneAppender);

                    if (length > 0 && length < phoneAppender.length()) {
                        view.setHomePhoneMaxLength(adjustPhoneIndex(length));
                    }
                }
            }
        }
    }

    @Override
    public void onUpdateError(final ServiceError serviceError) {
        // USB_BUS_058 uses the session message, and USB_COM_504 builds a new ServiceError from
        // resources. USB_BUS_266 keeps the server message but replaces its title. Any other code
        // is shown as received, and a null error or null code shows the generic error.
        if (!disposed) {
            view.hideProgressBar();
            if (null != serviceError && null != serviceError.getCode()) {
                switch (serviceError.getCode()) {
                    case "USB_BUS_058":
                        view.showError(AppSession.lookupError("USB_BUS_058"));
                        break;
                    case "USB_COM_504":
                        view.showError(new ServiceError("", resources.getString(R.string.error_usb_com_504),
                                resources.getString(com.dralevan.zelle.R.string.error_text)));
                        break;
                    case "USB_BUS_266":
                        serviceError.setTitle(resources.getString(com.dralevan.zelle.R.string.error_text));
                        view.showError(serviceError);
                        break;
                    default:
                        view.showError(serviceError);
                }
            } else {
                view.showError(ServiceError.genericError());
            }
        }
    }
    public void showDayPhoneVisibility(final String dayPhone) {
        // Shown only when the number has non-blank text.
        if (TextFormatUtils.isNullOrBlank(dayPhone)) {
            view.setHomeErrorVisible(false);
        } else {
            view.setHomeErrorVisible(true);
        }
    }

    public int adjustPhoneIndex(final int length){
        // Lengths 4 and 8 step forward by one, so 4 becomes 5 and 8 becomes 9. Any other value is
        // returned unchanged.
        if (length == 4 || length == 8) {
            return length + 1;
        }
        return length;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    public void validateBusinessAndDay(final String businessPhone, final String businessExtn){
        // Runs the same validation and visibility pair that onDayPhoneChanged does, without any
        // formatting.
        validateBusinessPhoneAndExt(businessPhone, businessExtn);
        showBusinessVisibility(businessPhone, businessExtn);
    }

    public void showDayPhone(final String phoneNumber) {
        // Blank input is written as an empty string, and errors are cleared after the field is
        // set.
        view.clearDayPhoneState();
        if (!TextFormatUtils.isNullOrBlank(phoneNumber)) {
            view.showDayPhone(phoneNumber);
        } else {
            view.showDayPhone("");
        }
        view.clearErrors();
    }

    public ArrayList<PhoneNumber> buildPhoneList(String businessPhone, String businessExtension,
                                                 String businessType, String homePhone) {
        // Blank inputs are left out, so the list holds zero to three entries in Home, Business,
        // Alternate order. Only the Business entry gets a third constructor argument; the others
        // pass null.
        ArrayList<PhoneNumber> phoneNumberArrayList = new ArrayList<>();
        if (!TextFormatUtils.isNullOrBlank(businessPhone)) {
            phoneNumberArrayList.add(new PhoneNumber("Home", businessPhone, null));
        }

        if (!TextFormatUtils.isNullOrBlank(businessExtension)) {
            phoneNumberArrayList.add(new PhoneNumber("Business", businessExtension, businessType));
        }

        if (!TextFormatUtils.isNullOrBlank(homePhone)) {
            phoneNumberArrayList.add(new PhoneNumber("Alternate", homePhone, null));
        }
        return phoneNumberArrayList;
    }

    public void onPhonesLoaded(final Customer customerInformation) {
        // A null customer is ignored. Entries with a null or blank type, or an unknown type, are
        // skipped. Business and Alternate record whether they were seen, and a type never seen has
        // its section hidden afterwards by passing empty strings to its visibility helper.
        if(null != customerInformation){
            clearErrors();
            boolean businessPresent = false;
            boolean alternatePresent = false;
            final ArrayList<PhoneNumber> phoneNumbers = customerInformation.getPhoneNumbers();
            if (null != phoneNumbers && phoneNumbers.size() > 0) {
                for (final PhoneNumber phoneNumber : phoneNumbers) {
                    if (null != phoneNumber && !TextFormatUtils.isNullOrBlank(phoneNumber.getPhoneType())) {
                        switch (phoneNumber.getPhoneType()) {
                            case "Home":
                                showBusinessPhone(phoneNumber.getPhoneNumber());
                                break;
                            case "Alternate":
                                alternatePresent = true;
                                showDayPhone(phoneNumber.getPhoneNumber());
                                showDayPhoneVisibility(phoneNumber.getPhoneNumber());
                                break;
                            case "Business":
                                businessPresent = true;
                                validateDayPhone(phoneNumber.getPhoneNumber());
                                showBusinessExtension(phoneNumber.getExtension());
                                showBusinessVisibility(phoneNumber.getPhoneNumber(),
                                        phoneNumber.getExtension());
                                break;
                        }
                    }
                }
            }
            if (!businessPresent) {
                showBusinessVisibility("", "");
            }
            if (!alternatePresent) {
                showDayPhoneVisibility("");
            }
        }
    }

    public void showBusinessPhone(final String businessPhone) {
        // Blank input is written as an empty string, so stale text from an earlier load is
        // replaced.
        view.clearDayErrorState();
        if (!TextFormatUtils.isNullOrBlank(businessPhone)) {
            view.showDayError(businessPhone);
        } else {
            view.showDayError("");
        }
        view.clearHomeError();
    }

    public void showBusinessExtension(final String extension) {
        // A null or blank extension clears the hint instead of leaving the previous one.
        if (!TextFormatUtils.isNullOrBlank(extension)) {
            view.showHomePhoneHint(extension);
        } else {
            view.showHomePhoneHint("");
        }
    }

    @Override
    public void onSuccess() {
        // Hides the progress shown by savePhones before telling the view.
        if (!disposed) {
            view.hideProgressBar();
            view.showError();
        }
    }
    public void showBusinessVisibility(final String businessPhone, final String businessExtension) {
        // Hidden only when both values are blank; either one alone keeps it shown.
        if (TextFormatUtils.isNullOrBlank(businessPhone)
                && TextFormatUtils.isNullOrBlank(businessExtension)) {
            view.setBusinessErrorVisible(false);
        } else {
            view.setBusinessErrorVisible(true);
        }
    }
}
