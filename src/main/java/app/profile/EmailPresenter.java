/*
 * Manages the day and secondary email fields of the profile screen: it fills them from the cached
 * customer, validates each edit, and saves the non-blank addresses through ProfileUpdater. The
 * view gets field values, inline errors, a save-enabled state tied to the secondary email and a
 * progress bar around the save. Save results return to onSuccess or onUpdateError, which do
 * nothing once markDisposed has been called.
 */
package app.profile;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import api2.CustomerService;

import app.auth3.AppSession;
import app.bank.data.ServiceError;
import app.format.TextFormatUtils;
import app.profile.data.ProfileUpdater;
import app.profile.data.UpdateCallback;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

import customer.Customer;
import customer.EmailAddress;

import java.util.ArrayList;

public class EmailPresenter implements EmailView,UpdateCallback {
    private final EmailFieldView view;
    private final CustomerInfoManager profile;
    private final Resources resources;
    private final ProfileUpdater emailSaver;
    /**
     * Set by markDisposed; the save callbacks return early once it is true.
     */
    private boolean disposed;

    public EmailPresenter(EmailFieldView view,
                          Resources resources,
                          CustomerService customerService,
                          SchedulerTransformers schedulers,
                          CustomerInfoManager profile )
    {
        this.view = view;
        this.resources = resources;
        emailSaver = new ProfileUpdater(customerService, schedulers, profile);
        this.profile = profile;
    }


    /**
     * The day email is required and must be well formed; a pass clears the error by sending null.
     */
    public boolean validateDayEmail(String contents) {
        if (TextFormatUtils.isNullOrBlank(contents) || !TextFormatUtils.isEmailAddress(contents)) {
            view.showDayEmailError(resources.getString(R.string.email_error_code_message));
            return false;
        } else {
            view.showDayEmailError(null);
            return true;
        }
    }

    public boolean validateSecondaryEmail(String contents) {
        // The secondary email is optional, so only its format is checked when it is filled in
        if (!TextFormatUtils.isNullOrBlank(contents) && !TextFormatUtils.isEmailAddress(contents)) {
            view.showSecondaryEmailError(resources.getString(R.string.email_error_code_message));
            return false;

        } else {
            view.showSecondaryEmailError(null);
            return true;
        }
    }

    @Override
    public void saveEmails(String dayEmail, String secondaryEmail) {
        // Because && short-circuits, a failing day email leaves the secondary email unchecked and
        // its error unchanged.
        if(validateDayEmail(dayEmail) && validateSecondaryEmail(secondaryEmail)){
            this.view.showProgressBar();
            ArrayList<EmailAddress> emails=buildEmailList(dayEmail,secondaryEmail);
            // Blank entries are left out, so a cleared secondary email is simply not in the list
            // sent.
            emailSaver.updateEmails(this,emails);
            AnalyticsTracker.getInstance().trackActionOnPage("Edit Email",
                    "Profile","Contact Information","Done");
        }

    }

    /**
     * The screen shows its clear button for the secondary email only when one is entered; saving
     * is not held back by it.
     */
    public void updateSaveState(String secondaryEmail){
        if (TextFormatUtils.isNullOrBlank(secondaryEmail)) {
            view.setSaveEnabled(false);
        } else {
            view.setSaveEnabled(true);
        }
    }

    @Override
    public void loadEmails() {
        // Reads only the cached profile; a null customer leaves the fields as they are.
        Customer customer=profile.getCustomerInfo();
       onEmailsLoaded(customer);
    }

    @Override
    public void onUpdateError(ServiceError error) {
        if (disposed)
            return;
        this.view.hideProgressBar();
        // USB_BUS_058 shows the error AppSession.lookupError returns for that code; any other or
        // missing code shows the generic apology.
        if (error != null && error.getCode()!= null) {
            switch (error.getCode()) {
                case "USB_BUS_058":
                    ServiceError serviceError= AppSession.lookupError("USB_BUS_058");
                    view.showError(serviceError);
                    break;
                default:
                    view.showError(ServiceError.apologyError());
            }
        } else {
            view.showError(ServiceError.apologyError());
        }
    }

    @Override
    public void onSecondaryEmailChanged(String contents) {
        validateSecondaryEmail(contents);
        updateSaveState(contents);

    }

    public  ArrayList<EmailAddress> buildEmailList(String dayEmail, String secondaryEmail) {
        ArrayList<EmailAddress> emails = new ArrayList<>();
        if (!TextFormatUtils.isNullOrBlank(dayEmail)) {
            EmailAddress dayEmailAddress = new EmailAddress(dayEmail, "DayEmail");
            emails.add(dayEmailAddress);

        }
        if (!TextFormatUtils.isNullOrBlank(secondaryEmail)) {
            EmailAddress secondaryEmailAddress = new EmailAddress(secondaryEmail, "SecondaryEmail");
            emails.add(secondaryEmailAddress);

        }
        return emails;
    }

    public void onEmailsLoaded(Customer customer) {
        if (customer == null) {
            return;
        }
        // Tracks whether any SecondaryEmail entry was seen, so that with none the save-enabled
        // state is set as for a blank secondary email.
        boolean isSecondaryEmailAddress = false;
        ArrayList<EmailAddress> emails = customer.getEmailAddresses();
        if (emails != null && emails.size() > 0) {
            for (EmailAddress email : emails) {
                // Null entries, blank types and unknown types are skipped; when a type repeats,
                // the field shows the last entry seen.
                if (email != null && !TextFormatUtils.isNullOrBlank(email.getEmailAddressType())) {
                    switch (email.getEmailAddressType()) {
                        case "DayEmail":
                            showDayEmail(email);
                            break;
                        case "SecondaryEmail":
                            showSecondaryEmail(email);
                            isSecondaryEmailAddress = true;
                            updateSaveState(email.getEmailAddress());
                            break;
                    }

                }
            }
        }
        if (!isSecondaryEmailAddress) {
            updateSaveState("");
        }

    }

    @Override
    public void onDayEmailChanged(String contents) {
        validateDayEmail(contents);

    }
    @Override
    public void markDisposed() {
        this.disposed = true;
    }

    /**
     * A null or blank address writes an empty string, clearing the field.
     */
    public void showDayEmail(EmailAddress dayEmail){
        if (dayEmail != null && !TextFormatUtils.isNullOrBlank(dayEmail.getEmailAddress())) {

            this.view.setDayEmail(dayEmail.getEmailAddress());
        } else {
            this.view.setDayEmail("");
        }
    }

    @Override
    public void onSuccess() {
        if (disposed)
            return;
        this.view.hideProgressBar();
        this.view.hideEmailFields();
    }

    /**
     * Same clearing rule as showDayEmail, applied to the secondary field.
     */
    public void showSecondaryEmail(EmailAddress secondaryEmail){
        if (secondaryEmail != null && !TextFormatUtils.isNullOrBlank(secondaryEmail.getEmailAddress())) {
            this.view.setSecondaryEmail(secondaryEmail.getEmailAddress());
        } else {
            this.view.setSecondaryEmail("");
        }
    }

}
