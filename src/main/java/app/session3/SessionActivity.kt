/*
 * Base activity that ties each screen to the app session. It logs out when a timed-out broadcast
 * arrives, when onResume finds the session not resumed or in debug mode, or when the activity is
 * recreated from state saved by a different process. The timeout receiver and markStarted are set
 * up in onResume, and both are undone in onPause, so they cover only the span between resume and
 * pause.
 */
package app.session3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import com.dralevan.MobileBanking.AppController

abstract class SessionActivity : AppCompatActivity() {
    protected lateinit var applicationInteractor: AppController
    private lateinit var timeoutReceiver: BroadcastReceiver

    fun logoutOnTimeout() = applicationInteractor.logout(true)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applicationInteractor = application as AppController
        timeoutReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = logoutOnTimeout()
        }

        // A state saved by another process means the session did not survive
        if (bundle != null && bundle.getInt(PID, -1) != Process.myPid()) {
            logoutOnTimeout()
            finishAndRemoveTask()
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(timeoutReceiver)
        applicationInteractor.markStopped()
    }

    override fun onResume() {
        super.onResume()

        if (!applicationInteractor.isResumed() || applicationInteractor.isDebugMode) {
            logoutOnTimeout()
        } else {
            applicationInteractor.initTracking()
        }

        IntentFilter().run {
            addAction(TIMED_OUT_ACTION)
            registerReceiver(timeoutReceiver, this)
        }

        applicationInteractor.markStarted()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate compares this pid on restore, and a bundle without the key reads as -1, which
        // counts as a mismatch.
        outState.putInt(PID, Process.myPid())
    }

    override fun onUserInteraction() {
        // Timers are stopped on every touch or key input before the event is dispatched.
        applicationInteractor.stopTimers()
        super.onUserInteraction()
    }

    companion object {
        const val PID = "ally_pid"
        const val TIMED_OUT_ACTION = "com.dralevan.broadcast.TIMED_OUT"
    }
}
