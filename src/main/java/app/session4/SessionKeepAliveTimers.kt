package app.session4

import android.app.Activity
import com.dralevan.lib_ally_session.token.TokenResponse
import app.eav.inject.component
import java.util.Timer
import java.util.TimerTask
import app.account.support.Logger

object SessionKeepAliveTimers {
    val tag: String? = SessionKeepAliveTimers::class.simpleName
    private lateinit var keepAliveManager: KeepAliveManager

    /** Timeout in milliseconds, default 13 minutes (780,000 ms). Configurable via "SESSION_KEEP_ALIVE_TIMEOUT" in preferences. */
    private var SESSION_KEEP_ALIVE_TIMEOUT: Long = 13 * 60 * 1000
    private var sessionTimer: Timer? = null

    /**
     * Apigee keep-alive timer interval (299s by default),
     * replaced by the token's expiry when a token response is scheduled.
     */
    private var APIGEE_KEEP_ALIVE_TIMEOUT: Long = 299 * 1000 // milis
    private var apigeeTimer: Timer? = null
    private var apigeeTimerV2: Timer? = null


    private var APIGEE_KEEP_ALIVE_TIMEOUT_V2: Long = 299 * 1000 // milis
    /**
     * Refreshes fire this long before expiry: a 299 s token gives a first run at 269000 ms, then
     * one every 299000 ms.
     */
    private var REFRESH_TOKEN_INTERVAL: Long = 30 * 1000 // milis

    private fun toMillis(seconds: Long): Long {
        return seconds * 1000
    }

    /**
     * Starts the session keep-alive timer on a repeating interval.
     */
    private fun startSessionTimer() {
        Logger.debug(tag, "initKeepAliveSessionTimer")
        val timeoutMillis = SESSION_KEEP_ALIVE_TIMEOUT
        // Non-daemon timer thread, so it has to be cancelled explicitly; each start makes a new
        // Timer after cancelling the old one.
        sessionTimer = Timer("SESSION_KEEP_ALIVE_TIMER", false)
        sessionTimer?.scheduleAtFixedRate(SessionKeepAliveTask(), timeoutMillis, timeoutMillis)
    }

    /**
     * Starts the keep-alive timer. When an activity is given, creates the
     * [KeepAliveManager] once and reads the timeout from preferences.
     */
    fun startKeepAliveTimer(activity: Activity? = null) {
        Logger.debug(tag, "startKeepAliveTimer()")
        // Cancelled before the timeout is reread, so the restarted timer uses the new value.
        cancelSessionTimer()
        // Without an activity the manager is neither created nor reconfigured; ticks only log
        // until a call with an activity has happened.
        activity?.let {
            val activityModuleComponent = it.component()
            // The manager is created once and kept across later activities.
            if (!::keepAliveManager.isInitialized) {
                keepAliveManager = KeepAliveManager(it.application)
            }
            SESSION_KEEP_ALIVE_TIMEOUT = activityModuleComponent.getUtilities().getInt(
                "SESSION_KEEP_ALIVE_TIMEOUT", SESSION_KEEP_ALIVE_TIMEOUT.toInt()
            ).toLong()
        }

        startSessionTimer()
    }

    /** Restarts the session keep-alive countdown from now, with the timeout last read. */
    fun resetKeepAlive() = startKeepAliveTimer()

    /** Stops session and all Apigee keep-alive timers. */
    fun stopAllSessionTimers() {
        Logger.debug(tag, "stopAllSessionTimers")
        cancelSessionTimer()
        cancelApigeeTimer()
        cancelApigeeTimerV2()
    }

    /** Schedules the Apigee token refresh timer from the token's expiry, firing [REFRESH_TOKEN_INTERVAL] before it. */
    fun scheduleApigeeTimer(response: TokenResponse?) {
        cancelApigeeTimer()
        // expiresIn is given in seconds
        response?.expiresIn?.let {
            // expiresIn is converted from seconds to milliseconds.
            APIGEE_KEEP_ALIVE_TIMEOUT = toMillis(it.toLong())
            // A token lifetime of 30 s or less makes this zero or negative, and
            // scheduleAtFixedRate throws on a negative delay.
            val localTime = APIGEE_KEEP_ALIVE_TIMEOUT - REFRESH_TOKEN_INTERVAL
            apigeeTimer = Timer("SESSION_APIGEE_KEEP_ALIVE_TIMER", false)
            apigeeTimer?.scheduleAtFixedRate(
                ApigeeKeepAliveTask(),
                localTime, APIGEE_KEEP_ALIVE_TIMEOUT
            )
        }
    }

    /** Schedules the Apigee token V2 refresh timer. */
    fun scheduleApigeeTimerV2() {
        cancelApigeeTimerV2()
        val localTime = APIGEE_KEEP_ALIVE_TIMEOUT_V2 - REFRESH_TOKEN_INTERVAL
        apigeeTimerV2 = Timer("SESSION_APIGEE_KEEP_ALIVE_TIMER_V2", false)
        apigeeTimerV2?.scheduleAtFixedRate(
            ApigeeKeepAliveV2Task(),
            localTime, APIGEE_KEEP_ALIVE_TIMEOUT_V2
        )
    }

    private fun cancelSessionTimer() {
        sessionTimer?.cancel()
        sessionTimer = null
    }

    private fun cancelApigeeTimer() {
        apigeeTimer?.cancel()
        apigeeTimer = null
    }

    private fun cancelApigeeTimerV2() {
        apigeeTimerV2?.cancel()
        apigeeTimerV2 = null
    }

    /**
     * Timer tasks run on the timer thread; they hand work to the manager's coroutine scopes
     * instead of blocking here.
     */
    private class ApigeeKeepAliveTask : TimerTask() {
        override fun run() {
            if (::keepAliveManager.isInitialized) {
                Logger.debug(tag, "KeepAliveManager is initialized")
                keepAliveManager.refreshApigeeToken()
            } else {
                Logger.debug(tag, "KeepAliveManager is not initialized")
            }

        }
    }

    private class ApigeeKeepAliveV2Task : TimerTask() {
        override fun run() {
            if (::keepAliveManager.isInitialized) {
                Logger.debug(tag, "KeepAliveManager is initialized")
                keepAliveManager.refreshApigeeTokenV2()
            } else {
                Logger.debug(tag, "KeepAliveManager is not initialized")
            }

        }
    }

    /**
     * Timer task that calls session keep-alive.
     * Auth-state check and dispatching are delegated to [KeepAliveManager.keepSessionAlive].
     */
    private class SessionKeepAliveTask : TimerTask() {
        override fun run() {
            if (::keepAliveManager.isInitialized) {
                Logger.debug(tag, "KeepAliveManager is initialized")
                keepAliveManager.keepSessionAlive()
            } else {
                Logger.debug(tag, "KeepAliveManager is not initialized")
            }
        }
    }
}
