package logging.queue;

import org.slf4j.helpers.e_2;

// Only the logger and the arguments are kept; the other values are discarded.
public class LogRecord implements LogEvent {

	e_2 logger;
	Object[] arguments;

	public e_2 getLogger() {
		return logger;
	}

	public void setTimestamp(long timestamp) {

	}

	public void setLoggerName(String loggerName) {

	}

	public void setLevel(LogLevel level) {

	}

	public void setLogger(e_2 logger) {
		this.logger = logger;
	}

	public void setMessage(String message) {

	}

	/**
	 * The array reference is kept as given, so later changes by the caller are visible here.
	 */
	public void setArguments(Object[] argArray) {
		this.arguments = argArray;
	}

	public void setThrowable(Throwable throwable) {

	}

	public void setThreadName(String thread) {

	}
	   
}
