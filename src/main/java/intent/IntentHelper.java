package intent;

import android.content.Intent;

import app.routing.ScreenRouter;

/** Intents of the profile screens (written from their callers): the log-in screen, asked to open the log-in settings. */
public final class IntentHelper {

    public static final IntentHelper instance = new IntentHelper();

    private IntentHelper() {
    }

    /**
     * The log-in screen showing the log-in settings (its "FragmentDisplayed" is LOGIN_SETTINGS, 35), or null when it
     * cannot be resolved.
     */
    public Intent createLoginIntent() {
        Intent intent = ScreenRouter.INSTANCE.createIntent("com.dralevan.feature_login.LoginActivity");
        return intent == null ? null : intent.putExtra("FragmentDisplayed", 35);
    }
}
