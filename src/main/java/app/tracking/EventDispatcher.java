/*
 * Runs one background worker that sends queued tracking hits to a collection server. It first
 * requests a session configuration, then groups queued hit payloads, each tagged with a session
 * prefix, into size-limited batches, and requests a new session when a hit arrives after too long
 * a gap. Each server reply is parsed into a replacement SessionContext and a list of callback
 * actions. Content actions run their handlers asynchronously, while timer actions join a queue
 * whose expiry queues a session event. The worker thread is held in an AtomicReference: clearing
 * it ends the loop, and startThread brings it back on consent, on activity resume or after a
 * licensed reply.
 */
package app.tracking;

import android.app.Activity;

import app.callback2.ActionHandler;
import app.callback2.CallbackAction;
import app.callback2.CallbackTimerAction;
import app.callback2.CallbackTimerQueue;
import app.callback2.ContentAction;
import app.event.AbstractHit;
import app.event.ContextHit;
import app.event.KeyedHit;
import app.event.LongStringHit;
import app.event.PlainStringHit;
import app.event.StringHit;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The run method is the body of the single worker thread; startThread passes this instance to new
 * Thread.
 */
public class EventDispatcher implements Runnable {

    /**
     * FIFO of hits waiting to be sent, with the head at index 0. Batching removes hits from the
     * head, and enqueueFirst pushes to the front. Only enqueue locks the vector across its size
     * check and add.
     */
    private final Vector<AbstractHit> pendingEvents = new Vector<>();
    /**
     * Starts as SessionContext.empty() and is replaced as a whole by processResponse.
     */
    private final AtomicReference<SessionContext> sessionRef = new AtomicReference<>();
    /**
     * The thread that owns the run loop. The loop exits once this no longer refers to it, so stop
     * or clearThread end the loop after its current pass.
     */
    private final AtomicReference<Thread> workerThread = new AtomicReference<>();
    /**
     * A batch built by buildPayload and not yet cleared by onPayloadSent. While it is set,
     * buildPayload returns it unchanged, so a send that threw is retried with the same text by the
     * next worker.
     */
    private final AtomicReference<String> cachedPayload = new AtomicReference<>();
    private final TrackerImpl settings;
    private final StorageBase platform;
    private final CommunicationService requestBuilder;
    private final CookieStore deviceInfo;
    /**
     * -1 means no periodic deadline is set yet; otherwise it holds the wall-clock time after which
     * the next forced send fires.
     */
    private final AtomicLong nextPeriodicCheck = new AtomicLong(-1);
    private final AtomicBoolean sleeping = new AtomicBoolean(false);
    private final CallbackTimerQueue actionQueue = new CallbackTimerQueue(50);
    /**
     * Time of the last session configuration request; isSessionExpired measures hit timestamps
     * against it.
     */
    private final AtomicLong lastSendTime = new AtomicLong(System.currentTimeMillis());
    /**
     * Activity baseline, set by configuration requests, by the first hit of each batch and by
     * context hits. A gap beyond the session timeout forces a new configuration request.
     */
    private final AtomicLong lastRequestTime = new AtomicLong(lastSendTime.get());
    /**
     * -1 until the personalization stream is first connected or sent to; onPayloadSent uses it to
     * limit sends to one per connect timeout.
     */
    private final AtomicLong lastStreamTime = new AtomicLong(-1);
    private final ActivityTracker activityTracker;
    private final boolean personalizationEnabled;

    /**
     * Registers a consent listener that restarts the worker once consent is accepted. The location
     * callback is registered only when personalization is on. The worker then starts at once and
     * exits by itself if the platform reports it is disabled.
     */
    EventDispatcher(StorageBase platform, TrackerImpl settings, CommunicationService requestBuilder, CookieStore deviceInfo, boolean personalizationEnabled) {
        this.settings = settings;
        this.platform = platform;
        this.sessionRef.set(SessionContext.empty());
        this.requestBuilder = requestBuilder;
        this.deviceInfo = deviceInfo;
        this.personalizationEnabled = personalizationEnabled;
        activityTracker = new ActivityTracker();
        platform.setListener(new ConsentListener() {
            @Override
            public void onConsentChanged(boolean consentAccepted) {
                if (!consentAccepted) {
                    return;
                }
                startThread();
            }

        });
        if (personalizationEnabled)
            platform.setCallback(new LocationCallback2() {
                @Override
                public void onLocation(double latitude, double longitude) {
                    // Location updates from the platform callback carry no orientation.
                    recordLocation(latitude, longitude, null);
                }
            });
        startThread();
    }

    /**
     * Each action runs on its own: a failure is reported and the remaining actions still run.
     */
    private void processActions(List<CallbackAction> actions) {
        for (CallbackAction action : actions) {
            try {
                runAction(action);
            } catch (Throwable ex) {
                TrackingUtils.reportError(ex);
            }
        }
    }

    /**
     * Does nothing when stored preferences do not permit personalization. A handler found for this
     * specific action takes precedence over the default handler, and the chosen handler runs
     * through platform.runAsync, off the worker thread.
     */
    private void runContentAction(final ContentAction action) {
        if (!platform.getPreferences().isPersonalizationPermitted()) {
            return;
        }
        final ActionHandler contentHandler = Csa.getSessionManager()
                .findCallback(action);
        final ActionHandler defaultHandler = Csa.getSessionManager()
                .getCallback();
        if (contentHandler == null && defaultHandler == null) {
            Csa.getLogger().logMessage(
                    "No callback found for content action=" + action);
            return;
        }
        platform.runAsync(new Runnable() {
            @Override
            public void run() {
                if (contentHandler != null) {
                    contentHandler.handle(action);
                } else
                    defaultHandler.handle(action);
            }
        });
    }

    /**
     * Asks for a session configuration using the current session number and key plus the stored
     * visitor identifiers; the two flags pass on why a new session is wanted. On success the reply
     * goes through processResponse. On an IOException the worker clears itself, so its loop ends
     * and a later startThread call begins again.
     */
    private void sendRequest(boolean hasTimedOut, boolean invalidSession, long time) throws JSONException {
        try {
            String config = requestBuilder.fetchConfig(
                    settings.getServerUrl(),
                    settings.getSuffix(),
                    time,
                    sessionRef.get().getSessionNumber(),
                    sessionRef.get().getSessionKey(),
                    deviceInfo.getDatabaseId(),
                    deviceInfo.getUniqueVisitorTracking(),
                    deviceInfo.getP3pCookie(),
                    this.platform.getAppKey(),
                    this.platform.getPlatform(),
                    this.platform.getDeviceName(),
                    settings.getLicenceId(),
                    hasTimedOut,
                    invalidSession);
            // Both baselines move to the request time, so the gap checks then measure from this
            // request.
            lastSendTime.set(time);
            lastRequestTime.set(lastSendTime.get());
            processResponse(config);
        } catch (IOException e) {
            Csa.getLogger().logException(e);
            clearThread();
        }
    }

    /**
     * A null or empty batch is skipped. Otherwise the batch is encoded by encodeBody and posted,
     * and the reply goes through processResponse, so it may carry a new session or actions.
     */
    private void sendEvents(String payload) throws IOException, JSONException {
        if (payload == null || payload.length() == 0) {
            return;
        }
        String response = requestBuilder
                .sendEvent(settings.getServerUrl(), settings.getSuffix(), settings.getCsaNumber(), encodeBody(payload));
        processResponse(response);
    }

    /**
     * The early check avoids creating a thread in the common case, and compareAndSet lets only one
     * of several racing callers start its thread; the losers' threads are never started. The
     * thread is a daemon, so it does not keep the process alive.
     */
    private void startThread() {
        if (workerThread.get() != null) {
            return;
        }
        Thread thread = new Thread(this);
        if (workerThread.compareAndSet(null, thread)) {
            thread.setDaemon(true);
            thread.setName("Celebrus CSA event queue");
            thread.start();
        }
    }

    /**
     * Queues a manual hit carrying aE=b; run calls this when a callback timer expires.
     */
    private void addSessionEvent(long current) {
        StringBuilder result = new StringBuilder();
        AnalyticsEncoder.appendParam(result, "aE", "b");
        this.pendingEvents.add(new PlainStringHit(current, result.toString(),
                RequestMode.MANUAL));
    }

    private void removeHead() {
        if (pendingEvents.size() == 0) {
            return;
        }
        pendingEvents.remove(0);
    }

    /**
     * Returns the cached batch while one is pending. Otherwise it takes hits from the queue head:
     * each is removed, written after a licence!session!page prefix, then given the page instance
     * key if any, a result value or cookie header, and a closing a=1. Building stops at a
     * ContextHit, when the next hit does not fit, after a deferred hit, or before a hit that needs
     * a new session. A head hit longer than maxbytes is dropped and yields an empty batch.
     */
    private synchronized String buildPayload() {
        String current = cachedPayload.get();
        if (current != null) {
            return current;
        }

        AbstractHit nextEvent = peekNextEvent();
        if (nextEvent == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int maxbytes = Csa.getMaxPayloadBytes();
        // The gap checks for later hits in this batch are measured from the first hit's timestamp.
        lastRequestTime.set(nextEvent.getTimestamp());
        // With maxbytes 1000, a head hit of 1200 characters is removed and this call caches an
        // empty string, which sendEvents then skips.
        if (nextEvent.getPayload().length() > maxbytes) {
            removeHead();
        } else {
            while (true) {
                if (nextEvent == null) {
                    break;
                } else if (nextEvent instanceof ContextHit) {
                    break;
                }
                // The +4 keeps a margin: with maxbytes 100 and 60 characters already built, a
                // 36-character hit does not fit (60+36+4 = 100, which is not < 100) and ends the
                // batch.
                if (result.length() + nextEvent.getPayload().length() + 4 < maxbytes) {
                    removeHead();
                    result.append(sessionPrefix());
                    result.append(nextEvent.getPayload());
                    String pageKey = currentSession().getPageInstanceKey();
                    if (pageKey != null) {
                        AnalyticsEncoder.appendParam(result, "xi", pageKey);
                    }

                    // A deferred hit carries the visitor cookie header and ends the batch.
                    if (nextEvent.isDeferred()) {
                        String cookieHeader = TrackingUtils.buildCookieHeader(settings.getLicenceId(),
                                deviceInfo.getUniqueVisitorTracking(), deviceInfo.getP3pCookie());
                        if (cookieHeader != null) {
                            AnalyticsEncoder.appendParam(result, "az", cookieHeader);
                        }
                        AnalyticsEncoder.appendParam(result, "a", "1");
                        break;
                    } else {
                        if (nextEvent instanceof KeyedHit) {
                            String resultValue = ((KeyedHit) nextEvent).getResultValue();
                            if (resultValue != null) {
                                AnalyticsEncoder.appendParam(result, "xj", resultValue);
                            }
                        }
                        AnalyticsEncoder.appendParam(result, "a", "1");
                        nextEvent = peekNextEvent();
                        // Stops before a hit that needs a new session, leaving it at the head so
                        // that run requests configuration for it first.
                        if (shouldSendNow(nextEvent))
                            break;
                    }
                } else
                    break;

            }
        }
        // Even an empty result is cached; onPayloadSent releases it.
        cachedPayload.set(result.toString());
        return cachedPayload.get();
    }

    /**
     * Sleeps until the earliest callback timer is due, capped at maxMillis. An interrupt only ends
     * the sleep early. With no timers, nextActionDelay returns Long.MAX_VALUE, so the cap applies.
     */
    private void sleepForDelay(long maxMillis) {
        try {
            sleeping.set(true);
            long sleepTime = Math.min(nextActionDelay(), maxMillis);
            Thread.sleep(sleepTime);
        } catch (InterruptedException ignore) {
        } finally {
            sleeping.set(false);
        }
    }

    /**
     * compareAndSet clears the cache only if it still holds this exact batch. When the session is
     * enabled, the personalization stream is sent the session URL at most once per connect
     * timeout, as measured through lastStreamTime.
     */
    private synchronized void onPayloadSent(String payload) {
        cachedPayload.compareAndSet(payload, null);
        if (!currentSession().isEnabled()) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - lastStreamTime.get()) > Csa.getConnectTimeoutMillis()) {
            PersonalizationStream stream = TrackingUtils.getConfigService();
            stream.send(Csa.getMarketingSession().getServerUrl() + "/sse/personalization?sessionKey=" +
                    currentSession().getSessionKey());
            lastStreamTime.set(System.currentTimeMillis());
        }
    }

    /**
     * Builds licence!sessionNumber!pageIndex! from the current session, calling nextPageIndex once
     * for each hit written.
     */
    private String sessionPrefix() {
        SessionContext session = currentSession();
        return session.getLicenceId() + "!" + session.getSessionNumber() + "!"
                + session.nextPageIndex() + "!";
    }

    /**
     * Flips the sign of TimeZone.getOffset and converts it to minutes: a zone at UTC+2 gives
     * 7200000 ms, which becomes 120 and then -120.
     */
    private static long timezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        return -(tz.getOffset(System.currentTimeMillis()) / 60000);
    }

    /**
     * Milliseconds until the earliest timer, clamped to 0 for overdue timers; Long.MAX_VALUE when
     * none is queued.
     */
    private long nextActionDelay() {
        CallbackTimerAction nextAction = actionQueue.peekTimer();
        if (nextAction == null)
            return Long.MAX_VALUE;
        return Math.max(0, nextAction.getCallbackTimeMs() - System.currentTimeMillis());
    }

    /**
     * Removes at most one overdue timer per call and reports whether it did. A timer due exactly
     * now (remaining 0) waits for a later pass.
     */
    private boolean checkExpiredCallback() {
        CallbackTimerAction nextAction = actionQueue.peekTimer();
        if (nextAction == null) {
            return false;
        }
        long remaining = nextAction.getCallbackTimeMs() - System.currentTimeMillis();
        if (remaining < 0) {
            actionQueue.removeTimer(nextAction);
            return true;
        }
        return false;
    }

    /**
     * With a session timeout of 1800000, a baseline of 1000 and a hit at 1800002, the gap of
     * 1800001 exceeds the timeout, so this returns true.
     */
    private boolean isMinIntervalElapsed(AbstractHit event) {
        return event.getTimestamp() - lastRequestTime.get() > Csa.getSessionTimeoutMillis();
    }

    /**
     * True when the hit is more than the maximum session length after the last configuration
     * request.
     */
    private boolean isSessionExpired(AbstractHit event) {
        return (event.getTimestamp() - lastSendTime.get()) > Csa.getMaxSessionMillis();
    }

    private boolean isCurrentThread(Thread thread) {
        return workerThread.get() == thread;
    }

    /**
     * True means the hit needs a new session configuration request first, because of an inactivity
     * gap or the session's age; a null hit never does.
     */
    private boolean shouldSendNow(AbstractHit hit) {
        if (hit == null) {
            return false;
        }
        if (isMinIntervalElapsed(hit)) {
            return true;
        }
        if (isSessionExpired(hit)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces every '&' with '+' and every '%' with 'q', then reorders the characters in two
     * interleave passes (blocks of 4, then blocks of 13). The result is sent as
     * z=databaseId_realTimeId_sessionKey&y=reordered text, and only the database id goes through
     * encodeValue.
     */
    private String encodeBody(String body) {
        SessionContext session = currentSession();
        String queries = body.replaceAll("&", "+").replaceAll("%", "q");
        queries = interleave(queries, 2, 2);
        queries = interleave(queries, 8, 5);
        StringBuilder result = new StringBuilder(body.length());
        result.append("z=");
        result.append(AnalyticsEncoder.encodeValue(session.getDatabaseId()));
        result.append("_");
        result.append(session.getRealTimeId());
        result.append("_");
        result.append(session.getSessionKey());
        result.append("&");
        result.append("y");
        result.append("=");
        result.append(queries);
        return result.toString();
    }

    /**
     * Discards head hits that do not match the current session, except ContextHits, which are kept
     * either way. Returns the first remaining hit without removing it, or null once the queue is
     * empty.
     */
    private AbstractHit peekNextEvent() {
        if (pendingEvents.size() == 0) {
            return null;
        }
        while (pendingEvents.size() > 0) {
            AbstractHit nextEvent = this.pendingEvents.elementAt(0);
            if (!nextEvent.matches(currentSession()) && !(nextEvent instanceof ContextHit)) {
                removeHead();
                continue;
            }
            return nextEvent;
        }
        return null;
    }

    /**
     * When SessionConfig.isJsonFormat is true, the text goes to parseLegacy and yields no actions;
     * otherwise it is parsed as a JSONObject for both the config and the actions. Actions run
     * before the session is replaced, and a null config leaves the session unchanged.
     */
    private void processResponse(String response) throws NumberFormatException, JSONException {
        Csa.getLogger().logTrace("processing configuration responsse=" + response);
        if (response == null) {
            return;
        }
        JSONObject json;
        SessionConfig config;
        List<CallbackAction> actions;
        if (SessionConfig.isJsonFormat(response)) {
            config = SessionConfig.parseLegacy(response, currentSession());
            actions = CallbackAction.EMPTY_ACTIONS;
        } else {
            json = new JSONObject(response);
            config = SessionConfig.fromJson(json, currentSession());
            actions = CallbackAction.parseActionsOrEmpty(json);
        }
        processActions(actions);
        if (config == null) {
            return;
        }
        SessionContext previous = currentSession();
        SessionContext created = new SessionContext(
                requestBuilder.getConfig(),
                config.isPermitted(),
                config.getSessionNumber(),
                config.getCsaNumber(),
                config.getLicenceId(),
                config.getDatabaseId(),
                config.getRealTimeId(),
                config.getPageInstanceKey(),
                config.getSessionKey(),
                previous.getSessionNumber() == config.getSessionNumber(),
                config.getConfigFlags(),
                config.isSseAvailable(),
                config.getExceptionRules());
        Csa.getLogger().logTrace("session details=" + created);
        // The exception is not caught by sendRequest or sendEvents, so it reaches run, which
        // clears the worker and reports the error.
        if (created.getConfigFlags() != 0 && created.isValid() && created.isSameSession(previous)) {
            throw new IllegalStateException(
                    "New session has been allocated with same details as previous");
        }
        this.sessionRef.set(created);
        // Negative session or CSA numbers are treated as an unlicensed app: the visitor store is
        // left untouched, the app key is logged and the worker stops.
        if (config.getSessionNumber() >= 0 && config.getCsaNumber() >= 0) {
            deviceInfo.setPersistEnabled(config.isPermitted());
            deviceInfo.setDatabaseId(config.getDatabaseId() + "_" + config.getRealTimeId());
            deviceInfo.setUniqueVisitorTracking(config.getUniqueVisitorTracking());
            Csa.applyUrlWhitelist(settings, Csa.getUrlWhitelist());
            // The stream reconnects only when the session key changed, compared
            // case-insensitively. A failure here is reported but does not stop the session setup.
            if (config.isSseAvailable() && !currentSession().getSessionKey().equalsIgnoreCase(previous.getSessionKey())) {
                try {
                    PersonalizationStream stream = TrackingUtils.getConfigService();
                    stream.disconnect();
                    stream.connect(Csa.getMarketingSession().getServerUrl() + "/sse/personalization?sessionKey=" +
                            currentSession().getSessionKey());
                    lastStreamTime.set(System.currentTimeMillis());
                } catch (Throwable e) {
                    TrackingUtils.reportError(e);
                }
            }
            // Restarts the worker if it was cleared; has no effect while one is registered.
            startThread();
        } else {
            Csa.getLogger().logUnlicensedApp(this.platform.getAppKey());
            clearThread();
        }
    }

    // Within each full block of groupA + groupB characters, moves the last groupB characters in front
    // of the first groupA; any trailing partial block is copied unchanged.
    private static String interleave(String source, int groupA, int groupB) {
        // For example, 'abcd' with groups (2, 2) becomes 'cdab', and 'abcde' becomes 'cdabe'.
        StringBuilder input = new StringBuilder(source);
        StringBuilder result = new StringBuilder();
        int groupSize = groupA + groupB;
        int at = 0;
        int stringLength = source.length();
        for (; at + groupSize <= stringLength; at += groupSize) {
            for (int i = 0; i < groupB; i++)
                result.append(input.charAt(at + groupA + i));
            for (int i = 0; i < groupA; i++)
                result.append(input.charAt(at + i));
        }
        stringLength = input.length();
        for (; at < stringLength; at++)
            result.append(input.charAt(at));
        return result.toString();
    }

    /**
     * Any action that is not a ContentAction is cast to CallbackTimerAction and queued, to fire
     * later through checkExpiredCallback. A failed cast is reported by processActions.
     */
    private void runAction(CallbackAction action) {
        if (action instanceof ContentAction) {
            Csa.getLogger().logMessage("running content action=" + action);
            runContentAction((ContentAction) action);
        } else {
            Csa.getLogger().logMessage("running callback action=" + action);
            CallbackTimerAction actionNext = (CallbackTimerAction) action;
            actionQueue.addTimer(actionNext);
        }
    }

    /**
     * Detaches the worker so its loop exits at the next condition check; when wait is true it also
     * joins the thread. An interrupt during the join is swallowed.
     */
    void stop(boolean wait) {
        Thread runner = workerThread.getAndSet(null);
        if (!wait) {
            return;
        }
        if (runner != null) {
            try {
                runner.join();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Only the worker thread itself can clear the slot. A call from any other thread, or after a
     * newer worker took over, changes nothing.
     */
    void clearThread() {
        workerThread.compareAndSet(Thread.currentThread(), null);
    }

    /**
     * Resuming an activity starts the worker again if it had stopped, for example after a long
     * time in the background.
     */
    void onActivityResumed(Activity engine) {
        activityTracker.activityStarted(engine);
        startThread();
    }

    void onActivityPaused(Activity engine) {
        activityTracker.activityStopped(engine);
    }

    /**
     * Drops the hit once a session exists but is invalid; while the session is still empty, hits
     * are kept for the first request. The size check and add share the vector's lock, so the batch
     * limit holds for concurrent callers, and a full queue drops the new hit.
     */
    void enqueue(AbstractHit event) {
        if (event == null) {
            return;
        }
        Csa.getLogger().eventQueued();
        SessionContext currentSession = currentSession();
        if (!currentSession.isEmpty() && !currentSession.isValid()) {
            Csa.getLogger().eventDiscarded();
            return;
        }
        boolean full = false;
        synchronized (pendingEvents) {
            if (this.pendingEvents.size() < Csa.getMaxEventsPerBatch()) {
                pendingEvents.add(event);
            } else {
                full = true;
            }
        }
        if (full) {
            Csa.getLogger().queueFull();
        }
    }

    SessionContext currentSession() {
        return sessionRef.get();
    }

    /**
     * Inserts at the head with no null, session or capacity check, so this hit is sent before
     * anything already queued.
     */
    void enqueueFirst(AbstractHit event) {
        Csa.getLogger().eventQueued();
        pendingEvents.insertElementAt(event, 0);
    }

    /**
     * Builds a device-information hit with the event time, platform version, timezone offset,
     * language-country locale and the stored device and app dimensions. It goes to the head of the
     * queue so it is sent right after a new session request.
     */
    void sendNavigatorInfo(long current) {
        StringBuilder result = new StringBuilder();
        AnalyticsEncoder.appendParam(result, "aE", "N");
        AnalyticsEncoder.appendParam(result, "ap", "navigatorinfo");
        AnalyticsEncoder.appendLong(result, "aD", current);
        AnalyticsEncoder.appendParam(result, "ba", this.platform.getVersion());
        AnalyticsEncoder.appendLong(result, "ci", timezoneOffset());
        Locale locale = Locale.getDefault();
        AnalyticsEncoder.appendParam(result,
                "aJ", locale.getLanguage() + "-" + locale.getCountry());
        String valueX = this.platform.getValueOrEmpty("CelebrusDeviceHeightInPixels");
        String valueY = this.platform.getValueOrEmpty("CelebrusDeviceWidthInPixels");
        AnalyticsEncoder.appendParam(result, "cn", valueX);
        AnalyticsEncoder.appendParam(result, "co", valueY);
        valueX = this.platform.getValueOrEmpty("CelebrusAppHeightInPixels");
        valueY = this.platform.getValueOrEmpty("CelebrusAppWidthInPixels");
        AnalyticsEncoder.appendParam(result, "xs", valueX);
        AnalyticsEncoder.appendParam(result, "xt", valueY);
        enqueueFirst(new LongStringHit(current, result.toString(), RequestMode.MANUAL));
    }

    /**
     * Each pass stops if the platform is disabled. It fetches a session if none exists yet, and
     * stops on an invalid session or a long background period. It then fires one expired timer and
     * either requests a new session, hands a ContextHit its session JSON, or sends a batch. Any
     * throwable ends the worker and is reported.
     */
    @Override
    public void run() {
        try {
            while (isCurrentThread(Thread.currentThread())) {
                if (!this.platform.isEnabled()) {
                    clearThread();
                    return;
                }
                if (sessionRef.get().isEmpty()) {
                    long requestTime = System.currentTimeMillis();
                    sendRequest(false, false, requestTime);
                    if (!currentSession().isValid()) {
                        clearThread();
                        return;
                    }
                    sendNavigatorInfo(requestTime);
                }
                if (!currentSession().isValid()) {
                    clearThread();
                    return;
                }
                long backgroundTime = activityTracker.getBackgroundDuration();
                // A background duration of -1 is ignored; otherwise, staying in the background for
                // at least the request timeout ends the worker.
                if (backgroundTime != -1 &&
                        backgroundTime >= Csa.getRequestTimeoutMillis()) {
                    clearThread();
                    return;
                }
                boolean expired = checkExpiredCallback();
                if (expired) {
                    addSessionEvent(System.currentTimeMillis());
                }
                if (pendingEvents.size() == 0) {
                    sleepForDelay(1000);
                    continue;
                }

                // In periodic mode, the first pass with queued hits only sets the deadline. Later
                // passes past the deadline call Csa.sendEventsNow and move the deadline one
                // interval ahead.
                if (settings.getConfig().isPeriodic()) {
                    long current = System.currentTimeMillis();
                    if (nextPeriodicCheck.get() == -1) {
                        nextPeriodicCheck.set(System.currentTimeMillis() + Csa.getSendIntervalMillis());
                    } else if (current > nextPeriodicCheck.get()) {
                        Csa.sendEventsNow();
                        nextPeriodicCheck.set(System.currentTimeMillis() + Csa.getSendIntervalMillis());
                    }
                }
                // While settings report no active session, hits stay queued and the worker polls
                // once a second.
                if (!settings.isSessionActive()) {
                    sleepForDelay(1000);
                    continue;
                }
                AbstractHit nextEvent = peekNextEvent();
                if (shouldSendNow(nextEvent)) {
                    // The request uses the hit's own timestamp, so the reset baselines equal it
                    // and the same hit no longer triggers shouldSendNow on the next pass.
                    // Navigator info then goes to the head ahead of it.
                    sendRequest(isMinIntervalElapsed(nextEvent), isSessionExpired(nextEvent), nextEvent.getTimestamp());
                    sendNavigatorInfo(nextEvent.getTimestamp());
                } else {
                    // A ContextHit is never sent. It receives the current session JSON directly,
                    // is removed, and becomes the new activity baseline.
                    if (nextEvent instanceof ContextHit) {
                        lastRequestTime.set(nextEvent.getTimestamp());
                        ContextHit contextHit = (ContextHit) nextEvent;
                        contextHit.getSourceInfo().receiveSessionInformation(currentSession().toSessionJson(), contextHit.getText(), contextHit.isFlagged());
                        removeHead();
                    } else {
                        String payload = buildPayload();
                        // Null only when peekNextEvent found nothing left that matches the
                        // session.
                        if (payload == null) {
                            sleepForDelay(1000);
                            continue;
                        }

                        sendEvents(payload);
                        // Reached only if sendEvents returned normally; an exception leaves the
                        // cached batch for the next worker.
                        onPayloadSent(payload);
                    }
                }
                Thread.currentThread();
                // Short pause between passes.
                Thread.sleep(50);
            }
        } catch (Throwable ex) {
            clearThread();
            TrackingUtils.reportError(ex);
        }
    }

    /**
     * Add location event
     *
     * @param latitude  location latitude
     * @param longitude location longitude
     * @param orientation device orientation
     * @return <code>true</code> unless location events are disabled
     */
    boolean recordLocation(double latitude, double longitude, String orientation) {
        if (!personalizationEnabled) return false;
        final StringBuilder result = new StringBuilder();
        AnalyticsEncoder.appendParam(result, "aE", "e");
        AnalyticsEncoder.appendLong(result, "aD", System.currentTimeMillis());
        AnalyticsEncoder.appendDouble(result, "uu", latitude);
        AnalyticsEncoder.appendDouble(result, "ur", longitude);
        AnalyticsEncoder.appendParam(result, "xb", orientation);
        // The hit time is read separately from the aD value, so the two timestamps can differ
        // slightly.
        enqueue(new StringHit(System.currentTimeMillis(), result.toString(),
                RequestMode.AUTOMATIC, 1L << 33));
        return true;

    }
}
