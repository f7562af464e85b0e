/*
 * Retrofit interface with two suspend endpoints scoped to one account id. One reads the list of
 * check order statuses and the other posts a check order.
 */
package app.checks

import com.dralevan.MobileBanking.accounts.manage.checks.network.model.OrderCheckStatusResponse
import com.dralevan.MobileBanking.accounts.manage.checks.network.model.OrderSubmitErrorsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderChecksApi {
    @GET("accounts/{accountId}/orderChecksStatus")
    suspend fun getOrderCheckStatus(@Path("accountId") accountId: String): List<OrderCheckStatusResponse>

    /**
     * This returns the Response wrapper rather than the bare body, so the caller can check the
     * HTTP status. No request body is sent, only the account id in the path.
     */
    @POST("accounts/{accountId}/checks")
    suspend fun submitOrderChecks(@Path("accountId") accountId: String): Response<OrderSubmitErrorsResponse>
}
