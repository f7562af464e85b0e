package app.tracking;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Base logger. All handlers do nothing by default.
 *
 */
public class Logger {

    /**
     * Default is enabled.
     * @return Whether this logger is enabled.
     */
    public boolean isEnabled() {
        // Subclasses return false to let callers skip building log data.
        return true;
    }

    // used to log public API calls to control the SDK
    public void logApiCallForUseCase(ConsentType useCase, String methodName, Object... args) {
    }

    // used to log public API calls to control the SDK
    public void logApiCall(String methodName, Object... args) {
    }

    public void logMessage(String message) {
    }

    public void logTrace(String message) {
    }

    public void logDataSent(String jsonArray, long requestSent, long responseReturned) {
    }

    public void logRequest(String request) {
    }

    public void logFlush() {
    }

    /**
     * Logs any exception.
     * @param e The exception to log.
     */
    public void logException(Exception e) {
    }

    public void logInfo(String msg) {
    }

    public void logInstrumentationWarning(String message) {
    }

    public void logInstrumenting(View view) {
    }

    /**
     * Used to warn the developer if they have not initialized CSA.
     * @param method The method that was invoked.
     */
    public void logCsaNotInitialized(Method method) {
    }

    public void logPause() {
    }

    /**
     * Log any {@link java.lang.Throwable Throwable} instance.
     * @param t The throwable to log.
     */
    public void logThrowable(Throwable t) {
    }

    public void logUnlicensedApp(String appIdOrKey) {
    }

    public void logUseCaseEvent(ConsentType useCase, String methodName) {
    }

    public void logResume() {
    }

    public void logSnapshot(String jsonSnapshot) {
    }

    public void eventQueued() {
    }

    public void eventDiscarded() {
    }

    public void queueFull() {
    }
}
