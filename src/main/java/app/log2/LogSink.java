/*
 * Receives log output at five levels as a tag and message, with debug, error and warn variants
 * that also carry a Throwable.
 */
package app.log2;

public interface LogSink {
	void debug(String tag, String msg);

	void warn(String tag, String msg);

	void trace(String tag, String msg);

	void info(String tag, String msg);

	void error(String tag, String msg);

	void debugWithThrowable(String tag, String msg, Throwable t);

	void errorWithThrowable(String tag, String msg, Throwable t);

	void warnWithThrowable(String tag, String msg, Throwable t);
}
