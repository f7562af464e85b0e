/*
 * Declares the Retrofit endpoints for the customer profile, accounts, transactions, consents,
 * correspondence and forms, each returning an RxJava Single or Completable that sends its request
 * when subscribed. Methods typed Single<Response<T>> emit the raw Response, so callers read the
 * status code and headers themselves. Plain Single<T> methods emit only the parsed body and signal
 * an error on a non-2xx status. Relative paths resolve against the base URL of the Retrofit
 * instance that creates the service, and the spname header goes only on the calls that declare it.
 */
package api2;

import com.dralevan.lib.bank.accounts.domain.model.response.TransactionListResponse;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import customer.CustomerRequest;
import customer.CustomerResponse;

import documents.CorrespondenceList;

import forms3.CategoryResponse;

import app.model.customer.AccountSummaryResponse;
import app.model.customer.CheckImageUrlsResponse;
import app.model.customer.CustomerAccountsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerService {

    /**
     * Wrapped in Response so a non-2xx reply reaches the subscriber as a value with its status
     * rather than as an error.
     */
    @GET("v1/customer")
    Single<Response<CustomerResponse>> getCustomer();

    @Headers({"spname:common-api"})
    @GET("v1/accounts?isExternal=false&include=STKSummary")
    Single<CustomerAccountsResponse> getAccounts();

    @Headers({"content-type:application/json"})
    @FormUrlEncoded
    @POST("sso/awm/authN")
    Single<Response<ResponseBody>> authenticateSso(@Field("channelType") String channelType);

    /**
     * Sent form-encoded: nickname and updateMethod go in the body as the accountNickname and
     * _method fields, while include=accountAddress is fixed in the URL.
     */
    @FormUrlEncoded
    @POST("accounts/{accountId}?include=accountAddress")
    Single<Response<AccountSummaryResponse>> updateAccountNickname(@Path("accountId") String accountId,
                                                         @Field("accountNickname") String nickname,
                                                         @Field("_method") String updateMethod);


    @GET("documents?docType=CORRESPONDENCE")
    Single<CorrespondenceList> getDocuments();

    /**
     * The channelType query is fixed in the path; Retrofit appends consentType and consentStatus
     * after it and leaves out either one passed as null.
     */
    @PUT("consent/{consentId}?channelType=Mobile")
    Single<DefaultingJsonObject> updateConsent(
            @Path("consentId") int consentId,
            @Query("consentType") String type,
            @Query("consentStatus") String status
    );

    /**
     * Unlike updateAccountNickname, the external account id travels as the otsAccountId query
     * parameter, and only _method is form-encoded in the body.
     */
    @FormUrlEncoded
    @POST("accounts/{accountId}")
    Single<Response<AccountSummaryResponse>> linkOtsAccount(
            @Path("accountId") String accountId,
            @Query("otsAccountId") String externalAccountId,
            @Field("_method") String updateMethod
    );

    /**
     * Uses the same path as the pending and posted variants but adds no status filter; null dates
     * or a null indicator are left out of the URL.
     */
    @GET("accounts/{accountId}/transactions")
    Single<TransactionListResponse> getTransactions(
            @Path("accountId") String accountId,
            @Query("action") String action,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("mxOptInIndicator") String mxOptInIndicator
    );


    @GET("accounts/{accountId}/transactions?status=Pending")
    Single<TransactionListResponse> getPendingTransactions(
            @Path("accountId") String accountId,
            @Query("action") String action,
            @Query("mxOptInIndicator") String mxOptInIndicator
    );

    @GET("accounts/{accountId}/transactions?status=posted")
    Single<TransactionListResponse> getPostedTransactions(
            @Path("accountId") String accountId,
            @Query("action") String action,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("mxOptInIndicator") String mxOptInIndicator
    );

    /**
     * Here _method is a query parameter and the body is the JSON CustomerRequest; Response<Void>
     * carries only the status and headers.
     */
    @Headers({"spname:common-api", "content-type:application/json"})
    @POST("v1/customer")
    Single<Response<Void>> updateCustomer(
            @Query("_method") String updateMethod,
            @Body CustomerRequest body);

    /**
     * transactionSequenceNumber is a boxed Long, so passing null leaves the parameter out.
     */
    @GET("accounts/{accountId}/transactions/{transactionId}/checkimages")
    Single<CheckImageUrlsResponse> getCheckImages(
            @Path("accountId") String accountId,
            @Path("transactionId") String transactionId,
            @Query("transactionSequenceNumber") Long transactionSequenceNumber);

    @POST("consent?channelType=Mobile")
    Single<DefaultingJsonObject> createConsent(
            @Query("consentType") String type,
            @Query("consentStatus") String status
    );

    @GET("v1/forms")
    Single<CategoryResponse> getForms();

    @Headers({"spname:common-api"})
    @GET("v1/customers/{guid}/accounts?include=STKSummary")
    Single<CustomerAccountsResponse> getCustomerAccounts(@Path("guid") String guid);

    /**
     * The Completable completes on a successful status and discards any body.
     */
    @POST("solrerel")
    Completable orderSolreRel(
            @Query("orderSolreRel") boolean orderSolreRel,
            @Query("orderEnvelopes") boolean orderEnvelopes
    );

    @Headers({"spname:common-api"})
    @GET("accounts/{accountId}?include=accountAddress")
    Single<AccountSummaryResponse> getAccountDetails(@Path("accountId") String accountId);

    /**
     * Same form-encoded call as linkOtsAccount, but otsAccountId is fixed at -1 in the path
     * instead of taking a caller value.
     */
    @FormUrlEncoded
    @POST("accounts/{accountId}?otsAccountId=-1")
    Single<Response<AccountSummaryResponse>> resetOtsAccount(@Path("accountId") String accountId,
                                                   @Field("_method") String updateMethod);

}
