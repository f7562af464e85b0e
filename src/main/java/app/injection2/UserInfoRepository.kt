package app.injection2

import analytics.Analytics
import com.dralevan.lib_ally_bank_user.model.UserInfo
import com.dralevan.lib_ally_bank_user.model.UserInfoData
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import app.account.support.Logger
import app.user.CoreBankSettings
import app.userinfo.UserInfoApi

/**
 * Coordinates the workflow of retrieving user information data. It provides access to the implementation
 * side of the fetch flow and acts as an intermediary between the API and individual features.
 * @property userInfoAPI The injected dependency for retrieving user information data from backend
 * @property coreBankSettings The injected dependency for reading the user identifier
 */
class UserInfoRepository @Inject constructor(
    private val userInfoAPI: UserInfoApi,
    val coreBankSettings: CoreBankSettings,
    val dispatcherProvider: DispatcherProvider
) {

    /**
     * Executes the request to fetch user information data.
     *
     * This method delegates to the appropriate API implementation to fetch
     * user information based on the provided user identifier. It acts as a
     * repository layer between the business logic and data source.
     *
     * @param id user identity
     * @return Flow emitting the fetched user information
     */
    private fun getUserInfoDataFlow(id: String): Flow<UserInfoData> = flow {
        emit(userInfoAPI.fetchPrimaryUserInfo(id))
    }

    /**
     * Fetches the user info and stores it in the cache so it can be referenced later in other features.
     */
    suspend fun fetchUserInfo(): UserInfo {
        Analytics.trackEvent("Get UserInfo.")
        getUserInfoDataFlow(coreBankSettings.userIdentifier)
            .flowOn(dispatcherProvider.io)
            .retry(retries = 1) { e ->
                Logger.error(tag, e)
                Logger.debug(tag, "Retry get User Info")
                delay(50L)
                true
            }
            .catch { e ->
                Logger.error(tag, e)
                throw Exception("Fetch UserInfo failed")
            }
            .collect { data ->
                // clean up guid when it is "null"
                if (data.userInfo.guid == "null") {
                    UserInfoStore.setUserInfo(data.userInfo.copy(guid = ""))
                } else {
                    UserInfoStore.setUserInfo(data.userInfo)
                }
            }
        // Returns whatever the store holds after collection; if the flow emits nothing, this is
        // the earlier stored value.
        return UserInfoStore.getUserInfo()
    }

    companion object {
        private val tag = UserInfoRepository::class.java.simpleName
    }
}
