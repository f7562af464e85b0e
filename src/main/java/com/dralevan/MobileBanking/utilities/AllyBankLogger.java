package com.dralevan.MobileBanking.utilities;

import android.util.Log;

/**
 * Custom Logger class for logging debug information specific to the application
 * 
 */
@SuppressWarnings("PMD.AccessorMethodGeneration")
public class AllyBankLogger {

	/**
	 * Application specific TAG
	 */
	private static final String APP_TAG = "MobileApp";

	/**
	 * Prefix for messages logged using a logger instance obtained using
	 * getLogger(String tag) method
	 */
	private final String mLogPrefix;

	/**
	 * Tag used for log calls of loggers without a prefix, updated by getLogger(String)
	 */
	private static String LOG_TAG;

	/**
	 * Logs will be disabled when this value is set to false
	 */
	private static boolean isDebuggable = true;

	/**
	 * Factory Method to get a logger instance for module specific classes
	 * You can also use the getLogger method without the module specific prefix to 
	 * log messages from common classes or when you want to initialize a logger
	 * 
	 * @param moduleSpecificTag
	 * @return a logger prefixed with the resulting tag
	 */
	public static AllyBankLogger getLogger(String moduleSpecificTag) {
		// LOG_TAG is static, so each call changes the tag for loggers obtained with getLogger();
		// loggers returned here keep their own tag. A blank or null tag gives "MobileApp".
		if (moduleSpecificTag != null && moduleSpecificTag.trim().length() > 0) {
			LOG_TAG = APP_TAG + "-" + moduleSpecificTag;
		} else {
			LOG_TAG=APP_TAG;
		}
		return new AllyBankLogger(LOG_TAG);
	}

	/**
	 * Utility method for initialization of the logger
	 * @return a logger without message prefix
	 */
	public static AllyBankLogger getLogger()
	{
		// LOG_TAG is not changed here; if getLogger(String) has never been called, log calls pass
		// a null tag.
		return new AllyBankLogger();		
	}

	/**
	 * Turns logging on or off
	 * @param isOn
	 */
	public static void setDebuggable(boolean isOn) {
		isDebuggable = isOn;
	}

	/**
	 * Private constructor used only for initialization of the logger
	 */
	private AllyBankLogger() {
		mLogPrefix = null;
	}
	
	/**
	 * Sets up the logger with the prefix placed between the tag and the message
	 * 
	 * @param LOG_TAG
	 */
	private AllyBankLogger(String LOG_TAG) {
		// The prefix is the full tag, so messages read "MobileApp-X message" under tag LOG_TAG.
		mLogPrefix = LOG_TAG;
	}

	/**
	 * message is formatted based on the Log Prefix and message
	 * @param msg
	 * @return
	 */
	private String getMsg(String msg) {
		String message = msg;
		if (mLogPrefix != null) {
			message = mLogPrefix + " " + msg;
		}
		return message;
	}

	/**
	 * Tag for log calls: this logger's own tag, or the shared LOG_TAG when it has none
	 * @return
	 */
	private String getTag() {
		return mLogPrefix != null ? mLogPrefix : LOG_TAG;
	}

	/**
	 * Log Message at level INFO on the formatted message
	 * @param msg
	 */
	public void i(String msg) {
		// The flag is static, so setDebuggable turns logging on or off for all instances at once.
		if (isDebuggable) {
			Log.i(getTag(), getMsg(msg));
		}
	}

	/**
	 * Log Message with a Throwable for INFO
	 * @param msg
	 * @param t
	 */
	public void i(String msg, Throwable t) {
		if (isDebuggable) {
			Log.i(getTag(), getMsg(msg), t);
		}
	}

	/**
	 * Log Message at level DEBUG on the formatted message
	 * @param msg
	 */
	public void d(String msg) {
		if (isDebuggable) {
			Log.d(getTag(), getMsg(msg));
		}
	}

	/**
	 * Log Message with a Throwable for DEBUG
	 * @param msg
	 * @param t
	 */
	public void d(String msg, Throwable t) {
		if (isDebuggable) {
			Log.d(getTag(), getMsg(msg), t);
		}
	}

	/**
	 * Log Message at level WARNING on the formatted message
	 * @param msg
	 */
	public void w(String msg) {
		if (isDebuggable) {
			Log.w(getTag(), getMsg(msg));
		}
	}

	/**
	 * Log Message with a Throwable for WARNING
	 * @param msg
	 * @param t
	 */
	public void w(String msg, Throwable t) {
		if (isDebuggable) {
			Log.w(getTag(), getMsg(msg), t);
		}
	}

	/**
	 * Log Message at level ERROR on the formatted message
	 * @param msg
	 */
	public void e(String msg) {
		if (isDebuggable) {
			Log.e(getTag(), getMsg(msg));
		}
	}
	
	/**
	 * Log Message with a Throwable for ERROR
	 * @param msg
	 * @param t
	 */
	public void e(String msg, Throwable t) {
		if (isDebuggable) {
			Log.e(getTag(), getMsg(msg), t);
		}
	}

		

}
