/*
 * Loads a user's transfer history and the accounts they can transfer with from a banking API, and
 * keeps the results in memory for screens to read. fetchTransferHistory requests one page and
 * sorts each record group into in-process, scheduled or historical lists, plus a combined list. It
 * then calls itself for each following page until the last one. fetchTransferAccounts requests the
 * account list, sorts each entry by external flag and transfer direction into a new
 * TransferAccounts, then builds merged lists with no repeated ids. The hasMorePages and
 * accountsLoaded flags decide whether a call goes to the network or returns an empty response;
 * reset() and the setters turn them back on.
 */
package transfers;

import android.os.AsyncTask;

import accounts.model.AccountDetail;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.auth3.AppSession;
import app.auth3.BaseManager;
import app.connection2.ApiClient;
import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;
import app.connection2.WebService;
import app.format.DateUtils2;
import app.user.VisibilityListener;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.transfers.model.TransferAccounts;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import tasks.HistoryLoadTask;

import app.bank.data.TransferDetails2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseManager for getServiceConfig(), which sends every request here; as a
 * VisibilityListener it receives setVisible calls.
 */
public class TransferHistoryLoader extends BaseManager implements VisibilityListener {

    /**
     * Replaced by a new instance each time an accounts reply is processed; null until the first
     * one and after reset().
     */
    private TransferAccounts transferAccounts = null;
    /**
     * True means the account list still needs loading: fetchTransferAccounts then goes to the
     * network and handleAccountsResponse processes the reply. It is cleared only after a reply is
     * parsed without a JSONException.
     */
    private boolean accountsLoaded = true;
    private boolean enabled;
    private static final String LOG_TAG = "a";

    /**
     * parseHistoryRecords adds each record to one of the three typed lists and also to allList, in
     * reply order.
     */
    private final ArrayList<TransferDetails2> inProcessList = new ArrayList<TransferDetails2>();
    private final ArrayList<TransferDetails2> scheduledList = new ArrayList<TransferDetails2>();
    private final ArrayList<TransferDetails2> historicalList = new ArrayList<TransferDetails2>();
    private final ArrayList<TransferDetails2> allList = new ArrayList<TransferDetails2>();
    /**
     * While true, fetchTransferHistory goes to the network even when allList already holds data;
     * set false after the last page, and set again by setVisible and reset.
     */
    private boolean hasMorePages = true;
    /**
     * The most recent non-empty group header; kept across pages and calls, and reset() does not
     * clear it.
     */
    private String lastHeaderValue = null;

    public TransferHistoryLoader(ApiClient service) {
        super(service);
    }

    /**
     * Clears the cached data and turns both flags back on, so the next fetchTransferHistory and
     * fetchTransferAccounts calls go to the network. lastHeaderValue, enabled and the listener
     * keep their values.
     */
    public void reset() {
        inProcessList.clear();
        scheduledList.clear();
        historicalList.clear();
        allList.clear();
        transferAccounts = null;
        hasMorePages = true;
        accountsLoaded = true;
    }

    @Override
    public void setVisible(boolean visible) {
        // Becoming visible allows a new history fetch; while hidden, fetchTransferHistory only
        // fetches when allList is empty.
        hasMorePages = visible;
    }

    public void loadInBackground() {
        // The listener's current value is handed to the task here, so setListener must run before
        // this call for the task to receive it. The shared thread pool lets several tasks run at
        // once.
        new HistoryLoadTask(this, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the live list, not a copy; later fetches clear and refill it in place.
     */
    public ArrayList<TransferDetails2> getAllTransfers() {
        return allList;
    }

    public ArrayList<TransferDetails2> getHistoricalTransfers() {
        return historicalList;
    }

    public ArrayList<TransferDetails2> getInProcessTransfers() {
        return inProcessList;
    }

    public ArrayList<TransferDetails2> getScheduledTransfers() {
        return scheduledList;
    }

    /**
     * Returns the last page's response, null if a page request returned no JSON, or an empty
     * ApiResponse with a null error when no fetch is needed. action is empty for the first page,
     * which builds the date-window query, and "next" for the recursive calls.
     */
    public ApiResponse fetchTransferHistory(String action, String fromAccount, String fromAccountType, String descriptionContains) {

        // Skips the network only when paging has finished and something is cached; for example,
        // hasMorePages false with an empty allList still fetches.
        if (hasMorePages || allList.isEmpty()) {
            ApiResponse response;
            String endPointAction;
            int pageNumber = 1;
            int totalPages = 1;

            endPointAction = "GetTransfersHistory";

            try {
                // The internal-only setting picks the endpoint name, and fetchHistoryPage reads
                // that name to add isExternal=false. A failure here is logged and the full history
                // endpoint is kept.
                if (AppSession.getInstance().getAuthManager().isInternalTransfersOnly()) {
                    endPointAction = "GetInternalTransfersHistory";
                }

            } catch (Exception e) {
                Logger.logException(LOG_TAG, e.getMessage(), e);
            }
            DefaultingJsonObject jsonObject = fetchHistoryPage(endPointAction, action, fromAccount, fromAccountType, descriptionContains);

            // A page that returned no JSON becomes a null response, which skips all parsing and is
            // returned as is.
            if(jsonObject!=null)
                response = new ApiResponse(jsonObject, jsonObject.getStatus());
            else
                response=null;

            // Only status 0 counts as success. Any other status returns the response without
            // touching the lists or flags, so hasMorePages stays true.
            if (response != null && response.getStatusCode() == 0) {
                if (jsonObject.has("pagination")) {
                    try {
                        JSONObject pagination = jsonObject.getJSONObject("pagination");
                        String pageValue = pagination.getString("pageNumber");
                        // A null or empty pageNumber means page 1. If a parse throws, values
                        // already set stay; for example, pageNumber parsed as 2 with a bad
                        // totalNumberOfRecords leaves totalPages at 1, so paging stops after this
                        // page.
                        if (pageValue == null || pageValue.isEmpty())
                            pageNumber = 1;
                        else
                            pageNumber = Integer.parseInt(pageValue);
                        // The page total is derived from the record count through
                        // StringUtils.getPageCount.
                        totalPages = StringUtils.getPageCount(Integer.parseInt(pagination.getString("totalNumberOfRecords")));
                    } catch (NumberFormatException e) {
                        Logger.logException(LOG_TAG, e.getMessage(), e);
                    } catch (JSONException e) {
                        Logger.logMessage(LOG_TAG, e.getMessage());
                    }
                } else {
                    pageNumber = 1;
                    totalPages = 1;
                }

                // Only the first page clears the caches; later pages append, so page 2 records
                // follow page 1 records in every list.
                if (pageNumber == 1) {
                    inProcessList.clear();
                    scheduledList.clear();
                    historicalList.clear();
                    allList.clear();
                }

                if (jsonObject.has("recordGroup")) {
                    try {
                        JSONArray recordGroup = jsonObject.getJSONArray("recordGroup");

                        for (int x = 0; x < recordGroup.length(); x++) {
                            JSONObject record = recordGroup.getJSONObject(x);
                            // A group without a recordGroupHeader key is ignored completely, even
                            // though a header value could have been inherited.
                            if (record.has("recordGroupHeader")) {
                                try {
                                    JSONArray recordGroupHeader = record.getJSONArray("recordGroupHeader");

                                    String headerValue = null;

                                    if (recordGroupHeader != null && recordGroupHeader.length() > 0) {
                                        // Only the first header entry is read, and its
                                        // attributeValue is turned into a string. A missing
                                        // attributeValue throws, and the catch below skips the
                                        // group.
                                        JSONObject jsonObjectInner = recordGroupHeader.getJSONObject(0);
                                        headerValue = jsonObjectInner.get("attributeValue").toString();
                                    }
                                    if (headerValue == null || headerValue.isEmpty()) {
                                        headerValue = lastHeaderValue;
                                    } else {
                                        lastHeaderValue = headerValue;
                                    }

                                    Logger.logMessage("Record Header value", "Header value " + headerValue);
                                    // Transfer Types: "-239891001" - "In-Process" ,  "1843257485" - "Scheduled",  "-350947094" - "Historical"

                                    JSONArray inProcessRecords = null, scheduledRecords = null, historicalRecords = null;
                                    // A header that is missing or empty falls back to the last
                                    // non-empty header seen, including one from a previous page.
                                    // If no header has been seen yet, headerValue is null and the
                                    // group matches no case, so it is skipped.
                                    switch (headerValue == null ? "" : headerValue) {
                                        case "In-Process":
                                            // In-Process groups allow a missing record array.
                                            // Scheduled and Historical call getJSONArray directly,
                                            // so a missing array throws and the catch below skips
                                            // the group.
                                            if (record.has("record")) {
                                                inProcessRecords = record.getJSONArray("record");
                                            }
                                            break;
                                        case "Scheduled":
                                            scheduledRecords = record.getJSONArray("record");
                                            break;
                                        case "Historical":
                                            historicalRecords = record.getJSONArray("record");
                                            break;
                                    }

                                    // At most one of the three arrays is set per group. The
                                    // in-process label passed on is InProcess, with no hyphen, and
                                    // TransferDetails2 receives that label.
                                    if (inProcessRecords != null)
                                        parseHistoryRecords(inProcessRecords, "InProcess");

                                    if (scheduledRecords != null)
                                        parseHistoryRecords(scheduledRecords, "Scheduled");

                                    if (historicalRecords != null)
                                        parseHistoryRecords(historicalRecords, "Historical");

                                } catch (JSONException e) {
                                    // A broken group is logged and the loop goes on to the next
                                    // group.
                                    Logger.logException("Exception", e.getMessage(), e);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // If recordGroup is not an array, nothing from this page is added, but
                        // paging still continues below.
                        Logger.logException(LOG_TAG, e.getMessage(), e);
                    }
                }

                // Remaining pages are loaded one after another
                if (pageNumber < totalPages) {
                    // The recursive call with action next requests the following page;
                    // hasMorePages is still true, so the guard passes. For example, page 1 of 3
                    // recurses twice, and the caller gets page 3's response. A failed later page
                    // ends the chain with that failure and keeps the records already added.
                    response = fetchTransferHistory("next", fromAccount, fromAccountType, descriptionContains);
                } else {
                    // Set only once a page reports that it is the last.
                    hasMorePages = false;
                }
            }
            return response;
        }
        // No request was made, so an empty response with a null error is returned.
        ApiResponse response = new ApiResponse();
        response.setError(null);
        return response;
    }

    /**
     * Wraps each element as a DefaultingJsonObject and builds a TransferDetails2 with the given
     * label. An element that fails to parse is logged and skipped without stopping the loop, and
     * an unknown label adds nothing.
     */
    private void parseHistoryRecords(JSONArray node, String transactionType) {
        for (int x = 0; x < node.length(); x++) {
            try {
                DefaultingJsonObject item = new DefaultingJsonObject(node.getJSONObject(x).toString());

                if (transactionType.equalsIgnoreCase("InProcess")) {
                    TransferDetails2 details = new TransferDetails2(item, transactionType);
                    inProcessList.add(details);
                    allList.add(details);
                } else if (transactionType.equalsIgnoreCase("Scheduled")) {
                    TransferDetails2 details = new TransferDetails2(item, transactionType);
                    scheduledList.add(details);
                    allList.add(details);
                } else if(transactionType.equals("Historical")) {
                    TransferDetails2 details = new TransferDetails2(item, transactionType);
                    historicalList.add(details);
                    allList.add(details);
                }
            } catch (JSONException e) {
                Logger.logException(LOG_TAG, e.getMessage(), e);
            }

        }
    }

    /**
     * Builds the query from action, adds isExternal=false for the internal endpoint, and sends a
     * GET to /transfers with only the API version header. Returns whatever sendRequestWithHeaders
     * returns, which the caller checks for null.
     */
    private DefaultingJsonObject fetchHistoryPage(String endPointAction, String action, String fromAccount, String fromAccountType, String descriptionContains) {

        Map<String, String> headers = defaultHeaders();

        String queryString = buildQueryString(action);

        if (endPointAction.equalsIgnoreCase("GetInternalTransfersHistory")) {
            queryString = queryString + "&isExternal=false";
        }

        DefaultingJsonObject jsonObject2 = getServiceConfig().sendRequestWithHeaders(endPointAction, "/transfers", HttpMethod.GET, queryString, headers);

        return jsonObject2;
    }

    /**
     * A non-empty action gives only action=<action>, so follow-up page requests carry no page size
     * or dates. Otherwise the first-page query has a page size of 35 and a date range that
     * DateUtils2 builds around WebService.getServerDate() rather than the device clock.
     */
    private String buildQueryString(String action) {

        String result = null;
        if (action != null && !action.isEmpty()) {
            result = "action=" + action;

        } else {

            int ipPageSize = 35;

            Date currentDate = WebService.getServerDate();
            String previousDate = DateUtils2.formatDateMinus120Days(currentDate);
            String futureDate = DateUtils2.formatDatePlus365Days(currentDate);

            result = "pageSize=" + ipPageSize + "&fromDate=" + previousDate + "&toDate=" + futureDate;
        }

        return result;

    }

    /**
     * Returns a new map on each call holding only the BankAPIVersion header. History requests use
     * it, while the account requests use RequestHeaders.commonApiHeaders().
     */
    private static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("BankAPIVersion", "2.9");
        return headers;
    }

    /**
     * Goes to the network unless transferAccounts is non-null, its hasNoTransferAccounts() returns
     * false and accountsLoaded is false. For example, after a load that found accounts, a second
     * call returns an empty response. The returned response wraps the whole reply, even when
     * handleAccountsResponse used only the accounts.deposit part.
     */
    public ApiResponse fetchTransferAccounts() {
        DefaultingJsonObject argObject = null;
        if (!(transferAccounts != null && transferAccounts.hasNoTransferAccounts() == false) || accountsLoaded) {

            try {
                // Any exception from the session lookup or request is logged and argObject stays
                // null.
                if (AppSession.getInstance().getAuthManager() != null && AppSession.getInstance().getAuthManager().isInternalTransfersOnly()) {
                    argObject = fetchInternalAccountsList();

                } else
                    argObject = fetchAccountsList();
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e.getMessage(), e);
            }
        } else {
            ApiResponse response = new ApiResponse();
            response.setError(null);
            return response;
        }

        // Parsing finishes before the response is returned, so transferAccounts is rebuilt by the
        // time the caller sees the status.
        handleAccountsResponse(argObject);
        return new ApiResponse(argObject, argObject.getStatus());
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyListener(ApiResponse response) {
        if (listener != null)
            listener.onAccountsLoaded(response);
    }

    public interface Listener {
        void onAccountsLoaded(ApiResponse response);
    }

    /**
     * Requests the full account list, internal and external, with the common API headers and an
     * empty query.
     */
    public DefaultingJsonObject fetchAccountsList() {
        Map<String, String> headers = RequestHeaders.commonApiHeaders();

        DefaultingJsonObject jsonObject = getServiceConfig().sendRequestWithHeaders("GetTransferAccountsList", "/accounts", HttpMethod.GET, "", headers);
        return jsonObject;
    }

    /**
     * Same request with isExternal=false in the path, used when the session is internal-only.
     */
    public DefaultingJsonObject fetchInternalAccountsList() {
        Map<String, String> headers = RequestHeaders.commonApiHeaders();

        DefaultingJsonObject jsonObject = getServiceConfig().sendRequestWithHeaders("GetTransferInternalAccountsList", "/accounts?isExternal=false", HttpMethod.GET, "", headers);
        return jsonObject;
    }

    /**
     * Does nothing when accountsLoaded is false. Otherwise it uses accounts.deposit as the data
     * when present and replaces transferAccounts with an empty instance. It then fills the
     * direction lists from accountSummary, builds the merged lists and clears accountsLoaded.
     */
    private void handleAccountsResponse(DefaultingJsonObject jsonObject) {

        JSONArray accountSummary = null;
        DefaultingJsonObject data = null;

        if (!accountsLoaded) {
            return;
        }

        try {
            if (jsonObject.has("accounts")) {
                // Nested objects are wrapped again by re-parsing their string form, so every step
                // works on DefaultingJsonObject.
                DefaultingJsonObject accountObject = new DefaultingJsonObject(jsonObject.getJSONObject("accounts").toString());
                if (accountObject.has("deposit")) {
                    DefaultingJsonObject depositObject = new DefaultingJsonObject(accountObject.getJSONObject("deposit").toString());
                    data = depositObject;
                }
            }
        } catch (JSONException e) {
            Logger.logException("Exception", e.getMessage(), e);
        }

        ApiResponse response;
        // The status always comes from the top-level reply, even when data is the deposit object.
        if (data != null) {
            response = new ApiResponse(data, jsonObject.getStatus());
        } else {
            response = new ApiResponse(jsonObject, jsonObject.getStatus());
        }

        // A new instance each time, so earlier account lists are dropped rather than merged.
        transferAccounts = new TransferAccounts();

        try {

            // Status 0 and three specific error codes all let the account summary be read; any
            // other status leaves the new TransferAccounts empty.
            if (response.getStatusCode() == 0 || response.getError().getCode().equalsIgnoreCase("USB_BUS_133") || response.getError().getCode().equalsIgnoreCase("USB_BUS_135")
                    || response.getError().getCode().equalsIgnoreCase("USB_BUS_115")) {
                try {
                    if (data != null && data.has("accountSummary")) {
                        accountSummary = data.getJSONArray("accountSummary");
                    }

                } catch (JSONException e) {
                    Logger.logException("Exception", e.getMessage(), e);
                }

                if (accountSummary != null) {
                    int accountCount = accountSummary.length();

                    JSONArray internalFromList = new JSONArray();
                    JSONArray internalToList = new JSONArray();
                    JSONArray externalFromList = new JSONArray();
                    JSONArray externalToList = new JSONArray();

                    // Each entry is sorted by its external flag, and it can go into both the from
                    // and to lists; for example, an internal account with both indicators true
                    // lands in internalFromList and internalToList.
                    for (int x = 0; x < accountCount; x++) {

                        // A JSONException here jumps to the outer catch and skips the merges.
                        // accountsLoaded then stays true, so the next fetchTransferAccounts tries
                        // again.
                        DefaultingJsonObject item = new DefaultingJsonObject(accountSummary.getJSONObject(x).toString());

                        if (item.getBoolean("externalAccountIndicator")) {
                            if (item.getBoolean("transferFromIndicator")) {
                                externalFromList.put(item);
                            }
                            if (item.getBoolean("transferToIndicator")) {
                                externalToList.put(item);
                            }
                        } else {
                            if (item.getBoolean("transferFromIndicator")) {
                                internalFromList.put(item);
                            }
                            if (item.getBoolean("transferToIndicator")) {
                                internalToList.put(item);
                            }
                        }
                    }

                    // Empty lists are skipped; parseAccounts adds straight into the lists that
                    // TransferAccounts returns.
                    if (internalFromList.length() > 0)
                        parseAccounts(internalFromList, transferAccounts.getInternalFromAccountList(), false);
                    if (internalToList.length() > 0)
                        parseAccounts(internalToList, transferAccounts.getInternalToAccountList(), false);
                    if (externalFromList.length() > 0)
                        parseAccounts(externalFromList, transferAccounts.getExternalFromAccountList(), true);
                    if (externalToList.length() > 0)
                        parseAccounts(externalToList, transferAccounts.getExternalToAccountList(), true);
                }
            }

            // Both merges run even when the status was not accepted, and then produce empty merged
            // lists. They run after all four direction lists are filled because both read from
            // them.
            mergeTransferLists();
            mergeInternalLists();
            // Cleared only on this path, which stops repeat parsing until reset() or
            // setAccountsLoaded(true).
            accountsLoaded = false;
        } catch (JSONException e) {
            Logger.logException(LOG_TAG, e.getMessage(), e);
        }

    }

    /**
     * External accounts are always kept. Internal ones are kept only when their status is Active,
     * in any case, and their available balance text is not Closed. An entry that fails to parse is
     * logged and skipped.
     */
    private void parseAccounts(JSONArray list, ArrayList<Account2> target, boolean isExternal) {

        if (list != null) {
            int listCount = list.length();

            for (int x = 0; x < listCount; x++) {
                try {
                    DefaultingJsonObject item = new DefaultingJsonObject(list.getJSONObject(x).toString());
                    AccountDetail accountDetail = new AccountDetail(item);
                    Account2 account = new Account2(item, accountDetail);
                    if (isExternal) {
                        target.add(account);
                    } else if (accountDetail.getAccountStatus().equalsIgnoreCase("Active")) {
                        if (!accountDetail.getAvailableBalance().equalsIgnoreCase("Closed")) {
                            target.add(account);
                        }
                    }

                } catch (JSONException e) {
                    Logger.logException(LOG_TAG, e.getMessage(), e);
                }
            }
        }

    }

    // Builds distinct target and source lists, each including external accounts
    private void mergeInternalLists() {

        // Internal accounts go first, so when an id appears in both an internal and an external
        // list, the internal Account2 object is kept.
        for (Account2 account : transferAccounts.getInternalToAccountList()) {
            if (isNewAccount(transferAccounts.getToAccountsList(), account)) {
                transferAccounts.getToAccountsList().add(account);
            }
        }

        for (Account2 account : transferAccounts.getExternalToAccountList()) {
            if (isNewAccount(transferAccounts.getToAccountsList(), account)) {
                transferAccounts.getToAccountsList().add(account);
            }
        }

        for (Account2 account : transferAccounts.getInternalFromAccountList()) {
            if (isNewAccount(transferAccounts.getFromAccountsList(), account)) {
                transferAccounts.getFromAccountsList().add(account);
            }
        }

        for (Account2 account : transferAccounts.getExternalFromAccountList()) {
            if (isNewAccount(transferAccounts.getFromAccountsList(), account)) {
                transferAccounts.getFromAccountsList().add(account);
            }
        }

    }

    // Builds distinct internal and external account lists, regardless of transfer direction
    private void mergeTransferLists() {

        // To accounts are added before from accounts, so an account in both lists keeps its
        // to-list instance.
        for (Account2 account : transferAccounts.getInternalToAccountList()) {
            if (isNewAccount(transferAccounts.getInternalAccounts(), account)) {
                transferAccounts.getInternalAccounts().add(account);
            }
        }

        for (Account2 account : transferAccounts.getInternalFromAccountList()) {
            if (isNewAccount(transferAccounts.getInternalAccounts(), account)) {
                transferAccounts.getInternalAccounts().add(account);
            }
        }

        for (Account2 account : transferAccounts.getExternalFromAccountList()) {
            if (isNewAccount(transferAccounts.getExternalAccounts(), account)) {
                transferAccounts.getExternalAccounts().add(account);
            }
        }

        for (Account2 account : transferAccounts.getExternalToAccountList()) {
            if (isNewAccount(transferAccounts.getExternalAccounts(), account)) {
                transferAccounts.getExternalAccounts().add(account);
            }
        }

    }

    /**
     * Scans the list and compares account ids with equals; returns true when no entry shares the
     * candidate's id, including for an empty list. Each merge therefore takes time quadratic in
     * list size.
     */
    private boolean isNewAccount(ArrayList<Account2> targetAccounts, Account2 candidateAccount) {
        boolean result = true;
        for (Account2 account : targetAccounts) {
            String acctInternalId = account.getAccountId();
            String candidateInternalId = candidateAccount.getAccountId();
            if (acctInternalId.equals(candidateInternalId)) {
                result = false;
                break;
            }
        }
        return result;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Passing true makes the next fetchTransferAccounts fetch and parse again; passing false makes
     * handleAccountsResponse ignore replies.
     */
    public void setAccountsLoaded(boolean value) {
        accountsLoaded = value;
    }
}
