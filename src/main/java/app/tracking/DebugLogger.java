/*
 * Logger subclass that builds a formatted message in a StringBuilder for most handlers and then
 * discards it, so nothing is printed or stored. The two exception handlers only read the message,
 * and the remaining handlers are empty. isEnabled is inherited as true, so ReentrantSafeProxy
 * still routes API calls here and the formatting work is still done.
 */
package app.tracking;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Debug logger; builds a message for most handlers but does not write it anywhere.
 *
 */
public class DebugLogger extends Logger {

    @Override
    public void logApiCallForUseCase(ConsentType useCase, String methodName, Object... args) {
        new StringBuilder().append("logApiCall/").append(useCase).append('/').append(TrackingUtils.formatCall(methodName, args));
    }

    @Override
    public void logApiCall(String methodName, Object... args) {
        new StringBuilder().append("logApiCall/").append(TrackingUtils.formatCall(methodName, args));
    }

    @Override
    public void logDataSent(String jsonArray, long beforeWeTriedToSend, long afterWeTriedToSend) {
        // Size is the payload's byte length in the platform default charset, or 0 for null;
        // duration is the difference of the two timestamps, e.g. 1200 and 1450 give 250 ms.
        new StringBuilder().append("logDatatSent ")
                .append(jsonArray == null ? 0 : jsonArray.getBytes().length)
                .append(" bytes; request duration=")
                .append((afterWeTriedToSend - beforeWeTriedToSend))
                .append(" ms");
    }

    @Override
    public void logException(Exception e) {
        e.getMessage();
    }

    @Override
    public void logInstrumentationWarning(String message) {
        new StringBuilder().append("logInstrumentationWarning/").append(message);
    }

    @Override
    public void logInstrumenting(View view) {
        // view.toString is called directly, so a null view throws NullPointerException here.
        new StringBuilder().append("logInstrumenting/").append(view.toString());
    }

    @Override
    public void logCsaNotInitialized(Method method) {
        new StringBuilder().append("logCsaNotInitialized/").append(method.getName());
    }

    @Override
    public void logThrowable(Throwable t) {
        t.getMessage();
    }

    @Override
    public void logUnlicensedApp(String appIdOrKey) {
        new StringBuilder().append("logUnlicensedApp/").append(appIdOrKey);

    }

    @Override
    public void logUseCaseEvent(ConsentType useCase, String message) {
        // useCase.name() dereferences the use case, so null throws; the other handlers append the
        // use case as an object, which prints null instead.
        new StringBuilder().append(useCase.name()).append('/').append(message);
    }

    @Override
    public void logSnapshot(String jsonSnapshot) {
    }

    @Override
    public void logRequest(String request) {
    }

    @Override
    public void logPause() {
    }

    @Override
    public void logResume() {
    }

    @Override
    public void logFlush() {
    }

    @Override
    public void logInfo(String message) {
    }
}
