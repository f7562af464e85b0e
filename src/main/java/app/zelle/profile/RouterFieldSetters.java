/*
 * Static setters that fill a PrimaryEmailUpdateFragment's cache field with a SessionState and its
 * presenter field with a PrimaryEmailUpdatePresenter.
 */
package app.zelle.profile;

import app.mapping.SessionState;

public final class RouterFieldSetters {

    public static void setRouter(PrimaryEmailUpdateFragment fragment, SessionState router) {
        fragment.cache= router;
    }

    public static void setView(PrimaryEmailUpdateFragment fragment, PrimaryEmailUpdatePresenter settingsPrivacyPresenter) {
        fragment.presenter= settingsPrivacyPresenter;
    }

}
