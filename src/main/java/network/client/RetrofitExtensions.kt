@file:JvmName("RetrofitExtensions")

package network.client

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import dagger.Lazy

// wrap Retrofit.Builder.callFactory() to obtain the OkHttpClient as late as possible
inline fun Retrofit.Builder.withCallFactory(
    delegate: Lazy<OkHttpClient>,
): Retrofit.Builder = this.callFactory(object : Call.Factory {
    // delegate.get() runs on every call, so the client is resolved per request, not when Retrofit
    // is built.
    override fun newCall(request: Request): Call = delegate.get().newCall(request)
})
