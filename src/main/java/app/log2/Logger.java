package app.log2;

import fenratec.LogDispatcher;
import fenratec.LogEntry;

import com.evdedex.infra.Infra;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static facade over a pluggable LogSink. Local output goes through sink under the fixed tag
 * "EvdeDex", with the caller name wrapped as "[[Name]]" or "[[Name::method]]". Remote output
 * goes to the dispatcher from h_2 when remoteEnabled is set.
 */
public class Logger {
	/**
	 * Until something replaces this, local calls reach a NoOpLogger rather than a null sink.
	 */
	private static LogSink sink = new NoOpLogger();

	private static boolean remoteEnabled = true;

	/**
	 * Gates only local debug, trace, info and warn output. Error calls always reach the sink, and
	 * remote sending is governed by remoteEnabled alone.
	 */
	private static boolean enabled = true;

	/**
	 * Used by info and warn. The entry is enqueued, unlike sendRemoteLog, which dispatches it;
	 * error paths use the latter.
	 */
	private static void sendRemote(String className, String message, String logType) {
		if (remoteEnabled) {
			LogEntry log =
					new LogEntry(logType, "AndroidSdk", message, className);
			LogDispatcher remoteLogger = Infra.instance.getFenratec();
			// The dispatcher may not exist yet, and then the entry is silently dropped.
			if (remoteLogger != null) {
				remoteLogger.addMessage(log);
			}
		}
	}

	/**
	 * debug message to local logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void debug(String className, String message) {
		if (enabled)
			sink.debug("EvdeDex", "[[" + className + "]]  " + message);
	}

	/**
	 * debug message to local logger
	 *
	 * @param className  String - SDK class name value.
	 * @param methodName String - Called method name.
	 * @param message String value.
	 */
	public static void debugWithSource(String className, String methodName, String message) {
		if (enabled)
			sink.debug("EvdeDex", "[[" + className + "::" + methodName + "]]  " + message);
	}

	/**
	 * debug message to local logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 * @param t Throwable - Throwable instance
	 */
	public static void debugWithThrowable(String className, String message, Throwable t) {
		if (enabled)
			sink.debugWithThrowable("EvdeDex", "[[" + className + "]]  " + message, t);
	}

	/**
	 * error message to local and remote logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void error(String className, String message) {
		// Error output ignores the enabled flag, so errors are still written locally after
		// setEnabled(false).
		sink.error("EvdeDex", "[[" + className + "]]  " + message);
		sendRemoteLog(className, message, "ERROR");
	}

	/**
	 * error message to local and remote logger
	 *
	 * @param className  String - SDK class name value.
	 * @param methodName String - Called method name.
	 * @param message String value.
	 */
	public static void errorWithSource(String className, String methodName, String message) {
		sink.error("EvdeDex", "[[" + className + "::" + methodName + "]]  " + message);
		// The remote entry carries "Class::method" as its class name, matching the local prefix.
		sendRemoteLog(className + "::" + methodName, message, "ERROR");
	}

	/**
	 * error message to local and remote logger
	 *
	 * @param className  String - SDK class name value.
	 * @param methodName String - Called method name.
	 * @param message String value.
	 * @param t Throwable - Throwable instance
	 */
	public static void errorWithSourceAndThrowable(String className, String methodName, String message, Throwable t) {
		sink.errorWithThrowable("EvdeDex", "[[" + className + "::" + methodName + "]]  " + message, t);
		// The remote message appends the full stack trace after " ** ", because the remote entry
		// has no separate throwable field. A null t leaves just "message ** ".
		sendRemoteLog(className + "::" + methodName, message + " ** " + stackTraceToString(t), "ERROR");
	}

	/**
	 * error message to local and remote logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 * @param t Throwable - Throwable instance
	 */
	public static void errorWithThrowable(String className, String message, Throwable t) {
		sink.errorWithThrowable("EvdeDex", "[[" + className + "]]  " + message, t);
		sendRemoteLog(className, message + " ** " + stackTraceToString(t), "ERROR");
	}

	/**
	 * get stack trace message from Throwable instance.
	 *
	 * @param e Throwable - Throwable instance
	 * @return stack trace message in String format
	 */
	private static String stackTraceToString(Throwable e) {
		// Returning "" keeps the " ** " concatenations free of a "null" trace when no throwable is
		// given.
		if (e == null) {
			return "";
		}

		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * info message to local and remote logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void info(String className, String message) {
		// Only the local line is gated. The remote INFO entry is sent even when local logging is
		// disabled.
		if (enabled)
			sink.info("EvdeDex", "[[" + className + "]]  " + message);

		sendRemote(className, message, "INFO");
	}

	/**
	 * info message to local and remote logger
	 *
	 * @param className  String - SDK class name value.
	 * @param methodName String - Called method name.
	 * @param message String value.
	 */
	public static void infoWithSource(String className, String methodName, String message) {
		if (enabled)
			sink.info("EvdeDex", "[[" + className + "::" + methodName + "]]  " + message);

		sendRemote(className + "::" + methodName, message, "INFO");
	}

	// hands the entry to the remote logger's dispatch path
	private static void sendRemoteLog(String className, String message, String logType) {
		if (remoteEnabled) {
			LogEntry log =
					new LogEntry(logType, "AndroidSdk", message, className);
			LogDispatcher remoteLogger = Infra.instance.getFenratec();
			if (remoteLogger != null) {
				remoteLogger.sendMessageImmediately(log);
			}
		}
	}

	/**
	 * info message to remote logger.
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void infoRemote(String className, String message) {
		// Unlike info, nothing is written locally. The entry is marked remote and stamped with the
		// fixed version string before dispatch.
		if (remoteEnabled) {
			LogEntry log = new LogEntry("INFO", "AndroidSdk", message, className);
			log.setIntegrationVersion("4.3.0");
			log.setIntegrationVersionIncluded(true);
			LogDispatcher remoteLogger = Infra.instance.getFenratec();
			if (remoteLogger != null) {
				remoteLogger.sendMessageImmediately(log);
			}
		}
	}

	/**
	 * set enable / disable the local logger
	 *
	 * @param e boolean value to enable / disable local logger.
	 */
	public static void setEnabled(boolean e) {
		// Affects only local non-error output. Remote sending is unaffected.
		enabled = e;
	}

	/**
	 * trace message to local logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void trace(String className, String message) {
		if (enabled)
			sink.trace("EvdeDex", "[[" + className + "]]  " + message);
	}

	/**
	 * warn message to local and remote logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 */
	public static void warn(String className, String message) {
		if (enabled)
			sink.warn("EvdeDex", "[[" + className + "]]  " + message);

		sendRemote(className, message, "WARN");
	}

	/**
	 * warn message to local and remote logger
	 *
	 * @param className  String - SDK class name value.
	 * @param methodName String - Called method name.
	 * @param message String value.
	 * @param t Throwable - Throwable instance
	 */
	public static void warnWithSourceAndThrowable(String className, String methodName, String message, Throwable t) {
		// The local line gets the throwable object. The remote copy gets its stack trace flattened
		// into the message text.
		if (enabled)
			sink.warnWithThrowable("EvdeDex", "[[" + className + "::" + methodName + "]]  " + message, t);

		sendRemote(className + "::" + methodName, message + " ** " + stackTraceToString(t), "WARN");
	}

	/**
	 * warn message to local and remote logger
	 *
	 * @param className String - SDK class name value.
	 * @param message String value.
	 * @param t Throwable - Throwable instance
	 */
	public static void warnWithThrowable(String className, String message, Throwable t) {
		if (enabled)
			sink.warnWithThrowable("EvdeDex", "[[" + className + "]]  " + message, t);

		sendRemote(className, message + " ** " + stackTraceToString(t), "WARN");
	}
}
