package investdata

import android.os.Handler
import android.os.Looper

/**
 * Started by the dashboard with the Target config name of its chat entry: once started it tells its callback, on the
 * main thread, that the chat count may be shown again; [cancel] stops a start whose notice has not come yet.
 */
class InvestDataFetcher(private val callback: InvestDataCallback) {

    private val handler = Handler(Looper.getMainLooper())
    private var config: String? = null
    private val notify = Runnable { if (config != null) callback.onCountUpdated() }

    fun start(config: String) {
        this.config = config
        handler.post(notify)
    }

    fun cancel() {
        config = null
        handler.removeCallbacks(notify)
    }
}
