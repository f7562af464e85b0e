/*
 * Loads bundled JSON mock data for CD management and exposes it as RxJava Singles. Each getter
 * reads its asset on the IO dispatcher, then parses it with the injected Gson on the default
 * dispatcher, so file access and parsing run on separate pools. rxSingle starts the coroutine only
 * when the Single is subscribed, and any read or parse failure reaches the subscriber as an error.
 * The getters share this path and differ only in asset path and result type.
 */
package app.assets.factory

import android.content.res.AssetManager
import app.assets.readAsset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dispatchers.DispatcherProvider
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.model.customer.AccountSummaryResponse as AccountDetails
import app.model.customer.CustomerAccountsResponse as AccountList

class CDManageMockDataProvider @Inject constructor(
    private val assetManager: AssetManager,
    @Named("gsonDateFormat") private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider
) {

    fun getAccountDetailsMockData(): Single<AccountDetails> = rxSingle {
        withContext(dispatcherProvider.io) {
            val json = assetManager.readAsset(CDMANAGE_CDG21_ACCOUNT_DETAILS_ASSET)
            withContext(dispatcherProvider.default) {
                gson.fromJson<AccountDetails>(json, object : TypeToken<AccountDetails>() {}.type)
            }
        }
    }

    /**
     * Both list getters return the same type and differ only in which asset they read.
     */
    fun getInternalExternalMockData(): Single<AccountList> = rxSingle {
        withContext(dispatcherProvider.io) {
            val json = assetManager.readAsset(CDMANAGE_CDG21_INTERNAL_EXTERNAL_ASSET)
            withContext(dispatcherProvider.default) {
                gson.fromJson<AccountList>(json, object : TypeToken<AccountList>() {}.type)
            }
        }
    }

    fun getInternalOnlyMockData(): Single<AccountList> = rxSingle {
        withContext(dispatcherProvider.io) {
            val json = assetManager.readAsset(CDMANAGE_CDG21_INTERNAL_ONLY_ASSET)
            withContext(dispatcherProvider.default) {
                gson.fromJson<AccountList>(json, object : TypeToken<AccountList>() {}.type)
            }
        }
    }

    /**
     * Asset paths are passed unchanged to readAsset.
     */
    companion object {
        private const val CDMANAGE_CDG21_ACCOUNT_DETAILS_ASSET =
            "mock/cdmangement/cdg21/account_details/account_4179.json"

        private const val CDMANAGE_CDG21_INTERNAL_EXTERNAL_ASSET =
            "mock/cdmangement/cdg21/internal_external_accounts/internal_external.json"

        private const val CDMANAGE_CDG21_INTERNAL_ONLY_ASSET =
            "mock/cdmangement/cdg21/internal_external_accounts/internal_only.json"
    }
}
