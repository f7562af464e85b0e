package statustracker

import com.dralevan.statustracker.model.StatusTrackerActivityData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * APIs related to status tracker activities.
 */
interface StatusTrackerApi {

    /**
     * Get status tracker activities for a given GUID
     */
    @GET("v1/customers/{id}/activities")
    suspend fun getStatusTrackerActivities(
        @Header("Authorization") bearerToken: String,
        @Path("id") guid: String,
        @Query("activityName") activityName: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("sortOrder") sortOrder: String?,
        @Query("completed") completed: String?,
        @Query("status") status: String?,
        @Query("fromLatestStatusChangeDate") fromLatestStatusChangeDate: String?,
        @Query("toLatestStatusChangeDate") toLatestStatusChangeDate: String?
    ): List<StatusTrackerActivityData>
}
