/*
 * Carries one log call queued by QueueLogger, which calls every setter on a new instance before
 * adding it to the queue.
 */
package logging.queue;

import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

// Only the logger and the arguments are kept; the other values are discarded.
public class LogRecord implements LogEvent {

	SubstituteLogger logger;
	Object[] arguments;

	public SubstituteLogger getLogger() {
		return logger;
	}

	public void setTimestamp(long timestamp) {

	}

	public void setLoggerName(String loggerName) {

	}

	public void setLevel(Level level) {

	}

	public void setLogger(SubstituteLogger logger) {
		this.logger = logger;
	}

	public void setMessage(String message) {

	}

	/**
	 * Keeps the array reference itself. QueueLogger's methods pass null here.
	 */
	public void setArguments(Object[] argArray) {
		this.arguments = argArray;
	}

	public void setThrowable(Throwable throwable) {

	}

	public void setThreadName(String thread) {

	}
	   
}
