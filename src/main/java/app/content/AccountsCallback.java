/*
 * Extends ApiCallback with a method that receives the loaded account list.
 */
package app.content;

import java.util.ArrayList;

import app.banking.model.VendorAccount;

import callbacks.ApiCallback;

public interface AccountsCallback extends ApiCallback {
    void onAccountsLoaded(ArrayList<VendorAccount> accounts);
}
