/*
 * Declares the Retrofit endpoints for an account's buckets and bucket rules, the bucket
 * categories, a bucket's transactions, and the growth and potential charts. Each call returns an
 * RxJava Single wrapping a Retrofit Response, so a non-2xx status arrives as a normal value whose
 * code and error body the caller must check, and only network or parsing failures end the Single
 * with an error. deleteBuckets uses the generic HTTP annotation because Retrofit's DELETE
 * annotation cannot carry a request body.
 */
package com.dralevan.velrerio.network

import com.dralevan.api.velrerio.buckets.remote.model.request.CreateBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.DeleteBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.RedistributeBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketRulesResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketsResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.UpdateBucketRulesResponse
import com.dralevan.velrerio.network.response.BucketCategoriesResponse
import com.dralevan.velrerio.network.response.BucketTransactionsResponse
import com.dralevan.velrerio.network.response.GrowthChartResponse
import com.dralevan.velrerio.network.response.PotentialChartResponse
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Savings Toolkit API
 */
interface VelreRioApi {

    /**
     * Reads the account's bucket rules; updateBucketRules writes to the same path with PUT.
     */
    @GET("accounts/{accountId}/buckets/rules")
    fun getBucketRules(@Path("accountId") accountId: String): Single<Response<BucketRulesResponse>>

    @PUT("accounts/{accountId}/buckets/rules")
    fun updateBucketRules(
        @Path("accountId") accountId: String,
        @Body request: UpdateBucketRulesRequest
    ): Single<Response<UpdateBucketRulesResponse>>

    /**
     * Lists the account's buckets; the create, redistribute and delete calls share this path and
     * answer with the same BucketsResponse type.
     */
    @GET("accounts/{accountId}/buckets")
    fun getBuckets(@Path("accountId") accountId: String): Single<Response<BucketsResponse>>

    @POST("accounts/{accountId}/buckets")
    fun createBuckets(@Path("accountId") accountId: String, @Body request: CreateBucketsRequest): Single<Response<BucketsResponse>>

    /** Moves the account's balance among its buckets (the new balances must add up to the old total). */
    @PATCH("accounts/{accountId}/buckets")
    fun redistributeBuckets(
        @Path("accountId") accountId: String,
        @Body request: RedistributeBucketsRequest
    ): Single<Response<BucketsResponse>>

    /** The deleted buckets' money goes to core savings. */
    @HTTP(method = "DELETE", path = "accounts/{accountId}/buckets", hasBody = true)
    fun deleteBuckets(@Path("accountId") accountId: String, @Body request: DeleteBucketsRequest): Single<Response<BucketsResponse>>

    /**
     * Takes no account id, so the path is the same for every caller.
     */
    @GET("buckets/categories")
    fun getBucketCategories(): Single<Response<BucketCategoriesResponse>>

    /**
     * Both dates go out as query strings exactly as passed, because nothing here formats them, so
     * the caller must supply the form the server expects.
     */
    @GET("buckets/{bucketId}/transactions")
    fun getTransactions(
        @Path("bucketId") bucketId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<Response<BucketTransactionsResponse>>

    /**
     * The frequency is a plain String, so nothing here limits it to the Frequency values.
     */
    @GET("accounts/{accountId}/charts/growth")
    fun getGrowthChart(
        @Path("accountId") accountId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("frequency") frequency: String
    ): Single<Response<GrowthChartResponse>>

    /**
     * recurringAmount goes out as the BigDecimal's string form under the query name
     * recurringAmount, whatever the Kotlin parameter is called.
     */
    @GET("accounts/{accountId}/charts/potential")
    fun getPotentialChart(
        @Path("accountId") accountId: String,
        @Query("rate") rate: String,
        @Query("year") year: Int,
        @Query("recurringAmount") recurrintAmount: BigDecimal
    ): Single<Response<PotentialChartResponse>>
}
