/*
 * Sets a HomePresenter's tapiAPI field to the given AuthService.
 */
package app.home;

import api.AuthService;

public final class FieldBinder {
    public static void bind(HomePresenter presenter, AuthService authService) {
        presenter.tapiAPI = authService;
    }
}
