/*
 * Sets the presenter's service field directly, usable when component injection is skipped.
 */
package app.home;

import api.AuthService;

public final class PreviewServiceInjector {
    public static void inject(OrderPreviewPresenter orderPreviewPresenter, AuthService orderService) {
        orderPreviewPresenter.orderService = orderService;
    }
}
