/*
 * Builds the Retrofit instance and API proxy for account access calls. provideAccountRetrofit
 * appends "/acs/" to the configured base URL and picks a Gson date format from the
 * IsAFGAccountsV1Enabled check. It then wires in the named OkHttp client and an RxJava2 call
 * adapter. provideAccountAccessApi turns that Retrofit into an AccountAccessAPI implementation, so
 * it depends on the first method's result.
 */
package account.di

import app.accounts2.AccountsApi as AccountAccessAPI
import app.user.CoreBankSettings
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled
import com.google.gson.GsonBuilder
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AccountRetrofitModule {
    fun provideAccountAccessApi(@Named("accountRetrofitService") retrofit: Retrofit): AccountAccessAPI {
        return retrofit.create(AccountAccessAPI::class.java)
    }

    @Named("accountRetrofitService")
    fun provideAccountRetrofit(
        coreBankSettings: CoreBankSettings,
        @Named("apigeeOkHttpClient") okHttpClient: OkHttpClient,
        gsonBuilder: GsonBuilder,
        isAFGAccountsV1Enabled: IsAFGAccountsV1Enabled
    ): Retrofit {
        val baseUrl = coreBankSettings.baseUrl + "/acs/"
        // With the check on, dates carry milliseconds and a literal 'Z' suffix. Otherwise they
        // have no milliseconds and a numeric zone offset, parsed by the Z pattern letter.
        val gsonConfigBuilder = if (isAFGAccountsV1Enabled()) {
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        }
        val gson = gsonConfigBuilder.create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
