package app.api;

import app.bank.data.ServiceError;

/**
 * The failure paths that every service callback has: the service answered with an error, or the
 * request got no usable answer.
 */
public interface ApiCallback {

    void onServiceError(ServiceError error);

    void onRequestFailed();
}
