// Stand-in for the monitoring SDK's interceptor that marks requests to the app's own hosts as first-party
// resources. Nothing is sent anywhere: such requests are logged with their outcome and passed on unchanged.
package app.timing

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class FirstPartyInterceptor(private val hosts: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (hosts.any { request.url.host == it || request.url.host.endsWith(".$it") }) {
            Log.d("Monitoring", "resource ${request.method} ${request.url.encodedPath}: ${response.code}")
        }
        return response
    }
}
