/*
 * Wraps a broadcast receiver with a registration flag, so each register allows at most one
 * unregisterReceiver call. This avoids the exception Android throws when unregistering a receiver
 * that is not registered.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean

abstract class RegisteredReceiver : BroadcastReceiver() {

    private val registered = AtomicBoolean(false)

    fun register(context: Context, filter: IntentFilter): Intent? {
        val result = context.registerReceiver(this, filter)
        // Set only after registerReceiver returns, so a failed registration leaves the flag false.
        registered.set(true)
        return result
    }

    fun unregister(context: Context) {
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }
}
