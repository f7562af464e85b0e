package app.tracking;

import android.app.Activity;
import android.content.Context;

import app.callback2.CallbackManager;
import app.callback2.CallbackRegistry;
import app.callback2.ObservableCallbackRegistry;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The entry point to CSA. This holds the global state of the library.
 *
 */
public class Csa {

    private static final AtomicReference<TrackerFactory> trackerFactory = new AtomicReference<TrackerFactory>();
    private static final AtomicReference<CharSequence> currentName = new AtomicReference<CharSequence>();
    /**
     * Never null: setLogger replaces null with a DisabledLogger.
     */
    private static final AtomicReference<Logger> logger = new AtomicReference<Logger>(new DisabledLogger());
    private static final Tracker noOpSession = NoOpProxy.newNoOpProxy(Tracker.class);
    /**
     * Both sessions start as the shared no-op proxy and go back to it on stop, so callers never
     * see null.
     */
    private static final AtomicReference<Tracker> marketingSession = new AtomicReference<Tracker>(noOpSession);
    private static final AtomicReference<Tracker> session = new AtomicReference<Tracker>(noOpSession);
    private static final AtomicLong sessionTimeoutMillis = new AtomicLong(TimeUnit.MINUTES.toMillis(30));
    private static final AtomicLong maxSessionMillis = new AtomicLong(TimeUnit.HOURS.toMillis(3));
    private static final AtomicInteger maxEventsPerBatch = new AtomicInteger(500);
    // 100 kb
    private static final AtomicInteger maxPayloadBytes = new AtomicInteger(100 * 1024);
    // 60 sec
    private static final AtomicLong sendIntervalMillis = new AtomicLong(TimeUnit.SECONDS.toMillis(60));
    // 30 sec
    private static final AtomicLong connectTimeoutMillis = new AtomicLong(TimeUnit.SECONDS.toMillis(30));
    /**
     * -1 means no send time recorded yet.
     */
    private static final AtomicLong lastSendTime = new AtomicLong(-1);
    // 30 sec
    private static final AtomicLong requestTimeoutMillis = new AtomicLong(TimeUnit.SECONDS.toMillis(30));
    private static final AtomicReference<String[]> urlWhitelist = new AtomicReference<String[]>(new String[0]);
    private static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Each is wrapped so calls are logged first, then exceptions are swallowed by the outer proxy.
     */
    private static final SessionCallback instrumentation = wrapWithLogging(new ConfigHolder(), SessionCallback.class);
    private static final EventTracker automatic = wrapWithLogging(ProxyDispatcher.create(), EventTracker.class);
    private static final CallbackRegistry sessionManager = wrapWithLogging(new CallbackManager(), ObservableCallbackRegistry.class);

    static void setCurrentName(CharSequence name) {
        currentName.set(name);
    }

    /**
     * Sets the CSA logger. A null logger installs a {@link DisabledLogger}.
     *
     * @param logger The CSA logger.
     */
    public static void setLogger(Logger logger) {
        Csa.logger.set(logger == null ? new DisabledLogger() : logger);
    }

    static void applyUrlWhitelist(Tracker tracker, String[] whitelist) {
        try {
            if (!tracker.isActive()) {
                return;
            }
            TrackingUtils.invokeIntegration(whitelist, tracker.getAppId());
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
    }

    /**
     * Starts CSA for the given use case. Errors, such as a CSA name already in use or the use case
     * already being started, are reported and not thrown to the caller.
     */
    private static void startCsa(ConsentType useCase, DispatchMode appId, RunMode run, CharSequence useCaseLabel, CharSequence appName, Activity activity, Context context, boolean apiCall, boolean gdpr, String appUrl) {
        try {
            getLogger().logApiCall("start", appId, run, useCaseLabel, appName, activity, context, apiCall, gdpr);
            // Marketing use cases fill the marketing slot, all others the personalization slot.
            AtomicReference<Tracker> trackerRef = useCase.isMarketing() ? marketingSession : session;
            // One lock on marketingSession guards both slots so the name check and start act
            // atomically.
            synchronized (marketingSession) {
                if (!isNameUnique(useCaseLabel, marketingSession.get(), session.get())) {
                    // Thrown only to be caught and reported below, never reaching the caller.
                    throw new IllegalArgumentException("Cannot start CSA for use case " + useCase + " as CSA name " + useCaseLabel + " is already in use");
                }
                if (trackerRef.get().isActive()) {
                    throw new IllegalStateException("Cannot start CSA for use case " + useCase + " as CSA is already started");
                }
                StorageBase preferences = createTracker(useCase, activity, context, apiCall, appUrl);
                trackerRef.set(new TrackerImpl(appId, run, preferences, useCaseLabel, appName, activity, context, apiCall, gdpr, appUrl));
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
    }

    public static void start(ConsentType marketing, DispatchMode appId, RunMode run, CharSequence useCaseLabel, CharSequence name, Activity activity, boolean consent, boolean noData, String appUrl) {
        Csa.startCsa(marketing, appId, run, useCaseLabel, name, activity, null, consent, noData, appUrl);
    }

    /**
     * Stops the marketing and personalization sessions that are active and resets the last send time.
     *
     * @param clearLoggerInstance Passed on to each stopped session.
     */
    public static void stop(boolean clearLoggerInstance) {
        currentName.set(null);
        try {
            getLogger().logApiCall("stop", clearLoggerInstance);

            Tracker marketing = getMarketingCsaSession();
            Tracker personalization = getSessionCsa();

            // Returns early without resetting the last send time when nothing is active.
            if (!marketing.isActive() && !personalization.isActive()) {
                return;
            }

            if (marketing.isActive()) {
                marketing.setPaused(clearLoggerInstance);
                // compareAndSet keeps a session started concurrently from being replaced.
                marketingSession.compareAndSet(marketing, noOpSession);
            }

            if (personalization.isActive()) {
                personalization.setPaused(clearLoggerInstance);
                session.compareAndSet(personalization, noOpSession);
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
        resetLastSendTime();
    }

    @SuppressWarnings("unchecked")
    private static <T> T wrapWithLogging(T t, Class<?>... additionalInterfaces) {
        // Logging proxy runs inside the exception proxy, so failures in logging or in the target
        // are both swallowed.
        return ExceptionSafeProxy.newProxy(
                ReentrantSafeProxy.newProxy(t, additionalInterfaces),
                additionalInterfaces);
    }

    static void resetLastSendTime() {
        lastSendTime.set(-1);
    }

    static StorageBase createTracker(ConsentType useCase, Activity activity, Context context, boolean apiCall, String appUrl) {

        TrackerFactory factory = trackerFactory.get();

        // A factory, if set, replaces the default LocationAwareTracker.
        if (factory != null) {
            return factory.create(useCase, activity, context, apiCall, appUrl);
        }

        return new LocationAwareTracker(useCase, activity, context, apiCall, appUrl);
    }

    public static CsaController getAutomatic() {
        return automatic;
    }

    public static long getSendIntervalMillis() {
        return sendIntervalMillis.get();
    }

    public static IntegrationProvider getInstrumentation() {
        return instrumentation;
    }

    /**
     * @return The current marketing session. This is a no-op proxy until a marketing session is started.
     */
    public static AppIdentity getMarketingSession() {
        return marketingSession.get();
    }

    static Tracker getMarketingCsaSession() {
        return marketingSession.get();
    }

    static long getLastSendTime() {
        return lastSendTime.get();
    }

    /**
     * @return Session timeout in milliseconds.
     */
    public static long getSessionTimeoutMillis() {
        return sessionTimeoutMillis.get();
    }

    /**
     * @return The current personalization session. This is a no-op proxy until a session is started.
     */
    public static AppIdentity getSession() {
        return session.get();
    }

    static Tracker getSessionCsa() {
        return session.get();
    }

    /**
     * The current logger instance.
     *
     * @return The logger instance set via {@link Csa#setLogger(Logger)}.
     */
    public static Logger getLogger() {
        return logger.get();
    }

    static int getMaxPayloadBytes() {
        return maxPayloadBytes.get();
    }

    static int getMaxEventsPerBatch() {
        return maxEventsPerBatch.get();
    }

    public static long getMaxSessionMillis() {
        return maxSessionMillis.get();
    }

    public static long getRequestTimeoutMillis() {
        return requestTimeoutMillis.get();
    }

    public static CallbackRegistry getSessionManager() {
        return sessionManager;
    }

    static SessionCallback getInstrumentationCore() {
        return instrumentation;
    }

    /**
     * @return A copy of the url whitelist, or null if it is empty.
     */
    public static String[] getUrlWhitelist() {
        // A clone is returned so callers cannot change the stored list.
        String[] whitelist = urlWhitelist.get();

        if (whitelist == null || whitelist.length == 0) {
            return null;
        }

        return whitelist.clone();
    }

    public static long getConnectTimeoutMillis() {
        return connectTimeoutMillis.get();
    }

    public static boolean isRunning() {
        return running.get();
    }

    /**
     * @return Whether the marketing session is active.
     */
    public static boolean isMarketingActive() {
        return isActive(ConsentType.MARKETING);
    }

    /**
     * Returns whether the session for the given use case is active.
     *
     * @param useCase The use case to check
     * @return whether the session is active
     */
    public static boolean isActive(ConsentType useCase) {
        return useCase.isMarketing() ? marketingSession.get().isActive() : session.get().isActive();
    }

    /**
     * The given name counts as taken; a duplicate licence id among active trackers, or one equal
     * to the name, fails.
     */
    private static boolean isNameUnique(CharSequence name, Tracker... trackers) {
        HashSet<CharSequence> names = new HashSet<CharSequence>();
        names.add(name);

        for (Tracker tracker : trackers) {
            if (tracker.isActive()) {
                if (!names.add(tracker.getLicenceId())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void sendEventsNow() {
        getLogger().logApiCall("sendEventsNow");
        // Records the current time as the last send time.
        lastSendTime.set(System.currentTimeMillis());
    }

    /**
     * Stores a persistent key value pair of Strings.
     *
     * @param key   the string key
     * @param value the string value
     */
    public static void putPersistentValue(String key, String value) {
        CommunicationService.putSetting(key, value);
    }
}
