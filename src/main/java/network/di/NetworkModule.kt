/*
 * Supplies the Retrofit instance and the BrightCoveApi created from it; provideRetrofit's result
 * is what providePlaidApi needs as input.
 */
package network.di

import app.brightcove.remote.BrightCoveApi
import app.brightcove.remote.BrightCoveRetrofitFactory
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Network specific providers
 */
internal abstract class NetworkModule {

    companion object Providers {

        fun providePlaidApi(
            retrofit: Retrofit,
        ): BrightCoveApi {
            return retrofit.create(BrightCoveApi::class.java)
        }

        fun provideRetrofit(
            okhttpBuilder: OkHttpClient.Builder,
            gsonBuilder: GsonBuilder,
        ): Retrofit {
            // Both arguments are still builders, so BrightCoveRetrofitFactory settles the final
            // HTTP client and Gson settings.
            return BrightCoveRetrofitFactory
                .createRetrofit(
                    okhttpClientBuilder = okhttpBuilder,
                    gsonBuilder = gsonBuilder,
                )
        }
    }
}
