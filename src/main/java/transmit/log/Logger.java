/*
 * Fans each log call out to every registered LogSink, passing severity as a number from 1 for
 * error through 5 for verbose. Sinks live in a synchronized list, and each method holds the list's
 * lock while iterating, so registration and logging do not interleave. The static initializer
 * configures and registers the built-in fallback sink before any other sink can be added. The
 * fallback sink's log method has an empty body, so output comes only from sinks added later.
 */
package transmit.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.LogSink;

public class Logger {
    /**
     * Iteration must hold this lock explicitly, as every method here does, because a synchronized
     * list guards only single calls.
     */
    private static final List<LogSink> loggers = Collections.synchronizedList(new ArrayList<LogSink>(1));
    private static final AndroidLogSink fallbackSink = new AndroidLogSink();

    static {
        // Level 2 is the number that warn passes as its severity; setLevel reaches only the
        // fallback sink.
        setLevel(2);
        addLogger(fallbackSink);
    }

    private static class AndroidLogSink implements LogSink {
        private int level;

        private static boolean isClassPresent(String className) {
            try {
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException ex) {
                return false;
            }
        }

        // The level is only kept when android.util.Log is available.
        void configure(int level) {
            // Class.forName probes for the Android logging class; where it is absent the level
            // becomes 0.
            if (isClassPresent("android.util.Log")) {
                this.level = level;
            } else {
                this.level = 0;
            }
        }

        @Override
        public void log(int severity, String tag, String message, Throwable error) {

        }
    }

    /**
     * e.g. a class named Logger gives "TransmitSDK/Logger".
     */
    public static String tagFor(Class<?> component) {
        return "TransmitSDK/" + component.getSimpleName();
    }

    public static void addLogger(LogSink logger) {
        synchronized(loggers) {
            loggers.add(logger);
            // The registration message goes only to the fallback sink, at the severity debug uses,
            // 4.
            fallbackSink.log(4, "TSLog", "adding logger" + logger, null);
        }
    }

    /**
     * Returns 0 whatever the number of sinks, including none.
     */
    public static int verbose(String tag, String text) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(5, tag, text, null);
            }
        }
        return 0;
    }

    public static int debug(String tag, String text) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(4, tag, text, null);
            }
        }
        return 0;
    }

    public static int verboseWithThrowable(String tag, String text, Throwable throwable) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(5, tag, text, throwable);
            }
        }
        return 0;
    }

    public static int debugWithThrowable(String tag, String text, Throwable throwable) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(4, tag, text, throwable);
            }
        }
        return 0;
    }

    public static int info(String tag, String text) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(3, tag, text, null);
            }
        }
        return 0;
    }

    public static int warn(String tag, String text) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(2, tag, text, null);
            }
        }
        return 0;
    }

    public static int warnWithThrowable(String tag, String text, Throwable throwable) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(2, tag, text, throwable);
            }
        }
        return 0;
    }

    public static int error(String tag, String text) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(1, tag, text, null);
            }
        }
        return 0;
    }

    public static int errorWithThrowable(String tag, String text, Throwable throwable) {
        synchronized(loggers) {
            for (LogSink logger : loggers) {
                logger.log(1, tag, text, throwable);
            }
        }
        return 0;
    }

    /**
     * Only the fallback sink's level changes; sinks added through addLogger are never
     * reconfigured.
     */
    public static void setLevel(int level) {
        fallbackSink.configure(level);
    }
}
