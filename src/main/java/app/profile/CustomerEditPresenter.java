/*
 * Fills a read-only customer profile screen from one fetched Customer. loadCustomer shows progress
 * and asks the ProfileLoader for the profile, passing this presenter as the callback, and then
 * onSuccess or onError hides the progress. On success the view gets the name header, emails,
 * phones, addresses and occupation line, in that order. Each group first hides all of its rows and
 * then shows only the rows the data holds. The disposed flag, set by dispose, turns both callbacks
 * into no-ops, so a reply that arrives after teardown never touches the view.
 */
package app.profile;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import app.account.support.StringUtils;
import app.system.InputValidator;
import app.profile.data.ProfileLoader;
import app.base.BasePresenter;
import customer.Customer;
import customer.EmailAddress;
import customer.EmploymentStatus;
import customer.PhoneNumber;
import customer.PostalAddress;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public class CustomerEditPresenter implements BasePresenter,
        ProfileLoader.LoadCallback {
    private final CustomerEditView view;
    private final ProfileLoader customerService;
    /**
     * Set once by dispose and never cleared. It is checked at the top of each loader callback.
     */
    private boolean disposed;
    private final Resources resources;
    /**
     * Clears the shared CustomerInfoManager singleton on creation, so customer data cached by an
     * earlier screen is dropped before this one loads.
     */
    public CustomerEditPresenter(final CustomerEditView view,
               final Resources resources, final ProfileLoader settingsService) {
        this.view = view;
        this.resources = resources;
        this.customerService = settingsService;
        CustomerInfoManager.getInstance().clear();

    }
    /**
     * The occupation row is used only when InputValidator.isBankAccount is true; otherwise it is
     * hidden. Nulls are swapped for the quote_null_replacement string so concat never sees null.
     * The title reads customer_add when the occupation was null or equals that replacement, and
     * customer_edit otherwise.
     */
    private void showCustomerName(String occupation, String employer) {
        if(InputValidator.isBankAccount()){
            if(null ==  occupation){
                occupation = resources.getString(R.string.quote_null_replacement);
            }
            if(null == employer){
                employer = resources.getString(R.string.quote_null_replacement);
            }
            final String caption = occupation.concat("/").concat(employer);
            view.showTitle(occupation.equals(resources.getString(R.string.quote_null_replacement)) ?
                    resources.getString(R.string.customer_add) :  resources.getString(R.string.customer_edit));
            // An occupation that matches an EmploymentStatus value is shown alone. Any other
            // occupation is shown as occupation/employer, e.g. occupation "Engineer" with employer
            // "Acme" gives "Engineer/Acme".
            boolean showCaptionOnly = true;
            for(EmploymentStatus employmentStatus : EmploymentStatus.values()) {
                if(employmentStatus.getValue().equals(occupation)) {
                    showCaptionOnly = false;
                    break;
                }
            }
            view.showName(showCaptionOnly ? caption : occupation);
        }else{
            view.setNameVisible(false);
        }
    }

    /**
     * A null address hides the row. Otherwise the shared CustomerInfoManager formats it into the
     * string the view shows.
     */
    void showResidenceAddress(final PostalAddress residenceAddress) {
        if (null != residenceAddress) {
            view.setResidenceAddressVisible(true);
            view.showResidenceAddress(CustomerInfoManager.getInstance().formatAddress(residenceAddress));
        } else {
            view.setResidenceAddressVisible(false);
        }
    }

    /**
     * Same rule as the residence row: null hides it, and any other value is formatted by
     * CustomerInfoManager.
     */
    void showMailingAddress(final PostalAddress mailingAddress) {
        if (null != mailingAddress) {
            view.setMailingAddressVisible(true);
            view.showMailingAddress(CustomerInfoManager.getInstance().formatAddress(mailingAddress));
        } else {
            view.setMailingAddressVisible(false);
        }
    }

    /**
     * A null customer leaves every row untouched, with only the progress bar hidden.
     */
    @Override
    public void onSuccess(final Customer customerInformation) {
        if (!disposed) {
            view.hideProgressBar();
            if (null != customerInformation) {
                // The customer's full name, not an email, feeds the mailing header.
                showMailingEmail(customerInformation.getFullName());
                showEmails(customerInformation.getEmailAddresses());

                showPhones(customerInformation.getPhoneNumbers());

                showAddresses(customerInformation.getPostAddresses());
                showCustomerName(customerInformation.getOccupation(), customerInformation.getEmployer());
            }
        }

    }
    /**
     * The progress bar shown here is hidden by whichever callback arrives, onSuccess or onError.
     */
    public void loadCustomer(){
        view.showProgressBar();
        customerService.fetchProfile(this);
    }

    /**
     * A null phone or a blank number hides the row rather than showing empty text.
     */
    void showHomePhone(final PhoneNumber phoneNumber) {
        if (null != phoneNumber && !StringUtils.isBlank(phoneNumber.getPhoneNumber())) {
            view.setHomePhoneVisible(true);
            view.showHomePhone(phoneNumber.getPhoneNumber());
        } else {
            view.setHomePhoneVisible(false);
        }
    }

    /**
     * Returns the extension formatted with the phone_extension resource and prefixed by a space,
     * ready to append to a number. A null or blank extension gives the empty string, so the number
     * is shown alone.
     */
    String formatPhoneExtension(final String extension) {
        if (!StringUtils.isBlank(extension)) {
            return " " + String.format(resources.getString(R.string.phone_extension), extension);
        }
        return "";
    }

    /**
     * Both rows are hidden first, so a type absent from the list stays hidden. Entries are matched
     * on their exact, case-sensitive type. Null entries, null types and unknown types are skipped,
     * and when two entries share a type the later one wins.
     */
    void showAddresses(ArrayList<PostalAddress> postalAddresses) {
        view.setResidenceAddressVisible(false);
        view.setMailingAddressVisible(false);

        if (null != postalAddresses && postalAddresses.size() > 0) {
            for (final PostalAddress postalAddress : postalAddresses) {
                if (null != postalAddress && null != postalAddress.getAddressType()) {
                    switch (postalAddress.getAddressType()) {
                        case "Residence":
                            showResidenceAddress(postalAddress);
                            break;
                        case "Mailing":
                            showMailingAddress(postalAddress);
                            break;
                        default:
                    }
                }
            }
        }
    }

    void showAlternatePhone(PhoneNumber phoneNumber) {
        if (null != phoneNumber && !StringUtils.isBlank(phoneNumber.getPhoneNumber())) {
            view.setAlternatePhoneVisible(true);
            view.showEmail(phoneNumber.getPhoneNumber());
        } else{
            view.setAlternatePhoneVisible(false);
        }
    }

    /**
     * Also disposes the loader, so pending fetch work stops along with the callbacks.
     */
    @Override
    public void dispose() {
        disposed = true;
        customerService.dispose();
    }


    /**
     * The flags record which of Home, Business and Alternate appear by type, even when the number
     * is blank and its row stays hidden. As with addresses, a later entry of the same type
     * overwrites the shown value.
     */
    void showPhones(ArrayList<PhoneNumber> phoneNumbers) {
        view.setHomePhoneVisible(false);
        view.setBusinessPhoneVisible(false);
        view.setAlternatePhoneVisible(false);
        boolean businessPresent = false;
        boolean alternatePresent = false;
        boolean homePresent = false;

        if (null != phoneNumbers && phoneNumbers.size() > 0) {
            for (final PhoneNumber phoneNumber : phoneNumbers) {
                if (null != phoneNumber && null != phoneNumber.getPhoneType()) {
                    switch (phoneNumber.getPhoneType()) {
                        case "Home": {
                            homePresent = true;
                            showHomePhone(phoneNumber);
                            break;
                        }
                        case "Business":
                            businessPresent = true;
                            showBusinessPhone(phoneNumber);
                            break;
                        case "Alternate":
                            alternatePresent = true;
                            showAlternatePhone(phoneNumber);
                            break;
                        default:
                    }
                }
            }
        }

        // The header offers add-or-edit unless all three types were found, e.g. a list holding
        // only Home and Business gives customer_add_or_edit.
        if (!homePresent || !businessPresent || !alternatePresent) {
            view.setPhoneHeader(resources.getString(R.string.customer_add_or_edit));
        } else {
            view.setPhoneHeader(resources.getString(R.string.customer_edit));
        }
    }

    void showDayEmail(final EmailAddress dayEmail) {
        if (null != dayEmail && !StringUtils.isBlank(dayEmail.getEmailAddress())) {
            view.setDayEmailVisible(true);
            view.showDayEmail(dayEmail.getEmailAddress());
        } else {
            view.setDayEmailVisible(false);
        }

    }

    /**
     * The error's title and message go into a dialog with a single OK button. serviceError is
     * dereferenced without a null check.
     */
    @Override
    public void onError(final ServiceError serviceError) {
        if (!disposed) {
            view.hideProgressBar();
            view.showDialog(serviceError.getTitle(), serviceError
                    .getMessage(), resources.getString(com.dralevan.R.string.ok), null, false, null, null, null, null);
        }
    }

    void showSecondaryEmail(final EmailAddress secondaryEmail) {
        if (null != secondaryEmail && !StringUtils.isBlank(secondaryEmail.getEmailAddress())) {
            view.setSecondaryEmailVisible(true);
            view.showSecondaryEmail(secondaryEmail.getEmailAddress());
        } else {
            view.setSecondaryEmailVisible(false);
        }
    }

    /**
     * A null or blank name sets the header to an empty string instead of leaving earlier text in
     * place.
     */
    void showMailingEmail(String  mailingEmail) {
        if (!StringUtils.isBlank(mailingEmail)) {
            view.showMailingHeader(mailingEmail);
        } else {
            view.showMailingHeader("");
        }
    }

    /**
     * Works like showPhones, for the DayEmail and SecondaryEmail types. Rows are hidden first,
     * unknown or null types are skipped, and the header is customer_edit only when both types were
     * seen.
     */
    void showEmails(final ArrayList<EmailAddress> emails) {
        view.setDayEmailVisible(false);
        view.setSecondaryEmailVisible(false);

        boolean daySet = false;
        boolean secondarySet = false;
        if (null != emails && emails.size() > 0) {
            for (final EmailAddress emailAddress : emails) {
                if (null != emailAddress && null != emailAddress.getEmailAddressType()) {
                    switch (emailAddress.getEmailAddressType()) {
                        case "DayEmail":
                            showDayEmail(emailAddress);
                            daySet = true;
                            break;
                        case "SecondaryEmail":
                            showSecondaryEmail(emailAddress);
                            secondarySet = true;
                            break;
                        default:
                    }
                }
            }
        }
        if (!daySet || !secondarySet) {
            view.setEmailHeader(resources.getString(R.string.customer_add_or_edit));
        } else {
            view.setEmailHeader(resources.getString(R.string.customer_edit));
        }
    }


    /**
     * Only the business number carries an extension. For example, a number with extension "12"
     * becomes the number followed by a space and the formatted extension text.
     */
    void showBusinessPhone(final PhoneNumber businessPhone) {
        if (null != businessPhone && !StringUtils.isBlank(businessPhone.getPhoneNumber())) {
            String myBusinessPhone = businessPhone.getPhoneNumber();
            myBusinessPhone = myBusinessPhone + formatPhoneExtension(businessPhone.getExtension());
            view.setBusinessPhoneVisible(true);
            view.showBusinessPhone(myBusinessPhone);
        } else{
            view.setBusinessPhoneVisible(false);
        }
    }
}
