/*
 * Retrofit calls for a mobile check deposit: two form posts send the front and back images, and a
 * PUT submits the deposit.
 */
package deposit2

import com.dralevan.MobileBanking.rdc.model.DepositResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Image uploads return Completable without a body, while submitDeposit returns a DepositResponse.
 */
interface DepositApi {

    /**
     * channelType is fixed in the path, so it goes with each upload beside the form field.
     */
    @FormUrlEncoded
    @POST("v2/deposit/image/front?channelType=Mobile")
    fun uploadFrontImage(@Field("checkImagePvtEncrypt") image: String): Completable

    @FormUrlEncoded
    @POST("v2/deposit/image/back?channelType=Mobile")
    fun uploadBackImage(@Field("checkImagePvtEncrypt") image: String): Completable

    /**
     * Every argument goes into the URL query string, not the body, and evalRisk is sent as true or
     * false.
     */
    @PUT("v2/deposit")
    fun submitDeposit(@Query("toAccountId") accountId: String,
                      @Query("deviceDateTime") date: String,
                      @Query("depositAmountPvtEncrypt") amount: String,
                      @Query("evalRisk") evalRisk: Boolean): Single<DepositResponse>
}
