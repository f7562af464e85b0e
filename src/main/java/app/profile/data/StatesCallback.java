/*
 * Callback for a states lookup, returning either the response tagged with the caller's request id
 * or an error.
 */
package app.profile.data;

import customer.StatesResponse;

import app.bank.data.ServiceError;

public interface StatesCallback {
    void onStatesLoaded(int requestId, StatesResponse response);

    void onError(ServiceError error);
}
