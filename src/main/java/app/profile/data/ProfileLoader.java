/*
 * Loads the customer profile and reports either a Customer or a ServiceError through LoadCallback,
 * with dispose to release the loader.
 */
package app.profile.data;

import customer.Customer;

import app.bank.data.ServiceError;

public interface ProfileLoader {
    interface LoadCallback {
        void onSuccess(Customer customer);

        void onError(ServiceError error);
    }

    void dispose();

    void fetchProfile(LoadCallback callback);
}
