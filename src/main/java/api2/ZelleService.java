/*
 * Declares Retrofit endpoints under v2/ for invoices, transfer speed options, recipients,
 * contacts, split payments, invoice limits, transfer cancellation and alert consent, each
 * returning an RxJava Single or Completable. Query parameters passed as null are left out of the
 * URL. This lets the two speed-option methods share one path with different parameter sets.
 */
package api2;

import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.token.CreateSplitInvoicesResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model.customer.TokenRequest;

import app.payments.ContactsResponse;
import app.payments.InvoiceLimitsResponse;
import app.payments.RealtimeStatusResponse;

import app.payments.model.CreateSplitInvoicesRequest;
import app.payments.model.ZelleCancelStopTransferRequest;

import app.bank.data.ServiceResponse;

import app.limits.TransferLimits;

public interface ZelleService {
    @GET("v2/ptpinvoice")
    Single<ZelleInvoices> getZelleInvoices();

    /**
     * Looks up speed options by recipient token, contact first name and contact id;
     * getTransferSpeedOptionsByRecipient calls the same URL keyed by the recipient account id
     * instead.
     */
    @GET("v2/ptptransferspeedoptions?channelType=Mobile")
    Single<TransferLimits> getTransferSpeedOptions(@Query("fromAccountCFIId") String fromAccountCfiId,
                                                @Query("recipientToken") String recipientToken,
                                                @Query("contactFirstName") String contactFirstName,
                                                @Query("recipientContactId") String recipientContactId);

    @GET("v2/ptptransferspeedoptions?channelType=Mobile")
    Single<TransferLimits> getTransferSpeedOptionsByRecipient(@Query("fromAccountCFIId") String fromAccountCfiId,
                                                @Query("recipientCfiAccountId") String recipientCfiAccountId);

    @GET("v2/ptprecipient")
    Single<RealtimeStatusResponse> getRecipient(@Query("token") String token);

    @HTTP(method = "DELETE", path = "v2/ptptransfers/{ptptransferId}", hasBody = true)
    Single<ServiceResponse> deleteTransfer(@Path("ptptransferId") String ptptransferId, @Body ZelleCancelStopTransferRequest request);

    @GET("v2/ptpinvoicelimits")
    Single<InvoiceLimitsResponse> getInvoiceLimits(@Query("toAccountCfiId") String toAccountCfiId);

    @GET("v2/ptpcontacts?returnTransferPendingDetails=true&returnMaskedDetails=true")
    Single<ContactsResponse> getContacts();

    @POST("v2/ptpsplit")
    Single<CreateSplitInvoicesResponse> splitPayment(@Body CreateSplitInvoicesRequest body);

    /**
     * Enable and disable send the same PATCH to the same path; only the TokenRequest body the
     * caller builds tells them apart.
     */
    @PATCH("v2/ptpalertconsent")
    Completable enableAlertConsent(@Body TokenRequest consentRequest);

    @PATCH("v2/ptpalertconsent")
    Completable disableAlertConsent(@Body TokenRequest consentRequest);

}
