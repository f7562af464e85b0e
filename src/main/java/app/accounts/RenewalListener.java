/*
 * Callback for saved renewal instructions, given the affected account.
 */
package app.accounts;

import callbacks.ApiCallback;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface RenewalListener extends ApiCallback {
  void onRenewalSaved(Account2 account);
}
