package intent;

import android.content.Intent;

import app.routing.ScreenRouter;

/** Intents of the profile screens (written from their callers): the log-in screen for a visitor who is not signed in. */
public final class IntentHelper {

    public static final IntentHelper instance = new IntentHelper();

    private IntentHelper() {
    }

    /** The log-in screen, or null when it cannot be resolved. */
    public Intent createLoginIntent() {
        return ScreenRouter.INSTANCE.createIntent("com.dralevan.feature_login.LoginActivity");
    }
}
