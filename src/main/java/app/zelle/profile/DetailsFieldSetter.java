/*
 * Static setter that writes a SessionState into a TokenProfilePresenter's cache field.
 */
package app.zelle.profile;

import app.mapping.SessionState;

public final class DetailsFieldSetter {

    public static void setRouter(TokenProfilePresenter presenter, SessionState router) {
        presenter.cache= router;
    }
}
