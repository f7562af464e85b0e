/*
 * Implements the service interface on top of the phone-token API, composing every network Single
 * with the IO-to-main scheduler transformer. Several calls also write to the shared session cache:
 * the cached profile, the pending-request token list, and the session and risk flags. When a
 * mock-data feature flag is on, the token and sign-on fetches return parsed asset data through
 * Single.just but still update the cache. Call order matters: fetchSettings serves the cached
 * session only after the risk-check flag has been set, and cancelTransfer clears the profile so
 * that the next loadProfile goes to the network.
 */
package app.mapping

import app.enroll.model.Token
import app.enroll.model.TokenType
import app.enroll.model.VerificationStatus2
import app.payments.model.AccountId
import app.payments.model.AddToken
import app.payments.model.ConfirmAccount
import app.payments.model.EmailTokenDelete
import app.payments.model.OtpCodeSendRequest
import app.payments.model.OtpCodeVerifyRequest
import app.payments.model.PhoneTokenDelete
import app.payments.model.TokenId
import app.payments.model.TokenPendingPayment
import app.rx.SchedulerTransformers
import app.token.AccountSummaryResponse
import app.token.AddTokenResponse
import app.token.InvoicesResponse
import app.token.OtpResponse
import app.token.OtpSendResponse
import app.token.PendingPaymentsResponse
import app.token.RefreshTokenResponse
import app.token.SignOnResponse
import app.token.StatusResponse
import app.token.TokenFiStatusResponse
import app.token.TokenInfo
import com.dralevan.lib.featureflags.FeatureManager
import com.google.gson.Gson
import io.reactivex.Single

/**
 * The cache is the only state this class mutates, and any other holder of the same cache sees its
 * changes.
 */
class ZelleRepositoryImpl(
    private val zelleAPI: PhoneTokenApi,
    private val rxSchedulers: SchedulerTransformers,
    private val cache: SessionState,
    private val mockDataProvider: ZelleMockDataProvider
) : ZelleApiService {

    override fun submitRiskAnswer(primaryAccountId: ConfirmAccount): Single<StatusResponse> {
        return zelleAPI.replaceToken(primaryAccountId).compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun fetchSchedule(accountId: String): Single<List<Token>> {
        return if (FeatureManager.isZelleEnrollmentMockData()) {
            // The mock path runs eagerly: the asset is parsed and the pending list replaced when
            // fetchSchedule is called, before anyone subscribes.
            mockDataProvider.getTokenInfo()
                .let { response ->
                    combineTokens(
                        response.phoneTokens,
                        response.emailTokens
                    )
                }
                .apply { storeTokens(this) }
                .let { Single.just<List<Token>>(it) }
        } else {
            // The real path replaces the pending list only in doOnSuccess, so a failed request
            // leaves the previously stored tokens in place.
            zelleAPI.getTokenInfo(accountId)
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .map<List<Token>> { rsp -> combineTokens(rsp.phoneTokens, rsp.emailTokens) }
                .doOnSuccess { response ->
                    storeTokens(response)
                }
        }
    }

    /**
     * Unlike fetchSchedule, this keeps only tokens whose validation status VerificationStatus2
     * reports as successful.
     */
    override fun fetchHistory(accountId: String): Single<List<Token>> {
        return if (FeatureManager.isZelleProfileMockData()) {
            mockDataProvider.getTokenInfo()
                .let { filterAndCombineTokens(it) }
                .apply { storeTokens(this) }
                .let { Single.just(it) }
        } else {
            zelleAPI.getTokenInfo(accountId)
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .map { rsp -> filterAndCombineTokens(rsp) }
                .doOnSuccess { response ->
                    storeTokens(response)
                }
        }
    }

    /**
     * Gson serializes the one-element array into a JSON array string holding a single object built
     * from tokenType and tokenId, in that constructor order, and this string is the request
     * argument.
     */
    override fun fetchLimits(tokenId: String, tokenType: String): Single<TokenFiStatusResponse> {
        val jsonString = Gson().toJson(
            listOf(TokenPendingPayment(tokenType, tokenId)).toTypedArray()
        )
        return zelleAPI.getTokenDetails(jsonString)
            .compose(rxSchedulers.getIoToMainTransformerSingle())

    }

    /**
     * Builds the same one-element JSON array as fetchLimits, but sends it to the
     * pending-activities endpoint.
     */
    override fun fetchTransferLimits(tokenId: String, tokenType: String): Single<PendingPaymentsResponse> {
        val jsonString = Gson().toJson(
            listOf(TokenPendingPayment(tokenType, tokenId)).toTypedArray()
        )
        return zelleAPI.getPendingActivities(jsonString)
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    /**
     * Returns an empty list for a null response, and a null email or phone list contributes
     * nothing.
     */
    private fun filterAndCombineTokens(response: RefreshTokenResponse?): List<Token> {
        return mutableListOf<Token>()
            .apply {
                response?.let {
                    // The filtered lists are assigned back onto the response, so the caller's
                    // object loses its unverified tokens as a side effect.
                    it.emailTokens = response.emailTokens?.filter { it ->
                        VerificationStatus2.isSuccessful(it.validationStatus)
                    }
                    it.phoneTokens = response.phoneTokens?.filter { it ->
                        VerificationStatus2.isSuccessful(it.validationStatus)
                    }
                    addAll(combineTokens(it.phoneTokens, it.emailTokens))
                }
            }
    }

    /**
     * Returns the cached profile when there is one; otherwise it fetches and caches the result on
     * success. It refetches only after cancelTransfer nulls the cache.
     */
    override fun loadProfile(): Single<AccountSummaryResponse> {
        return when {
            cache.profile == null ->
                zelleAPI.getAccounts()
                    .compose(rxSchedulers.getIoToMainTransformerSingle())
                    .doOnSuccess { response ->
                        cache.profile = response
                    }
            else -> Single.just(cache.profile)
        }
    }

    /**
     * Returns the cache's own mutable list, which the store methods clear and refill later, so it
     * is not a snapshot.
     */
    override fun loadPendingRequests(): List<Token> {
        return cache.pendingRequests
    }

    override fun confirmTransfer(tokenId: String): Single<StatusResponse> {
        return zelleAPI.updatePhoneId(TokenId(tokenId))
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun fetchRecipientInfo(
        token: String,
        tokenType: String,
        blackBox: String
    ): Single<AddTokenResponse> {
        return zelleAPI.addToken(AddToken(tokenType, token, blackBox))
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun cancelTransfer(cfiAccountID: String): Single<StatusResponse> {
        return zelleAPI.setDefaultAccount(AccountId(cfiAccountID))
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .doOnSuccess {
                // Dropping the cached profile after a successful account change forces loadProfile
                // to fetch fresh data.
                cache.profile = null
            }
    }

    override fun loadAccounts(): Single<InvoicesResponse> {
        return zelleAPI.getInvoice()
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .doOnSuccess {
                // On success these flags enable the cached-session branch of fetchSettings,
                // provided a session is already stored.
                cache.isFirstRun = false
                cache.isRiskCheckPassed = true
            }
    }

    override fun sendMoney(
        tokenType: String,
        tokenId: Int,
        eventName: String,
        validationCodePvtBlock: String,
        pk1: String,
        pk2: String
    ): Single<OtpSendResponse> {
        // tokenId is sent as its decimal string, for example 42 becomes "42".
        return zelleAPI.updateOtp(
            OtpCodeVerifyRequest(
                tokenType,
                tokenId.toString(),
                eventName,
                validationCodePvtBlock,
                pk1,
                pk2
            )
        )
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun requestMoney(
        tokenType: String,
        tokenId: Int,
        eventName: String,
        validationCode: String,
        pk1: String,
        pk2: String
    ): Single<OtpResponse> {
        // This uses the same request shape as sendMoney, but wraps the arguments in
        // OtpCodeSendRequest and calls verifyOtp.
        return zelleAPI.verifyOtp(
            OtpCodeSendRequest(
                tokenType,
                tokenId.toString(),
                eventName,
                validationCode,
                pk1,
                pk2
            )
        )
            .compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun updateContact(tokenId: String, tokenType: String): Single<StatusResponse> {
        // Only a value equal to TokenType.EMAIL.value goes to the email delete; any other string,
        // including an unknown one, goes to the phone delete.
        val response = when (tokenType) {
            TokenType.EMAIL.value -> zelleAPI.deleteEmailToken(EmailTokenDelete(tokenId))
            else -> zelleAPI.deleteToken(PhoneTokenDelete(tokenId))
        }
        return response.compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    override fun fetchSettings(): Single<SignOnResponse> {
        // The checks run in priority order: the mock flag wins, then a stored session with the
        // risk check passed, and only otherwise the network.
        return when {
            FeatureManager.isZelleEnrollmentMockData() -> {
                // The mock path always uses the non-pending sign-on fixture.
                val isTokensPending = false
                mockDataProvider.getSignOnResponse(isTokensPending)
                    .also { storeSignOnResponse(it) }
                    .let { Single.just(it) }
            }
            cache.session != null && cache.isRiskCheckPassed -> { //restore cached response
                // This rebuilds the pending list from the stored session and overwrites whatever
                // fetchSchedule or fetchHistory last stored.
                cache.pendingRequests.clear()
                cache.pendingRequests.addAll(
                    combineTokens(
                        cache.session?.tokenInfoList?.phoneTokens,
                        cache.session?.tokenInfoList?.emailTokens
                    ))

                Single.just(cache.session)
            }
            else -> //Fetch the sign-on response from the service
                zelleAPI.getUserSignOn().compose(rxSchedulers.getIoToMainTransformerSingle())
                    .doOnSuccess { response ->
                        storeSignOnResponse(response)
                    }
        }
    }

    /**
     * A null response resets the session-derived fields to null and the two booleans to false, and
     * empties the pending list.
     */
    private fun storeSignOnResponse(response: SignOnResponse?) {
        cache.session = response
        cache.lastCode = response?.ceUserId
        cache.isRiskCheckPassed = response?.isP2pRegistered ?: false
        cache.isSmsVerified = response?.isUserTokenRestrictionHold ?: false
        cache.deviceId = response?.mitigationStatus
        cache.otpToken = response?.mitigationSource
        cache.userId = response?.mitigationMethod
        cache.pendingRequests.clear()
        cache.pendingRequests.addAll(
            combineTokens(response?.tokenInfoList?.phoneTokens, response?.tokenInfoList?.emailTokens))
        // smsRiskStatus is cleared only when no otpToken came back; otherwise its earlier value is
        // kept.
        if (cache.otpToken == null) {
            cache.smsRiskStatus = null
        }
    }

    /**
     * A null list still clears the pending requests and leaves them empty.
     */
    private fun storeTokens(response: List<Token>?) {
        cache.pendingRequests.clear()
        response?.let {
            cache.pendingRequests.addAll(it)
        }
    }

    // Email tokens come first, followed by phone tokens
    private fun combineTokens(
        pTokens: List<TokenInfo.PhoneToken>?,
        eTokens: List<TokenInfo.EmailToken>?
    ): MutableList<Token> {
        // For example, one email token and two phone tokens give the email's toAccount result
        // followed by the two toContact results, each group keeping its input order.
        return mutableListOf<Token>().apply {
            eTokens?.forEach {
                add(it.toAccount())
            }
            pTokens?.forEach {
                add(it.toContact())
            }
        }
    }
}
