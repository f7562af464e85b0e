/*
 * Static setters that write a SessionState into a ProfileTokensFragment's cache field and a
 * TokenProfileContract into its presenter field.
 */
package app.zelle.profile;

import app.mapping.SessionState;

public final class DetailsFieldSetters {

    public static void setRouter(ProfileTokensFragment fragment, SessionState router) {
        fragment.cache= router;
    }

    public static void setView(ProfileTokensFragment fragment, TokenProfileContract profileTokenPresenter) {
        fragment.presenter= profileTokenPresenter;
    }

}
