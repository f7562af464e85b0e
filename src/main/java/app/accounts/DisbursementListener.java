/*
 * Callback for a saved disbursement option, given the updated account.
 */
package app.accounts;

import callbacks.ApiCallback;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface DisbursementListener extends ApiCallback {
  void onDisbursementSaved(Account2 account);
}
