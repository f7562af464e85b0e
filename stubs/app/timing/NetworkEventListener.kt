// Stand-in for the monitoring SDK's network event listener (call timings of every request). No such service
// runs here: each call's duration is logged when it ends.
package app.timing

import android.os.SystemClock
import android.util.Log
import okhttp3.Call
import okhttp3.EventListener

class NetworkEventListener : EventListener() {
    private var start = 0L

    override fun callStart(call: Call) {
        start = SystemClock.elapsedRealtime()
    }

    override fun callEnd(call: Call) {
        Log.d("Monitoring", "${call.request().url.encodedPath} took ${SystemClock.elapsedRealtime() - start} ms")
    }

    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = NetworkEventListener()
    }
}
