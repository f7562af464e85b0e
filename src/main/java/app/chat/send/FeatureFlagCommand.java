package app.chat.send;

import com.evdedex.infra.b_2;

/**
 * Command whose execute does nothing; usable wherever a command object is required.
 */
public class FeatureFlagCommand implements b_2 {

    /**
     * Has no effect.
     * @param flag ignored
     */
    public static void applyFeatureFlag(boolean flag) {
    }

    @Override
    public void execute() {
        //noop
    }
}
