package logging;

/**
 * A named logger taking debug, info and warn messages, optionally with a throwable.
 */
public interface NamedLogger {
    String getName();

    void debug(String message);

    void debug(String message, Throwable t);

    void info(String message);

    void warn(String message);

    void warn(String message, Throwable t);
}
