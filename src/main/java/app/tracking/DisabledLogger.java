package app.tracking;

/**
 * Logger that does not log anything in any of the handlers.
 *
 */
public final class DisabledLogger extends Logger {

    @Override
    public boolean isEnabled() {
        // Lets ReentrantSafeProxy skip formatting API calls.
        return false;
    }
}
