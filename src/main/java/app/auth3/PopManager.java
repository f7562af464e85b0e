/*
 * Fetches and caches a payment profile's linked bank accounts (/v2/ptpaccounts), its email and
 * phone enrollments, its transfer history and its contacts, and creates and continues transfers on
 * /v2/ptptransfer. The REST calls here go through getServiceConfig from BaseManager, while
 * contacts come from the injected popRepository as an RxJava stream. The fetched data is sorted
 * into shared lists that the getters hand out, mostly without copying. Boolean flags decide
 * whether the next call reuses the cache or fetches again: needsPopAccounts, needsEmailInfo,
 * needsMobileInfo, canFetch and dataLoaded. A successful createTransfer sets canFetch and
 * needsPopAccounts back to true, so the history and accounts are loaded again.
 */
package app.auth3;

import android.os.AsyncTask;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import app.connection2.ApiClient;
import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import app.payments.Contact;
import app.payments.ContactsResponse;

import app.di8.AppComponent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.banking.model.AccountSummary;
import app.banking.model.AccountWithCfi;
import app.banking.model.EmailEnrollment;
import app.banking.model.EnrollmentBase;
import app.banking.model.GenericResponse;
import app.banking.model.Payment2;
import app.banking.model.BaseResponse2;
import app.banking.model.PhoneEnrollment;
import app.banking.model.PopRiskMitigation;
import app.banking.model.PopTransferDetails2;
import app.banking.model.ValidationAttemptsResponse;
import app.banking.model.VendorAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.Participant;

import io.reactivex.schedulers.Schedulers;

import api2.ErrorCallback;
import api2.ZelleService;

import asynctasks.FetchPopupHistoryTask;

import app.account.support.Logger;
import app.account.support.StringUtils;

public class PopManager extends BaseManager {

    private ArrayList<EnrollmentBase> getAccountList() {
        return accountList;
    }

    private ArrayList<EmailEnrollment> getUsableEmailAccounts() {
        return usableEmailAccounts;
    }

    private ArrayList<PhoneEnrollment> getUsablePhoneAccounts() {
        return usablePhoneAccounts;
    }

    /**
     * Passes a contacts-stream failure to the current observer. availablePopItems is left as it
     * was and dataLoaded stays true, so the next subscribe fetches again.
     */
    private void handleError(Throwable e) {
        popObserver.onError(e);
        disposables.clear();
    }

    private void onPopDataLoaded(ContactsResponse response) {

        // Cleared first so that a reload replaces the contacts rather than appending to them; a
        // null contacts list still ends with an empty list delivered to the observer.
        availablePopItems.clear();

        if (response.getContacts() != null) {
            for (Contact contact : response.getContacts()) {
                if (contact.isValid()) {
                    availablePopItems.add(contact);
                }
            }
        }
        // Setting dataLoaded to false is what makes the next subscribe return this cached list
        // instead of fetching; setUpdating(true) or setDataLoaded(true) reverses it.
        setDataLoaded(false);

        popObserver.onSuccess(availablePopItems);
        disposables.clear();
    }

    /**
     * Fetches the transfer history page by page, recursing into the next page, and sorts each
     * record into the in-progress, scheduled or other list; it returns the response held after the
     * deepest page.
     */
    private ApiResponse sendPopDataRequest(int page) {
        Logger.debug(TAG, "POPManager : sendPopDataRequest() START");
        // After a complete successful load canFetch is false, so later calls return an empty
        // ApiResponse and leave the lists untouched until setCanFetch(true) or a successful
        // createTransfer.
        if (!canFetch) {
            return new ApiResponse();
        }
        // Only the first page clears the lists; later pages, reached by recursion, append to them.
        if (page == 1) {
            inProgressRecords.clear();
            otherRecords.clear();
            scheduledRecords.clear();
        }

        DefaultingJsonObject response = this.getServiceConfig().fetchPopTransactions(page);
        ApiResponse apiResponse = null;

        if (response != null) {
            // If the ApiResponse constructor throws, apiResponse stays null, nothing is parsed and
            // null is returned.
            try {
                apiResponse = new ApiResponse(response);
            } catch (Exception e) {
                Logger.error("Exception", e.getMessage(), e);
            }
        } else {
            // A null response gives an empty ApiResponse. Parsing below runs only when the status
            // code is 0, and the has() checks also guard against response being null.
            apiResponse = new ApiResponse();
        }
        if (apiResponse != null && apiResponse.getStatusCode() == 0) {
            int totalPageNumber = 0;
            int startingRecord;

            // The server's pageNumber replaces the requested page, and totalNumberOfRecords is
            // turned into a page count by StringUtils.pageCount. If either parse fails,
            // totalPageNumber stays 0 and no further page is requested.
            if (response != null && response.has("pagination")) {
                try {
                    JSONObject pag = response.getJSONObject("pagination");
                    String pageNumber = pag.getString("pageNumber");
                    if (pageNumber != null && !pageNumber.isEmpty()) {
                        page = Integer.parseInt(pageNumber);
                    }
                    int noOfRecords = Integer.parseInt(pag.getString("totalNumberOfRecords"));
                    totalPageNumber = StringUtils.pageCount(noOfRecords);
                } catch (NumberFormatException e) {
                    Logger.error(TAG, e.getMessage(), e);
                } catch (JSONException e) {
                    Logger.debug(TAG, e.getMessage());
                }
            }
            if (response != null && response.has("recordGroup")) {
                try {
                    JSONArray recordGroup = response.getJSONArray("recordGroup");
                    for (int i = 0; i < recordGroup.length(); i++) {
                        JSONObject recordGroupObject = recordGroup.getJSONObject(i);
                        String recordGroupHeader = "";
                        if (recordGroupObject.has("recordGroupHeader")) {
                            JSONArray recordGroup1 = recordGroupObject.getJSONArray("recordGroupHeader");
                            if (!recordGroup1.isNull(0)) {
                                recordGroupHeader = recordGroup1.getJSONObject(0).getString("attributeValue");
                            }
                        }
                        if (recordGroupObject.has("record")) {
                            JSONArray record = recordGroupObject.getJSONArray("record");
                            if (record != null) {
                                if (record.length() > 0) {
                                    for (int j = 0; j < record.length(); j++) {
                                        DefaultingJsonObject recordJson = new DefaultingJsonObject(record.getJSONObject(j)
                                                .toString());
                                        Payment2 rec = new Payment2(recordJson);
                                        // Status matching ignores case. Example: "Pending" or
                                        // "Active" goes to scheduledRecords with its status
                                        // rewritten to SCHEDULED; "Hold" or "On Hold" goes there
                                        // keeping its status; "In Progress" goes to
                                        // inProgressRecords; anything else, such as "Completed",
                                        // goes to otherRecords.
                                        if (rec.getStatus().equalsIgnoreCase("In Progress")) {
                                            inProgressRecords.add(rec);
                                        } else if (rec.getStatus().equalsIgnoreCase("On Hold")
                                                || rec.getStatus().equalsIgnoreCase("Active")
                                                || rec.getStatus().equalsIgnoreCase("Hold")
                                                || rec.getStatus().equalsIgnoreCase("Pending")) {
                                                if (!(rec.getStatus().equalsIgnoreCase("On Hold")
                                                            || rec.getStatus().equalsIgnoreCase("Hold"))) {
                                                    rec.setStatus("SCHEDULED");
                                                }
                                                scheduledRecords.add(rec);
                                            } else {
                                            otherRecords.add(rec);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed group stops parsing for the rest of this page, but records
                    // already added stay in the lists.
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
            // Example: the server reports page 2 of 3 pages, so page 3 is fetched next. On page 3
            // the next value is 4, which is greater than 3, and recursion stops; the deeper call's
            // response replaces this one.
            startingRecord = page + 1;
            if (startingRecord <= totalPageNumber) {
                apiResponse = sendPopDataRequest(startingRecord);
            }

            // canFetch is cleared only after the recursion returns, because clearing it earlier
            // would make the next-page call return an empty response at once. Each level checks
            // the status of the response it now holds.
            if (apiResponse != null && apiResponse.getStatusCode() == 0) {
                canFetch = false;
            }
        }
        Logger.debug(TAG, "POPManager : sendPopDataRequest() END");
        return apiResponse;
    }

    private void setAccountRecords(ArrayList<VendorAccount> accountRecords) {
        this.accountRecords = accountRecords;
    }

    private void setPendingAccounts(ArrayList<EnrollmentBase> pendingAccounts) {
        this.pendingAccounts = pendingAccounts;
    }

    /**
     * Rebuilds the shared account lists from an email-enrollment response together with the phone
     * accounts already held in allPhoneAccounts, so running it after populatePhoneAccounts keeps
     * both kinds. allPhoneAccounts and usablePhoneAccounts are not cleared here.
     */
    private void populateEmailAccounts(DefaultingJsonObject emailData) {
        getEmailAccounts().clear();
        getAccountList().clear();
        getVisibleAccounts().clear();
        getEnabledAccounts().clear();
        getPendingAccounts().clear();
        getUsableEmailAccounts().clear();
        emailInfo = emailData;
        // Phone accounts are sorted by validation status text. Pending, 0, Failed or Inprogress
        // (any case) makes an account pending, and anything else makes it enabled; every one with
        // a non-empty, non-"null" address is visible.
        for (PhoneEnrollment m : getAllPhoneAccounts()) {
            if (!m.getContactAddress().equalsIgnoreCase("") && !m.getContactAddress().equalsIgnoreCase("null") && (m.getContactAddress() != null)) {
                getAccountList().add(m);
                getVisibleAccounts().add(m);
                if (m.getValidationStatusText().equalsIgnoreCase("Pending")
                        || m.getValidationStatusText().equalsIgnoreCase("0")
                        || m.getValidationStatusText().equalsIgnoreCase("Failed")
                        || m.getValidationStatusText().equalsIgnoreCase("Inprogress")) {
                    getPendingAccounts().add(m);
                } else {
                    getEnabledAccounts().add(m);
                }
            }
        }
        try {
            if (emailData.has("emailAccounts")) {
                JSONArray jsonAcc = emailData.getJSONArray("emailAccounts");
                for (int i = 0; i < jsonAcc.length(); i++) {
                    DefaultingJsonObject accountJson = new DefaultingJsonObject(jsonAcc.getJSONObject(i).toString());
                    EmailEnrollment m = new EmailEnrollment(accountJson);
                    if (!m.getContactAddress().equalsIgnoreCase("")
                            && !m.getContactAddress().equalsIgnoreCase("null") && (m.getContactAddress() != null)) {
                        getEmailAccounts().add(m);
                        // Email accounts are sorted by status code. Example: code 0 or 2 is
                        // visible and pending; 1 or 3 is visible, enabled and usable; 4 is kept
                        // only in emailAccounts; any other code, such as 5, is enabled and usable
                        // but not visible.
                        Integer[] visibleArr = { 0, 1, 2, 3 };
                        List<Integer> visibleCodes = Arrays.asList(visibleArr);
                        Integer[] pendingArr = { 0, 2 };
                        List<Integer> pendingCodes = Arrays.asList(pendingArr);
                        if (visibleCodes.contains(m.getValidationStatusCode())) {
                            getAccountList().add(m);
                            getVisibleAccounts().add(m);
                        }
                        if (pendingCodes.contains(m.getValidationStatusCode())) {
                            getPendingAccounts().add(m);
                        } else if (m.getValidationStatusCode() != 4) {
                            getEnabledAccounts().add(m);
                            getUsableEmailAccounts().add(m);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop; accounts added before it stay in the lists, and
            // emailInfo is already stored.
            Logger.error("Exception", e.getMessage(), e);
        }
    }

    /**
     * Counterpart of populateEmailAccounts. It clears every list except emailAccounts and
     * usableEmailAccounts, re-adds the held email accounts, then parses the phone accounts in
     * phoneData.
     */
    private void populatePhoneAccounts(DefaultingJsonObject phoneData) {
        clearAccounts();
        phoneInfo = phoneData;
        for (EmailEnrollment m : getEmailAccounts()) {
            if (!m.getContactAddress().equalsIgnoreCase("") && !m.getContactAddress().equalsIgnoreCase("null") && (m.getContactAddress() != null)) {
                // Here an email account is enabled only with code 1, and codes 0 and 2 are
                // pending. Code 3 is visible but neither pending nor enabled, and any other code
                // appears in none of these lists.
                if (m.getValidationStatusCode() >= 0 && m.getValidationStatusCode() <= 3) {
                    getAccountList().add(m);
                    getVisibleAccounts().add(m);
                }
                if (m.getValidationStatusCode() == 0 || m.getValidationStatusCode() == 2) {
                    getPendingAccounts().add(m);
                } else if (m.getValidationStatusCode() == 1) {
                    getEnabledAccounts().add(m);
                }
            }
        }
        try {
            // optJSONArray gives null when phoneAccounts is missing or is not an array, which
            // leaves only the email accounts in the lists.
            JSONArray jsonAcc = phoneData.optJSONArray("phoneAccounts");
            if (jsonAcc != null && jsonAcc
                    .length() > 0) {
                for (int i = 0; i < jsonAcc.length(); i++) {
                    DefaultingJsonObject accountJson = new DefaultingJsonObject(jsonAcc.getJSONObject(i).toString());
                    PhoneEnrollment m = new PhoneEnrollment(accountJson);
                    if (!m.getContactAddress().equalsIgnoreCase("")
                            && !m.getContactAddress().equalsIgnoreCase("null") && (m.getContactAddress() != null)) {
                        // Each accepted phone account is also kept in allPhoneAccounts, which
                        // populateEmailAccounts later reads back.
                        getAllPhoneAccounts().add(m);
                        getAccountList().add(m);
                        getVisibleAccounts().add(m);
                        // Same status-text rule as in populateEmailAccounts; only the non-pending
                        // phone accounts become usable.
                        if (m.getValidationStatusText().equalsIgnoreCase("Pending")
                                || m.getValidationStatusText().equalsIgnoreCase("0")
                                || m.getValidationStatusText().equalsIgnoreCase("Failed")
                                || m.getValidationStatusText().equalsIgnoreCase("Inprogress")) {
                            getPendingAccounts().add(m);
                            setPendingAccounts(pendingAccounts);
                        } else {
                            getUsablePhoneAccounts().add(m);
                            getEnabledAccounts().add(m);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error("Exception", e.getMessage(), e);
        }
    }

    /**
     * Replaces accountRecords with ar and rebuilds allAccountRecords from the entries that are
     * non-null and whose status is not Suspended (any case). The old lists are first cleared in
     * place, which also empties any list a caller got earlier from getAccountRecords.
     */
    private void updateAccountRecords(ArrayList<VendorAccount> ar) {
        if (getAccountRecords() != null && getAllAccountRecords() != null) {
            getAccountRecords().clear();
            getAllAccountRecords().clear();
        }
        setAccountRecords(ar);
        if ((getAccountRecords() != null) && (getAccountRecords().size() > 0)) {
            for (VendorAccount a : getAccountRecords()) {
                if (a != null && !a.getAccountStatus().equalsIgnoreCase("Suspended")) {
                    getAllAccountRecords().add(a);
                }
            }
        }
    }

    /**
     * Sends a form body carrying the action ("add" or "update" from the public callers) and
     * _method=PATCH as a POST to the account's URL. The response is wrapped whatever its status.
     */
    private AccountWithCfi patchAccount(VendorAccount acc, String action) {

        String postData = "action=" + action + "&_method=PATCH";
        String method = "UpdateAccounts";
        String url = "/accounts/" + acc.getAccountId();
        HttpMethod op = HttpMethod.POST;
        DefaultingJsonObject detailsObj = getServiceConfig().sendRequest(method, url, op, postData);

        return new AccountWithCfi(detailsObj);
    }

    /**
     * emailAccounts and usableEmailAccounts are left intact, since populatePhoneAccounts re-adds
     * email accounts from them.
     */
    private void clearAccounts() {
        getAllPhoneAccounts().clear();
        getAccountList().clear();
        getEnabledAccounts().clear();
        getUsablePhoneAccounts().clear();
        getPendingAccounts().clear();
        getVisibleAccounts().clear();

    }

    /**
     * Fetches one transfer's future occurrences; retrievePaymentDetails reads the result.
     */
    private DefaultingJsonObject getRecurringDetails(String transferId) {
        String method = "GetRecurringDetails";
        String url = "/v2/ptptransfers/" + transferId + "?filter=Future";
        HttpMethod op = HttpMethod.GET;
        return getServiceConfig().sendRequest(method, url, op, null);
    }

    private ArrayList<VendorAccount> getAllAccountRecords() {
        return allAccountRecords;
    }

    /**
     * Shared lists rebuilt by populateEmailAccounts and populatePhoneAccounts. accountList and
     * visibleAccounts get the same entries, while pendingAccounts and enabledAccounts split them
     * by validation status. The final lists are cleared and refilled in place, never replaced, so
     * references handed out by the getters stay current.
     */
    private final ArrayList<EnrollmentBase> accountList            = new ArrayList<EnrollmentBase>();
    private final ArrayList<EnrollmentBase> visibleAccounts        = new ArrayList<EnrollmentBase>();
    private final ArrayList<EnrollmentBase> enabledAccounts        = new ArrayList<EnrollmentBase>();
    private final ArrayList<PhoneEnrollment> usablePhoneAccounts    = new ArrayList<PhoneEnrollment>();
    private final ArrayList<EmailEnrollment> usableEmailAccounts    = new ArrayList<EmailEnrollment>();
    private final ArrayList<EmailEnrollment> emailAccounts          = new ArrayList<EmailEnrollment>();
    private final ArrayList<VendorAccount> allAccountRecords       = new ArrayList<VendorAccount>();
    /**
     * History lists filled by sendPopDataRequest; only the page-1 call clears them.
     */
    private final List<Payment2> inProgressRecords          = new ArrayList<Payment2>();
    private final List<Payment2> otherRecords               = new ArrayList<Payment2>();
    private final List<Payment2> scheduledRecords           = new ArrayList<Payment2>();
    /**
     * Not final, unlike its neighbours, which is why reset checks it for null.
     */
    private ArrayList<EnrollmentBase> pendingAccounts              = new ArrayList<EnrollmentBase>();
    private final ArrayList<PhoneEnrollment> allPhoneAccounts       = new ArrayList<PhoneEnrollment>();
    private ArrayList<VendorAccount> accountRecords                = new ArrayList<VendorAccount>();
    private DefaultingJsonObject         phoneInfo;
    private DefaultingJsonObject         emailInfo;
    private static final String TAG                         = "i";
    private int                          currentPage                = 0;
    /**
     * Cache flags: true means the matching getter fetches on its next call, and that call then
     * sets the flag to false.
     */
    private boolean                      needsPopAccounts;
    private PopTransferDetails2           paymentDetails;
    private boolean                      needsMobileInfo;
    private boolean                      needsEmailInfo;
    private AccountSummary               popMoneyAccounts;
    /**
     * Gate for sendPopDataRequest, cleared after a complete successful history load.
     */
    private boolean                      canFetch                   = true;
    private final ArrayList<Participant> contactList                = new ArrayList<Participant>();
    private final CompositeDisposable    disposables                = new CompositeDisposable();
    /**
     * Contacts cache handed to subscribe observers; it holds only contacts whose isValid() is
     * true.
     */
    private final List<Contact>          availablePopItems          = new ArrayList<Contact>();
    private PopResultListener listener;
    
    /**
     * Set by the constructor's inject call, or directly by PopManagerInjector.
     */
    @Inject
    ZelleService popRepository;
    
    /**
     * True means the next subscribe fetches the contacts; false means it returns availablePopItems
     * at once. It starts true, and onPopDataLoaded sets it to false.
     */
    private boolean dataLoaded;
    private ErrorCallback<List<Contact>> popObserver;
    /**
     * Always true, set once in the constructor.
     */
    private final boolean supportsPop;
    
    /**
     * All cache flags start true, so the first call to each getter fetches. Injection needs the
     * application component; requireNonNull throws NullPointerException if getComponent returns
     * null.
     */
    public PopManager(ApiClient client) {
        super(client);
        supportsPop = true;
        needsMobileInfo = true;
        needsEmailInfo = true;
        needsPopAccounts = true;
        dataLoaded = true;
        
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component).inject(this);
    }

    /**
     * Uses AsyncTask's shared thread pool instead of the default serial executor, so the task can
     * run alongside other AsyncTasks.
     */
    public void loadPopAccounts() {
        (new FetchPopupHistoryTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public ArrayList<Participant> getContactList() {
        return contactList;
    }

    /**
     * @return the pendingAccounts
     */
    public ArrayList<EnrollmentBase> getPendingAccounts() {
        return pendingAccounts;
    }

    /**
     * @return the enabledAccounts
     */
    public ArrayList<EnrollmentBase> getEnabledAccounts() {
        return enabledAccounts;
    }

    /**
     * @return the paymentDetails
     */
    public PopTransferDetails2 getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * @return the needsPopAccounts
     */
    public boolean isNeedsPopAccounts() {
        return needsPopAccounts;
    }

    /**
     * @return the supportsPop
     */
    public boolean isSupportsPop() {
        return supportsPop;
    }

    /**
     * @return the popMoneyAccounts
     */
    public AccountSummary getPopMoneyAccounts() {
        // Fetches the linked accounts with the common API headers, refreshes accountRecords and
        // allAccountRecords through updateAccountRecords, and caches the summary. After reset the
        // cache is null while needsPopAccounts may still be false, so this returns null until
        // setNeedsPopAccounts(true) is called.
        if (needsPopAccounts) {
            DefaultingJsonObject accObj;
            String method = "GetPopMoneyAccounts";
            String url = "/v2/ptpaccounts";
            HttpMethod op = HttpMethod.GET;
            String paramStr = "&channelType=Mobile";
            Map<String, String> headers = RequestHeaders.commonApiHeaders();
            accObj = this.getServiceConfig().sendRequestWithHeaders(method, url, op, paramStr, headers);
            AccountSummary data = new AccountSummary(accObj);
            updateAccountRecords(data.getAccounts());
            popMoneyAccounts = data;
            // Done, don't call again unless asked.
            needsPopAccounts = false;
        }
        return popMoneyAccounts;
    }

    /**
     * @return the emailInfo
     */
    public DefaultingJsonObject getEmailInfo() {
        // Fetches the email enrollments once and rebuilds the shared lists from them. A null
        // response keeps the previous emailInfo and lists but still clears needsEmailInfo, so
        // nothing is retried until setNeedsEmailInfo(true) is called.
        if (needsEmailInfo) {
            String method = "GetEmailInfo";
            String url = "/v2/ptpprofile/ptpaccounts";
            HttpMethod op = HttpMethod.GET;
            String paramStr = "returnTokenStatus=true&type=email";
            DefaultingJsonObject detailsObj = getServiceConfig().sendRequest(method, url, op, paramStr);
            if (detailsObj != null) {
                populateEmailAccounts(detailsObj);
            }
            needsEmailInfo = false;
        }
        return emailInfo;
    }

    public DefaultingJsonObject getMobileInfo() {
        // Same once-only pattern as getEmailInfo, for phone enrollments, rebuilding the shared
        // lists through populatePhoneAccounts.
        if (needsMobileInfo) {
            DefaultingJsonObject detailsObj = requestMobileInfo();
            populatePhoneAccounts(detailsObj);
            needsMobileInfo = false;
        }
        return phoneInfo;
    }

    /** The profile's phone accounts with their token status. */
    private DefaultingJsonObject requestMobileInfo() {
        return getServiceConfig().sendRequest("GetMobileInfo", "/v2/ptpprofile/ptpaccounts", HttpMethod.GET,
                "returnTokenStatus=true&type=phone");
    }

    /**
     * The profile's status as the Zelle hub checks it before its landing: its accounts, loaded
     * afresh (the landing reads them next), then its token status, read fresh from the route that
     * getMobileInfo loads once; no response gives an empty ApiResponse, as in sendPopDataRequest.
     */
    public ApiResponse fetchStatus() {
        setNeedsPopAccounts(true);
        AccountSummary accounts = getPopMoneyAccounts();
        // An accounts error is returned as it is, since AccountSummary is itself an ApiResponse
        // here, and the token-status request is then skipped.
        if (accounts.getError() != null) {
            return accounts;
        }
        DefaultingJsonObject status = requestMobileInfo();
        return status != null ? new ApiResponse(status) : new ApiResponse();
    }

    public void retrievePaymentDetails(String id) {
        // Cleared first so that after a failed call getPaymentDetails returns null rather than an
        // earlier transfer's details.
        paymentDetails = null;
        DefaultingJsonObject jsonObj = getRecurringDetails(id);
        ApiResponse result = new ApiResponse(jsonObj, jsonObj.getStatus(), true);
        // Only a status code of 0 builds the details; any other code only logs the message.
        if (result.getStatusCode() == 0) {
            paymentDetails = new PopTransferDetails2(jsonObj);
        } else {
            Logger.debug(TAG, " retrievePOPPaymentDetails error: " + result.getMessage());
        }
    }

    public ValidationAttemptsResponse continueTransferWithRiskMitigation(String fromAccountId, String paymentSpeed,
            String referenceId, String deliveryToken, String deliverOption, String serverOtp) {

        // Keys and values are paired by index, so the two arrays must keep the same length and
        // order. The resulting map becomes the JSON body of a PATCH to /v2/ptptransfer.
        String[] keyArray = { "referenceId", "deliveryToken", "deliveryOption", "otpCode", "paymentSpeed",
                "fromAccountId" };
        String[] valueArray = { referenceId, deliveryToken, deliverOption, serverOtp, paymentSpeed, fromAccountId };
        HashMap map = new HashMap();
        for (int i = 0; i < keyArray.length; i++) {
            map.put(keyArray[i], valueArray[i]);
        }

        JSONObject jsonObject = new JSONObject(map);
        String postData = jsonObject.toString();
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        DefaultingJsonObject responseObj = getServiceConfig().sendRequestWithHeaders("ContinueTransferWithRiskMitigation",
                "/v2/ptptransfer", HttpMethod.PATCH, postData, headers);
        return new ValidationAttemptsResponse(responseObj);
    }

    public void setNeedsPopAccounts(boolean needsPopAccounts) {
        this.needsPopAccounts = needsPopAccounts;
    }

    /** Marks the contacts as changed at the bank (a contact added): the next subscribe loads them again. */
    public void setUpdating(boolean updating) {
        this.dataLoaded = updating;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public void setNeedsEmailInfo(boolean needsEmailInfo) {
        this.needsEmailInfo = needsEmailInfo;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setNeedsMobileInfo(boolean needsMobileInfo) {
        this.needsMobileInfo = needsMobileInfo;
    }

    public void setListener(PopResultListener listener) {
        this.listener = listener;
    }

    public void setCanFetch(boolean canFetch) {
        this.canFetch = canFetch;
    }

    public AccountWithCfi updatePopAccount(VendorAccount acct) {
        return patchAccount(acct, "update");
    }

    /**
     * setListener must have been called first; with a null listener this call throws
     * NullPointerException.
     */
    public void notifyListener(ApiResponse result) {
        listener.onPopResult(result);
    }

    public AccountWithCfi addPopAccount(VendorAccount acct) {
        return patchAccount(acct, "add");
    }

    /**
     * Empties the lists and drops the cached account summary and payment details. It leaves the
     * needs flags, canFetch, dataLoaded, emailInfo, phoneInfo and the contact cache as they were.
     */
    public void reset() {
        accountList.clear();
        visibleAccounts.clear();
        enabledAccounts.clear();
        if (pendingAccounts != null) {
            pendingAccounts.clear();
        }
        usablePhoneAccounts.clear();
        allPhoneAccounts.clear();
        emailAccounts.clear();
        if (accountRecords != null) {
            accountRecords.clear();
        }
        allAccountRecords.clear();
        inProgressRecords.clear();
        otherRecords.clear();
        scheduledRecords.clear();
        popMoneyAccounts = null;
        paymentDetails = null;
    }

    /**
     * Sends the submission's own JSON to the same endpoint, under the same method name, as
     * continueTransferWithRiskMitigation, and wraps the result as a GenericResponse.
     */
    public GenericResponse continueTransfer(BaseResponse2 awaitingSubmitDetails) {
        String postData = awaitingSubmitDetails.toJson();
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        DefaultingJsonObject responseObj = getServiceConfig().sendRequestWithHeaders("ContinueTransferWithRiskMitigation",
                "/v2/ptptransfer", HttpMethod.PATCH, postData, headers);
        return new GenericResponse(responseObj);
    }

    public PopRiskMitigation createTransfer(String cfi, String toTokenId, String amount, String msg,
            String toTokenTitle, String tokenVal, String startDate, String speed, String isCreditRelease,
            String formTokenTitle, String blackbox, String browser, boolean twoWaySMS, String mismatchConsent,
            boolean duplicateCheckIgnore) {

        String method;
        // The fourteen keys and fourteen values are paired by index, so reordering one array
        // without the other shifts every field. The last three values are constants sent on every
        // call.
        String[] keyArray = { "fromAccountCfiid", "toContactTokenId", "paymentAmountPvtEncrypt",
                "messageSentToPvtEncrypt", "messageSubjectPvtEncrypt", "messageBodyPvtEncrypt", "paymentSpeed",
                "creditRelease", "fromAccountId", "blackBox", "userAgent", "isVerifyOnly", "returnRiskMitigationStatus",
                "returnSet" };
        String[] valueArry = { cfi, toTokenId, amount, msg, toTokenTitle, tokenVal, speed, isCreditRelease,
                formTokenTitle, blackbox, browser, "initiate", "true", "CancelByDate" };

        HashMap keyValue = new HashMap();
        for (int i = 0; i < keyArray.length; i++) {
            keyValue.put(keyArray[i], valueArry[i]);
        }
        // Optional fields are added only when requested, so the body omits them otherwise.
        // ignoreDuplicatePaymentCheck is sent as a JSON boolean, while the other values are
        // strings.
        if (twoWaySMS) {
            keyValue.put("setTwoWaySMS", "true");
        }

        if (mismatchConsent != null && mismatchConsent.equalsIgnoreCase("true")) {
            keyValue.put("acceptNameMismatchConsent", "true");
        }

        if (!(duplicateCheckIgnore == false)) {
            keyValue.put("ignoreDuplicatePaymentCheck", true);
        }

        // An empty startDate picks the no-date method name and sends no paymentStartDate; any
        // other value is sent as given.
        if (startDate.equalsIgnoreCase("")) {
            method = "CreateTransferWithRiskMitigationNoDate";
        } else {
            method = "CreateTransferWithRiskMitigation";
            keyValue.put("paymentStartDate", startDate);
        }

        JSONObject jsonObject = new JSONObject(keyValue);
        String postData = jsonObject.toString();
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        DefaultingJsonObject responseObj = getServiceConfig().sendRequestWithHeaders(method, "/v2/ptptransfer", HttpMethod.POST, postData,
                headers);
        PopRiskMitigation responseData = new PopRiskMitigation(responseObj);
        // On success the history and account caches are marked stale, so getPopData and
        // getPopMoneyAccounts fetch again.
        if (responseData.getStatusCode() == 0) {
            canFetch = true;
            needsPopAccounts = true;
        }

        return responseData;
    }

    /**
     * @return the accountRecords
     */
    public ArrayList<VendorAccount> getAccountRecords() {
        return accountRecords;
    }

    /**
     * @return the visibleAccounts
     */
    public ArrayList<EnrollmentBase> getVisibleAccounts() {
        return visibleAccounts;
    }

    /**
     * @return the needsEmailInfo
     */
    public boolean isNeedsEmailInfo() {
        return needsEmailInfo;
    }

    /**
     * @return the emailAccounts
     */
    public ArrayList<EmailEnrollment> getEmailAccounts() {
        return emailAccounts;
    }

    /**
     * @return the currentPage
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * @return the needsMobileInfo
     */
    public boolean isNeedsMobileInfo() {
        return needsMobileInfo;
    }

    /**
     * @return the allPhoneAccounts
     */
    public ArrayList<PhoneEnrollment> getAllPhoneAccounts() {
        return allPhoneAccounts;
    }

    /**
     * Each call replaces popObserver, so if a fetch is still running its result goes to the newest
     * observer.
     */
    public void subscribe(ErrorCallback<List<Contact>> popObserver) {
        this.popObserver = popObserver;

        // Already loaded: hand back the cached contacts.
        if (!this.dataLoaded) {
            popObserver.onSuccess(availablePopItems);
            return;
        }

        // Fetches on the io scheduler and delivers on the main thread. doFinally and both handlers
        // clear disposables, so the subscription is dropped once the request ends.
        Disposable disposable = this.popRepository.getContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(disposables::clear)
                .subscribe(response -> onPopDataLoaded(response), e -> handleError(e));

        disposables.add(disposable);
    }

    public ApiResponse getPopData() {
        Logger.debug(TAG, "POPManager : getPopData() START");
        // Starting at page 1 clears the history lists before the load.
        ApiResponse apiresp = sendPopDataRequest(1);
        Logger.debug(TAG, "POPManager : getPopData() END");
        return apiresp;
    }

    /**
     * Returns a copy, so callers cannot change the cached list.
     */
    public List<Payment2> getOtherRecords() {
        return new ArrayList<Payment2>(otherRecords);
    }

    public List<Payment2> getInProgressRecords() {
        return new ArrayList<Payment2>(inProgressRecords);
    }

    /**
     * Unlike the other two history getters, this returns the live list, which is cleared in place
     * when page 1 is next fetched.
     */
    public List<Payment2> getScheduledRecords() {
        return scheduledRecords;
    }

    /**
     * Receives the results passed to notifyListener.
     */
    public interface PopResultListener {
        void onPopResult(ApiResponse result);
    }
}
