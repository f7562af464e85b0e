/*
 * Notifies helper code when the app is backgrounded while offline and whenever it comes to the
 * foreground. Paused and resumed events are ignored.
 */
package networkstatus

import android.content.Context
import app.network.RouterHost
import app.sync.FragmentUtils
import app.model.NetworkInfo
import java.lang.ref.WeakReference

class NetworkAlertListener(
    private val networkInfoProvider: RouterHost,
    appContext: Context,
) : ForegroundTracker.AppStateListener {
    /**
     * Held weakly so this listener does not keep the context alive. Each handler does nothing if
     * it has been cleared.
     */
    private val appContextRef = WeakReference(appContext)

    override fun onStopped() {
        // Only act when there is no connectivity
        val connectivityType = networkInfoProvider.getRouter().connectivity
        if (connectivityType == NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED) {
            val context = appContextRef.get()
            if (context != null) {
                FragmentUtils.onBackgroundedOffline(context)
            }
        }
    }

    override fun onStarted() {
        val context = appContextRef.get()
        if (context != null) {
            FragmentUtils.onForegrounded(context)
        }
    }

    override fun onPaused() {
        // NOOP
    }

    override fun onResumed() {
        // NOOP
    }
}
