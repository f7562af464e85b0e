/*
 * Sets the injected Resources field on an order list presenter.
 */
package app.orderdetail;

import android.content.res.Resources;

public final class OrdersPresenterInjector {
    public static void injectResources(OrdersPresenterImpl target, Resources resources) {
        target.resources = resources;
    }
}
