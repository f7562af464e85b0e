package intent;

import android.content.Intent;

import app.routing.ScreenRouter;

/** The passcode prompt that follows fingerprint enrollment (written from its caller): the passcode enrollment screen. */
public final class PasscodePromptIntentFactory {

    public static final PasscodePromptIntentFactory instance = new PasscodePromptIntentFactory();

    private PasscodePromptIntentFactory() {
    }

    /** The passcode enrollment screen, or null when it cannot be resolved. */
    public Intent getIntent() {
        return ScreenRouter.INSTANCE.createIntent("com.dralevan.MobileBanking.passcode.PasscodeEnrollmentActivity");
    }
}
