package app.di6;

/**
 * Failure of a call because the app session is not valid; callers map it to the session error
 * (AppSession.lookupError("1001")).
 */
public class AppSessionException extends AppException {

    public AppSessionException(String message) {
        super(message);
    }
}
