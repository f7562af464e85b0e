package app.mapping

import com.dralevan.zelle.network.request.SmsResendTextRequest
import com.dralevan.zelle.network.response.SmsResendTextResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import app.payments.model.AccountId
import app.payments.model.AddToken
import app.payments.model.ConfirmAccount
import app.payments.model.CreateContactRequest
import app.payments.model.CreateInvoiceRequest
import app.payments.model.DeleteContactRequest
import app.payments.model.DeleteContactTokensRequest
import app.payments.model.EditContactRequest
import app.payments.model.EmailTokenDelete
import app.payments.model.OtpCodeSendRequest
import app.payments.model.OtpCodeVerifyRequest
import app.payments.model.PhoneTokenDelete
import app.payments.model.TokenId
import app.token.AccountSummaryResponse
import app.token.AddTokenResponse
import app.token.CreateContactResponse
import app.token.CreateInvoiceResponse
import app.token.DeleteContactResponse
import app.token.DeleteContactTokensResponse
import app.token.EditContactResponse
import app.token.InvoicesResponse
import app.token.OtpResponse
import app.token.OtpSendResponse
import app.token.PendingPaymentsResponse
import app.token.RefreshTokenResponse
import app.token.SignOnResponse
import app.token.StatusResponse
import app.token.TokenFiStatusResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit service for token, contact, invoice and OTP calls. Most calls return Single streams, while
 * the last two are suspend functions that return the raw Response, so callers must check the HTTP
 * status and body themselves.
 */
interface PhoneTokenApi {

    /**
     * POST v2/ptpinvoice
     * Makes an invoice request using the parameters in the request body with [CreateInvoiceRequest]
     * Returns JSON of type [CreateInvoiceResponse]
     */
    @POST("v2/ptpinvoice")
    fun createInvoice(@Body request: CreateInvoiceRequest): Single<CreateInvoiceResponse>

    /**
     * GET v2/ptpinvoice
     * Returns JSON of type [InvoicesResponse]
     */
    @GET("v2/ptpinvoice")
    fun getInvoice(): Single<InvoicesResponse>

    /**
     * GET v2/ptpaccounts
     * Returns JSON of type [AccountSummaryResponse]
     */
    @GET("v2/ptpaccounts")
    fun getAccounts(): Single<AccountSummaryResponse>

    /**
     * POST v2/ptpotp
     * Makes an otp verify request using the parameters in the request body with [OtpCodeSendRequest]
     * Returns JSON of type [OtpResponse]
     */
    @POST("v2/ptpotp")
    fun verifyOtp(@Body otpCode: OtpCodeSendRequest): Single<OtpResponse>

    /**
     * PATCH v2/ptpotp
     * Makes an otp update request using the parameters in the request body with [OtpCodeVerifyRequest]
     * Returns JSON of type [OtpSendResponse]
     */
    @PATCH("v2/ptpotp")
    fun updateOtp(@Body otpCode: OtpCodeVerifyRequest): Single<OtpSendResponse>

    /**
     * GET v2/ptpprofile/pendingtokenactivities
     * Returns JSON of type [PendingPaymentsResponse]
     */
    @GET("v2/ptpprofile/pendingtokenactivities")
    fun getPendingActivities(@Query("socialTokenList") socialTokenList: String?): Single<PendingPaymentsResponse>
    /**
     * POST v2/ptpprofile/ptptoken
     * Returns JSON of type [AddTokenResponse]
     */
    @POST("v2/ptpprofile/ptptoken")
    fun addToken(@Body add: AddToken): Single<AddTokenResponse>


    /**
     * PATCH v2/ptpprofile/ptptoken
     * Returns JSON of type [StatusResponse]
     */
    @PATCH("v2/ptpprofile/ptptoken")
    fun updatePhoneId(@Body phoneId: TokenId): Single<StatusResponse>

    /**
     * PUT v2/ptpprofile/ptptoken
     * Returns JSON of type [StatusResponse]
     */
    @PUT("v2/ptpprofile/ptptoken")
    fun replaceToken(@Body accountId: ConfirmAccount): Single<StatusResponse>

    /**
     * DELETE v2/ptpprofile/ptptoken
     * Returns JSON of type [StatusResponse]
     */
    @HTTP(method = "DELETE", path = "v2/ptpprofile/ptptoken", hasBody = true)
    fun deleteToken(@Body phoneTokenId: PhoneTokenDelete): Single<StatusResponse>

    /**
     * DELETE v2/ptpprofile/ptptoken
     * Returns JSON of type [StatusResponse]
     */
    @HTTP(method = "DELETE", path = "v2/ptpprofile/ptptoken", hasBody = true)
    fun deleteEmailToken(@Body emailId: EmailTokenDelete): Single<StatusResponse>

    /**
     * PATCH v2/ptpprofile/ptpdefaultaccount
     * Sets an account to the preferred account using the account id
     * in the request body. Returns JSON of type [StatusResponse]
     */
    @PATCH("v2/ptpprofile/ptpdefaultaccount")
    fun setDefaultAccount(@Body accountId: AccountId): Single<StatusResponse>

    /**
     * PATCH v2/ptpcontacts
     * Edits a contact using the details in the request body.
     * Returns JSON of type [EditContactResponse]
     */
    @PATCH("v2/ptpcontacts")
    fun editContact(@Body editContactRequest: EditContactRequest): Single<EditContactResponse>

    /**
     * GET v2/ptpprofile/ptptokeninfo
     * Returns details for the given user.
     * Returns a JSON of type [RefreshTokenResponse]
     */
    @GET("v2/ptpprofile/ptptokeninfo")
    fun getTokenInfo(@Query("ceUserId") ceUserId: String?): Single<RefreshTokenResponse>

    /**
     * This uses the same path as addToken, replaceToken and the DELETE calls. Only the GET verb
     * and the tokenDetails query pick this call, and the query is left out when the value passed
     * is null.
     */
    @GET("v2/ptpprofile/ptptoken")
    fun getTokenDetails(@Query("tokenDetails") tokenStatus: String?): Single<TokenFiStatusResponse>

    /**
     * PATCH v2/ptpcontacts
     * Returns a JSON of type [DeleteContactTokensResponse]
     */
    @PATCH("v2/ptpcontacts")
    fun deleteContactTokens(@Body deleteContactTokensRequest: DeleteContactTokensRequest): Single<DeleteContactTokensResponse>

    /**
     * GET v2/ptpusersignon
     * Returns whether the user signed on to zelle or not.
     * Returns a JSON of type [SignOnResponse]
     */
    @GET("v2/ptpusersignon?channelType=Mobile")
    fun getUserSignOn(): Single<SignOnResponse>

    /**
     * POST v2/ptpcontact
     * Adds a contact with provided details
     * Returns a JSON of type [CreateContactResponse]
     */
    @POST("v2/ptpcontact")
    fun addContact(@Body contactRequest: CreateContactRequest): Single<CreateContactResponse>

    /**
     * DELETE v2/ptpcontacts
     */
    @HTTP(method = "DELETE", path = "v2/ptpcontacts", hasBody = true)
    fun deleteContacts(@Body contactToDelete: DeleteContactRequest): Single<DeleteContactResponse>

    /**
     * As a suspend call returning Response, a non-2xx status does not throw. The caller reads
     * isSuccessful and body(), and body() can be null.
     */
    @GET("v2/ptpgetriskstatus")
    suspend fun getRiskStatus(): Response<SmsRiskStatusResponse>

    /**
     * This resends the SMS text through a PATCH on the transfer path. Like getRiskStatus, it hands
     * back the raw Response, so HTTP errors arrive as values rather than exceptions.
     */
    @PATCH("v2/ptptransfer")
    suspend fun resendSmsText(@Body request: SmsResendTextRequest): Response<SmsResendTextResponse>
}
