/*
 * Provides Gson and two Retrofit instances for bank calls. Both instances share the named bank
 * OkHttpClient, an RxJava2 call adapter and a Gson converter. They differ only in base URL: the
 * settings' idm URL and path, followed by either "/v2/" or "/".
 */
package app.di10

import app.api.ResponseUnwrapper
import app.user.CoreBankSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * provideGson and provideDefaultGson apply the same date pattern to the given builder. Both
     * put a colon, not a dot, before the milliseconds.
     */
    fun provideGson(gsonBuilder: GsonBuilder): Gson =
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS").create()

    fun provideRetrofitV2(
        coreBankSettings: CoreBankSettings,
        @Named("bankOkHttpClient") okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {

        // Retrofit requires a base URL ending in a slash, which "/v2/" gives. Relative endpoint
        // paths resolve under it.
        val baseUrl =
            coreBankSettings.idmUrl + coreBankSettings.idmPath + "/v2/"

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideDefaultGson(gsonBuilder: GsonBuilder): Gson =
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS").create()

    fun provideRetrofit(
        coreBankSettings: CoreBankSettings,
        @Named("bankOkHttpClient") okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {

        // Same as provideRetrofitV2 except for the suffix, so both methods return the same type
        // and callers must tell them apart.
        val baseUrl =
            coreBankSettings.idmUrl + coreBankSettings.idmPath + "/"

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideBankConfig(): ResponseUnwrapper = ResponseUnwrapper
}
