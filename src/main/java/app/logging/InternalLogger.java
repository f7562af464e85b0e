package app.logging;

/**
 * The SDK's own logger: reports its internal errors.
 */
public interface InternalLogger {
    void e(String message, Throwable throwable);
}
