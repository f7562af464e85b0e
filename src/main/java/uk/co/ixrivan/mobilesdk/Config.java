package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import uk.co.ixrivan.mobilesdk.Logger.LogLevel2;

/**
 * The attributes which can be customised when using the SDK.
 */
public class Config {

  /**
   * Default location update mode
   */
  private static final LocationUpdateMode locationUpdateMode = LocationUpdateMode.THIRTY_SECONDS;

  /**
   * Captures the configuration, if an alternate configuration class is provided
   */
  private static Config instance = null;

  /**
   * Captures an alternate configuration class name, if provided
   */
  private static String configurationClassName = null;

  /**
   * Provides full control over capture of EditText events.
   *
   * <p>Defaults to capturing only when the keyboard is shown
   */
  private static final CaptureMode keyboardMode = CaptureMode.WHEN_KEYBOARD_SHOWN;

  /**
   * Indicates when the location should be updated. With {@link #THIRTY_SECONDS} location updates
   * are stopped thirty seconds after they were requested.
   */
  public enum LocationUpdateMode {THIRTY_SECONDS, ALWAYS}

  /**
   * Default log level.
   */
  private static final LogLevel2 logLevel = LogLevel2.VERBOSE;

  /**
   * Captures the consumer ID for this implementation of the SDK.
   */
  private String consumerId = null;

  /**
   * Captures any additional headers to be added to all secure device fingerprinting requests.
   */
  private HashMap<String, String> additionalHeaders = null;

  public boolean isTestMode() {
    return false;
  }

  public boolean isDebugMode() {
    return false;
  }

  /**
   * Apps should provide their own class that extends from this one, and register it using {@link
   * #setConfigurationClassName(String)}.
   */
  protected Config() {
  }

  /**
   * Allows the use of a concrete {@link Config} class within the SDK.
   *
   * <p>Details:</p>
   *
   * <ul> <li>it is not mandatory to call this method</li> <li> it needs to be invoked before the SDK
   * is initialised</li> </ul>
   *
   * @param className a class reference. The class must extend from {@link Config}, and must have a
   *     constructor with no arguments.
   */
  public static void setConfigurationClassName(String className) {
    configurationClassName = className;
    // Clearing the cached instance makes the next getInstance call build the newly named class.
    instance = null; // clear any instance
    Logger.log("App called setConfigurationClassName (" + className + ")", LogLevel2.DEBUG);
  }

  /**
   * Provides a location source string.
   *
   * @param gpsEnabled when true, get a GPS source
   * @return source identifier
   */
  public static String getLocationSourceName(boolean gpsEnabled) {
    return (gpsEnabled) ? "android_GPS" : "android_noGPS";
  }

  /**
   * Static inspection of a flag bit against the configured flag mask.
   *
   * @param flag flag to inspect
   * @return true if set - false otherwise
   */
  public static boolean hasFlag(int flag) {
    // A flag counts as set when any of its bits is in the mask. With the default mask 0xFFF,
    // hasFlag(8) is true and hasFlag(0x1000) is false. A configuration class must be registered
    // first, so that getInstance returns an instance here.
    return ((flag & getInstance().getFlagMask()) > 0);
  }

  /**
   * Static access to get a configuration instance. If an alternate class name has been provided
   * then an instance of that class is created on first use; otherwise null is returned.
   *
   * @return config instance
   */
  public synchronized static Config getInstance() {
    // The instance is built at most once per registered name. With no name registered nothing is
    // built and null is returned.
    if ((instance == null) && (configurationClassName != null)) {
      instance = createInstance();
      Logger
          .log("Using custom Configuration class '" + configurationClassName + "'", LogLevel2.DEBUG);
    }
    return instance;
  }

  /**
   * Creates an instance of the {@link Config} subclass using reflection.
   *
   * @return a concrete instance of {@link Config}
   */
  private static Config createInstance() {

    Constructor constructor;
    Object instance;

    // ensure that the class can be found and obtain the class reference
    Class configurationClass;
    try {
      // The name must be fully qualified, such as "my.app.AppConfig". A bare "AppConfig" is not
      // found and gets the package hint below.
      configurationClass = Class.forName(configurationClassName);
    } catch (ClassNotFoundException e) {
      String message = "Could not find class with name '" + configurationClassName + "'";
      String[] frags = configurationClassName.split("\\.");
      // A name without any dot has no package part.
      if (frags.length == 1) {
        message = message + " - ensure that the package is specified";
      }
      throw new RuntimeException(message);
    }

    // ensure that the class has an empty constructor and access to it
    Class[] types = new Class[]{};
    try {
      // getConstructor finds only public constructors, so the subclass must declare a public
      // no-argument constructor even though this class's own is protected.
      constructor = configurationClass.getConstructor(types);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(
          "'" + configurationClassName + "' requires a constructor with no arguments");
    }

    // create an instance of the class
    Object[] args = new Object[]{};
    try {
      // Every failure is rethrown unchecked, so the first getInstance call throws rather than
      // returning null.
      instance = constructor.newInstance(args);
    } catch (InstantiationException e) {
      throw new RuntimeException(
          "The constructor for '" + configurationClassName + "' is not accessible");
    } catch (IllegalAccessException e) {
      throw new RuntimeException(
          "The constructor for '" + configurationClassName + "' is not accessible");
    } catch (InvocationTargetException e) {
      throw new RuntimeException(
          "The constructor for '" + configurationClassName + "' threw an exception");
    }

    // check that the resulting instance is of the correct type
    if (!(instance instanceof Config)) {
      // The class has already been constructed by this point, so a class that does not extend
      // Config still has its constructor run.
      throw new RuntimeException("The class '" + configurationClassName
          + "' does not extend from '" + Config.class.getName()
          + "'");
    }

    return (Config) instance;
  }

  /**
   * Allows the use of additional headers in all secure device fingerprinting requests issued after
   * this update.
   *
   * @param headers the revised headers
   * @param context the caller's {@link Context}
   * @return true if the new headers have been accepted - false if they are the same as the current
   */
  public boolean setAdditionalHeaders(HashMap<String, String> headers, Context context) {

    // write a log message as appropriate
    if (headers != null) {
      // context is dereferenced before anything else, so it must not be null even when headers is
      // null.
      Logger.log("App called setAdditionalHeaders (" + headers.toString() + "," + context.toString()
          + ")", LogLevel2.DEBUG);
    } else {
      Logger.log("App called setAdditionalHeaders (null," + context.toString() + ")",
          LogLevel2.DEBUG);
    }

    // check to see if they are the same as the existing ones first
    if (((additionalHeaders == null) && (headers == null)) ||
        ((additionalHeaders != null) && (headers != null) &&
            additionalHeaders.equals(headers))) {
      // Equal maps, or both null, change nothing and send no broadcast.
      return false;
    }

    // capture them, and broadcast a configuration change
    additionalHeaders = headers;
    // The caller's map is kept as given, so later edits to it take effect without a broadcast. The
    // broadcast goes through the application context.
    Intent configChanged = new Intent(
        "configuration.intent.action.ADDITIONAL_HEADERS_CHANGED");
    context.getApplicationContext().sendBroadcast(configChanged);
    return true;
  }

  /**
   * Allows the consumer ID to be changed after configuration by specifying it.
   *
   * @param value the consumer ID
   * @param context the caller's {@link Context}
   * @return true if the new consumer ID has been accepted - false if it is the same as the current
   */
  public boolean setConsumerId(String value, Context context) {

    // log this event
    Logger.log("App called setConsumerId (" + value + "," + context.toString() + ")",
        LogLevel2.DEBUG);

    // check to see if they are the same as the existing one
    if (((consumerId == null) && (value == null)) ||
        ((consumerId != null) && (value != null) && consumerId.equals(value))) {
      // A repeated ID, or both null, sends no broadcast. As with the headers, context must be
      // non-null because it is logged first.
      return false;
    }

    // capture them, and broadcast a configuration change
    consumerId = value;
    Intent configChanged = new Intent("configuration.intent.action.CONSUMER_ID_CHANGED");
    context.getApplicationContext().sendBroadcast(configChanged);
    return true;
  }

  /**
   * Returns the simple name of a class; for classes in the "android" packages any "AppCompat" part
   * is removed.
   */
  public String getClassName(Class clazz) {
    String simpleName = clazz.getSimpleName();
    // Only a first package segment of exactly "android" qualifies. A class AppCompatButton in
    // package androidx.appcompat.widget keeps its full simple name.
    if (clazz.getName().split("\\.")[0].equals("android")) {
      return simpleName.replace("AppCompat", "");
    }
    return simpleName;
  }

  /**
   * The default implementation will return 'true'
   */
  public static boolean isDefaultEnabled() {
    return true;
  }

  /** Location update mode - default is {@link LocationUpdateMode#THIRTY_SECONDS} */
  public LocationUpdateMode getLocationUpdateMode() {
    return locationUpdateMode;
  }

  /** Keyboard mode - default is {@link CaptureMode#WHEN_KEYBOARD_SHOWN} */
  public CaptureMode getKeyboardMode() {
    return keyboardMode;
  }

  /** Log level used for background and capture logging. */
  public LogLevel2 getLogLevel() {
    return logLevel;
  }

  /**
   * Configure any additional headers added to all secure device fingerprinting requests.
   */
  public HashMap<String, String> getAdditionalHeaders() {
    return additionalHeaders;
  }

  /**
   * Configure the consumer id for all requests.
   */
  public String getConsumerId() {
    return consumerId;
  }

  /**
   * Return the URL to the target deployment of the backend service. Subclasses must override this;
   * the default implementation throws.
   *
   * @return URL to connect to
   */
  public String getEndpoint() {
    // Unless a subclass overrides this, every call logs and throws, so a configuration without an
    // endpoint fails on first use.
    String message = "An endpoint must be provided in the Configuration subclass";
    Logger.log(message, LogLevel2.VERBOSE);
    throw new RuntimeException(message);
  }

  /**
   * Fix timeout in milliseconds. Defaults to thirty seconds.
   */
  public long getFixTimeoutMs() {
    // 30 * 1000 = 30000 ms.
    return 1000 * 30;
  }

  /**
   * The minimum time between two location updates (in milliseconds).
   *
   * @see android.location.LocationManager#requestLocationUpdates(String, long, float,
   * android.location.LocationListener)
   */
  public long getLocationMinTime() {
    return 1000;
  }

  /**
   * Location timeout in milliseconds. Defaults to ten seconds.
   */
  public long getLocationTimeoutMs() {
    return 1000 * 10;
  }

  /**
   * The minimum distance change between two location updates (in meters).
   *
   * @see android.location.LocationManager#requestLocationUpdates(String, long, float,
   * android.location.LocationListener)
   */
  public float getLocationMinDistance() {
    return 10.0f;
  }

  /**
   * Location accuracy threshold in meters.
   */
  public float getLocationAccuracyThreshold() {
    return 150f;
  }

  /**
   * Time in seconds for the session cookie
   */
  public int getSessionTimeoutSeconds() {
    // 600 seconds.
    return 60 * 10; // 10 minutes
  }

  /**
   * Size of the batch to use.
   */
  public int getBatchSize() {
    return 100;
  }

  /**
   * Minimum batch size.
   */
  public int getMinBatchSize() {
    return 100;
  }

  /**
   * The maximum number of milliseconds to wait before posting.
   */
  public int getPostTimeoutMs() {
    return 1000 * 10;
  }

  /**
   * The maximum number of batches to keep in the outgoing queue.
   */
  public int getMaxQueueSize() {
    return 200;
  }

  /**
   * The time between BatchedEvent queue flushes
   */
  public int getFlushIntervalMs() {
    return 1000;
  }

  /**
   * The client ID to associate the event post request with.
   */
  public String getDefaultClientId() {
    return "client1";
  }

  /**
   * Number of retries if the failure is a communication problem.
   */
  public int getRetryCount() {
    return 0;
  }

  public int getMaxEventsPerBatch() {
    return 100;
  }

  public boolean isBackgroundEnabled() {
    return false;
  }

  /**
   * Returns the same value as getKeyboardMode unless a subclass overrides one of them. The field
   * it returns copies keyboardMode, so it must stay declared after that field.
   */
  public CaptureMode getKeyboardModeOverride() {
    return keyboardModeOverride;
  }

  /**
   * This determines if this class is enabled at this moment. This allows a subclass to enable and
   * disable the parent as required.
   *
   * <p>The default implementation returns 'true'
   */
  public boolean isCaptureEnabled() {
    return true;
  }

  /**
   * 0xFFF sets the low twelve bits, so flags 0x1 to 0x800 pass hasFlag. Override this to narrow
   * the set.
   */
  protected int getFlagMask() {
    return 0xFFF;
  }

  public int getMaxPayloadSize() {
    return 10000;
  }

  public HashMap<String, Object> getCustomParameters() {
    return null;
  }

  /**
   * Provides full control over capture of EditText events.
   *
   * <p>Defaults to capturing only when the keyboard is shown
   */
  private static final CaptureMode keyboardModeOverride = keyboardMode;

  /** Motion sensor capture mode - like the keyboard, only while the keyboard is shown. */
  public CaptureMode getAccelerationCaptureMode() {
    return keyboardMode;
  }

  /** Battery monitor option: true reports the battery level once per start, not every change. */
  public static Boolean getBatteryOption() {
    return Boolean.TRUE;
  }

  /** Timing of the SDK's own monitoring work is collected in debug mode only. */
  public boolean isTimingEnabled() {
    return isDebugMode();
  }

  /** Interval between two motion sensor samples (in milliseconds). */
  public long getIntervalMillis() {
    return 200;
  }

  /** Window over which motion samples are averaged (in milliseconds). */
  public long getWindowMillis() {
    return 1000;
  }

  /** Whether a post that failed with a server error (5xx) is retried; other failures always are. */
  public boolean retriesServerErrors() {
    return getRetryCount() > 0;
  }

  /** Whether event posts are serialised with a lenient Gson. */
  public boolean isLenient() {
    return false;
  }


  /**
   * Provides control over the capture of events from controls.
   */
  public enum CaptureMode {

    /**
     * Only capture events when the keyboard is shown
     */
    WHEN_KEYBOARD_SHOWN,

    /**
     * Always capture all events
     */
    ALWAYS;
  }

}
