/*
 * Builds the Retrofit client for the video playback service. The caller's OkHttp builder gets an
 * interceptor that sets an Accept header on every request, the caller's Gson builder gets a date
 * format, and the base URL comes from EnvironmentSettings. The interceptor logs socket timeouts
 * and then rethrows them, so callers still see the failure.
 */
package app.brightcove.remote

import com.dralevan.MobileBanking.managers.EnvironmentSettings
import app.account.support.Logger
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BrightCoveRetrofitFactory {

    private fun addAcceptHeaderInterceptor(
        builder: OkHttpClient.Builder,
    ): OkHttpClient.Builder {
        return builder.addInterceptor(AcceptHeaderInterceptor())
    }

    fun createRetrofit(
        okhttpClientBuilder: OkHttpClient.Builder,
        gsonBuilder: GsonBuilder
    ): Retrofit {

        // setDateFormat changes the passed GsonBuilder itself, so a builder shared with other code
        // keeps this pattern.
        val gson = gsonBuilder.setDateFormat(
            "yyy-MM-dd'T'HH:mm:ssZ"
        ).create()

        // addInterceptor also mutates the caller's builder, so the interceptor stays on that
        // builder if it is built again.
        val okhttpClient = addAcceptHeaderInterceptor(okhttpClientBuilder).build()

        val retrofit = Retrofit.Builder()
            .baseUrl(EnvironmentSettings.getVideoPlaybackUrl())
            .client(okhttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit
    }

    class AcceptHeaderInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any existing Accept value instead of adding a second one.
            val request = chain.request().newBuilder()
                .header(
                    "Accept",
                    "application/json;pk=POLICY_KEY"
                )
                .build()
            // Only SocketTimeoutException is logged here; other IOExceptions pass up unlogged.
            try {
                return chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                Logger.error(BrightCoveRetrofitFactory, e)
                throw e
            }

        }
    }
}
