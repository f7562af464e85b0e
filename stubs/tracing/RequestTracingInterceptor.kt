// Stand-in for the monitoring SDK's tracing interceptor (traces of requests to the app's own hosts). No such
// service runs here: the request goes on unchanged and its duration is logged.
package tracing

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class RequestTracingInterceptor(private val hosts: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = chain.proceed(request)
        if (hosts.any { request.url.host == it || request.url.host.endsWith(".$it") }) {
            Log.d("Monitoring", "trace ${request.url.encodedPath}: ${(System.nanoTime() - started) / 1_000_000} ms")
        }
        return response
    }
}
