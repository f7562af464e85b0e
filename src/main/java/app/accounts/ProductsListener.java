/*
 * Callback with onNoProducts, which ProductsPresenter calls when loading records no error.
 */
package app.accounts;

import callbacks.ApiCallback;

public interface ProductsListener extends ApiCallback {
  void onNoProducts();
}
