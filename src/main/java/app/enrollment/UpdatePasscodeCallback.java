package app.enrollment;

import app.api.ApiCallback;

import app.bank.data.ServiceError;

/**
 * Reports the outcome of a passcode update on top of the general request callbacks.
 */
public interface UpdatePasscodeCallback extends ApiCallback {
    void onUpdatePasscodeSuccess();

    void onUpdatePasscodeFailed(ServiceError serviceError);
}
