package callback;

import app.bank.data.ServiceError;

/**
 * Failure callback of a service call: the service error reaches the view through it.
 */
public interface ApiCallback {
    void onServiceError(ServiceError error);
}
