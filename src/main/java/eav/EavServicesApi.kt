/*
 * Retrofit interface whose calls each POST a request body under
 * customers/{guid}/external-accounts. Each returns one VerificationResponse as an RxJava Single,
 * which makes the request only when it is subscribed.
 */
package eav

import com.dralevan.api.eav.remote.model.request.VerifyChallengeRequest
import com.dralevan.api.eav.remote.model.request.VerifyExternalAccountRequest
import com.dralevan.api.eav.remote.model.request.VerifyRealTimeRequest
import com.dralevan.api.eav.remote.model.request.VerifyTrialDepositRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import verification.VerificationResponse

/** External account verification: register the account, then verify it by challenge, trial deposits or in real time. */
interface EavServicesApi {
    /**
     * Retrofit URL-encodes the guid into the {guid} path segment, so slashes or spaces in it stay
     * inside that one segment.
     */
    @POST("customers/{guid}/external-accounts")
    fun verifyExternalAccount(@Path("guid") guid: String, @Body request: VerifyExternalAccountRequest): Single<VerificationResponse>

    /**
     * All three verify calls share one response type, so callers read the outcome the same way
     * whichever method was used.
     */
    @POST("customers/{guid}/external-accounts/challenge")
    fun verifyByChallenge(@Path("guid") guid: String, @Body request: VerifyChallengeRequest): Single<VerificationResponse>

    @POST("customers/{guid}/external-accounts/trial-deposits")
    fun verifyByTrialDeposit(@Path("guid") guid: String, @Body request: VerifyTrialDepositRequest): Single<VerificationResponse>

    @POST("customers/{guid}/external-accounts/real-time")
    fun verifyByRealTime(@Path("guid") guid: String, @Body request: VerifyRealTimeRequest): Single<VerificationResponse>
}
