package app.enrollment;

import app.api.ApiCallback;

import app.bank.data.ServiceError;

/**
 * Reports the outcome of a passcode update on top of the general request callbacks.
 */
public interface UpdatePasscodeCallback extends ApiCallback {
    void onUpdatePasscodeSuccess();

    void onUpdatePasscodeFailed(ServiceError serviceError);

    /** A service error of this call is its failure. */
    @Override
    default void onServiceError(ServiceError error) {
        onUpdatePasscodeFailed(error);
    }
}
