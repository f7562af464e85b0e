/*
 * Keeps one exact wake-up alarm that fires a broadcast intervalMillis after it is set. enable
 * stores the interval, sets the scheduled flag and arms the alarm. disable cancels the alarm and
 * clears that state. refresh re-arms from now only while the flag is set. The alarm manager and
 * pending intent are stored only so that cancelAlarm can cancel the same alarm later.
 */
package app.session4

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import links.ExternalLinkDialog
import app.account.support.Logger

object AlarmScheduler {
    private var scheduled: Boolean = false
    private var intervalMillis: Long = 0L
    private var alarmManager: AlarmManager? = null
    private var pendingIntent: PendingIntent? = null

    private fun rescheduleIfEnabled(context: Context) {
        cancelAlarm()
        if (scheduled) {
            scheduleAlarm(context, intervalMillis)
        }
    }

    private fun scheduleAlarm(context: Context, intervalMillis: Long) {
        // When alarmIntent() returns null, nothing is scheduled and the stored references stay as
        // cancelAlarm left them.
        val alarm = ExternalLinkDialog.alarmIntent() ?: return
        pendingIntent = PendingIntent.getBroadcast(context, 0, alarm, 0)
        alarmManager = context.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        // The trigger is wall-clock time, to match RTC_WAKEUP; an interval of 60000 fires one
        // minute after this call.
        val alarmTime = System.currentTimeMillis() + intervalMillis
        alarmManager?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
            } else {
                setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
            }
            Logger.log(this@AlarmScheduler, "Alarm Scheduled : $alarmTime")
        }
    }

    private fun cancelAlarm() {
        // Both references are cleared only when both are set, so a repeated cancel does nothing.
        alarmManager?.let { alarm ->
            pendingIntent?.let {
                alarm.cancel(it)
                alarmManager = null
                pendingIntent = null
            }
        }
    }

    fun disable() {
        cancelAlarm()
        scheduled = false
        intervalMillis = -1L
    }

    fun refresh(context: Context) {
        if (scheduled) {
            rescheduleIfEnabled(context)
        } else {
            cancelAlarm()
        }
    }

    fun enable(context: Context, intervalMillis: Long) {
        disable()
        this.intervalMillis = intervalMillis
        scheduled = true
        scheduleAlarm(context, intervalMillis)
    }
}
