/*
 * Declares what an order-entry screen must render for its presenter: enabling or disabling each
 * control (buy, sell, short, cover, price, quantity, review, cancel, submit), showing account,
 * balance, quote, price, expiration, symbol and preview text, progress and dialog states,
 * messages, warnings and success, plus going back and hiding the keyboard. The show methods that
 * take a boolean pair the text with a visibility flag, and showPreview also names the
 * AffectedField the preview refers to.
 */
package app.deposit3;

import deposit2.AffectedField;

import app.loading.BaseView;

public interface OrderEntryView extends BaseView {
   void clearErrors();

   void dismissDialog();

   void enableSubmit();

   void hideKeyboard();

   void hideProgress();

   void navigateBack();

   void setBuyEnabled(boolean enabled);

   void setCancelEnabled(boolean enabled);

   void setCoverEnabled(boolean enabled);

   void setLoadingVisible(boolean visible);

   void setPriceEnabled(boolean enabled);

   void setQuantityEnabled(boolean enabled);

   void setReviewEnabled(boolean enabled);

   void setSellEnabled(boolean enabled);

   void setShortEnabled(boolean enabled);

   void setSymbol(String symbol);

   void showAccountName(String name);

   void showBalance(String balance, boolean visible);

   void showDialog();

   void showExpiration(String expiration, boolean visible);

   void showLabel(String label);

   void showMessage(String message);

   void showOrderStatus(String status, String detail);

   void showPreview(String text, boolean visible, AffectedField field);

   void showPrice(String price);

   void showProgress();

   void showQuote(String quote, boolean visible);

   void showSuccess();

   void showSymbolInfo(String info, boolean visible);

   void showTitle(String title);

   void showWarning(String warning);
}
