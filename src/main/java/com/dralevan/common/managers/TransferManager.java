/*
 * Keeps a client-side cache of a banking user's transfer data and drives the requests that fill
 * it: accounts eligible as transfer sources and targets, transfer history split into in-process,
 * scheduled and historical lists, single-transfer details, and clearing-house holidays. Some
 * requests run synchronously on the BankingConnection; others are started as async tasks that
 * receive this manager. Parsed results are stored in fields and reported through the optional
 * TransferManagerListener. Two dirty flags decide whether a cached account list or history can be
 * served without a network call; a successful cancel sets both, and a completed fetch clears them.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.FetchACHolidaysTask;
import com.dralevan.common.asynctasks.FetchScheduledTransfersTask;
import com.dralevan.common.asynctasks.FetchTransferAccountsListTask;
import com.dralevan.common.asynctasks.PostTransferTask;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.AccountDetail;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.Holiday;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.PostTransfer;
import com.dralevan.common.objects.TransferAccounts;
import com.dralevan.common.objects.TransferDetails;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class TransferManager extends BaseManager {

	private static final int MAX_NUMBER_OF_HISTORY_PAGES = 3;

	/**
	 * Optional receiver of results; every notifying call site checks it for null, so with no
	 * listener results are only stored in fields.
	 */
	private TransferManagerListener mTransferListener;

	private ArrayList<BaseTransfer> inprocess = new ArrayList<BaseTransfer>();
	private ArrayList<BaseTransfer> scheduled = new ArrayList<BaseTransfer>();
	private ArrayList<BaseTransfer> historical = new ArrayList<BaseTransfer>();
	private ArrayList<BaseTransfer> allTransfers = new ArrayList<BaseTransfer>();
	private ArrayList<Account> internalFromAccountList = new ArrayList<Account>();
	private ArrayList<Account> internalToAccountList = new ArrayList<Account>();
	private ArrayList<Account> externalFromAccountList = new ArrayList<Account>();
	private ArrayList<Account> externalToAccountList = new ArrayList<Account>();
	public ArrayList<Holiday> holidays = new ArrayList<Holiday>();
	private TransferDetails mTransferDetails = null;
	private TransferAccounts transferAccounts = null;
	/**
	 * Both flags start true, so the first account-list or history request always goes to the
	 * server.
	 */
	private boolean isTransferAccountsDirty = true;
	private boolean isTransferHistoryDirty = true;

	public TransferManager(BankingConnection connection) {
		super(connection);
	}

	/**
	 * Callbacks for this manager's results; most carry the APIResponse so the receiver can check
	 * status and error itself.
	 */
	public interface TransferManagerListener {
		void postedTransfer(APIResponse apiResponse, PostTransfer postTrans, APIError apiError);
		void canceledTransfer(APIResponse api);
		void receivedTransferDetail(APIResponse apir, TransferDetails transDetail);
		void receivedTransferAccountsList(TransferAccounts accts, APIResponse response);
		void receivedTransfersHistory(APIResponse response);
		void receivedInternalTransfersHistory(APIResponse response);
		void receivedHolidays();
		void receivedTransferList(APIResponse response);
	}


	/**
	 * Runs asynchronously; the task gets this manager and the details, and this method returns at
	 * once.
	 */
	public void postTransfer(TransferDetails tdetail) {
		BankingConnection connection = getCurrentConnection();
		PostTransferTask postTransferTask = new PostTransferTask(connection, this, tdetail);
		postTransferTask.execute();
	}

	/**
	 * Synchronous call; on OPStatus 0 both caches are marked stale so the next account or history
	 * request refetches rather than showing the cancelled transfer. The listener is notified
	 * whether or not the cancel succeeded.
	 */
	public APIResponse cancelTransfer(String transferId, String occurrence) {
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject response = connection.cancelTransfer(transferId, occurrence);
		APIResponse toReturn = new APIResponse(response);

		if (toReturn != null) {
			if (toReturn.getOPStatus() == 0) {
				isTransferAccountsDirty = true;
				isTransferHistoryDirty = true;
			}
		}
		if (getTransferListener() != null) {
			getTransferListener().canceledTransfer(toReturn);
		}
		return toReturn;
	}

	/**
	 * Synchronous; on failure the cached details are set to null, so getTransferDetails never
	 * returns an earlier transfer's details after a failed lookup.
	 */
	public APIResponse retrieveTransferDetails(String tid) {
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject response = connection.retrieveTransferDetails(tid);


		APIResponse toReturn = new APIResponse(response);
		if (toReturn.getOPStatus() == 0 ) {
			mTransferDetails = new TransferDetails(response);
		} else {
			mTransferDetails = null;
		}
		if (getTransferListener() != null) {
			getTransferListener().receivedTransferDetail(toReturn, mTransferDetails);
		}
		return toReturn;
	}

	/**
	 * Uses the cache only when all four lists are non-empty and not dirty; a user with, say, no
	 * external target accounts therefore triggers a fetch on every call. The cached path reports a
	 * copy with a fresh, error-free response, while the fetch path hands this manager to an async
	 * task.
	 */
	public void retrieveTransferAccountList() {
		boolean isTransferAccountsAvailable = transferAccounts == null ? false : ((transferAccounts.getInternalFromAccountList().isEmpty() || transferAccounts.getInternalToAccountList().isEmpty() || transferAccounts.getExternalFromAccountList().isEmpty() || transferAccounts.getExternalToAccountList().isEmpty()) ? false : true);
		if (isTransferAccountsAvailable && !isTransferAccountsDirty) {
			if (mTransferListener != null) {
				APIResponse apiResponse = new APIResponse();
				apiResponse.setError(null);

				getTransferListener().receivedTransferAccountsList(createTransferAccountsCopy(), apiResponse);
			}

		} else {
			BankingConnection connection = getCurrentConnection();
			FetchTransferAccountsListTask fetchTransferAccoutsListTask = new FetchTransferAccountsListTask(connection, this);
			fetchTransferAccoutsListTask.execute();
		}
	}

	/**
	 * Same cache rule as the async version, but a cache hit returns an error-free response without
	 * notifying the listener; a fetch goes through populateTransferAccountsList, which does notify
	 * it.
	 */
	public APIResponse retrieveTransferAccountListSynchronous() {
		APIResponse apiResponse;
		boolean isTransferAccountsAvailable = transferAccounts == null ? false : ((transferAccounts.getInternalFromAccountList().isEmpty() || transferAccounts.getInternalToAccountList().isEmpty() || transferAccounts.getExternalFromAccountList().isEmpty() || transferAccounts.getExternalToAccountList().isEmpty()) ? false : true);
		if (isTransferAccountsAvailable && !isTransferAccountsDirty) {
				apiResponse = new APIResponse();
				apiResponse.setError(null);
		} else {

			NullCheckingJSONObject response = null;
			try {
				// When isETFOut is true, only the internal-account list is requested; otherwise
				// the full list including external accounts is requested.
				if (AppManager.getInstance().getAuthManager() != null && AppManager.getInstance().getAuthManager().isETFOut()) {
					response = getCurrentConnection().retrieveTransferInternalAccountsList();
				} else {
					response = getCurrentConnection().retrieveTransferAllAccountsList();
				}
			} catch (Exception e) {
				// A thrown request is only logged; response stays null and is still passed on
				// below.
				Log.e("Exception", e.getMessage(), e);
			}
			populateTransferAccountsList(response);
			apiResponse = new APIResponse(response);
		}
		return apiResponse;
	}


	/**
	 * Replaces the cached TransferAccounts with a new object each time, then merges lists and
	 * notifies the listener. The dirty flag is cleared whatever the status, so even an error
	 * response is treated as current until something marks it dirty again.
	 */
	public void populateTransferAccountsList(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		transferAccounts = new TransferAccounts();
		// These error codes still carry usable account lists
		if (toReturn.getOPStatus() == 0 || toReturn.getError().getCode().equalsIgnoreCase("USB_BUS_133") || toReturn.getError().getCode().equalsIgnoreCase("USB_BUS_135") || toReturn.getError().getCode().equalsIgnoreCase("USB_BUS_115")) {

			// Each of the four keys is optional; a missing or null key leaves that list as created
			// by TransferAccounts.
			if (!response.isNull("allyFromAccList")) {
				JSONArray fromAccountList = (JSONArray) response.get("allyFromAccList");
				populateAccountList(fromAccountList, transferAccounts.getInternalFromAccountList(), false);
			}
			if (!response.isNull("allyToAccList")) {

				JSONArray toAccountList = (JSONArray) response.get("allyToAccList");
				populateAccountList(toAccountList, transferAccounts.getInternalToAccountList(), false);
			}
			if (!response.isNull("nonAllyFromAccList")) {

				JSONArray externalFromAccountList = (JSONArray) response.get("nonAllyFromAccList");
				populateAccountList(externalFromAccountList, transferAccounts.getExternalFromAccountList(), true);
			}
			if (!response.isNull("nonAllyToAccList")) {

				JSONArray externalToAccountList = (JSONArray) response.get("nonAllyToAccList");
				populateAccountList(externalToAccountList, transferAccounts.getExternalToAccountList(), true);
			}


		}
		// Merging must follow the parsing above, since both helpers read the four freshly filled
		// lists.
		getUniqueAccounts();
		populateToAndFrom();
		if (getTransferListener() != null) {
			// The listener gets a copy so it cannot add or remove entries in the cached lists.
			getTransferListener().receivedTransferAccountsList(createTransferAccountsCopy(), toReturn);
		}
		isTransferAccountsDirty = false;
	}

	/**
	 * Searches internal source accounts first, then external ones, and returns the first match
	 * whose balance text is not "closed" and whose status is "Active", both compared
	 * case-insensitively; returns null when nothing matches. Needs the account list to have been
	 * populated, since transferAccounts starts null.
	 */
	public Account getFromAccountWithAccountNumber(String number) {

		for(Account a : transferAccounts.getInternalFromAccountList()) {
			if(!a.getAvailableBalance().equalsIgnoreCase("closed")) {
				if(a.getAccountStatus().equalsIgnoreCase("Active")) {
					if(a.getAccountNumber().equals(number)) {
						return a;
					}
				}
			}
		}
		for(Account a : transferAccounts.getExternalFromAccountList()) {
			if(!a.getAvailableBalance().equalsIgnoreCase("closed")) {
				if(a.getAccountStatus().equalsIgnoreCase("Active")) {

					if(a.getAccountNumber().equals(number)) {
						return a;
					}
				}

			}

		}

		return null;
	}

	/**
	 * Mirrors getFromAccountWithAccountNumber over the two target lists, internal before external,
	 * with the same closed/active filter and null on no match.
	 */
	public Account getToAccountWithAccountNumber(String number) {

		for(Account a : transferAccounts.getInternalToAccountList()) {
			if(!a.getAvailableBalance().equalsIgnoreCase("closed")) {
				if(a.getAccountStatus().equalsIgnoreCase("Active")) {
					if(a.getAccountNumber().equals(number)) {
						return a;
					}
				}
			}
		}
		for(Account a : transferAccounts.getExternalToAccountList()) {
			if(!a.getAvailableBalance().equalsIgnoreCase("closed")) {
				if(a.getAccountStatus().equalsIgnoreCase("Active")) {
					if(a.getAccountNumber().equals(number)) {
						return a;
					}
				}
			}

		}

		return null;
	}

	/**
	 * Builds the internal and external union lists, using getIndex as the identity, so an account
	 * present as both source and target is added once. Internal targets are added before internal
	 * sources, and external sources before external targets, which fixes the order of the merged
	 * lists.
	 */
	public void getUniqueAccounts() {
		for(Account to : transferAccounts.getInternalToAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getInternalAccounts(), to)) {
				transferAccounts.getInternalAccounts().add(to);
			}
		}
		for(Account inFrom : transferAccounts.getInternalFromAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getInternalAccounts(), inFrom)) {
				transferAccounts.getInternalAccounts().add(inFrom);
			}
		}

		for(Account exFrom : transferAccounts.getExternalFromAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getExternalAccounts(), exFrom)) {
				transferAccounts.getExternalAccounts().add(exFrom);
			}
		}
		for(Account exto : transferAccounts.getExternalToAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getExternalAccounts(), exto)) {
				transferAccounts.getExternalAccounts().add(exto);
			}
		}
	}

	/**
	 * Builds the combined target and source lists the same way: internal entries first, then
	 * external, with duplicates by getIndex skipped.
	 */
	public void populateToAndFrom() {
		for(Account to : transferAccounts.getInternalToAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getToAccounts(), to)) {
				transferAccounts.getToAccounts().add(to);
			}
		}
		for(Account exto : transferAccounts.getExternalToAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getToAccounts(), exto)) {
				transferAccounts.getToAccounts().add(exto);
			}
		}
		for (Account inFrom : transferAccounts.getInternalFromAccountList()) {
			if (!arrayContainsAccount(transferAccounts.getFromAccounts(), inFrom)) {
				transferAccounts.getFromAccounts().add(inFrom);
			}
		}
		for(Account exFrom : transferAccounts.getExternalFromAccountList()) {
			if(!arrayContainsAccount(transferAccounts.getFromAccounts(), exFrom)) {
				transferAccounts.getFromAccounts().add(exFrom);
			}
		}
	}

	/**
	 * Linear scan comparing getIndex with equals, so each merge step costs list size times
	 * candidate count; two different objects with equal indexes count as the same account.
	 */
	public boolean arrayContainsAccount(ArrayList<Account> accountList, Account anAccount) {
		boolean contains = false;
		for (Account account : accountList) {
			if (account.getIndex().equals(anAccount.getIndex())) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	/**
	 * Shallow copy: each list is new, so adding or removing entries does not touch the cache, but
	 * the Account objects inside are shared with it.
	 */
	private TransferAccounts createTransferAccountsCopy() {
		TransferAccounts transferAccountsCopy = new TransferAccounts();
		transferAccountsCopy.setExternalFromAccountList(new ArrayList<Account>(transferAccounts.getExternalFromAccountList()));
		transferAccountsCopy.setExternalToAccountList(new ArrayList<Account>(transferAccounts.getExternalToAccountList()));
		transferAccountsCopy.setInternalFromAccountList(new ArrayList<Account>(transferAccounts.getInternalFromAccountList()));
		transferAccountsCopy.setInternalToAccountList(new ArrayList<Account>(transferAccounts.getInternalToAccountList()));
		transferAccountsCopy.setInternalAccounts(new ArrayList<Account>(transferAccounts.getInternalAccounts()));
		transferAccountsCopy.setExternalAccounts(new ArrayList<Account>(transferAccounts.getExternalAccounts()));
		transferAccountsCopy.setToAccounts(new ArrayList<Account>(transferAccounts.getToAccounts()));
		transferAccountsCopy.setFromAccounts(new ArrayList<Account>(transferAccounts.getFromAccounts()));
		return transferAccountsCopy;
	}


	/**
	 * Makes two synchronous history requests, internal then full, and rebuilds the cached lists
	 * only when both succeed; a single failure leaves the previous lists intact. Internal entries
	 * are appended first, so they lead allTransfers. This method does not change
	 * isTransferHistoryDirty.
	 */
	public void retrieveAllTransfers(String transferAction, String pageSize, String fromdate, String todate) {
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject responseInternalTransfersHistory = connection.retrieveTransfersHistory("GetInternalTransfersHistory", transferAction, pageSize, fromdate, todate);
		NullCheckingJSONObject responseTransfersHistory = connection.retrieveTransfersHistory("GetTransfersHistory", transferAction, pageSize, fromdate, todate);

		APIResponse toReturnInternalTransfersHistory = new APIResponse(responseInternalTransfersHistory);
		APIResponse toReturnTransfersHistory = new APIResponse(responseTransfersHistory);

		if (toReturnInternalTransfersHistory.getOPStatus() == 0 && toReturnTransfersHistory.getOPStatus() == 0) {
			inprocess.clear();
			scheduled.clear();
			historical.clear();
			allTransfers.clear();

			// These locals shadow the fields of the same names; populateTransfersList still
			// appends into the fields.
			JSONArray inprocessInternal = (JSONArray) responseInternalTransfersHistory.get("inProcessTransfers");
			JSONArray scheduledInternal = (JSONArray) responseInternalTransfersHistory.get("scheduledTransfers");
			JSONArray historicalInternal = (JSONArray) responseInternalTransfersHistory.get("historicalTransfers");
			JSONArray inprocess = (JSONArray) responseTransfersHistory.get("inProcessTransfers");
			JSONArray scheduled = (JSONArray) responseTransfersHistory.get("scheduledTransfers");
			JSONArray historical = (JSONArray) responseTransfersHistory.get("historicalTransfers");


			populateTransfersList(inprocessInternal, "InProcess");
			populateTransfersList(scheduledInternal, "Scheduled");
			populateTransfersList(historicalInternal, "Historical");
			populateTransfersList(inprocess, "InProcess");
			populateTransfersList(scheduled, "Scheduled");
			populateTransfersList(historical, "Historical");
		}
		// Both results are reported even on failure, full history before internal history.
		if (getTransferListener() != null) {
			getTransferListener().receivedTransfersHistory(toReturnTransfersHistory);
			getTransferListener().receivedInternalTransfersHistory(toReturnInternalTransfersHistory);
		}
	}

	/**
	 * Like the getters below it, returns the live cached list rather than a copy, and needs
	 * transferAccounts to be populated first.
	 */
	public ArrayList<Account> getInternalFromAccountList() {
		return transferAccounts.getInternalFromAccountList();
	}

	public ArrayList<Account> getInternalToAccountList() {
		return transferAccounts.getInternalToAccountList();
	}

	public ArrayList<Account> getExternalFromAccountList() {
		return transferAccounts.getExternalFromAccountList();
	}

	public ArrayList<Account> getExternalToAccountList() {
		return transferAccounts.getExternalToAccountList();
	}

	public int getTotalAllyFromAccounts() {
		return transferAccounts.getTotalAllyFromAccounts();
	}

	public int getTotalNonAllyAccounts() {
		return transferAccounts.getTotalNonAllyFromAccounts();
	}

	public int getTotalTransferEligibleAccounts() {
		return transferAccounts.totalTransferEligibileAccounts();
	}

	/**
	 * A null array is treated as empty. Each element is re-parsed into a NullCheckingJSONObject
	 * and appended both to its category list and to allTransfers; an element that fails to parse
	 * is skipped without stopping the loop. "InProcess" and "Scheduled" match case-insensitively
	 * but "Historical" only exactly, and any other classification adds nothing.
	 */
	private void populateTransfersList(JSONArray transfersFromResponse, String classification) {
		BaseTransfer newTransfer;
		int length = transfersFromResponse == null ? 0 : transfersFromResponse.length();
		Log.v("TransferManager", "populateTransfersList:: length:: "+length);
		for (int i = 0; i < length; i++) {
			try {
				NullCheckingJSONObject transfer = new NullCheckingJSONObject(transfersFromResponse.getJSONObject(i).toString());
				if (classification.equalsIgnoreCase("InProcess")) {
					newTransfer = new BaseTransfer(transfer, classification);
					inprocess.add(newTransfer);
					allTransfers.add(newTransfer);
				} else if (classification.equalsIgnoreCase("Scheduled")) {
					newTransfer = new BaseTransfer(transfer, classification);
					scheduled.add(newTransfer);
					allTransfers.add(newTransfer);
				} else if (classification.equals("Historical")) {
					newTransfer = new BaseTransfer(transfer, classification);
					historical.add(newTransfer);
					allTransfers.add(newTransfer);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Appends parsed accounts to the given list, doing nothing for a null array. External accounts
	 * are kept unfiltered; internal ones are filtered with case-sensitive contentEquals, so an
	 * internal account with status "ACTIVE" is dropped even though the lookups above would accept
	 * it.
	 */
	private void populateAccountList(JSONArray accountsFromResponse, ArrayList<Account> accountsLocal, boolean isExternal) {
		if (accountsFromResponse != null) {
			Account newAccount;
			AccountDetail accountDetail;
			int length = accountsFromResponse.length();
			for (int i = 0; i < length; i++) {
				try {
					// Converting through toString gives each account its own
					// NullCheckingJSONObject; a JSONException on one element skips only that
					// account.
					NullCheckingJSONObject account = new NullCheckingJSONObject(accountsFromResponse.getJSONObject(i).toString());
					accountDetail = new AccountDetail(account);
					newAccount = new Account(account, accountDetail);
					if (isExternal) {
						accountsLocal.add(newAccount);
					} else {
						// Internal accounts must be active and not closed
						if( accountDetail.getAccountStatus().contentEquals("Active") && !accountDetail.getAvailableBalance().contentEquals("Closed") ) {
							accountsLocal.add(newAccount);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Starts the holiday fetch asynchronously, passing this manager to the task.
	 */
	public void receiveHolidays() {
		BankingConnection connection = getCurrentConnection();
		FetchACHolidaysTask fetchACHolidaysTask = new FetchACHolidaysTask(connection, this);
		fetchACHolidaysTask.execute();
	}



	/**
	 * Reads the array stored under type. Only when type is "ACHolidayList" do non-empty entries
	 * become Holidays, and they are appended to the existing list; each call adds more, and the
	 * list is emptied only by clearDataOnDestroy. Any exception on one entry skips it. The
	 * listener is notified whenever the array exists, even if type matched nothing.
	 */
	public void populateHolidays(NullCheckingJSONObject response, String type) {
		Holiday holiday;
		String listObjectString;
		NullCheckingJSONObject listObject;
		JSONArray list = (JSONArray) response.get(type);
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				try {
					listObjectString = list.get(i).toString();
					listObject = new NullCheckingJSONObject(listObjectString);

					if (listObject.length() > 0) {
						if (type.equals("ACHolidayList")) {
							holiday = new Holiday(listObject);
							holidays.add(holiday);
							setHolidays(holidays);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (getTransferListener() != null) {
				getTransferListener().receivedHolidays();
			}

		}
	}

	public TransferManagerListener getTransferListener() {
		return mTransferListener;
	}

	public void setTransferListener(TransferManagerListener transferListener) {
		this.mTransferListener = transferListener;
	}

	public ArrayList<Holiday> getHolidays() {
		return holidays;
	}

	public void setHolidays(ArrayList<Holiday> holidays) {
		this.holidays = holidays;
	}

	public ArrayList<BaseTransfer> getInprocess() {
		return inprocess;
	}

	public ArrayList<BaseTransfer> getScheduled() {
		return scheduled;
	}

	public ArrayList<BaseTransfer> getHistorical() {
		return historical;
	}

	public ArrayList<BaseTransfer> getAllTransfers() {
		return allTransfers;
	}

	public TransferDetails getTransferDetails() {
		return mTransferDetails;
	}

	/**
	 * Lets callers force the next account-list request to refetch instead of using the cache.
	 */
	public void setTransferAccountsDirty(boolean isTransferAccountsDirty) {
		this.isTransferAccountsDirty = isTransferAccountsDirty;
	}

	/**
	 * Lets callers force the next retrieveAllTransfersForActivities call to refetch.
	 */
	public void setTransferHistoryDirty(boolean isTransferHistoryDirty) {
		this.isTransferHistoryDirty = isTransferHistoryDirty;
	}

	/**
	 * Returns an empty error-free response without a request when history is clean and
	 * allTransfers is non-empty. Otherwise it fetches one page, clears the lists only when that
	 * page is number 1, appends its transfers, and calls itself with action "next" until
	 * pageNumber reaches totalPages. For totalPages 3: page 1 clears and fills, pages 2 and 3
	 * append, the flag clears after page 3, and the page-3 response is returned.
	 */
	public APIResponse retrieveAllTransfersForActivities(String  transferAction,String pageSize, String fromdate, String todate) {
		APIResponse toReturn;
		if (isTransferHistoryDirty || allTransfers == null || allTransfers.isEmpty()) {

			BankingConnection connection = getCurrentConnection();
			toReturn = null;
			String serviceId;
			try {
				// If reading the ETF state throws, the full history service is used and the
				// exception is logged.
				if (AppManager.getInstance().getAuthManager().isETFOut()) {
					serviceId = "GetInternalTransfersHistory";
				} else {
					serviceId = "GetTransfersHistory";
				}
			} catch (Exception e) {
				serviceId = "GetTransfersHistory";
				Log.e("CommonLibrary", e.getMessage(), e);
			}
			NullCheckingJSONObject responseTransferHistory = connection.retrieveTransfersHistory(serviceId, transferAction, pageSize, fromdate, todate);
			// A null response leaves toReturn null, which is returned as is and skips every list
			// update.
			if (responseTransferHistory != null) {
				toReturn = new APIResponse(responseTransferHistory);
			}

			if (toReturn != null && toReturn.getOPStatus() == 0) {

				// Both default to 1, so a response missing these keys, or holding empty or
				// non-numeric text, is treated as a single complete page.
				int pageNumber = 1;
				int totalPages = 1;

				String data = null;

				if (!responseTransferHistory.isNull("pageNumber")) {
					data = responseTransferHistory.getString(
							"pageNumber");
					try {
						if (!data.equals("")) {
							pageNumber = Integer.parseInt(data);
						}
					} catch (NumberFormatException nfe) {
						Log.e("CommonLibrary", nfe.getMessage(), nfe);
					}
				}

				if (!responseTransferHistory.isNull("totalPages")) {
					data = responseTransferHistory.getString(
							"totalPages");
					try {
						if (!data.equals("")) {
							totalPages = Integer.parseInt(data);
						}
					} catch (NumberFormatException nfe) {
						Log.e("CommonLibrary", nfe.getMessage(), nfe);
					}
				}


				// Only the first page resets the lists; later pages of the same fetch must append
				// to them.
				if (pageNumber == 1) {
					inprocess.clear();
					scheduled.clear();
					historical.clear();
					allTransfers.clear();
				}

				// These locals shadow the fields; the fields are filled through
				// populateTransfersList.
				JSONArray inprocess = (JSONArray) responseTransferHistory.get(
						"inProcessTransfers");
				JSONArray scheduled = (JSONArray) responseTransferHistory.get(
						"scheduledTransfers");
				JSONArray historical = (JSONArray) responseTransferHistory.get(
						"historicalTransfers");

				if (inprocess != null) {
					populateTransfersList(inprocess, "InProcess");
				}

				if(scheduled!=null)
					populateTransfersList(scheduled, "Scheduled");

				if(historical!=null)
					populateTransfersList(historical, "Historical");

				// Fetch the remaining pages before marking the history as up to date
				if (pageNumber < totalPages) {
					toReturn = retrieveAllTransfersForActivities("next", pageSize, fromdate, todate);
				} else {
					isTransferHistoryDirty = false;
				}

			}
		} else {
			toReturn = new APIResponse();
			toReturn.setError(null);
		}
		return toReturn;
	}

	/**
	 * Forwards a scheduled-transfer result to the listener's receivedTransferList, if a listener
	 * is set.
	 */
	public void updateScheduledTransfersActicity(APIResponse response) {
		if(mTransferListener!=null){
			mTransferListener.receivedTransferList(response);
		}
	}

	/**
	 * Hands both this manager and the current listener to the async task; the listener is read
	 * now, so a listener set later is not passed to this task.
	 */
	public void getScheduledTransferActivities()
	{
		FetchScheduledTransfersTask fetchScheduledTransfersTask = new FetchScheduledTransfersTask(this, mTransferListener);
		fetchScheduledTransfersTask.execute();
	}

	/**
	 * Empties the lists and drops the listener, but leaves transferAccounts, the transfer details
	 * and both dirty flags as they are, so a later account-list request can still be served from
	 * the cached TransferAccounts.
	 */
	public void clearDataOnDestroy() {
		inprocess.clear();
		scheduled.clear();
		historical.clear();
		allTransfers.clear();
		internalFromAccountList.clear();
		internalToAccountList.clear();
		externalFromAccountList.clear();
		externalToAccountList.clear();
		holidays.clear();
		mTransferListener = null;
	}
}
