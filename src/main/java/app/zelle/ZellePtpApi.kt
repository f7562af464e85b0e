/*
 * Declares the Retrofit endpoints for transfers, speed options and invoices under the v2 paths.
 * Each call returns an RxJava Single that emits the parsed response body once, or an error. Four
 * operations share PATCH v2/ptptransfer and differ only in body type, so the server has to tell
 * them apart by the body. The POST on that same path is a separate operation. The delete calls use
 * @HTTP with hasBody set, since a plain @DELETE cannot carry a @Body.
 */
package app.zelle

import com.dralevan.MobileBanking.data.model.zelleactivity.DeleteZelleInvoiceRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.DeleteZelleInvoiceResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.GetPaymentsResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.PaymentDetailResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPayment
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPaymentResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.TwoFactorSendOTPResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleCancelRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleCancelResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleTransferSpeedOptions
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OOWRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.RiskMitigationResponse
import app.bank.data.ServiceResponse
import app.payments.model.DeleteSplitInvoicesRequest
import app.payments.model.ZelleCancelStopTransferRequest
import app.token.DeleteSplitInvoicesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ZellePtpApi {

    /**
     * The filter=future query is written into the path string, so it goes with every call. A null
     * paymentId makes Retrofit throw when it builds the request, because path values must not be
     * null.
     */
    @GET("v2/ptptransfers/{ptpTransferId}?filter=future")
    fun getPaymentDetail(
        @Path("ptpTransferId") paymentId: String?
    ): Single<PaymentDetailResponse>

    @GET("v2/ptptransferspeedoptions?channelType=Mobile")
    fun getTransferSpeedOptions(
        @Query("fromAccountCFIId") fromAccountId: String,
        @Query("recipientToken") toToken: String,
        @Query("contactFirstName") contactFirstName: String,
        @Query("transferOptionsType") transferOptionsType: String
    ): Single<ZelleTransferSpeedOptions>

    @GET("v2/ptpinvoice")
    fun getPtpInvoices(): Single<ZelleInvoices>

    @HTTP(method = "DELETE", path = "v2/ptptransfers/{ptptransferId}", hasBody = true)
    fun deleteTransfer(
        @Path("ptptransferId") paymentId: String?,
        @Body body: ZelleCancelStopTransferRequest
    ): Single<ServiceResponse>

    @HTTP(method = "DELETE", path = "v2/ptpsplit", hasBody = true)
    fun deleteSplitInvoices(
        @Body invoices: DeleteSplitInvoicesRequest
    ): Single<DeleteSplitInvoicesResponse>


    /**
     * This PATCH and the three after it target the same URL. The body type alone decides what the
     * request means, and the three risk calls share one response type.
     */
    @PATCH("v2/ptptransfer")
    fun sendTwoFactorOtp(
        @Body sendOTPRequest: TwoFactorSendOTPRequest
    ): Single<TwoFactorSendOTPResponse>


    @PATCH("v2/ptptransfer")
    fun submitOutOfWalletRequest(@Body oowRequest: OOWRequest): Single<RiskMitigationResponse>

    @PATCH("v2/ptptransfer")
    fun submitRiskMitigation(@Body riskMitigationRequest: RiskMitigationRequest): Single<RiskMitigationResponse>

    @PATCH("v2/ptptransfer")
    fun submitOutOfWalletAnswers(@Body answersRequest: OutOfWalletAnswersRequest): Single<RiskMitigationResponse>
    
    @PATCH("v2/ptpinvoice")
    fun cancelInvoice(@Body cancelBody: ZelleCancelRequest): Single<ZelleCancelResponse>
    
    /**
     * This POST goes to the same path as the PATCH calls above, but as a different HTTP method.
     */
    @POST("v2/ptptransfer")
    fun requestPayment(@Body requestPayment: RequestPayment): Single<RequestPaymentResponse>

    /**
     * Unlike deleteTransfer, the id here is non-null, so a missing id fails at compile time
     * instead of at request time.
     */
    @HTTP(method = "DELETE", path = "v2/ptpinvoice/{invoiceId}", hasBody = true)
    fun deleteInvoice(
        @Path("invoiceId") invoiceId: String,
        @Body invoiceToDelete: DeleteZelleInvoiceRequest
    ): Single<DeleteZelleInvoiceResponse>

    @GET("v2/ptptransfers")
    fun getPayments(
        @Query("pageSize") pageSize: Int?,
        @Query("pageAction") pageAction: String?
    ): Single<GetPaymentsResponse>
}
