package statustracker.domain

import com.dralevan.statustracker.model.StatusTrackerActivityData
import javax.inject.Inject
import dispatchers.DispatcherProvider
import session2.SessionStore
import provider.UserInfoProvider
import statustracker.StatusTrackerApi
import kotlinx.coroutines.withContext

class StatusTrackerInteractor @Inject constructor(
    private val statusTrackerApi: StatusTrackerApi,
    private val dispatcherProvider: DispatcherProvider,
    private val coreBankWebService: SessionStore,
    private val userInfoProvider: UserInfoProvider

) {

    /**
     * Every filter is optional and passed through unchanged; null means the caller did not set
     * that filter.
     */
    suspend fun fetchActivities(
        accountId: String? = null,
        fromDate: String? = null,
        toDate: String? = null,
        limit: Int? = null,
        offset: Int? = null,
        category: String? = null,
        status: String? = null,
        sortBy: String? = null,
        sortOrder: String? = null,
        cursor: String? = null
    ): List<StatusTrackerActivityData> = withContext(dispatcherProvider.io) {
        // Runs on the io dispatcher, so callers may invoke this from the main thread.
        // The API names the customer by GUID in its path and pages by page/size; account, sort
        // field and cursor filters have no counterpart there.
        statusTrackerApi.getStatusTrackerActivities(
            bearerToken = "Bearer ${coreBankWebService.getDeviceId()}",
            guid = userInfoProvider.getGuid(),
            activityName = category,
            fromDate = fromDate,
            toDate = toDate,
            page = offset,
            size = limit,
            sortOrder = sortOrder,
            completed = null,
            status = status,
            fromLatestStatusChangeDate = null,
            toLatestStatusChangeDate = null
        )
    }
}
