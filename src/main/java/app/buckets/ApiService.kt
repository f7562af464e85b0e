package app.buckets

import com.dralevan.api.velrerio.buckets.remote.model.request.TransferBetweenTwoBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The savings toolkit's bucket service: changes the buckets of a savings account and moves money
 * between two of them. Each call answers with the account's buckets as they now stand.
 */
interface ApiService {

    @GET("accounts/{accountNumber}/buckets")
    suspend fun getBuckets(@Path("accountNumber") accountNumber: String): Response<BucketsResponse>

    @PUT("accounts/{accountNumber}/buckets")
    suspend fun updateBuckets(
        @Path("accountNumber") accountNumber: String,
        @Body updateBucketsRequest: UpdateBucketsRequest
    ): Response<BucketsResponse>

    @POST("accounts/{accountNumber}/buckets/transfer")
    suspend fun transferBetweenBuckets(
        @Path("accountNumber") accountNumber: String,
        @Body transferBetweenTwoBucketsRequest: TransferBetweenTwoBucketsRequest
    ): Response<BucketsResponse>
}
