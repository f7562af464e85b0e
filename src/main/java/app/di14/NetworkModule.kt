/*
 * Provider functions that build the network layer: Retrofit instances become API interfaces, which
 * are then passed into KeepAliveController and TokenRepository. The @Named qualifiers pick the
 * Retrofit instance for each API. OAuthApi uses the apigee instance and KeepAliveApi uses the bank
 * instance. The token cache is one object shared by all callers.
 */
package app.di14

import app.keepalive.KeepAliveApi
import dispatchers.DispatcherProvider
import app.keepalive.KeepAliveController
import app.oauth.OAuthApi
import app.oauth.TokenCache
import app.oauth.TokenRepository
import com.dralevan.MobileBanking.utilities.SecurePreferences
import javax.inject.Named
import retrofit2.Retrofit
import session2.SessionStore

internal object NetworkModule {

    fun provideApigeeApi(@Named("apigeeRetrofitService") apigeeRetrofit: Retrofit): OAuthApi =
        apigeeRetrofit.create(OAuthApi::class.java)


    fun provideBankApi(@Named("bankRetrofitService") retrofit: Retrofit): KeepAliveApi =
        retrofit.create(KeepAliveApi::class.java)


    fun provideKeepAliveRepository(keepAliveAPI: KeepAliveApi) =
        KeepAliveController(keepAliveAPI)


    /**
     * Returns the TokenCache object itself rather than a new instance, so every repository shares
     * its state.
     */
    fun provideTokenCache() = TokenCache

    fun provideTokenRepository(
        tokenCache: TokenCache,
        tokenAPI: OAuthApi,
        securePreferences: SecurePreferences,
        coreBankWebService: SessionStore,
        dispatcherProvider: DispatcherProvider,
    ) =
        TokenRepository(
            tokenCache,
            tokenAPI,
            securePreferences,
            coreBankWebService,
            dispatcherProvider
        )
}
