/*
 * Receives the outcome of an account update: the updated account detail or a service error.
 */
package app.request;

import accounts.model.AccountDetail;
import app.bank.data.ServiceError;

public interface UpdateCallback {

    void onSuccess(AccountDetail result);

    void onError(ServiceError error);
}
