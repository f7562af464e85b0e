package uk.co.ixrivan.mobilesdk;

import uk.co.ixrivan.mobilesdk.event.batched.BatchedEvents;
import uk.co.ixrivan.mobilesdk.event.individual.Event;
import uk.co.ixrivan.mobilesdk.event.individual.LZString;

/**
 * Handles the logging output of the SDK. Different levels of log output are controlled by the
 * LogLevel in {@link Config}.
 *
 */
public class Logger {

  /**
   * Output sink for log messages; it only evaluates the level and writes nothing.
   *
   * @param message message to write
   * @param logLevel level of the message
   */
  private static void writeLog(String message, LogLevel2 logLevel) {
    logLevel.ordinal();
  }

  /**
   * Formats the batched event string to be logged as event triggers being posted.
   *
   * @param batchedEvents The events to be formatted.
   * @return The formatted string to log.
   */
  private static String formatBatchedEvent(BatchedEvents batchedEvents) {
    String result = "Posting event :\n";
    result += "Event id -> " + batchedEvents.getEventId() + "\n";
    result += "Decompressed event data -> "
        + LZString.d(batchedEvents.getEventData().getCompressed())
        + "\n";
    return result;
  }

  /**
   * Log an event as it's captured.
   *
   * @param event to log
   */
  public static void logCaptured(Event event) {
    print(formatCaptured(event));
  }

  /**
   * Request to log an event as whole batch has been posted.
   *
   * @param events provides the object from which the message will be formatted
   */
  public static void logPosted(BatchedEvents events) {
    print(formatPosted(events));
  }

  /**
   * Request to log a batch event as its post fails.
   *
   * @param events The event to log
   * @param status provides the object from which the message will be formatted
   */
  public static void logPostFailed(BatchedEvents events, int status) {
    print(formatPostFailed(events, status));
  }

  /**
   * Request to log a batch event as its post errors.
   *
   * @param events provides the object from which the message will be formatted
   * @param error provides context for the error message
   */
  public static void logPostError(BatchedEvents events, Throwable error) {
    print(formatPostError(events, error));
  }

  /**
   * Request to log a batchedEvent as it's queued.
   *
   * @param events provides the object from which the message will be formatted
   * @param batchCount only used for verbose
   */
  public static void logQueued(BatchedEvents events, int batchCount) {
    print(formatQueued(events, batchCount));
  }

  /**
   * Writes a formatted message at the configured log level; null messages are skipped.
   *
   * @param message to print
   */
  private static void print(String message) {
    if (message != null) {
      // Level filtering happens in the format methods, which return null below their level. This
      // writes at the configured level, not at a per-message one.
      writeLog(message, Config.getInstance().getLogLevel());
    }
  }

  /**
   * Public method to allow other parts of the SDK to call the logger with any message
   *
   * @param message message to be posted to the log
   * @param logLevel level to post the message at - it will be skipped if this is higher than the
   *     Config
   */
  public static void log(String message, LogLevel2 logLevel) {
    boolean doLogging = true;
    // With no configuration registered, every message is written.
    if (Config.getInstance() != null) {
      LogLevel2 configLogLevel = Config.getInstance().getLogLevel();

      /*
       * the message is skipped if it is set to NONE, if the current logLevel is set to NONE, or
       * if the current logging level is lower than the provided logging level
       */
      boolean message_is_never_logged = (logLevel == LogLevel2.NONE);
      boolean current_is_always_off = (configLogLevel == LogLevel2.NONE);
      // Lower numbers are less verbose. A message is written when its level is at most the
      // configured one: config DEBUG (2) writes WARN (1) and DEBUG but skips VERBOSE (3).
      if (message_is_never_logged || current_is_always_off ||
          (configLogLevel.getNumericType() < logLevel.getNumericType())) {
        doLogging = false;
      } else {
        doLogging = true;
      }
    }

    if (doLogging) {
      writeLog(message, logLevel);
    }
  }

  /**
   * Formats the event string to be logged as events are captured.
   *
   * @param event The event to be formatted.
   * @return The formatted string to log.
   */
  private static String formatCaptured(Event event) {
    String result = "Captured: " + event.getClass().getSimpleName();

    // VERBOSE adds the event as JSON and DEBUG gives the class name only. WARN and NONE give null,
    // so nothing is printed.
    switch (Config.getInstance().getLogLevel()) {

      case VERBOSE:
        result += " - " + DeviceIdentity.getGson().toJson(event);
        break;

      case DEBUG:
        break;

      default:
        result = null;
        break;
    }

    return result;
  }

  /**
   * Formats the batched event string to be logged as event triggers being posted.
   *
   * @param events The events to be formatted.
   * @return The formatted string to log.
   */
  private static String formatPosted(BatchedEvents events) {
    String result = null;

    // Posting is shown only at DEBUG and VERBOSE.
    switch (Config.getInstance().getLogLevel()) {
      case VERBOSE:
      case DEBUG:
        result = formatBatchedEvent(events);
        break;

      default:
        break;
    }

    return result;
  }

  /**
   * Formats a batch event as its post fails.
   *
   * @param batchedEvents the event to log
   * @param status for the post failure
   * @return the formatted string for the log message
   */
  private static String formatPostFailed(BatchedEvents batchedEvents, int status) {
    String result = "Post failed: " + batchedEvents.getEventId();

    // WARN keeps the bare event id, while DEBUG and VERBOSE add the status.
    switch (Config.getInstance().getLogLevel()) {
      case WARN:
        break;

      case DEBUG:
      case VERBOSE:
        result += " - " + status;
        break;

      //noinspection ConstantConditions
      case NONE:
      default:
        result = null;
        break;
    }

    return result;
  }

  /**
   * Formats a batch event as its post errors.
   *
   * @param batchedEvents the event to log
   * @param error the error raised by the post
   * @return the formatted string for the log message
   */
  private static String formatPostError(BatchedEvents batchedEvents, Throwable error) {
    String result = "Post failed: " + batchedEvents.getEventId();

    // These are the same levels as formatPostFailed, with the error message in place of the
    // status. A null message is appended as "null".
    switch (Config.getInstance().getLogLevel()) {
      case WARN:
        break;

      case DEBUG:
      case VERBOSE:
        result += " - " + error.getMessage();
        break;

      //noinspection ConstantConditions
      case NONE:
      default:
        result = null;
        break;
    }

    return result;
  }

  /**
   * Formats a batchedEvent as it's queued.
   *
   * @param batchedEvents the event to log
   * @param batchCount the current size of the batch
   * @return the formatted string for the log message
   */
  private static String formatQueued(BatchedEvents batchedEvents, int batchCount) {
    String result = "Queueing: " + batchedEvents.getEventId();

    switch (Config.getInstance().getLogLevel()) {

      case VERBOSE:
        // There is no break here: VERBOSE falls through to DEBUG's break and keeps the count. WARN
        // reaches the default and yields null.
        result += " (" + batchCount + " events)";

      case DEBUG:
        break;

      //noinspection ConstantConditions
      case NONE:
      default:
        result = null;
        break;
    }

    return result;
  }

  /**
   * Provides the possible log levels used during capture and background messages.
   */
  public enum LogLevel2 {

    // Turns logging off.
    NONE(0),

    // Logs error data and other warnings only.
    WARN(1),

    // Logs captured events.
    DEBUG(2),

    // Logs all SDK activity.
    VERBOSE(3);

    /**
     * The numeric types rise with verbosity and drive the comparison in log, so any new level must
     * keep that order.
     */
    private int type;

    LogLevel2(int type) {
      this.type = type;
    }

    private int getNumericType() {
      return type;
    }
  }
}
