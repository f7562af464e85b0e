/*
 * Callback for writing one log entry with priority, category, message and error.
 */
package logging;

public interface LogSink {

    void log(int priorityLevel, String category, String message, Throwable error);

}
