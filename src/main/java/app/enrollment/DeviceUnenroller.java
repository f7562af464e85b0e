/*
 * Declares the unenroll call and its callback. The callback's default onServiceError forwards to
 * onUnenrollFailed, so a service error and an unenroll failure are handled by one method.
 */
package app.enrollment;

import app.api.ApiCallback;

import app.bank.data.ServiceError;

public interface DeviceUnenroller {

    void unenroll(String deviceIdentifier, UnenrollCallback callback);

    interface UnenrollCallback extends ApiCallback {
        void onUnenrollSuccess();

        void onUnenrollFailed(ServiceError serviceError);

        /** A service error of this call is its failure. */
        @Override
        default void onServiceError(ServiceError error) {
            onUnenrollFailed(error);
        }
    }

}
