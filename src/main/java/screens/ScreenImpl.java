package screens;

import android.content.res.Resources;

import helpers.Helper;
import session2.SessionStore;

/**
 * The messenger screen over its host, with the resources, helper and session it is built with.
 */
public class ScreenImpl implements Screen {
    private final Resources resources;
    private final Host host;
    private final Helper helper;
    private final SessionStore sessionStore;

    public ScreenImpl(Resources resources, Host host, Helper helper, SessionStore sessionStore) {
        this.resources = resources;
        this.host = host;
        this.helper = helper;
        this.sessionStore = sessionStore;
    }
}
