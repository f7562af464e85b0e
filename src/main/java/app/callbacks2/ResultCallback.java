/*
 * Callback that receives a MerchantCategoriesFragment; its Factory creates new callback instances.
 */
package app.callbacks2;

import app.debitcard.merchantcategories.MerchantCategoriesFragment;

public interface ResultCallback {
    void onResult(MerchantCategoriesFragment fragment);

    public interface Factory {
        ResultCallback create();
    }
}
