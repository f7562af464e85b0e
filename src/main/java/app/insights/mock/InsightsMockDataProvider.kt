/*
 * Loads canned customer-accounts responses from bundled asset JSON files and exposes each as an
 * RxJava Single. Each loader reads the asset text on the IO dispatcher, then parses it with the
 * injected Gson on the default dispatcher. The parsed object passes back out through the nested
 * withContext blocks as the Single's value. The two loaders differ only in which asset path they
 * read, and both paths share one directory prefix.
 */
package app.insights.mock

import android.content.res.AssetManager
import dispatchers.DispatcherProvider
import app.model.customer.CustomerAccountsResponse as AccountManager2
import app.util3.AssetReader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class InsightsMockDataProvider @Inject constructor(
    private val assetManager: AssetManager,
    @Named("gsonDateFormat") private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider

) {

    companion object {

        /**
         * Both asset paths below are built from this prefix, so changing it moves both files.
         */
        private const val mockInsightsOSAWithDisabledSsBoosterPathPrefix =
            "mock/insights/osa_with_disabled_ss_booster"

        private const val mockInternalExternalAccsPath =
            "$mockInsightsOSAWithDisabledSsBoosterPathPrefix/internal_external_accounts/internal_external.json"

        private const val mockInternalAccsPath =
            "$mockInsightsOSAWithDisabledSsBoosterPathPrefix/internal_accounts/internal.json"

    }


    /**
     * The rxSingle block runs per subscription, and read or parse exceptions surface as the
     * Single's error.
     */
    fun loadInternalExternalMockData(): Single<AccountManager2> = rxSingle {
        withContext(dispatcherProvider.io) {

            val jsonInternalExternal =
                AssetReader.readAssetText(assetManager, mockInternalExternalAccsPath)

            withContext(dispatcherProvider.default) {

                // A local TypeToken subclass keeps the type argument at runtime, giving Gson a
                // full Type to parse into.
                class ExternalAccountsTypeToken : TypeToken<AccountManager2>()

                val accountManager =
                    gson.fromJson<AccountManager2>(jsonInternalExternal, ExternalAccountsTypeToken().type)

                // The labelled return makes this the inner block's result, which the outer
                // withContext then returns as the Single's value.
                return@withContext accountManager

            }
        }
    }

    /**
     * Same flow as the loader above, but it reads the internal-accounts file.
     */
    fun loadInternalMockData(): Single<AccountManager2> = rxSingle {
        withContext(dispatcherProvider.io) {

            val jsonInternalExternal =
                AssetReader.readAssetText(assetManager, mockInternalAccsPath)

            withContext(dispatcherProvider.default) {

                class InternalAccountsTypeToken : TypeToken<AccountManager2>()

                val accountManager =
                    gson.fromJson<AccountManager2>(jsonInternalExternal, InternalAccountsTypeToken().type)

                return@withContext accountManager
            }
        }
    }

}
