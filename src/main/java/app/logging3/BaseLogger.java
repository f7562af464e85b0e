/*
 * Filters log calls by level and forwards decorated messages to a delegate Logger. Each level
 * method checks isLoggable, passes the message through decorate, which subclasses override, and
 * hands the result on; the section helpers log start and finish lines at info level. A logger
 * built without arguments takes the static globalLevel current at construction and writes to the
 * shared default delegate, so setGlobalLevel affects only loggers created afterwards. The copying
 * constructor instead wraps the given logger and copies its level.
 */
package app.logging3;

import com.logrocket.core.v_2;

public class BaseLogger implements Logger {
    /**
     * Starts at OFF, so loggers built before any setGlobalLevel call log nothing.
     */
    private static v_2.b_2 globalLevel = v_2.b_2.OFF;
    private static Logger defaultLogger = new NoOpLogger();

    private final v_2.b_2 level;
    private final int minLevel;

    private final Logger delegate;

    @Override
    public void debug(CharSequence message) {
        if (isLoggable(v_2.b_2.DEBUG)) {
            delegate.debug(decorate(message));
        }
    }

    @Override
    public void debugWithCause(CharSequence message, Throwable cause) {
        if (isLoggable(v_2.b_2.DEBUG)) {
            delegate.debugWithCause(decorate(message), cause);
        }
    }

    @Override
    public void error(CharSequence message) {
        if (isLoggable(v_2.b_2.ERROR)) {
            delegate.error(decorate(message));
        }
    }

    @Override
    public void errorWithCause(CharSequence message, Throwable cause) {
        if (isLoggable(v_2.b_2.ERROR)) {
            delegate.errorWithCause(decorate(message), cause);
        }
    }

    @Override
    public void info(CharSequence message) {
        if (isLoggable(v_2.b_2.INFO)) {
            delegate.info(decorate(message));
        }
    }

    @Override
    public void verbose(CharSequence message) {
        if (isLoggable(v_2.b_2.VERBOSE)) {
            delegate.verbose(decorate(message));
        }
    }

    @Override
    public void warn(CharSequence message) {
        if (isLoggable(v_2.b_2.WARN)) {
            delegate.warn(decorate(message));
        }
    }

    @Override
    public void warnWithCause(CharSequence message, Throwable cause) {
        if (isLoggable(v_2.b_2.WARN)) {
            delegate.warnWithCause(decorate(message), cause);
        }
    }

    /**
     * Compares enum declaration order: a call passes when its level's ordinal is at least this
     * logger's cached ordinal, unless this logger's own level is OFF.
     */
    boolean isLoggable(v_2.b_2 logLevel) {
        return level != v_2.b_2.OFF && logLevel.ordinal() >= minLevel;
    }

    public static void setGlobalLevel(v_2.b_2 loggingLevel) {
        globalLevel = loggingLevel;
    }

    protected CharSequence decorate(CharSequence message) {
        throw new NullPointerException();
    }

    public void endSection(TimedSection section) {
        info(section.finishMessage());
    }

    /**
     * Creates the section, which records its start time, then logs its start line through
     * startSection so subclass overrides also run.
     */
    public TimedSection beginSection(CharSequence sectionName) {
        TimedSection section = new TimedSection(sectionName);
        startSection(section);
        return section;
    }

    public void startSection(TimedSection section) {
        info(section.startMessage());
    }

    public BaseLogger() {
        this(globalLevel);
    }

    public BaseLogger(v_2.b_2 level) {
        // unless some delegate is provided
        delegate = defaultLogger;
        this.level = level;
        // Cache the level's ordinal
        minLevel = level.ordinal();
    }

    public BaseLogger(BaseLogger logger) {
        this.delegate = logger;
        this.level = logger.level;
        // Cache the level's ordinal
        minLevel = logger.minLevel;
    }
}
