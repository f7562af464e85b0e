/*
 * Single-method callback that delivers an Account2 result to its listener.
 */
package app.transfers;

import app.payments.model.Account2;

public interface ResultListener {
    void onResult(Account2 account);
}
