/*
 * Keeps the bill-pay data of one session (eligible accounts, payees, e-bills, past and scheduled
 * payments, payment limits) in in-memory lists filled through the service client from BaseManager.
 * The request* methods, fetchBillPayAccounts, makePayment, editPayment and cancelPayment make
 * blocking network calls, while the load*, submit* and initialize methods start AsyncTasks
 * instead. The handle* methods turn a raw JSON response into an ApiResponse, rebuild the matching
 * lists and report to the single BillPayListener. Stale and enabled flags let getInternalAccounts,
 * getPayeesAndEbills, getEbillCount, fetchPayments and loadScheduledPayments skip the network, and
 * a submit result or a successful cancel sets them all again. fetchPayments matches records
 * against payeesCache and transferAccounts, so those lists must be filled first for payees and
 * accounts to be attached.
 */
package app.auth3;

import android.os.AsyncTask;

import app.format.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import asynctasks.AccountLookupTask;
import asynctasks.AccountRequestTask;
import asynctasks.FetchByIdTask;
import asynctasks.FetchScheduledPaymentsTask;
import asynctasks.LoadAndApplyTask;
import asynctasks.RefreshAccountsTask;
import asynctasks.SelectAccountListTask;
import asynctasks.SubmitFormTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connection2.HttpMethod;
import app.connection2.ApiClient;
import app.connection2.WebService;
import app.connection2.RequestHeaders;

import app.bank.data.AccountListState;
import app.bank.data.LinkedAccount;
import app.bank.data.PayeeDetails;
import app.bank.data.PaymentDetails;
import app.bank.data.RecurringPaymentInfo;
import app.bank.data.BillPayment;
import app.bank.data.AccountWithStatus;
import app.bank.data.EbillDetails;
import app.bank.data.EBill;
import app.bank.data.EBillStore;
import app.bank.data.Payment2;
import app.bank.data.ServiceError;

import accounts.model.AccountDetail;
import app.util3.StringSanitizer;
import app.account.support.Logger;
import app.account.support.StringUtils;

import com.dralevan.common.objects.ApiResponse;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * Every request goes through getServiceConfig, inherited from BaseManager. Each list field is a
 * shared, mutable cache that the getters hand out by reference, so callers see later refills in
 * place.
 */
public class BillPayManager extends BaseManager {

    /**
     * Every entry of the deposit accountSummary from the last successful getInternalAccounts, in
     * response order; rebuilt from scratch on each success.
     */
    private final ArrayList<AccountWithStatus> internalAccounts = new ArrayList<AccountWithStatus>();

    /**
     * The subset of the summary with transferFromIndicator true and a status other than Closed;
     * findTransferAccount searches it to attach an account to each fetched payment.
     */
    private final ArrayList<AccountWithStatus> transferAccounts = new ArrayList<AccountWithStatus>();

    public BillPayManager(ApiClient serviceConfig) {
        super(serviceConfig);
    }

    /**
     * Resets every cached list and the chosen limit. The stale flags are left as they are; with
     * the lists empty, the next check fetches again.
     */
    public void clearCache() {
        internalAccounts.clear();
        transferAccounts.clear();
        // After handleListResponse runs, ebillsCache and ebills are the same list object, as are
        // payeesCache and payees, so clearing one of a pair empties both.
        if (ebillsCache != null) ebillsCache.clear();
        if (payeesCache != null) payeesCache.clear();
        pastPayments.clear();
        scheduledPayments.clear();
        payees.clear();
        ebills.clear();
        depositAccounts.clear();
        allDepositAccounts.clear();
        paymentLimits.clear();
        paymentLimitsAll.clear();
        paymentLimit = null;
    }

    /**
     * True only when the last account load found every summary entry Suspended;
     * getInternalAccounts and handleDepositAccounts both overwrite it.
     */
    private boolean allSuspended = false;
    
    /**
     * Starts out true, because allSuspended defaults to false until an account load sets it.
     */
    public boolean isAnyAccountActive() {
        return !allSuspended;
    }

    /**
     * Blocking call. The cache is used only when accountsStale is false and both lists hold
     * entries, so a session whose accounts include no transfer-from entry leaves transferAccounts
     * empty and fetches again on every call.
     */
    public ApiResponse getInternalAccounts(){
        // The returned no-op response carries no data; callers read the refreshed lists instead.
        if(!this.accountsStale && !internalAccounts.isEmpty() && !transferAccounts.isEmpty()){
            ApiResponse noOp = new ApiResponse();
            noOp.setError(null);
            return noOp;
        }
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject jsonResponse = fetchBillPayAccounts();
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject deposit = null;
        try {
            // Unwraps accounts.deposit from the response. When either key is absent, deposit stays
            // null and the whole response becomes the ApiResponse payload below.
            if (jsonResponse.has("accounts")) {
                JSONObject accounts = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        jsonResponse.getJSONObject("accounts").toString());
                deposit = accounts.has("deposit")
                        ? new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        accounts.getJSONObject("deposit").toString())
                        : null;
            }
        } catch (JSONException e) {
            Logger.logException("Exception", e.getMessage(), e);
        }

        ApiResponse apiResponse = deposit != null
                ? new ApiResponse(deposit, jsonResponse.getStatus())
                : new ApiResponse(jsonResponse, jsonResponse.getStatus());

        // Status 0 marks success. Only then are the lists cleared, so a failed call keeps the
        // previous accounts.
        if (apiResponse.getStatusCode() == 0) {
            JSONArray summary = null;
            internalAccounts.clear();
            transferAccounts.clear();
            // With success but no deposit or no accountSummary, the lists stay cleared and
            // accountsStale stays true, so the next call fetches again.
            if(deposit != null) {
                try {
                    if (deposit.has("accountSummary")) {
                        summary = deposit.getJSONArray("accountSummary");
                    }
                }catch (JSONException ex) {
                    Logger.logException("BillPayManager", ex.getMessage(), ex);
                }
            }
            if(summary != null){
                // Computed from the full summary before filtering, so Closed or non-transfer
                // accounts still count toward the all-suspended check.
                this.setAllSuspended(allAccountsSuspended(summary));
                parseInternalAccounts(summary, internalAccounts);
                JSONArray transferAccountsSummary = new JSONArray();
                int summaryCount = summary.length();
                for(int i=0; i< summaryCount; i++){
                    try {
                        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject accountJsonObject = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                                summary.getJSONObject(i).toString());
                        // An entry whose parse throws is logged and left out of transferAccounts,
                        // yet parseInternalAccounts above may still have added it to
                        // internalAccounts.
                        boolean transferFrom = accountJsonObject.getBoolean("transferFromIndicator");
                        if(transferFrom && !accountJsonObject.getString("accountStatus").equalsIgnoreCase("Closed")){
                            transferAccountsSummary.put(accountJsonObject);
                        }
                    } catch (JSONException e) {
                        Logger.logException("BillPayManager", e.getMessage(), e);
                    }
                }
                parseInternalAccounts(transferAccountsSummary, transferAccounts);
                // accountsStale is cleared only when a summary array was actually parsed.
                this.accountsStale = false;
            }
        }
        return apiResponse;
    }

    /**
     * Appends to the given list without clearing it; callers clear first. A null or empty array
     * adds nothing, and an entry that throws JSONException is logged and skipped.
     */
    private void parseInternalAccounts(JSONArray summary, ArrayList<AccountWithStatus> accounts) {
        int summaryCount = summary != null && summary.length() > 0 ? summary.length() : 0;
        for (int i = 0; i < summaryCount; i++) {
            try {
                com.dralevan.MobileBanking.common.objects.DefaultingJsonObject accountJsonObject = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        summary.getJSONObject(i).toString());
                final AccountDetail detail = new AccountDetail(accountJsonObject);
                accounts.add(new AccountWithStatus(accountJsonObject, detail));
            } catch (JSONException e) {
                Logger.logException("BillPayManager", e.getMessage(), e);
            }
        }
    }

    private void setAllSuspended(boolean allListSuspended) {
        this.allSuspended = allListSuspended;
    }

    /**
     * Counts entries whose AccountDetail status equals Suspended, ignoring case, and returns true
     * when that count equals the array length. Example: 3 entries with 2 suspended gives false. An
     * empty non-null array gives 0 == 0 and so true, a null array gives false, and an entry that
     * fails to parse is not counted, which makes the result false.
     */
    private boolean allAccountsSuspended(JSONArray summary) {
        int summaryCount = summary!= null ? summary.length() : 0;
        boolean flag = false;
        int suspendedCount = 0;
        for(int i=0; i< summaryCount; i++){
            try {
                com.dralevan.MobileBanking.common.objects.DefaultingJsonObject accountJsonObject = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(summary.getJSONObject(i).toString());
                AccountDetail accountDetail = new AccountDetail(accountJsonObject);
                if(accountDetail.getAccountStatus().equalsIgnoreCase("Suspended")){
                    suspendedCount++;
                }
            } catch (JSONException e) {
                Logger.logException("BillPayManager", e.getMessage(), e);
            }
        }
        if(summary != null && summaryCount == suspendedCount){
            flag = true;
        }
        return flag;
    }

    private void setAccountsStale(boolean staleData) {
        this.accountsStale = staleData;
    }

    /**
     * Blocking GET of the bill-pay eligible accounts, the only request here sent with the common
     * API headers.
     */
    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject fetchBillPayAccounts() {

        return getServiceConfig().sendRequestWithHeaders("GetBillPayInternalAccounts", "/v1/accounts", HttpMethod.GET, "isBillPayEligible=true",
                RequestHeaders.commonApiHeaders());
    }

    /**
     * Reformats paymentDate from the MM/dd/yyyy pattern to yyyy-MM-dd with US locale before it is
     * added.
     */
    private String buildPaymentParams(String paymentAccountId, String payeeId, String paymentAmountEncrypt, String paymentDate,
                                          String ebillId, String note, String memo) {
        Locale locale = Locale.US;
        String sourcePattern = "MM/dd/yyyy";
        String targetPattern = "yyyy-MM-dd";
        String paymentDateFormatted = DateUtils2.reformatDate(paymentDate, new SimpleDateFormat(sourcePattern, locale),
                new SimpleDateFormat(targetPattern, locale));

        // The fields are concatenated in a fixed order, with eBillId the only one built with the
        // true flag.
        String params = StringUtils.queryParam("paymentAccountId", paymentAccountId, false) +
                StringUtils.queryParam("payeeId", payeeId, false) +
                StringUtils.queryParam("paymentAmountPvtEncrypt", paymentAmountEncrypt, false) +
                StringUtils.queryParam("paymentDate", paymentDateFormatted, false) +
                StringUtils.queryParam("eBillId", ebillId, true);
        // Note and memo are appended only when non-null, unlike buildEditPaymentParams, which
        // always sends both.
        if (note != null) params += StringUtils.queryParam("note", note, false);
        if (memo != null) params += StringUtils.queryParam("memo", memo, false);

        return params;
    }

    /**
     * Blocking POST. Currency symbols are stripped from the amount first, and the date reformat
     * happens inside buildPaymentParams.
     */
    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject makePayment(String paymentAccountId, String payeeId,
                                                                                  String paymentAmountEncrypt, String paymentDate, String ebillId, String note, String memo) {
        paymentAmountEncrypt = StringSanitizer.removeCurrencySymbols(paymentAmountEncrypt);
        String params = buildPaymentParams(paymentAccountId, payeeId, paymentAmountEncrypt, paymentDate, ebillId, note, memo);
        return getServiceConfig().sendRequest("MakePayment", "/billpayment",
                HttpMethod.POST, params);
    }

    /**
     * Runs makePayment off the main thread through SubmitFormTask, paid from the payment's account.
     */
    public void submitPayment(final Payment2 payment) {
        SubmitFormTask task = new SubmitFormTask(
                this,
                payment.getAccountId(),
                payment.getPayeeId(),
                payment.getAmountEncrypted(),
                payment.getPaymentDate(),
                payment.getEbillId(),
                payment.getNote(),
                payment.getMemo()
        );
        // execute() runs the task on AsyncTask's default serial executor, so it queues behind any
        // other task started the same way.
        task.execute();
    }

    /**
     * Turns the payment submit response into a listener call. On error a ServiceError is built
     * from the errorCodes, errorMsg and errorField strings and the Payment2 passed on is null; on
     * success the payment is parsed and the error is null.
     */
    public void handleSubmitResult(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        ApiResponse apiResponse = new ApiResponse(response, response.getStatus());
        ServiceError error = null;
        if (apiResponse.getError() != null) {

            String errorCodes = (String) response.get("errorCodes");
            String errorMsg = (String) response.get("errorMsg");
            String errorField = (String) response.get("errorField");
            error = new ServiceError(errorCodes, errorMsg, errorField, false, true);
        }

        Payment2 paymentData = apiResponse.getError() == null
                ? new Payment2(response)
                : null;

        // Set whether or not the submit succeeded: accounts, payees, e-bill count, history,
        // scheduled payments and limits are all marked for refetch on their next read.
        this.setAccountsStale(true);
        this.setPayeesStale(true);
        this.setEbillCountStale(true);
        this.setHistoryEnabled(true);
        this.setScheduledEnabled(true);
        this.setLimitsStale(true);

        if (listener != null) {
            listener.onPaymentSubmitted(paymentData, apiResponse, error);
        }
    }

    /**
     * EbillDetails is built only on status 0; on failure the listener receives null details
     * together with the failing response.
     */
    public void handleBillDetails(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        ApiResponse apiResponse = new ApiResponse(response, response.getStatus());
        EbillDetails details = null;

        if (apiResponse.getStatusCode() == 0) {
            details = new EbillDetails(response);
        }

        if (listener != null) {
            listener.onBillDetailsLoaded(details, apiResponse);
        }
    }

    /**
     * fromExternalLink picks the branch: true rebuilds payees and calls onPayeesLoaded, false
     * rebuilds e-bills and the summary store and calls onSummaryLoaded. Neither branch checks the
     * status code before parsing.
     */
    public void handleListResponse(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response, boolean fromExternalLink) {
        ApiResponse apiResponse = null;

        if (fromExternalLink) {
            payees.clear();
            addPayees(response, payees);
            // Stores the payees list itself as payeesCache, so the two fields become one object
            // from here on.
            this.setPayeesCache(payees);
            apiResponse = new ApiResponse(response, response.getStatus());
            if (listener != null) {
                listener.onPayeesLoaded(apiResponse);
            }
        } else {
            ebills.clear();
            loadEbills(response);
            // Same aliasing for e-bills: ebillsCache now refers to the ebills list.
            this.setEbillsCache(ebills);
            EBillStore store = new EBillStore();
            store.clear();
            // The store takes whatever payeesCache holds at this moment, which may be empty if
            // payees were never loaded.
            store.setPayments(this.getPayeesCache());
            store.setEbills(ebills);
            this.setEbillSummary(store);
            apiResponse = new ApiResponse(response, response.getStatus());
            if (listener != null) {
                listener.onSummaryLoaded(apiResponse);
            }
        }

    }

    /**
     * Builds PayeeDetails, not EbillDetails, and reports through onEbillDetailsLoaded; details are
     * null unless the status is 0.
     */
    public void handleEbillDetails(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        PayeeDetails details;
        ApiResponse apiResponse = new ApiResponse(response, response.getStatus());
        details = null;

        if (apiResponse.getStatusCode() == 0) {
            details = new PayeeDetails(response);
        }

        if (listener != null) {
            listener.onEbillDetailsLoaded(details, apiResponse);
        }
    }

    /**
     * Blocking when it refetches. A cached count of 0 always triggers a new request, so an account
     * with no e-bills asks the server on every call.
     */
    public int getEbillCount() {

        if (ebillCountStale || ebillCount == 0) {
            com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response = getServiceConfig().sendRequest("GetEbillsCount",
                    "/ebills/count", HttpMethod.GET, null);

            ApiResponse apiResponse = new ApiResponse(response,response.getStatus());

            // Overwritten even when the request failed, in which case parseCount usually yields 0;
            // only the stale flag depends on success.
            ebillCount = parseCount(response);

            if (apiResponse.getStatusCode() == 0) {
                ebillCountStale = false;
            }
        }else{
            new ApiResponse().setError(null);
        }

        return ebillCount;
    }

    /** The bill-pay badge number: the count of e-bills (see getEbillCount). */
    public int getBadgeCount() {
        return getEbillCount();
    }
    /**
     * Reads the string field count. Example: "12" gives 12, while a blank value or a null response
     * gives 0. The trim applies only to the emptiness check, so " 12" reaches parseInt unchanged,
     * throws, is logged and gives 0.
     */
    private int parseCount(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        int res = 0;
        if (null != response) {
            try {
                if (null != response.getString("count")
                        && response.getString("count").trim().length() > 0) {
                    res = Integer.parseInt(response.getString("count"));
                }
            } catch (Exception e) {
                Logger.logException("BillPayManager", e.getMessage(), e);
            }
        }
        return res;
    }

    /**
     * Last value from parseCount; 0 also means not fetched yet.
     */
    private int ebillCount = 0;

    /**
     * Starts true so the first getEbillCount goes to the network.
     */
    private boolean ebillCountStale = true;

    /**
     * Active e-bills in reversed response order, filled by getPayeesAndEbills; handleListResponse
     * may replace it with the ebills list.
     */
    private ArrayList<EBill> ebillsCache = new ArrayList<EBill>();

    /**
     * ACTIVE and PAYEE INFO NEEDED payees; findPayee searches it when payments are fetched, and
     * handleListResponse may replace it with the payees list.
     */
    private ArrayList<LinkedAccount> payeesCache = new ArrayList<LinkedAccount>();
    
    /**
     * Gates getPayeesAndEbills; cleared only after a successful combined load.
     */
    private boolean payeesStale = true;
    /**
     * Null until handleListResponse takes its e-bill branch.
     */
    private EBillStore ebillSummary = null;

    /**
     * Fetched payments whose status is neither IN PROCESS nor SCHEDULED; history and scheduled
     * fetches both add to it.
     */
    private final ArrayList<BillPayment> pastPayments = new ArrayList<BillPayment>();

    /**
     * The paymentId goes into both the path and the query string.
     */
    private com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestPaymentDetails(String paymentId) {
        String queryString = StringUtils.queryParam("paymentId", paymentId, false);
        String endpoint = "/billpayments/" + paymentId;
        return getServiceConfig().sendRequest("GetPaymentDetails", endpoint, HttpMethod.GET, queryString);
    }

    /**
     * Holds the PaymentDetails from the last successful loadPayeeDetails; a failed load leaves the
     * previous value.
     */
    private PaymentDetails payeeDetail = null;

    private final ArrayList<BillPayment> scheduledPayments = new ArrayList<BillPayment>();

    /**
     * When true, fetchPayments may call the server for that type; setting them true forces the
     * next fetch.
     */
    private boolean historyEnabled = true;
    private boolean scheduledEnabled = true;
    /**
     * Gates loadScheduledPayments; cleared only by handlePaymentLimits when a paymentLimit array
     * arrives.
     */
    private boolean limitsStale = true;

    /**
     * The query comes from pageAction alone; it hits the same endpoint as requestScheduledPayments
     * under a different request name.
     */
    private com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestPaymentHistory(String paymentQueryString, String pageAction) {
        String queryString = buildPageQuery(pageAction);
        return getServiceConfig().sendRequest("GetPaymentsHistory", "/billpayments", HttpMethod.GET,
                queryString);
    }

    /**
     * Blocking, like fetchScheduledPayments; both return null for a type the gate does not
     * recognise.
     */
    public ApiResponse fetchPaymentHistory(String nextPage) {
        return fetchPayments(nextPage, "HISTORY");
    }

    public ApiResponse fetchScheduledPayments(String pageAction) {
        return fetchPayments(pageAction, "SCHEDULED");
    }

    /**
     * Blocking and recursive. It fetches one page, sorts its records into scheduledPayments or
     * pastPayments by status, then calls itself with "next" until the last page, and returns the
     * ApiResponse of the final page. A disabled gate returns a no-op response, and a failed status
     * returns that response without touching the lists.
     */
    private ApiResponse fetchPayments(String pageAction, String type) {
        ApiResponse apiResponse = null;
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject jsonResponse = null;

        if (type.equals("SCHEDULED")) {
            if (!scheduledEnabled) {
                ApiResponse noOp = new ApiResponse();
                noOp.setError(null);
                return noOp;
            }
            jsonResponse = requestScheduledPayments(pageAction);
        } else if (type.equals("HISTORY")) {
            if (!historyEnabled) {
                ApiResponse noOp = new ApiResponse();
                noOp.setError(null);
                return noOp;
            }
            jsonResponse = requestPaymentHistory("", pageAction);
        }

        // Without a pagination object both stay 1, so the page clears the lists and no further
        // page is requested.
        int page = 1;
        int totalNumPages = 1;

        if (jsonResponse != null) {
            apiResponse = new ApiResponse(jsonResponse);

            if (apiResponse.getStatusCode() == 0) {
                if (jsonResponse.has("pagination")) {
                    try {
                        JSONObject pageJSON = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(jsonResponse
                                .getJSONObject("pagination").toString());

                        String pageNum = pageJSON.getString("pageNumber");
                        // A parse failure on totalNumberOfRecords leaves totalNumPages at 1 even
                        // after page was parsed, which stops the recursion at this page.
                        page = pageNum != null && !pageNum.isEmpty() ? Integer.parseInt(pageNum): 1;

                        totalNumPages = StringUtils.pageCount(Integer.parseInt(pageJSON.getString("totalNumberOfRecords")));

                    } catch (NumberFormatException e) {
                        Logger.logException("BillPayManager", e.getMessage(), e);
                    } catch (JSONException ex) {
                        Logger.logError("BillPayManager", ex.getMessage());
                    }
                }

                // Both lists are cleared on page 1 whatever the type, since every fetch sorts its
                // records into both.
                if (page == 1) {
                    scheduledPayments.clear();
                    pastPayments.clear();
                }

                if (jsonResponse.has("recordGroup")) {
                    try {
                        JSONArray groupArray = jsonResponse.getJSONArray("recordGroup");

                        for (int i = 0; i < groupArray.length(); i++) {

                            JSONObject group = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(groupArray.getJSONObject(i)
                                    .toString());

                            if (group.has("record")) {
                                JSONArray recordsArray = group.getJSONArray("record");

                                if (recordsArray == null || recordsArray.length() <= 0) {
                                    continue;
                                }

                                for (int j = 0; j < recordsArray.length(); j++) {
                                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject record = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                                            recordsArray.get(j).toString());

                                    BillPayment payment = new BillPayment(record,
                                            null);

                                    // Payee lookup by name, ignoring case, in payeesCache; null
                                    // when payees have not been loaded.
                                    LinkedAccount payee = findPayee(payment.getPayeeName());
                                    payment.setAccount(payee);

                                    AccountWithStatus payeeFromTransferAccounts = null;
                                    // A transfer account is searched only when the record has a
                                    // masked account number; its last four digits are matched
                                    // against the end of each account's encrypted number.
                                    if (payment.getMaskedAccountNumber() != null
                                            && !payment.getMaskedAccountNumber().isEmpty()) {
                                        payeeFromTransferAccounts = findTransferAccount(payment
                                                .getAccountLastFour());
                                    }

                                    if (payeeFromTransferAccounts != null) {
                                        payment.setPayee(payeeFromTransferAccounts);
                                    }

                                    // The two branches cover every status: IN PROCESS and
                                    // SCHEDULED (ignoring case) go to scheduledPayments, anything
                                    // else to pastPayments.
                                    if (payment.getStatus().equalsIgnoreCase("IN PROCESS")
                                            || payment.getStatus().equalsIgnoreCase("SCHEDULED"))  {
                                        scheduledPayments.add(payment);
                                    }
                                    else if (!payment.getStatus().equalsIgnoreCase("IN PROCESS")
                                            && !payment.getStatus().equalsIgnoreCase("SCHEDULED"))  {
                                        pastPayments.add(payment);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logException("BillPayManager", e.getMessage(), e);
                    }
                }

                // Fetch the remaining pages recursively
                if (page < totalNumPages) {
                    apiResponse = fetchPayments("next", type);
                }else{
                    // Only scheduledEnabled is cleared at the last page, whichever type was
                    // fetched; historyEnabled keeps its value.
                    scheduledEnabled = false;
                }
            }
        }

        return apiResponse;
    }

    private void setHistoryEnabled(boolean staleData) {
        this.historyEnabled = staleData;
    }

    private void setScheduledEnabled(boolean staleData) {
        this.scheduledEnabled = staleData;
    }

    private void setLimitsStale(boolean staleData) {
        this.limitsStale = staleData;
    }

    /**
     * The string "next" gives "pageAction=next"; any other non-null value gives "pageSize=35".
     * pageAction must not be null, because equals is called on it.
     */
    private String buildPageQuery(String pageAction) {
        String queryString = "";

        if (pageAction.equals("next")) {
            queryString = "pageAction=" + pageAction;
        }else{
            queryString = queryString + "pageSize=35";
        }

        return queryString;
    }

    /**
     * Returns the field itself, so a later fetch clears and refills what the caller holds.
     */
    public List<BillPayment> getPastPayments() {
        return pastPayments;
    }

    private com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestScheduledPayments(String pageAction) {
        String queryString = buildPageQuery(pageAction);
        return getServiceConfig().sendRequest("GetPaymentsScheduled", "/billpayments", HttpMethod.GET,
                queryString);
    }

    /**
     * Blocking. Sends a POST carrying _method=DELETE. Only a status-0 result marks every cache for
     * refetch; a failure changes nothing.
     */
    public ApiResponse cancelPayment(String paymentId) {
        String endpoint = "/billpayments/" + paymentId;

        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response = getServiceConfig().sendRequest("CancelPayment", endpoint,
                HttpMethod.POST, "_method=DELETE");

        ApiResponse apiResponse = new ApiResponse(response, response.getStatus());

        if (apiResponse.getStatusCode() == 0) {

            this.setAccountsStale(true);
            this.setPayeesStale(true);
            this.setEbillCountStale(true);
            this.setHistoryEnabled(true);
            this.setScheduledEnabled(true);
            this.setLimitsStale(true);
        }

        return apiResponse;
    }

    /**
     * Concerns payment limits: when they are not stale, the cached limit lists are reported to the
     * listener at once, on the caller's thread, with a no-op response; otherwise a
     * LoadAndApplyTask is started.
     */
    public void loadScheduledPayments(boolean fromExternalLink) {
        if(!this.limitsStale) {
            ApiResponse noOp = new ApiResponse();
            noOp.setError(null);
            if (listener != null) {
                listener.onLimitsLoaded(noOp, paymentLimitsAll, paymentLimits, fromExternalLink);
            }
            return;
        }

        new LoadAndApplyTask(this, fromExternalLink).execute();
    }

    /**
     * Filled by handlePaymentLimits with the same items in the same order; paymentLimit is the
     * last item parsed.
     */
    private final ArrayList<RecurringPaymentInfo> paymentLimits = new ArrayList<>();
    private final ArrayList<RecurringPaymentInfo> paymentLimitsAll = new ArrayList<>();
    private RecurringPaymentInfo paymentLimit = null;

    /**
     * Uses the thread-pool executor, so this task can run alongside tasks started with plain
     * execute().
     */
    public void initialize() {
        new FetchScheduledPaymentsTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void loadPaymentDetails(String paymentId) {
        new FetchByIdTask(this, paymentId).execute();
    }

    public PaymentDetails getPayeeDetail() {
        return payeeDetail;
    }

    /**
     * Blocking. payeeDetail is replaced only on status 0.
     */
    public ApiResponse loadPayeeDetails(String paymentId) {

        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response = requestPaymentDetails(paymentId);
        ApiResponse apiResponse = new ApiResponse(response, response.getStatus());

        if (apiResponse.getStatusCode() == 0) {
            payeeDetail = new PaymentDetails(response);
        }

        return apiResponse;
    }

    /**
     * Returns the live list, as getPastPayments does.
     */
    public List<BillPayment> getScheduledPayments() {
        return scheduledPayments;
    }

    /**
     * On success the lists and paymentLimit are reset. Each parsed item is added to both lists,
     * and paymentLimit ends up as the last item that parsed.
     * limitsStale is cleared only if a "paymentLimit" array was present.
     */
    public void handlePaymentLimits(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response, boolean fromExternalLink) {
        ApiResponse apiResponse = new ApiResponse(response);

        if ( apiResponse.getStatusCode() == 0 ) {
            paymentLimits.clear();
            paymentLimitsAll.clear();
            paymentLimit = null;
            // The lists were reset above, so a success without a paymentLimit array leaves them
            // empty and limitsStale still true.
            JSONArray jsonArrayRes = (JSONArray) response.get("paymentLimit");

            if(jsonArrayRes != null) {
                for(int i=0;i<jsonArrayRes.length();i++) {
                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject responseItem = null;
                    try {
                        responseItem = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                                jsonArrayRes.getJSONObject(i).toString());
                        paymentLimit = new RecurringPaymentInfo(responseItem);
                        paymentLimitsAll.add(paymentLimit);
                        paymentLimits.add(paymentLimit);
                    } catch (JSONException ex) {
                        Logger.logException("BillPayManager", ex.getMessage(), ex);
                    }

                }
                limitsStale = false;
            }
        }

        // Called on failure too; the lists then still hold their previous contents.
        if (listener != null) {
            listener.onLimitsLoaded(apiResponse, paymentLimitsAll, paymentLimits, fromExternalLink);
        }
    }

    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestPaymentLimits() {
        return getServiceConfig().sendRequest("GetBillPayLimits", "/billpayment/limits", HttpMethod.GET, "");
    }

    /**
     * Returns the amount of the last parsed limit, or null before any limit has parsed and after
     * clearCache.
     */
    public String getPaymentLimitId() {
        if (paymentLimit != null)
            return paymentLimit.amount;
        else
            return null;
    }

    /**
     * The only callback target. Every notifier checks it for null, so with no listener set,
     * results only update the caches.
     */
    private BillPayListener listener;

    /**
     * Blocking. Unlike makePayment, the date is reformatted here before the params are built;
     * currency symbols are stripped from the amount the same way.
     */
    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject editPayment(String paymentId, String paymentAccountId, String payeeId,
                                                                                  String paymentAmount, String paymentDate, String eBillId, String memo, String note) {
        Locale locale = Locale.US;
        String sourcePattern = "MM/dd/yyyy";
        String targetPattern = "yyyy-MM-dd";
        String formattedDate = DateUtils2.reformatDate(paymentDate, new SimpleDateFormat(sourcePattern, locale),
                new SimpleDateFormat(targetPattern, locale));
        String paymentAmountEncrypted = StringSanitizer.removeCurrencySymbols(paymentAmount);

        String params = buildEditPaymentParams(paymentId, paymentAccountId, payeeId, paymentAmountEncrypted, formattedDate, eBillId, memo, note);
        String url = "/billpayments/" + paymentId;

        return getServiceConfig().sendRequest("EditPaymentSubmit", url, HttpMethod.POST, params);
    }

    /**
     * Memo and note are always included, even when null, and the literal "&_method=PATCH" goes
     * last so the POST is treated as an update of the payment in the path.
     */
    private String buildEditPaymentParams(String paymentId, String paymentAccountId, String payeeId, String paymentAmountEncrypt, String paymentDate,
                                          String ebillId, String memo, String note) {
        return StringUtils.queryParam("paymentId", paymentId, false) + StringUtils.queryParam("paymentAccountId", paymentAccountId, false) +
                StringUtils.queryParam("payeeId", payeeId, false) + StringUtils.queryParam("paymentAmountPvtEncrypt", paymentAmountEncrypt, false) +
                StringUtils.queryParam("paymentDate", paymentDate, false) + StringUtils.queryParam("eBillId", ebillId, true) +
                StringUtils.queryParam("memo", memo, true) +
                StringUtils.queryParam("note",note, true) +
                "&_method=PATCH";
    }

    /**
     * Passes paymentId, memo and note to AccountRequestTask in that order, which differs from the
     * argument order SubmitFormTask receives.
     */
    public void submitEditPayment(final Payment2 payment) {
        AccountRequestTask requestTask = new AccountRequestTask(
                this,
                payment.getAccountId(),
                payment.getPayeeId(),
                payment.getAmountEncrypted(),
                payment.getPaymentDate(),
                payment.getEbillId(),
                payment.getPaymentId(),
                payment.getMemo(),
                payment.getNote()
        );
        requestTask.execute();
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setListener(BillPayListener listener) {
        this.listener = listener;
    }

    public void setEbillCountStale(boolean stale) {
        ebillCountStale = stale;
    }

    /**
     * Returns the live list, which may be the same object as ebills.
     */
    public ArrayList<EBill> getEbillsCache() {
        return ebillsCache;
    }

    public EBillStore getEbillSummary() {
        return ebillSummary;
    }


    /**
     * Starts true so the first getInternalAccounts fetches.
     */
    private boolean accountsStale = true;

    /**
     * Stores the given reference without copying, which is what links the cache to the working
     * list.
     */
    private void setEbillsCache(ArrayList<EBill> ebills) {
        this.ebillsCache = ebills;
    }

    private void setEbillSummary(EBillStore summary) {
        this.ebillSummary = summary;
    }

    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestEbillDetails(String ebillId) {
        String url = "/ebills/"+ebillId;
        return getServiceConfig().sendRequest("GetEbillDetails", url, HttpMethod.GET, "");
    }

    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestPayees() {

        return getServiceConfig().sendRequest("GetPayees", "/payees", HttpMethod.GET, null);
    }



    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestPayeeDetails(String payeeId) {
        String queryString = StringUtils.queryParam("payeeId", payeeId, false);
        String endpoint = "/payees/" + payeeId;
        return getServiceConfig().sendRequest("GetPayeeDetails", endpoint, HttpMethod.GET, queryString);
    }

    /**
     * Blocking: requests payees, then e-bills, one after the other, and merges their ApiResponses.
     * It copies eBill, unpaidTotal (empty string when absent) and payee into one JSON object.
     * Returns null if building that object throws.
     */
    private com.dralevan.MobileBanking.common.objects.DefaultingJsonObject buildEbillsAndPayeesResponse() {
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject payeesResponse = requestPayees();
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject eBillsResponse = requestEbills();

        ApiResponse apiPayeesResponse = new ApiResponse(payeesResponse,payeesResponse.getStatus());
        ApiResponse apiEbillsResponse = new ApiResponse(eBillsResponse,eBillsResponse.getStatus());
        ApiResponse apiResponse = ApiResponse.mergeResponses(apiPayeesResponse,
                apiEbillsResponse);

        try {
            JSONObject response = new JSONObject();
            if (eBillsResponse.has("eBill")) {
                response.put("eBill", eBillsResponse.getJSONArray("eBill"));
            }
            if (eBillsResponse.has("unpaidTotal")) {
                response.put("unpaidTotal", eBillsResponse.getString("unpaidTotal"));
            }else {
                response.put("unpaidTotal", "");
            }

            if(payeesResponse.has("payee")) {
                response.put("payee",payeesResponse.getJSONArray("payee"));
            }

            // The merged error reaches the caller only through this errors array, and an error
            // whose code is USB_BUS_147 is left out.
            if(apiResponse.getError() != null && apiResponse.getError().getCode() != null && !apiResponse.getError().getCode().equalsIgnoreCase("USB_BUS_147")){
                JSONArray errorsArray = new JSONArray();
                JSONObject errorObject = new JSONObject();
                errorObject.put("errorCode", apiResponse.getError().getCode());
                errorObject.put("errorDescription", apiResponse.getError().getMessage());
                // The error title is stored under errorField.
                errorObject.put("errorField", apiResponse.getError().getTitle());
                errorsArray.put(errorObject);
                response.put("errors", errorsArray);
            }

            return new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(response.toString());

        } catch (JSONException e) {
            Logger.logError("BillPayManager", e.getMessage());
        }

        return null;
    }

    /**
     * Skips the request only when payees are not stale and neither of the two caches is
     * empty.
     */
    public ApiResponse getPayeesAndEbills() {

        if (!this.payeesStale && !payeesCache.isEmpty() && !ebillsCache.isEmpty()) {
            ApiResponse noOp = new ApiResponse();
            noOp.setError(null);
            return noOp;
        }

        JSONArray payees = null;
        String unpaidTotal = "";
        JSONArray eBills = null;

        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject jsonResponse = buildEbillsAndPayeesResponse();
        // A null combined response still yields an ApiResponse, built with no payload and status
        // 0.
        ApiResponse apiResponse = jsonResponse != null
                ? new ApiResponse(jsonResponse, jsonResponse.getStatus())
                : new ApiResponse(null, 0);

        if (apiResponse.getStatusCode() == 0) {
            // payeesCache may be the payees list itself, so this also empties the list
            // handleListResponse filled.
            ebillsCache.clear();
            payeesCache.clear();

            // If a null response still counts as success, both caches end empty and payeesStale is
            // cleared anyway.
            if(jsonResponse != null){
                eBills = (JSONArray) jsonResponse.get("eBill");
                unpaidTotal = jsonResponse.getString("unpaidTotal");
                payees = (JSONArray) jsonResponse.get("payee");
            }
            // Payees first: each eBill counts itself on its payee (EBill.updatePaymentRecords).
            parsePayees(payees, payeesCache);
            parseEbills(eBills, ebillsCache, unpaidTotal);
            this.payeesStale = false;
        }

        return apiResponse;
    }

    /**
     * Each of these loaders starts its task on the default serial executor with this manager and
     * its argument.
     */
    public void loadPayees(boolean fromExternalLink) {
        new SelectAccountListTask(this, fromExternalLink).execute();
    }

    public void loadAccounts() {
        new RefreshAccountsTask(this).execute();
    }

    public void loadEbillDetails(String detailsEbillId) {
        new AccountLookupTask(this, detailsEbillId).execute();
    }

    /**
     * Passes a response straight to the listener without touching any cache.
     */
    public void notifySummaryLoaded(ApiResponse response) {
        if(listener != null){
            listener.onSummaryLoaded(response);
        }
    }

    public com.dralevan.MobileBanking.common.objects.DefaultingJsonObject requestEbills() {

        return getServiceConfig().sendRequest("GetEbills", "/ebills", HttpMethod.GET, null);
    }

    /**
     * Only entries whose own status is ACTIVE are kept. A parse error
     * stops the loop and skips the reversal.
     */
    private void loadEbills(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        JSONArray eBills = null;
        String unpaidTotal = "";

        try {
            if (null != response && response.has("eBill")) {

                eBills = response.getJSONArray("eBill");

                if (response.has("unpaidTotal")) {
                    unpaidTotal = response.getString("unpaidTotal");
                }

                for (int i = 0; i < eBills.length(); i++) {
                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject eBill = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(eBills.getJSONObject(i).toString());

                    String status;
                    // The server date is read again for each entry and passed into each EBill.
                    Date date = WebService.getServerDate();

                    EBill eb = new EBill(eBill, unpaidTotal, date);
                    status = eb.getStatus();

                    // contentEquals is case-sensitive, so a status such as "active" is dropped,
                    // while addPayees ignores case for payee status.
                    if (status.contentEquals("ACTIVE"))
                        ebills.add(eb);
                }
            }
            // Reverses the whole ebills list, which holds only this call's entries because
            // handleListResponse clears it first.
            Collections.reverse(ebills);
        } catch (JSONException e) {
            Logger.logException("BillPayManager", e.getMessage(), e);
        }

    }

    /**
     * Like loadEbills, this keeps only entries whose own status is ACTIVE, but one bad entry is
     * skipped without stopping the rest.
     */
    private void parseEbills(JSONArray eBills, ArrayList<EBill> ebillsCache, String unpaidTotal) {
        if(eBills != null) {
            int eBillLength = eBills.length();
            for (int i = 0; i < eBillLength; i++) {
                try {

                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject eBill = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                            eBills.getJSONObject(i).toString());
                    Date date = WebService.getServerDate();
                    // Every entry gets the same unpaidTotal from the response.
                    EBill eb = new EBill(eBill, unpaidTotal, date);
                    if (eb.getStatus().contentEquals("ACTIVE"))
                        ebillsCache.add(eb);
                } catch (JSONException e) {
                    Logger.logException("BillPayManager", e.getMessage(), e);
                }
            }
            // Reverses the whole cache, so the caller must clear it first, as getPayeesAndEbills
            // does.
            Collections.reverse(ebillsCache);
        }

    }

    /**
     * Appends ACTIVE and PAYEE INFO NEEDED payees, compared case-sensitively. A null array adds
     * nothing, and a bad entry is logged and skipped.
     */
    private void parsePayees(JSONArray payeesJSON, ArrayList<LinkedAccount> payees) {
        if (payeesJSON != null) {
            int payeesLength = payeesJSON.length();
            for (int i = 0; i < payeesLength; i++) {
                try {
                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject payeeJSON = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                            payeesJSON.getJSONObject(i).toString());
                    LinkedAccount payee = new LinkedAccount(payeeJSON);
                    if (payee.getStatus().contentEquals("ACTIVE") || payee.getStatus().contentEquals("PAYEE INFO NEEDED"))
                        payees.add(payee);
                } catch (JSONException e) {
                    Logger.logException("BillPayManager", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Working lists for handleListResponse; after it runs, the matching cache field points at the
     * same object.
     */
    private final ArrayList<LinkedAccount> payees = new ArrayList<LinkedAccount>();
    private final ArrayList<EBill> ebills = new ArrayList<EBill>();

    public ArrayList<LinkedAccount> getPayeesCache() {
        return payeesCache;
    }

    private void setPayeesCache(ArrayList<LinkedAccount> payees) {
        this.payeesCache = payees;
    }

    /**
     * depositAccounts keeps only transfer-from entries, while allDepositAccounts keeps every
     * summary entry; both are rebuilt by handleDepositAccounts.
     */
    private final ArrayList<Account2> depositAccounts = new ArrayList<Account2>();
    private final ArrayList<Account2> allDepositAccounts = new ArrayList<Account2>();

    /**
     * Only ACTIVE and PAYEE INFO NEEDED payees are added, ignoring case. A JSON
     * error stops the loop at that entry.
     */
    private void addPayees(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response, ArrayList<LinkedAccount> payees) {
        try {
            if(response.has("payee")) {
                JSONArray payeesJSON = response.getJSONArray("payee");
                for (int i = 0; i < payeesJSON.length(); i++) {
                    JSONObject payeeObject = payeesJSON.getJSONObject(i);
                    com.dralevan.MobileBanking.common.objects.DefaultingJsonObject payeeJSON = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(payeeObject.toString());

                    LinkedAccount payee = new LinkedAccount(payeeJSON);
                    String status;
                    status = payee.getStatus();
                    if (status.equalsIgnoreCase("ACTIVE") || status.equalsIgnoreCase("PAYEE INFO NEEDED"))
                        payees.add(payee);
                }
            }
        } catch (JSONException e) {
            Logger.logException("BillPayManager", e.getMessage(), e);
        }
    }
    private void setPayeesStale(boolean flag) {
        this.payeesStale = flag;
    }

    /**
     * Unwraps accounts.deposit the same way getInternalAccounts does, then rebuilds both deposit
     * lists and reports an AccountListState to the listener. The listener is called on failure
     * too, with a state that had nothing set.
     */
    public void handleDepositAccounts(com.dralevan.MobileBanking.common.objects.DefaultingJsonObject response) {
        com.dralevan.MobileBanking.common.objects.DefaultingJsonObject deposit = null;
        try {
            if (response.has("accounts")) {
                JSONObject accountsJson = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        response.getJSONObject("accounts").toString());
                deposit = accountsJson.has("deposit")
                        ? new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        accountsJson.getJSONObject("deposit").toString())
                        : null;
            }
        } catch (JSONException e) {
            Logger.logException("Exception", e.getMessage(), e);
        }

        ApiResponse apiResponse = deposit != null
                ? new ApiResponse(deposit, response.getStatus())
                : new ApiResponse(response, response.getStatus());

        // Created for every call; on failure it goes to the listener untouched.
        AccountListState state = new AccountListState();
        int statusCode = apiResponse.getStatusCode();

        if (statusCode == 0) {
            JSONArray summary = null;
            depositAccounts.clear();
            allDepositAccounts.clear();
            if(deposit != null) {
                try {
                    if (deposit.has("accountSummary")) {
                        summary = deposit.getJSONArray("accountSummary");
                    }
                }catch (JSONException ex) {
                    Logger.logException("BillPayManager", ex.getMessage(), ex);
                }
            }
            if(summary != null){
                this.parseDepositAccounts(summary, depositAccounts, true);
                this.parseDepositAccounts(summary, allDepositAccounts, false);
                int suspendedCount = 0;
                // setLoaded(true) is called only when at least one account's vendor status is
                // Suspended, ignoring case.
                for (Account2 allDepositAccount : allDepositAccounts) {
                    if(allDepositAccount.getVendorAccountStatus().equalsIgnoreCase("Suspended")){
                        state.setLoaded(true);
                        suspendedCount++;
                    }
                }
                boolean flag = false;
                // The count comes from parsed accounts but the total from the raw array, so an
                // entry that failed to parse makes this false. An empty summary gives 0 == 0 and
                // so true. Example: 4 entries with 4 suspended gives true.
                if(summary.length() == suspendedCount){
                    flag = true;
                }
                this.setAllSuspended(flag);
            }
            // Hands the live depositAccounts list to the state, not a copy.
            state.setAccounts(depositAccounts);
        }

        if (listener != null) {
            listener.onAccountsLoaded(apiResponse, state);
        }
    }

    /**
     * With transfers true only entries whose transferFromIndicator is true are added; with false
     * every entry is. A bad entry is logged and skipped.
     */
    private void parseDepositAccounts(JSONArray summary, ArrayList<Account2> accounts, boolean transfers) {
        int summaryLength = summary != null ? summary.length() : 0;
        for (int i = 0; i < summaryLength; i++) {
            try {
                com.dralevan.MobileBanking.common.objects.DefaultingJsonObject accountJsonObject = new com.dralevan.MobileBanking.common.objects.DefaultingJsonObject(
                        summary.getJSONObject(i).toString());

                boolean isNotTransferAccount = !transfers || accountJsonObject.getBoolean("transferFromIndicator");
                if(isNotTransferAccount) {
                    final AccountDetail detail = new AccountDetail(accountJsonObject);
                    String accountType = accountJsonObject.getString("accountType");
                    Account2 account= accountType.equalsIgnoreCase("cmg") ? new Account2(accountJsonObject, detail) : new Account2(accountJsonObject, detail);
                    accounts.add(account);
                }
            } catch (JSONException e) {
                Logger.logException("BillPayManager", e.getMessage(), e);
            }
        }
    }

    /**
     * Returns the first cached payee whose name equals accountName ignoring case, or null when
     * none matches or the cache is empty.
     */
    private LinkedAccount findPayee(String accountName) {
        if(payeesCache != null && !payeesCache.isEmpty()){
            for(LinkedAccount account : payeesCache){
                if(account.getName().equalsIgnoreCase(accountName)){
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first transfer account whose number ends with the given digits.
     */
    private AccountWithStatus findTransferAccount(String accountNumber){
        if (!transferAccounts.isEmpty()) {
            for(AccountWithStatus transferAccount : transferAccounts){
                // Search follows summary order, so when several accounts end with the same digits
                // the first one wins.
                if(transferAccount.getAccountNumberEncrypted().endsWith(accountNumber)){
                    return transferAccount;
                }
            }
        }
        return null;
    }

    /**
     * Callbacks for the handle* methods and for loadScheduledPayments and notifySummaryLoaded.
     * Each receives the ApiResponse so the receiver can check for failure, and data arguments are
     * null on failure where the handler builds them.
     */
    public interface BillPayListener {
        void onEbillDetailsLoaded(PayeeDetails details, ApiResponse response);

        void onBillDetailsLoaded(EbillDetails details, ApiResponse response);

        void onAccountsLoaded(ApiResponse apiResponse, AccountListState state);

        void onPayeesLoaded(ApiResponse response);

        void onSummaryLoaded(ApiResponse response);

        void onPaymentSubmitted(Payment2 paymentData, ApiResponse response, ServiceError error);

        /**
         * Receives paymentLimitsAll and then paymentLimits, which hold the same items; both are
         * live lists owned by the manager.
         */
        void onLimitsLoaded(ApiResponse response, ArrayList<RecurringPaymentInfo> payObjectList, ArrayList<RecurringPaymentInfo> v2List, boolean fromExternalLink);
    }
}
