package app.profile.data;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

import api2.CustomerService;

import app.account.support.Logger;

import app.connection2.HttpMethod;

import app.extensions.StringExtensionsKt;

import app.model.customer.ErrorsHolder;

import app.rx.SchedulerTransformers;

import customer.Customer;

import customer.CustomerDetails;

import customer.CustomerRequest;

import customer.EmailAddress;

import customer.PhoneNumber;

import customer.PostalAddress;

import api3.BaseService;

import app.bank.data.ServiceError;

/**
 * Define the process to update the profile on the server
 */

public class ProfileUpdater extends BaseService {
    private final CustomerService api;
    private final SchedulerTransformers schedulers;
    /**
     * Source of the current customer; every update copies the fields it does not change from here.
     */
    private final CustomerInfoManager profileManager;

    public ProfileUpdater(CustomerService api, SchedulerTransformers schedulers, CustomerInfoManager profileManager) {
        this.api = api;
        this.schedulers = schedulers;
        this.profileManager = profileManager;
    }

    /**
     * Update the postal addresses of the profile
     *
     * @param callback the callback to call to tell the ui
     * @param addresses the new addresses to update
     */
    public void updateAddresses(final UpdateCallback callback, ArrayList<PostalAddress> addresses) {
        // Replaces only the postal addresses; with no cached customer nothing is sent and the
        // callback is never called.
        Customer customer = profileManager.getCustomerInfo();
        if (customer != null) {
            patchProfile(customer.getEmailAddresses(), customer.getPhoneNumbers(),
                    addresses, customer.getOccupation(), customer.getEmployer(), callback);
        }
    }


    /**
     * Update the email addresses of the profile
     *
     * @param callback the callback to call to tell the ui
     * @param emails the email addresses to update
     */
    public void updateEmails(final UpdateCallback callback, ArrayList<EmailAddress> emails) {
        // Replaces only the email addresses; with no cached customer the request is skipped and
        // the callback stays silent.
        Customer customer = profileManager.getCustomerInfo();
        if (customer != null) {
            patchProfile(emails, customer.getPhoneNumbers(),
                    customer.getPostAddresses(), customer.getOccupation(), customer.getEmployer(), callback);
        }
    }

    /**
     * Send the customerRequest to the server to update the profile
     */
    public void patchProfile(ArrayList<EmailAddress> emails, ArrayList<PhoneNumber> phones,
                             ArrayList<PostalAddress> addresses, String occupation, String employer,
                             final UpdateCallback callback) {
        // A PATCH always carries every field, so values from the cached customer are sent back
        // unchanged beside the new ones.
        CustomerRequest request = new CustomerRequest(new CustomerDetails(emails, phones, addresses,
                occupation, employer));

        api.updateCustomer(HttpMethod.PATCH.toString(), request)
                .compose(schedulers.singleTransformer())
                .subscribe(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The cache is cleared rather than updated, so the next fetchProfile
                            // reloads the customer from the server.
                            profileManager.clear();
                            profileManager.setLoaded(true);
                            callback.onSuccess();
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            ErrorsHolder errorResponse = null;
                            if (errorBody != null) {
                                try {
                                    // A body that cannot be read is logged and then reported as
                                    // the generic apology error.
                                    errorResponse = StringExtensionsKt.fromJsonClass(errorBody.string(), ErrorsHolder.class);
                                } catch (IOException e) {
                                    Logger.logError(this, e);
                                }
                            }
                            if (errorResponse != null && errorResponse.hasErrors()) {
                                // Only the first server error reaches the callback.
                                callback.onUpdateError(errorResponse.getErrors().get(0).toError());
                            } else {
                                // Falls back to the apology error when the body has no parsable
                                // errors.
                                onError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onUpdateError(ServiceError.apologyError());
                    }

                    // The subscription is not kept, so an update cannot be cancelled and the
                    // callback may run after the caller is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Update the occupation and employer to send to the server
     *
     * @param callback the callback to call back to the ui
     * @param occupation the new occupation to update
     * @param employer the new employer to update
     */
    public void updateEmployment(final UpdateCallback callback, String occupation, String employer) {
        // Changes occupation and employer together; with no cached customer nothing happens and no
        // callback runs.
        Customer customer = profileManager.getCustomerInfo();
        if (customer != null) {
            patchProfile(customer.getEmailAddresses(), customer.getPhoneNumbers(),
                    customer.getPostAddresses(), occupation, employer, callback);
        }
    }

    /**
     * Update the phone numbers of the profile
     *
     * @param callback the callback to update the ui
     * @param phoneNumbers the new phone numbers
     */
    public void updateAccounts(final UpdateCallback callback, ArrayList<PhoneNumber> phoneNumbers) {
        // Replaces only the phone numbers; with no cached customer nothing happens.
        Customer customer = profileManager.getCustomerInfo();
        if (customer != null) {
            patchProfile(customer.getEmailAddresses(), phoneNumbers,
                    customer.getPostAddresses(), customer.getOccupation(), customer.getEmployer(), callback);
        }
    }


}
