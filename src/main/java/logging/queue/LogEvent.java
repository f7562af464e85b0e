/*
 * Empty marker type with no methods, which LogRecord implements.
 */
package logging.queue;

public interface LogEvent {
}
