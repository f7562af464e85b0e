package callbacks;

import app.bank.data.ServiceError;

/**
 * Result callback of a service call: a service error carrying the server's error, or a generic
 * failure without one.
 */
public interface ApiCallback {
    void onError(ServiceError error);

    void onGenericError();
}
