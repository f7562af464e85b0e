/*
 * Implements NamedLogger by turning each debug, info or warn call into a LogRecord and adding it
 * to a queue supplied by the caller, without writing any output itself. The name is read from the
 * SubstituteLogger once, in the constructor, and getName returns that copy. Each call goes through
 * log into enqueue with no marker and no argument array.
 */
package logging.queue;

import java.util.Queue;

import logging.NamedLogger;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class QueueLogger implements NamedLogger {
    String loggerName;
    SubstituteLogger logger;
    Queue<LogRecord> queue;

    public QueueLogger(SubstituteLogger logger, Queue<LogRecord> queue) {
        this.logger = logger;
        this.loggerName = logger.getName();
        this.queue = queue;
    }

    private void log(Level level, String message, Object[] argArray, Throwable t) {
        enqueue(level, null, message, argArray, t);
    }

    private void enqueue(Level level, Marker marker, String message, Object[] argArray, Throwable t) {
        LogRecord event = new LogRecord();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(loggerName);
        event.setMessage(message);
        event.setArguments(argArray);
        event.setThrowable(t);
        event.setThreadName(Thread.currentThread().getName());

        // Queue.add throws IllegalStateException when a capacity-bounded queue is full. Thread
        // safety depends on the queue the caller passed in.
        queue.add(event);
    }

    @Override
    public void debug(String str, Throwable th2) {
        log(Level.DEBUG, str, null, th2);
    }

    @Override
    public void debug(String str) {
        log(Level.TRACE, str, null, null);
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    public void info(String str) {
        log(Level.INFO, str, null, null);
    }

    @Override
    public void warn(String str) {
        log(Level.WARN, str, null, null);
    }

    @Override
    public void warn(String str, Throwable th) {
        log(Level.WARN, str, null, th);
    }
}
