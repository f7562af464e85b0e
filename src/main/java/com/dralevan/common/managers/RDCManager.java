/*
 * Caches remote deposit capture data fetched through the BankingConnection: accounts with the
 * remaining deposit limit, pending and historical deposit transactions, and the latest check
 * images. It also uploads check images and submits deposits. Account and transaction retrieval
 * skip the connection while their dirty flag is false and the cache is non-empty. A submit whose
 * first deposit comes back with risk type None marks every cache dirty, so the next retrieve
 * refetches. Image results go to the registered RDCManagerListener, and clearDataOnDestroy drops
 * the listener and empties the caches.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.FetchScheduledRDCTask;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.RDCAccount;
import com.dralevan.common.objects.RDCSubmitResponse;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.RDCTransactionImages;
import com.dralevan.common.objects.RdcDeposit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RDCManager extends BaseManager {
    private static final String kRDCTransactionApproved = "APPROVED";
    private static final String kRDCTransactionRejected = "REJECTED";
    private static final int MAX_NUMBER_OF_HISTORY_PAGES = 3;
    /**
     * Day/month/year runs straight into hours:minutes:seconds with no separator; submitRdc uses
     * this format for the device request timestamp.
     */
    private static final String DATE_PATTERN = "dd/MM/yyyyHH:mm:ss";
    public RDCManagerListener rdcListener;
    /**
     * The account and transaction flags start true so the first retrieve of each always calls the
     * connection.
     */
    private boolean isAccountDirty = true;
    private boolean isTransactionDirty = true;
    private boolean isCheckImageDirty = true;
    /**
     * The getters hand out these list instances directly, so callers see later clears and appends;
     * the setters replace them outright.
     */
    private ArrayList<RDCAccount> accounts = new ArrayList<RDCAccount>();
    private ArrayList<RDCTransactionDetail> transactions = new ArrayList<RDCTransactionDetail>();
    private ArrayList<RDCTransactionDetail> historicalTransactions = new ArrayList<RDCTransactionDetail>();
    private RDCTransactionImages mRdcTransactionImages = null;
    private String remainingDepositLimit = "$10,000"; // Initial value; replaced by
                                                      // the limit returned with
                                                      // the RDC accounts

    public RDCManager(BankingConnection connection) {
        super(connection);
    }

    /**
     * Does the same as getScheduledRDCActivity: it runs a FetchScheduledRDCTask bound to this
     * manager.
     */
    public void getRDCActivities() {
        FetchScheduledRDCTask fetchScheduledRDCTask = new FetchScheduledRDCTask(this);
        fetchScheduledRDCTask.execute();
    }

    public APIResponse retrieveRDCAccounts() {
        APIResponse response = null;
        // Refetches when the cache is dirty, null (possible after setAccounts(null)) or empty, so
        // an empty cache never counts as valid.
        if (isAccountDirty || getAccounts() == null || getAccounts().isEmpty()) {
        	NullCheckingJSONObject data = getCurrentConnection().getRDCAccounts();
            // A null payload leaves response null, and null is what the caller gets back.
            if(null != data) {
            	response = new APIResponse(data);
            }
            if (null != response) {
                if (0 == response.getOPStatus()) {
                    // The list is cleared before the limit is checked, so a success carrying an
                    // empty remAmtLimit leaves no accounts and keeps the flag dirty.
                    getAccounts().clear();
                    if(!data.getString("remAmtLimit").equals("")){
                    	setRemainingDepositLimit(data.getString("remAmtLimit"));
                    	
	                    JSONArray associatedAccountsJSONArray = (JSONArray) data.get("RDCAccounts");
	                    for (int i = 0; i < associatedAccountsJSONArray.length(); i++) {
	                        RDCAccount newAccount = null;
	                        try {
								JSONObject jsonObj=associatedAccountsJSONArray.getJSONObject(i);
	                        	NullCheckingJSONObject accountData =new NullCheckingJSONObject( jsonObj.toString());
	                        	newAccount = new RDCAccount(accountData);
	                        	getAccounts().add(newAccount);
								
							} catch (JSONException e) {
								e.printStackTrace();
								
							}finally{
								 // This runs after every element, and the flag only drops once all
								 // entries parsed: with 3 entries and one JSONException the size
								 // ends at 2, so the next call fetches again.
								 if (getAccounts().size() == associatedAccountsJSONArray.length()) {
								        isAccountDirty = false;
								    }
							}
	                       
	                    }
                    }
                    
                }
            }
        } else {
            // Cache hit: no network call, just a new response with its error set to null.
            response = new APIResponse();
            response.setError(null);
        }
		return response;
    }

    public APIResponse retrieveRDCTransactions(String pageSize, String action, String fromDate) {
        APIResponse response = null;
        // The cache counts only when it is clean and non-empty, matching the rule in
        // retrieveRDCAccounts.
        if (!isTransactionDirty && transactions != null && !transactions.isEmpty()) {
            response = new APIResponse();
            response.setError(null);
        } else {
        	NullCheckingJSONObject data = getCurrentConnection().getRDCTransactions(pageSize, action, fromDate);
            response = new APIResponse(data);
            if (response.getOPStatus() == 0) {
            	// A missing or unparseable page number or page count falls back to 1, so paging
            	// stops after this page.
            	int pageNumber = 1;
            	int totalPages = 1;
            	String temp = data.getString("pageNumber");
            	if (temp != null) {
            		try {
						if (temp != "") {
							pageNumber = Integer.parseInt(temp);
						}
					} catch (NumberFormatException e) {
						Log.e("CommonLibrary", e.getMessage(), e);
					}
            	}
            		
            	temp = data.getString("totalPages");
            	if (temp != null) {
            		try {
						if (temp != "") {
							totalPages = Integer.parseInt(temp);
						}
					} catch (NumberFormatException e) {
						Log.e("CommonLibrary", e.getMessage(), e);
					}
            	}
            	
            	// Only the first page resets the pending and historical lists, so later pages returned
            	// through the "next" call append to them rather than replace them.
            	if (pageNumber == 1) {
            		getTransactions().clear();
            		getHistoricalTransactions().clear();
            	}
                
                JSONArray jsonArray = (JSONArray) data.get("postedDeposits");
                if (jsonArray != null && jsonArray.length() > 0) {
                	for (int i = 0; i < jsonArray.length(); i++) {
                		RDCTransactionDetail newTransaction = null;
                		try {
							NullCheckingJSONObject transactionData = new NullCheckingJSONObject(jsonArray.getJSONObject(i).toString());
							 newTransaction = new RDCTransactionDetail(transactionData);

                             // Approved, rejected or blank statuses go to the historical list; any
                             // other status is treated as pending and goes to transactions.
                             if(newTransaction.getDepositStatus().equals(kRDCTransactionApproved) || newTransaction.getDepositStatus().equals(kRDCTransactionRejected) || newTransaction.getDepositStatus().equals("")){
                                 getHistoricalTransactions().add(newTransaction);
                             }else{
                                 getTransactions().add(newTransaction);
                             }
						} catch (JSONException e) {
							Log.e("CommonLibrary", e.getMessage(), e);
						}
                		
                	}
                }
                // Fetches the following page with action "next" and empty size and date, which
                // appends because its page number is above 1. The flag is still dirty, so the call
                // does not hit the cache. The deeper response replaces this one: with pageNumber 1
                // and totalPages 3, page 2 calls page 3, and page 3's response is returned.
                if (pageNumber < totalPages) {
                    response = retrieveRDCTransactions("", "next", "");
                }

                // The flag clears only when the last page fetched succeeded, so a failed later
                // page forces a full refetch next time.
                if (response != null && response.getOPStatus() == 0) {
                    isTransactionDirty = false;
                }
            }
        }
        return response;
    }

    public APIResponse retrieveRDCTransactionCheckImages(String transactionID) {
    	// Images are fetched on every call with no dirty check.
    	NullCheckingJSONObject data = getCurrentConnection().getRDCTransactionCheckImages(transactionID);
        APIResponse response = new APIResponse(data);
        if (response.getOPStatus() == 0) {
            // On failure the field keeps the previous transaction's images, and those are what the
            // listener receives below.
            mRdcTransactionImages = new RDCTransactionImages(null, data);

        }
        if (rdcListener != null) {
            // The listener gets the response, the images and the ID, so it can match the images to
            // the transaction it asked for.
            rdcListener.receivedRDCImages(response, mRdcTransactionImages, transactionID);
        }
        return response;
    }

    public APIResponse uploadRDCFrontCheckImageImage(String base64decodedImage) {
    	
    	// Uploads only pass the payload through; nothing is cached and no flag changes.
    	NullCheckingJSONObject data = getCurrentConnection().uploadRDCFrontCheckImage(base64decodedImage);
        APIResponse response = new APIResponse(data);

        return response;
    }

    public APIResponse uploadRDCBackCheckImageImage(String base64decodedImage) {
    	NullCheckingJSONObject data = getCurrentConnection().uploadRDCBackCheckImage(base64decodedImage);
        APIResponse response = new APIResponse(data);

        return response;
    }
    public RDCSubmitResponse submitRdc(String depositAccountId,String depositLimit,String amountDeposited,boolean requestRdcRiskEval) {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        // Locale.US fixes the digits so the timestamp does not change with the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        String deviceRequestDateTime = simpleDateFormat.format(currentDate);

        
        // Date, amount and account, in that order, go to validateString; its result is sent with
        // the request as hexValue.
        ArrayList<String> params= new ArrayList<String>();
        params.add(deviceRequestDateTime);
        params.add(amountDeposited);
        params.add(depositAccountId);
        
        String hexValue=BankingConnection.validateString(params);

        
        // The same timestamp string goes both into validateString and into the request itself.
        NullCheckingJSONObject result = getCurrentConnection().submitRdc(depositAccountId, deviceRequestDateTime,
                                                             depositLimit, requestRdcRiskEval, amountDeposited, hexValue);
        Log.v("RdcSubmit", "received");
        RDCSubmitResponse rdcSubmitResponse = new RDCSubmitResponse(result);
        if (rdcSubmitResponse != null && rdcSubmitResponse.getOPStatus() == 0) {
            List<RdcDeposit> rdcDepositList = rdcSubmitResponse.getRdcDepositList();
            if (rdcDepositList != null && !rdcDepositList.isEmpty()) {
                RdcDeposit rdcDeposit = rdcDepositList.get(0);
                // Only the first deposit in the list is checked; any other risk type leaves all
                // caches as they were.
                if (rdcDeposit != null && rdcDeposit.getRiskType() == RdcDeposit.RiskType.None) {
                    isAccountDirty = true;
                    isTransactionDirty = true;
                    isCheckImageDirty = true;
                }
            }
        }
        return rdcSubmitResponse;
    }

    public ArrayList<RDCAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<RDCAccount> accounts) {
        this.accounts = accounts;
    }

    public ArrayList<RDCTransactionDetail> getHistoricalTransactions() {
        return historicalTransactions;
    }

    public void setHistoricalTransactions(ArrayList<RDCTransactionDetail> historicalTransactions) {
        this.historicalTransactions = historicalTransactions;
    }

    public ArrayList<RDCTransactionDetail> getTransactions() {
        return transactions;
    }

    public void setTransactions(ArrayList<RDCTransactionDetail> transactions) {
        this.transactions = transactions;
    }

    public String getRemainingDepositLimit() {
        return remainingDepositLimit;
    }

    public void setRemainingDepositLimit(String remainingDepositLimit) {
        this.remainingDepositLimit = remainingDepositLimit;
    }

    public void setRdcListener(RDCManagerListener rdcListener) {
        this.rdcListener = rdcListener;
    }

    /**
     * Only receivedRDCImages and receivedRDCTransactions are called by the code in this class.
     */
    public interface RDCManagerListener {
        public void receivedRDCAccounts(APIResponse response);

        public void receivedRDCTransactions(APIResponse response);

        public void receivedRDCImages(APIResponse response, RDCTransactionImages images,
                String transactionID);

    }

    public RDCTransactionImages getRdcTransactionImages() {
        return mRdcTransactionImages;
    }

    public void updateScheduledRDCActicity(APIResponse response) {
        // Forwards the response to the listener's receivedRDCTransactions.
        rdcListener.receivedRDCTransactions(response);
    }

    public void getScheduledRDCActivity(){
        FetchScheduledRDCTask fetchScheduledRDCTask = new FetchScheduledRDCTask(this);
        fetchScheduledRDCTask.execute();
    }

    public void clearCheckImages() {
        // The next image fetch repopulates this, and until then getRdcTransactionImages returns
        // null.
        mRdcTransactionImages = null;
    }

    public void clearDataOnDestroy() {
        // Dropping the listener means a later image fetch still runs but notifies no one.
        this.rdcListener = null;
        // The lists are cleared in place, so any list a caller got from a getter is emptied too.
        // The dirty flags are left alone, but the empty caches still make the next retrieve call
        // the connection.
        this.accounts.clear();
        this.transactions.clear();
        this.historicalTransactions.clear();
        this.mRdcTransactionImages = null;
    }
}
