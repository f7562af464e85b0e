package deposit2

import com.dralevan.MobileBanking.rdc.model.DepositResponse

import io.reactivex.b_2
import io.reactivex.x_2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Image uploads return b_2 without a body, while submitDeposit returns a DepositResponse.
 */
interface DepositApi {

    @FormUrlEncoded
    @POST("v2/deposit/image/front?channelType=Mobile")
    fun uploadFrontImage(@Field("checkImagePvtEncrypt") image: String): b_2

    @FormUrlEncoded
    @POST("v2/deposit/image/back?channelType=Mobile")
    fun uploadBackImage(@Field("checkImagePvtEncrypt") image: String): b_2

    /**
     * All inputs are query parameters; evalRisk is passed through as a boolean flag.
     */
    @PUT("v2/deposit")
    fun submitDeposit(@Query("toAccountId") accountId: String,
                      @Query("deviceDateTime") date: String,
                      @Query("depositAmountPvtEncrypt") amount: String,
                      @Query("evalRisk") evalRisk: Boolean): x_2<DepositResponse>
}
