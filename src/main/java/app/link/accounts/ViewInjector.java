/*
 * Static setters that write ChooseTokenFragment's cache and presenter fields directly, with no
 * null check; a second call replaces the earlier value.
 */
package app.link.accounts;

import app.mapping.SessionState;

public final class ViewInjector {
    public static void injectCache(ChooseTokenFragment target, SessionState sessionState) {
        target.cache = sessionState;
    }

    public static void injectPresenter(ChooseTokenFragment target, AccountLoadingView presenter) {
        target.presenter = presenter;
    }
}
