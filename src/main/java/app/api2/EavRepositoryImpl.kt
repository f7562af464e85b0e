/*
 * Maps each EavInteractor call onto one EavServicesApi verification endpoint. The account fields
 * go into a request object, which is sent with the guid. The resulting Single is composed with the
 * io-to-main transformer from SchedulerTransformers. The methods share no state. Each API method
 * is invoked only inside flatMap, so nothing reaches eavApi until the returned Single is
 * subscribed.
 */
package app.api2

import app.rx.SchedulerTransformers
import com.dralevan.api.eav.remote.model.request.VerifyChallengeRequest
import com.dralevan.api.eav.remote.model.request.VerifyExternalAccountRequest
import com.dralevan.api.eav.remote.model.request.VerifyRealTimeRequest
import com.dralevan.api.eav.remote.model.request.VerifyTrialDepositRequest
import eav.EavServicesApi
import io.reactivex.Single
import verification.VerificationResponse

/**
 * Builds external account verification requests and sends them through [EavServicesApi].
 */
class EavRepositoryImpl(
    private val eavApi: EavServicesApi,
    private val rxSchedulers: SchedulerTransformers
) : EavInteractor {

    /**
     * Verifies by challenge: the answers, the account fields and the nullable runId all go into
     * one VerifyChallengeRequest.
     */
    override fun registerAccount(
        guid: String,
        accountNumber: String,
        routingNumber: String,
        accountType: String,
        accountRef: String,
        referenceId: String,
        challengeAnswers: List<String>,
        runId: String?
    ): Single<VerificationResponse> {
        // Single.just plus flatMap defers the eavApi call until subscription; compose then applies
        // the thread switch to the whole chain.
        return Single.just(
            VerifyChallengeRequest(
                challengeAnswers, accountNumber, accountRef, routingNumber,
                accountType, referenceId, runId
            )
        )
            .flatMap { eavApi.verifyByChallenge(guid, it) }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    /**
     * Starts external account verification, which needs only account number, routing number and
     * type, with no reference ids.
     */
    override fun requestCode(
        guid: String,
        accountNumber: String,
        routingNumber: String,
        accountType: String
    ): Single<VerificationResponse> {
        return Single.just(VerifyExternalAccountRequest(accountNumber, routingNumber, accountType))
            .flatMap { eavApi.verifyExternalAccount(guid, it) }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    /**
     * Verifies by trial deposit. The constructor takes accountRef before routingNumber, unlike
     * this method's parameter order, so keep the positions aligned.
     */
    override fun changePassword(
        guid: String,
        accountNumber: String,
        routingNumber: String,
        accountType: String,
        accountRef: String,
        referenceId: String
    ): Single<VerificationResponse> {
        return Single.just(
            VerifyTrialDepositRequest(
                accountNumber, accountRef, routingNumber,
                accountType, referenceId
            )
        )
            .flatMap { eavApi.verifyByTrialDeposit(guid, it) }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    /**
     * Verifies in real time, passing fiCredentials as given between accountType and referenceId in
     * the request constructor.
     */
    override fun updateProfile(
        guid: String,
        accountNumber: String,
        routingNumber: String,
        accountType: String,
        accountRef: String,
        referenceId: String,
        fiCredentials: String
    ): Single<VerificationResponse> {
        return Single.just(
            VerifyRealTimeRequest(
                accountNumber, accountRef, routingNumber,
                accountType, fiCredentials, referenceId
            )
        )
            .flatMap { eavApi.verifyByRealTime(guid, it) }
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }
}
