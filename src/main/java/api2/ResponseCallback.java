/*
 * Receives either a result or a ServiceError describing a failed response.
 */
package api2;

import app.bank.data.ServiceError;

public interface ResponseCallback<T> {
    void onSuccess(T response);
    void onResponseError(ServiceError responseObject);
}
