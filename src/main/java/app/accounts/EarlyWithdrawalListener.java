/*
 * Callback for a completed early withdrawal, given the affected account.
 */
package app.accounts;

import callbacks.ApiCallback;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface EarlyWithdrawalListener extends ApiCallback {
  void onWithdrawn(Account2 account);
}
