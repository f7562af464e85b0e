/*
 * Declares two Retrofit calls to the same transfer path, told apart by the include query fixed in
 * each; each emits its parsed response once through an RxJava Single.
 */
package app.transfer

import app.transfer.model.TransferSpeedsResponse
import app.transfer.model.TransferWithdrawalDateResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TransferApi {

    @GET("transfer?include=speed")
    fun getTransferSpeed(
        @Query("fromAccountId") fromAccountId: String,
        @Query("toAccountId") toAccountId: String
    ): Single<TransferSpeedsResponse>

    /**
     * These queries are appended after the fixed include; the delivery date is sent exactly as the
     * caller formats it.
     */
    @GET("transfer?include=withdrawalDate")
    fun getTransferWithdrawalDate(
        @Query("fromAccountId") fromAccountId: String,
        @Query("toAccountId") toAccountId: String,
        @Query("deliveryDate") deliveryDate: String,
        @Query("transferSpeed") transferSpeed: String,
        @Query("frequency") frequency: String
    ): Single<TransferWithdrawalDateResponse>
}
