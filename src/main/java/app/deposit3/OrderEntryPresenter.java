/*
 * Declares the presenter side of an order-entry screen: attaching and detaching an OrderEntryView,
 * pause, resume and stop hooks, loading accounts and an order preview, selecting an account,
 * refreshing the quote, submitting, retrying, resetting, and uploading a document given as name,
 * raw bytes and content type.
 */
package app.deposit3;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.loading.BasePresenter;

public interface OrderEntryPresenter extends BasePresenter {
   void attachView(OrderEntryView view);

   void clearForm();

   void dismiss();

   void detachView();

   void loadAccounts();

   void loadOrderPreview();

   void onBackPressed();

   void onCancel();

   void onPause();

   void onResume();

   void onStop();

   void refreshQuote();

   void reset();

   void retry();

   void selectAccount(Account2 account);

   void setLoading(boolean loading);

   void showConfirmation();

   void submitOrder();

   void uploadDocument(String name, byte[] data, String contentType);
}
