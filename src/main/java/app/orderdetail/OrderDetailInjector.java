/*
 * Sets the injected Resources field on an order detail presenter.
 */
package app.orderdetail;

import android.content.res.Resources;

public final class OrderDetailInjector {
    public static void injectResources(OrderDetailPresenterImpl target, Resources resources) {
        target.resources = resources;
    }
}
