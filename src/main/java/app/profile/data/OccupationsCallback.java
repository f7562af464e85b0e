/*
 * Callback for an occupations lookup, returning either the response tagged with the caller's
 * request id or an error.
 */
package app.profile.data;

import customer.OccupationsResponse;

import app.bank.data.ServiceError;

public interface OccupationsCallback {
    void onOccupationsLoaded(int requestId, OccupationsResponse response);

    void onError(ServiceError error);
}
