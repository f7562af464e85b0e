/*
 * Fetches and caches bill-pay data for a banking connection: bill-pay accounts, ebills and payees,
 * the ebill count, payment limits, payment details, payment history and scheduled payments.
 * Results go to one registered BillPayListener. Some methods call the connection inline and return
 * an APIResponse; others construct a task class with this manager and start it, and the public
 * populate and process methods turn a raw response into objects for the listener. Most cached
 * lists are paired with a dirty flag, and cancelPayment raises most of those flags. History and
 * scheduled lookups match against the payee list and valid-from accounts already held here, so
 * those must be loaded first for the matches to succeed.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.EditPaymentTask;
import com.dralevan.common.asynctasks.FetchBillPayEbillDetailsTask;
import com.dralevan.common.asynctasks.FetchBillPayEbillsAndPayeesTask;
import com.dralevan.common.asynctasks.FetchBillPayInternalAccountsTask;
import com.dralevan.common.asynctasks.FetchBillPayPayeeDetailsTask;
import com.dralevan.common.asynctasks.FetchBillPayPaymentLimits;
import com.dralevan.common.asynctasks.FetchScheduledPaymentsTask;
import com.dralevan.common.asynctasks.MakePaymentTask;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.AccountDetail;
import com.dralevan.common.objects.BillPayAccount;
import com.dralevan.common.objects.EbillAccount;
import com.dralevan.common.objects.EbillDetails;
import com.dralevan.common.objects.Ebills;
import com.dralevan.common.objects.EbillsAndPayees;
import com.dralevan.common.objects.EditablePayment;
import com.dralevan.common.objects.MakePayment;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.Payee;
import com.dralevan.common.objects.PayeeDetails;
import com.dralevan.common.objects.PaymentDetails;
import com.dralevan.common.objects.PaymentLimit;
import com.dralevan.common.objects.ScheduledPayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The connection given to the constructor is handed to BaseManager. Each request here reads it
 * back through getCurrentConnection at call time rather than holding its own copy.
 */
public class BillPayManager extends BaseManager {
	/**
	 * Payee statuses are compared with contentEquals, which is exact and case-sensitive. Ebills
	 * are kept only when ACTIVE; payees are kept when ACTIVE or PAYEE_INFO_NEEDED.
	 */
	private static final String ACTIVE = "ACTIVE";
	private static final String PAYEE_INFO_NEEDED = "PAYEE INFO NEEDED"; 

	/**
	 * Receives every result. Each call site null-checks it, so while it is null, including after
	 * clearDataOnDestroy, results are computed but dropped.
	 */
	public BillPayListener billPayListener;
	/**
	 * Both lists are refilled together by retrieveAccountsListSynchronously, from accountsList and
	 * validFromAccountsList. findEbillAccount searches only the valid-from list when it matches
	 * history and scheduled payments to a funding account.
	 */
	private ArrayList<EbillAccount> eBillAccounts = new ArrayList<EbillAccount>();
	private ArrayList<EbillAccount> eBillValidFromAccounts = new ArrayList<EbillAccount>();
	private boolean isBillAccountsDirty = true;

	private boolean isBillPayAccountDirty = true;
	/**
	 * Written by two paths. retrieveEbills appends every non-empty entry through setBillPayList.
	 * retrieveEbillsAndPayeesSynchronously keeps only ACTIVE entries and reverses their order.
	 */
	ArrayList<Ebills> ebills = new ArrayList<Ebills>();
	private boolean isBillsDirty = true;

	/**
	 * Also filled by both of those paths. findPayee searches it by nickname to attach a Payee to
	 * each history or scheduled payment.
	 */
	ArrayList<Payee> payee = new ArrayList<Payee>();
	private boolean isPayeeDirty = true;

	ArrayList<ArrayList> eBillsAndPayees = new ArrayList<ArrayList>();

	/**
	 * Both lists accumulate across pages. Only a response whose pageNumber is 1 clears them.
	 */
	ArrayList<ScheduledPayment> paymentHistory = new ArrayList<ScheduledPayment>();
	boolean isPaymentHistoryDirty = true;
	ArrayList<ScheduledPayment> paymentScheduled = new ArrayList<ScheduledPayment>();
	boolean isPaymentScheduledDirty = true;
	/**
	 * Zero doubles as "not loaded". retrieveEbillsCount never serves a count of 0 from cache and
	 * always asks the connection again.
	 */
	int mBillsCount = 0;
	boolean isBillsCountDirty = true;
	private String mPaymentStarted;
	private PaymentLimit mPaymentLimit = null;
	private boolean isPaymentLimitDirty = true;
	/**
	 * Working lists reused by populateEbillsAndPayees and processMakePaymentResponse. Each
	 * successful response clears them and refills them before they are set on a new
	 * EbillsAndPayees.
	 */
	private ArrayList<Payee> payeeAccountList = new ArrayList<Payee>();
	private ArrayList<Ebills> eBillAccountList = new ArrayList<Ebills>();
	/**
	 * Filled by billPayAccounts, with one entry per element of accountsList, including placeholder
	 * entries for empty objects.
	 */
	ArrayList<BillPayAccount> billPayAccount = new ArrayList<BillPayAccount>();
    /**
     * Filled by populateAccountList(response) from validFromAccountsList and accountsList. Only
     * the from-account list is handed to the listener, but the other list decides whether any
     * account is suspended.
     */
    private ArrayList<Account> internalFromAccountList = new ArrayList<Account>();
    private ArrayList<Account> internalAccountList = new ArrayList<Account>();

	/**
	 * Filled by populatePaymentLimits according to each limit's paymentMethod. A limit whose
	 * method is neither ELECTRONIC nor CHECK goes into neither list.
	 */
	private ArrayList<PaymentLimit> electronicPaymentLimitsList=new ArrayList<PaymentLimit>();
	private ArrayList<PaymentLimit> checkPaymentLimitsList=new ArrayList<PaymentLimit>();

	/**
	 * Replaced only by a successful retrievePaymentDetails, so after a failed call it still holds
	 * the earlier details.
	 */
	private PaymentDetails mPaymentDetails = null;
	private boolean isPaymentDetailsDirty = true;

	/**
	 * Copied from the allAccountsSuspended string of the last successful populateAccountList. It
	 * defaults to false.
	 */
	private boolean misallAccountsSuspended = false;
	private boolean mhasStartedTransaction = false;

	private String paymentType = "";

	public BillPayManager(BankingConnection connection) {
		super(connection);
	}

	public ArrayList<Payee> getPayee() {
		return payee;
	}

	/**
	 * The list reference is replaced, not copied. Later clear and add calls made by this manager
	 * then change the caller's own list.
	 */
	public void setPayee(ArrayList<Payee> payee) {
		this.payee = payee;
	}

	public ArrayList<Ebills> getEbills() {
		return ebills;
	}

	public void setEbills(ArrayList<Ebills> ebills) {
		this.ebills = ebills;
	}

	public BillPayListener getBillPayListener() {
		return billPayListener;
	}

	public void setBillPayListener(BillPayListener billPayListner) {
		this.billPayListener = billPayListner;
	}

	public ArrayList<BillPayAccount> getBillPayAccount() {
		return billPayAccount;
	}

	public void setBillPayAccount(ArrayList<BillPayAccount> billPayAccount) {
		this.billPayAccount = billPayAccount;
	}

	/**
	 * Starts MakePaymentTask from the MakePayment fields and returns nothing itself. Unlike
	 * editPayment, no from-account id is passed; the payment id goes first.
	 */
	public void makePayment(MakePayment makePayment) {
		BankingConnection connection = getCurrentConnection();
		MakePaymentTask makePaymentTask = new MakePaymentTask(connection, this, makePayment.getPaymentId(), makePayment.getPayeeId(),
				makePayment.getPaymentAmount(), makePayment.getPaymentDate(), makePayment.getEbillId());
		makePaymentTask.execute();
	}

	/**
	 * Passes the from-account id first and the payment id last, an argument order that differs
	 * from makePayment.
	 */
	public void editPayment(MakePayment makePayment) {
		BankingConnection connection = getCurrentConnection();
		EditPaymentTask editPaymentTask = new EditPaymentTask(connection, this, makePayment.getFromAccountId(), makePayment.getPayeeId(),
				makePayment.getPaymentAmount(), makePayment.getPaymentDate(), makePayment.getEbillId(), makePayment.getPaymentId());
		editPaymentTask.execute();
	}

	/**
	 * The cache is used only while the flag is clear and the list is non-empty, and that path
	 * returns a bare response with a null error and does not call the listener. The fetch path
	 * notifies the listener through setBillPayRecords.
	 */
	public APIResponse getBillPayAccounts() {
		APIResponse apiResponse;
		if (!isBillPayAccountDirty && !billPayAccount.isEmpty()) {
			apiResponse = new APIResponse();
			apiResponse.setError(null);
		} else {
			// The list is cleared before the request. A failed fetch therefore leaves it empty,
			// and the flag stays dirty so the next call tries again.
			billPayAccount.clear();
			NullCheckingJSONObject billResponsefromService = getCurrentConnection().retrieveBillPayAccounts();
			apiResponse = new APIResponse(billResponsefromService);
			setBillPayRecords(billResponsefromService, apiResponse);
			// Only an OP status of 0 marks the cache clean.
			if (apiResponse != null && apiResponse.getOPStatus() == 0) {
				isBillPayAccountDirty = false;
			}
		}
		return apiResponse;
	}

	/**
	 * Also called when the status is not 0. The listener then receives the failed response with a
	 * freshly constructed EbillsAndPayees that holds nothing taken from the response.
	 */
	public void populateEbillsAndPayees(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		EbillsAndPayees eBillsAndPayees = new EbillsAndPayees();

		if (toReturn.getOPStatus() == 0) {
			eBillsAndPayees.clearEbillsAndPayees();
			eBillAccountList.clear();
			payeeAccountList.clear();
			// response.get returns an Object. A null value passes the cast and is skipped by the
			// populate helpers, but a value of any other type fails the cast with
			// ClassCastException.
			JSONArray eBillAccountListResponse = (JSONArray) response.get("ebillList");
			JSONArray payeeAccountListResponse = (JSONArray) response.get("payee");

			populateEbillList(eBillAccountListResponse, eBillAccountList);
			populatePayeeList(payeeAccountListResponse, payeeAccountList);

			eBillsAndPayees.setEbills(eBillAccountList);
			eBillsAndPayees.setPayee(payeeAccountList);
		}
		if (billPayListener != null) {
			billPayListener.receivedEbillsAndPayeeList(eBillsAndPayees, toReturn);
		}

	}

	/**
	 * On a non-zero status the listener receives null details together with the response, so
	 * listeners must check the response before using the details.
	 */
	public void populateEbillDetails(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		EbillDetails ebillDetails = null;

		if (toReturn.getOPStatus() == 0) {
			ebillDetails = new EbillDetails(response);
		}
		if (billPayListener != null) {
			billPayListener.receivedEbillDetails(ebillDetails, toReturn);
		}

	}

	/**
	 * As with ebill details, failure gives the listener null PayeeDetails along with the failed
	 * response.
	 */
	public void populatePayeeDetails(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		PayeeDetails payeeDetails = null;

		if (toReturn.getOPStatus() == 0) {
			payeeDetails = new PayeeDetails(response);
		}
		if (billPayListener != null) {
			billPayListener.receivedPayeeDetails(payeeDetails, toReturn);
		}

	}

	/**
	 * Parses the same ebillList and payee arrays as populateEbillsAndPayees and reports them
	 * through receivedEbillsAndPayeeList.
	 */
	public void processMakePaymentResponse(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		EbillsAndPayees eBillsAndPayees = new EbillsAndPayees();
		if (toReturn.getOPStatus() == 0) {
			eBillsAndPayees.clearEbillsAndPayees();
			eBillAccountList.clear();
			payeeAccountList.clear();
			JSONArray eBillAccountListResponse = (JSONArray) response.get("ebillList");

			JSONArray payeeAccountListResponse = (JSONArray) response.get("payee");

			// As in populateEbillsAndPayees, the shared lists are cleared first, so each
			// response replaces the earlier entries.
			populateEbillList(eBillAccountListResponse, eBillAccountList);
			populatePayeeList(payeeAccountListResponse, payeeAccountList);

			eBillsAndPayees.setEbills(eBillAccountList);
			eBillsAndPayees.setPayee(payeeAccountList);
		}
		if (billPayListener != null) {
			billPayListener.receivedEbillsAndPayeeList(eBillsAndPayees, toReturn);
		}

	}

	/**
	 * Appends to the given list only entries whose status is exactly ACTIVE. An entry that throws
	 * JSONException is skipped, and the loop continues with the next one.
	 */
	private void populateEbillList(JSONArray eBillAccountListResponse, ArrayList<Ebills> eBillAccountList) {
		if (eBillAccountListResponse != null) {
			int length = eBillAccountListResponse.length();
			for (int i = 0; i < length; i++) {
				try {
					NullCheckingJSONObject eBillsJSONObject = new NullCheckingJSONObject(eBillAccountListResponse.getJSONObject(i)
							.toString());
					Ebills eBills = new Ebills(eBillsJSONObject);
					if (eBills.getPayeeStatus().contentEquals(ACTIVE)) {
						eBillAccountList.add(eBills);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// Reverses the whole target list after filtering, so the result runs opposite to
			// response order. For entries A, B and C with B inactive, the list ends as C, A.
			// Callers clear the list first, so no earlier entries get reversed in.
			Collections.reverse(eBillAccountList);
		}

	}

	/**
	 * Unlike populateEbillList, this keeps response order and also accepts PAYEE_INFO_NEEDED
	 * payees.
	 */
	private void populatePayeeList(JSONArray payeeAccountListResponse, ArrayList<Payee> payeeAccountList) {
		if (payeeAccountListResponse != null) {
			int length = payeeAccountListResponse.length();
			for (int i = 0; i < length; i++) {
				try {
					NullCheckingJSONObject payeeJSONObject = new NullCheckingJSONObject(payeeAccountListResponse.getJSONObject(i)
							.toString());
					Payee payee = new Payee(payeeJSONObject);
					if (payee.getPayeeStatus().contentEquals(ACTIVE) || payee.getPayeeStatus().contentEquals(PAYEE_INFO_NEEDED)) {
						payeeAccountList.add(payee);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Fills billPayAccount only on status 0, but shows the record to the listener in either case,
	 * so a failed call still reaches showBillPayRecord.
	 */
	private void setBillPayRecords(NullCheckingJSONObject billResponsefromService, APIResponse apiResponse) {

		if (apiResponse.getOPStatus() == 0) {
			JSONArray billPayAccountList = (JSONArray) billResponsefromService.get("accountsList");
			billPayAccounts(billPayAccountList);
		}
		if (billPayListener != null) {
			billPayListener.showBillPayRecord(apiResponse);
		}
	}

	/**
	 * Appends exactly one entry per array element. A non-empty object becomes a parsed
	 * BillPayAccount. An empty object becomes a default one carrying an error message, so [{},
	 * {...}] gives two entries, the first marked with the error.
	 */
	private void billPayAccounts(JSONArray billPayAccountList) {
		// A response without accountsList adds no accounts.
		for (int i = 0; billPayAccountList != null && i < billPayAccountList.length(); i++) {
			try {
				NullCheckingJSONObject object = new NullCheckingJSONObject(billPayAccountList.getJSONObject(i).toString());
				BillPayAccount billPayAccountObject = new BillPayAccount();
				if (object.length() > 0) {
					BillPayAccount billPayAccountObject1 = new BillPayAccount(object);
					billPayAccount.add(billPayAccountObject1);
				} else {
					billPayAccountObject.setError("No bill pay account found!!");
					billPayAccount.add(billPayAccountObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The listener is called on both paths and the count is also returned. The cached path needs a
	 * clear flag and a non-zero count.
	 */
	public int retrieveEbillsCount() {
		if (!isBillsCountDirty && mBillsCount != 0) {
			APIResponse apiResponse = new APIResponse();
			apiResponse.setError(null);
			if (billPayListener != null) {
				billPayListener.receivedEbillsCount(apiResponse, mBillsCount);
			}
			return mBillsCount;
		} else {
			BankingConnection connection = getCurrentConnection();
			NullCheckingJSONObject response = connection.retrieveEbillsCount();
			APIResponse toReturn = new APIResponse(response);
			// Assigned before the status is checked. A failed call therefore still overwrites the
			// cached count, with 0 whenever getEbillsCount cannot read a count.
			mBillsCount = getEbillsCount(response);
			if (toReturn != null && toReturn.getOPStatus() == 0) {
				isBillsCountDirty = false;
			}
			if (billPayListener != null) {
				billPayListener.receivedEbillsCount(toReturn, mBillsCount);
			}
			return mBillsCount;
		}
	}

	/**
	 * Only starts the task. No result comes back through this method.
	 */
	public void retrieveEbillsAndPayees() {
		BankingConnection connection = getCurrentConnection();
		FetchBillPayEbillsAndPayeesTask fetchTransferAccoutsListTask = new FetchBillPayEbillsAndPayeesTask(connection, this);
		fetchTransferAccoutsListTask.execute();
	}

	public void retrievePayeeDetails(String payeeId) {
		BankingConnection connection = getCurrentConnection();
		FetchBillPayPayeeDetailsTask fetchBillPayPayeeDetailsTask = new FetchBillPayPayeeDetailsTask(connection, this, payeeId);
		fetchBillPayPayeeDetailsTask.execute();
	}

	/**
	 * Unlike retrieveEbillsAndPayeesSynchronously, this path applies no status filter and no
	 * reversal. Every non-empty ebillList object is added in response order.
	 */
	public void retrieveEbills() {
		if (!isBillsDirty && !ebills.isEmpty()) {
			APIResponse apiResponse = new APIResponse();
			apiResponse.setError(null);
			if (billPayListener != null) {
				billPayListener.receivedEbills(apiResponse);
			}
			return;
		}
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject response = connection.retrieveEbills();
		APIResponse toReturn = new APIResponse(response);
		if (toReturn.getOPStatus() == 0) {
			// Cleared only after a successful status, so a failed call keeps the earlier ebills.
			// The flag is also left as it was, so the next call tries again only if it was dirty.
			ebills.clear();
			setBillPayList(response, "ebillList");
			isBillsDirty = false;
		}
		if (billPayListener != null) {
			billPayListener.receivedEbills(toReturn);
		}

	}

	public void retrieveEbillDetails(String ebillId) {
		BankingConnection connection = getCurrentConnection();
		FetchBillPayEbillDetailsTask fetchBillPayEbillDetailsTask = new FetchBillPayEbillDetailsTask(connection, this, ebillId);
		fetchBillPayEbillDetailsTask.execute();
	}

	/**
	 * On failure the listener is called with mPaymentDetails still holding the previous successful
	 * result, or null if no call has succeeded yet.
	 */
	public APIResponse retrievePaymentDetails(String paymentId) {
		NullCheckingJSONObject response = getCurrentConnection().retrievePaymentDetails(paymentId);
		APIResponse toReturn = new APIResponse(response);
		if (toReturn.getOPStatus() == 0) {
			mPaymentDetails = new PaymentDetails(response);
			isPaymentDetailsDirty = false;

		}
		if (billPayListener != null) {
			billPayListener.receivedPaymentDetail(toReturn, mPaymentDetails);
		}
		return toReturn;
	}

	/**
	 * When the flag is clear, the current lists are reported with a null-error response. Otherwise
	 * the method only starts FetchBillPayPaymentLimits and makes no listener call itself. The
	 * cached path does not test whether the lists are empty.
	 */
	public void retrievePaymentlimit() {
		if (isPaymentLimitDirty||checkPaymentLimitsList==null||electronicPaymentLimitsList==null) {
			BankingConnection connection = getCurrentConnection();
			FetchBillPayPaymentLimits fetchBillPayPaymentLimitsTask = new FetchBillPayPaymentLimits(connection, this);
			fetchBillPayPaymentLimitsTask.execute();
		} else {
			APIResponse apiResponse = new APIResponse();
			apiResponse.setError(null);
			if (billPayListener != null) {
				billPayListener.receivedPaymentLimits(apiResponse, checkPaymentLimitsList, electronicPaymentLimitsList);
			}

		}
	}

	/**
	 * Both lists are cleared and rebuilt only on status 0. A failed response sends the listener
	 * the lists left from the last success.
	 */
	public void populatePaymentLimits(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);

		if (toReturn.getOPStatus() == 0) {
			electronicPaymentLimitsList.clear();
			checkPaymentLimitsList.clear();
			JSONArray paymentLimitArray = (JSONArray) response.get("paymentLimit");
			for (int i = 0; paymentLimitArray != null && i < paymentLimitArray.length(); i++) {
				try {
					NullCheckingJSONObject account = new NullCheckingJSONObject(paymentLimitArray.getJSONObject(i).toString());
					PaymentLimit paymentLimitDetail = new PaymentLimit(account);
					// The comparison ignores case, so "electronic" and "Check" are sorted the same
					// as the upper-case forms.
					if(paymentLimitDetail.paymentMethod.equalsIgnoreCase("ELECTRONIC")){
						electronicPaymentLimitsList.add(paymentLimitDetail);
					}else if(paymentLimitDetail.paymentMethod.equalsIgnoreCase("CHECK")){
						checkPaymentLimitsList.add(paymentLimitDetail);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			isPaymentLimitDirty = false;

		}
		if (billPayListener != null) {
			billPayListener.receivedPaymentLimits(toReturn, checkPaymentLimitsList, electronicPaymentLimitsList);
		}
	}

	/**
	 * A successful cancel raises eight dirty flags so later retrieve calls refetch. The cached
	 * lists themselves are not cleared here, and isPaymentDetailsDirty is not touched.
	 */
	public APIResponse cancelPayment(String paymentId) {
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject response = connection.cancelPayment(paymentId);
		APIResponse toReturn = new APIResponse(response);
		if (toReturn != null && toReturn.getOPStatus() == 0) {
			isBillAccountsDirty = true;
			isBillPayAccountDirty = true;
			isBillsDirty = true;
			isPayeeDirty = true;
			isBillsCountDirty = true;
			isPaymentHistoryDirty = true;
			isPaymentScheduledDirty = true;
			isPaymentLimitDirty = true;
		}
		if (billPayListener != null) {
			billPayListener.canceledPayment(toReturn);
		}
		return toReturn;

	}

	/**
	 * The id is sent through retrieveTransferDetails. On failure the listener gets a null
	 * EditablePayment.
	 */
	public void retrieveEditablePayment(String payeeID) {
		BankingConnection connection = getCurrentConnection();
		NullCheckingJSONObject response = connection.retrieveTransferDetails(payeeID);
		APIResponse toReturn = new APIResponse(response);
		EditablePayment editablePayment = null;
		if (toReturn.getOPStatus() == 0) {
			editablePayment = new EditablePayment(response);
		}
		if (billPayListener != null) {
			billPayListener.receivedEditablePayment(toReturn, editablePayment);
		}

	}

	public void retrieveAccountsList() {
		BankingConnection connection = getCurrentConnection();
		FetchBillPayInternalAccountsTask fetchBillPayInternalAccountsTask = new FetchBillPayInternalAccountsTask(connection, this);
		fetchBillPayInternalAccountsTask.execute();
	}

	/**
	 * Fetches one page, then calls itself with "next" while pageNumber is below totalPages, so the
	 * response returned is the one for the last page. For pageNumber 1 and totalPages 3, page 1
	 * clears the list, pages 2 and 3 append, and only page 3 marks the cache clean. The recursion
	 * is as deep as the number of pages.
	 */
	public APIResponse retrievePaymentHistory(String action) {
		APIResponse apiResponse;
		if (!isPaymentHistoryDirty && ! paymentHistory.isEmpty()) {
			apiResponse=new APIResponse();
			apiResponse.setError(null);
		} else {
            BankingConnection connection = getCurrentConnection();
            NullCheckingJSONObject response = connection.retrievePaymentHistory("", action, "", "", "", "", "", "", "");

            apiResponse = new APIResponse(response);
            if (apiResponse != null && apiResponse.getOPStatus() == 0) {

			// Both values start at 1. A missing, blank or unparsable field leaves a single-page
			// result, which ends the paging.
			int pageNumber=1;
			int totalPages=1;
            String data="";
			if (!response.isNull("pageNumber")) {
                 data = response.getString("pageNumber");
				try {
					if (!data.equalsIgnoreCase("")) {
						pageNumber = Integer.parseInt(data);
					}
				} catch (NumberFormatException e) {
					Log.e("CommonLibrary",e.getMessage(),e);
					pageNumber=1;
				}
			}
			if (!response.isNull("totalPages")) {
				data = response.getString("totalPages");
				try {
					if (!data.equalsIgnoreCase("")) {
						totalPages = Integer.parseInt(data);
					}
				} catch (NumberFormatException e) {
					Log.e("CommonLibrary",e.getMessage(),e);
					totalPages=1;
				}
			}


			// Only a response reporting page 1 clears the list. A chain that starts on a later
			// page appends to whatever is already there.
			if (pageNumber == 1) {
				paymentHistory.clear();
			}

			if(!response.isNull("historicalPaymentsGroupList")){
				try {

					JSONArray scheduledPayments=response.getJSONArray("historicalPaymentsGroupList");
					if (scheduledPayments != null && scheduledPayments.length() > 0) {
						for (int i = 0; i < scheduledPayments.length(); i++) {
							NullCheckingJSONObject json = new NullCheckingJSONObject(scheduledPayments.get(i).toString());
							// Only segments whose segType is "payment", in any case, become
							// entries. The Payee is looked up by name and may be null.
							if(json.getString("segType").equalsIgnoreCase("payment")){
								Payee payee=findPayee(json.getString("payeeName"));
								ScheduledPayment newScheduledPayment = new ScheduledPayment(json,payee);
								paymentHistory.add(newScheduledPayment);
							}

						}
					}

					// A second pass over the segment table attaches funding accounts to payments
					// already added. findPayment searches the whole history, including pages added
					// earlier in the chain.
					if(!response.isNull("historyPaySegTable")){
						JSONArray segmentData = response.getJSONArray("historyPaySegTable");

						if(segmentData != null && segmentData.length() > 0) {
							String id;
							String name;
							String accountNumber;
							for(int i=0; i < segmentData.length(); i++) {
								NullCheckingJSONObject json = new NullCheckingJSONObject(segmentData.get(i).toString());
								// Rows with a non-empty Total are skipped, and only rows with an
								// empty Total are matched to a payment by id.
								if(json.getString("Total").isEmpty()){
									id=json.getString("id");
									ScheduledPayment existingScheduledPayment=findPayment(id);
									if(existingScheduledPayment!=null){
										name=json.getString("FromName");
										if(!name.isEmpty()){
											// match the funding account by the last four digits of its name
											accountNumber=name.substring(name.length() - 4);
											EbillAccount ebillAccount=findEbillAccount(accountNumber);
											// Stays unset when eBillValidFromAccounts has not been
											// loaded, because findEbillAccount then returns null.
											if(ebillAccount != null){
												existingScheduledPayment.setEbillAccount(ebillAccount);
											}

										}

									}

								}

							}
						}

					}


				} catch (JSONException e) {
					// A JSONException stops the remaining rows of this page, but paging still
					// continues below, so later pages are still fetched.
					Log.e("CommonLibrary",e.getMessage(),e);
				}
			}

			// keep requesting following pages until the last one is reached
			if (pageNumber < totalPages) {
				apiResponse = retrievePaymentHistory("next");
			}else{
                isPaymentHistoryDirty=false;
			}

		}
        }
		return apiResponse;

	}

	/**
	 * Follows the same paging and cache rules as retrievePaymentHistory. Here, though, each
	 * payment gets its funding account while it is built, from the masked from-account number,
	 * with the segment table as a fallback.
	 */
	public APIResponse retrievePaymentScheduled(String action) {
		APIResponse apiResponse;
		if (!isPaymentScheduledDirty && !paymentScheduled.isEmpty()) {
            apiResponse=new APIResponse();
            apiResponse.setError(null);
        }else {
            BankingConnection connection = getCurrentConnection();
            NullCheckingJSONObject response = connection.retrievePaymentsScheduled("", action, "", "", "", "", "", "", "", "");

            apiResponse = new APIResponse(response);
            if (apiResponse != null && apiResponse.getOPStatus() == 0) {

                int pageNumber=1;
                int totalPages=1;
                String data="";
                if (!response.isNull("pageNumber")) {
                    data = response.getString("pageNumber");
                    try {
                        if (!data.equalsIgnoreCase("")) {
                            pageNumber = Integer.parseInt(data);
                        }
                    } catch (NumberFormatException e) {
                        Log.e("CommonLibrary",e.getMessage(),e);
                    }
                }
                if (!response.isNull("totalPages")) {
                    data = response.getString("totalPages");
                    try {
                        if (!data.equalsIgnoreCase("")) {
                            totalPages = Integer.parseInt(data);
                        }
                    } catch (NumberFormatException e) {
                        Log.e("CommonLibrary",e.getMessage(),e);
                    }
                }


                if (pageNumber == 1) {
                    paymentScheduled.clear();
                }

                // Both arrays must be present. If either is missing, this page adds nothing, even
                // though a page-1 response has already cleared the list.
                if(!response.isNull("scheduledPaymentsGroupList") && !response.isNull("scheduledPaySegTable")){
                    try {

                        JSONArray scheduledPayments=response.getJSONArray("scheduledPaymentsGroupList");
                        JSONArray paySegTable=response.getJSONArray("scheduledPaySegTable");

                        if (scheduledPayments != null && scheduledPayments.length() > 0) {
                            for (int i = 0; i < scheduledPayments.length(); i++) {
                                NullCheckingJSONObject payment = new NullCheckingJSONObject(scheduledPayments.get(i).toString());

                                if(payment.getString("segType").equalsIgnoreCase("payment")){

                                    Payee payee=findPayee(payment.getString("payeeName"));
                                    ScheduledPayment newScheduledPayment = new ScheduledPayment(payment,payee);
                                    EbillAccount ebillAccount=null;

                                    // The last four characters of the masked number are the key.
                                    // "****1234" gives "1234", and findEbillAccount then returns
                                    // the first valid-from account whose number ends in 1234.
                                    if(!newScheduledPayment.getMaskedFromAccountNumber().isEmpty()){
                                        String accountNumber=newScheduledPayment.getMaskedFromAccountNumber().substring(newScheduledPayment.getMaskedFromAccountNumber().length() - 4);
                                        ebillAccount=findEbillAccount(accountNumber);
                                    }

                                    // unknown funding account: build an external one from the segment table
                                    if(ebillAccount==null){
                                        for (int j = 0; j < paySegTable.length(); j++) {
                                            NullCheckingJSONObject scheduledSeg = new NullCheckingJSONObject(paySegTable.get(j).toString());
                                            String identifier=scheduledSeg.getString("id");
                                            // The segment row is matched to the payment by id,
                                            // ignoring case. If no row matches, the payment is
                                            // added with no funding account.
                                            if(newScheduledPayment.getPaymentID().equalsIgnoreCase(identifier)){
                                                EbillAccount newEbillAccount = new EbillAccount();
                                                newEbillAccount.setNickName(scheduledSeg.getString("FromName"));
                                                newEbillAccount.setIndex(identifier);
                                                newEbillAccount.setExternalAccount(true);
                                                newScheduledPayment.setEbillAccount(newEbillAccount);
                                                break;
                                            }
                                        }
                                    }else{
                                        newScheduledPayment.setEbillAccount(ebillAccount);
                                    }

                                    paymentScheduled.add(newScheduledPayment);

                                }

                            }
                        }

                    } catch (JSONException e) {
                        Log.e("CommonLibrary",e.getMessage(),e);
                    }
                }

                // Recursion continues while pageNumber is below totalPages; the flag is cleared
                // only when the last page is reached.
                if (pageNumber < totalPages) {
                    apiResponse = retrievePaymentScheduled("next");
                }else{
                    isPaymentScheduledDirty=false;
                }

            }
        }
		return apiResponse;

	}

	/**
	 * Returns 0 when the response is null, the count is missing or blank, or parsing throws.
	 * Because the untrimmed string is parsed, " 12 " passes the blank check but makes parseInt
	 * throw, so it yields 0.
	 */
	public int getEbillsCount(NullCheckingJSONObject responseJSON) {
		int count = 0;
		try {
			if (responseJSON != null) {
				if (responseJSON.getString("count") != null
						&& responseJSON.getString("count").trim().length() > 0) {
					count = Integer.parseInt(responseJSON.getString("count"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * The type names both the JSON key and the target list. "ebillList" appends to ebills, "payee"
	 * appends to payee, any other type adds nothing, and empty objects are skipped.
	 */
	public void setBillPayList(NullCheckingJSONObject response, String type) {
		JSONArray list = (JSONArray) response.get(type);
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				try {

					String listObjectString = list.get(i).toString();
					NullCheckingJSONObject listObject = new NullCheckingJSONObject(
							listObjectString);
					if ((listObject.length() > 0)
							&& type.equals("ebillList")) {
						Ebills ebill = new Ebills(listObject);
						ebills.add(ebill);
					} else if ((listObject.length() > 0)
							&& type.equals("payee")) {
						Payee payees = new Payee(listObject);
						payee.add(payees);
						// Passes the field's own list, so the reference stays the same.
						setPayee(payee);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * A fresh BillPayAccount is built on every call, and the listener receives it even on failure,
	 * with nothing set from the response. On success the suspension flags are derived and the
	 * from-account list is attached.
	 */
	public void populateAccountList(NullCheckingJSONObject response) {
		APIResponse toReturn = new APIResponse(response);
		BillPayAccount billPayAccount = new BillPayAccount();

		if (toReturn.getOPStatus() == 0) {
			internalFromAccountList.clear();
			internalAccountList.clear();

			JSONArray validFromAccountsList = (JSONArray) response.get("validFromAccountsList");
			populateValidFromAccountList(validFromAccountsList, internalFromAccountList);

			JSONArray validAccountsList = (JSONArray) response.get("accountsList");
			populateValidFromAccountList(validAccountsList, internalAccountList);
			for (Account anAccount : internalAccountList) {

				// The check ignores case. One account reporting "Suspended" is enough to mark the
				// result as having a suspended account.
				if (anAccount.getVendorAccountStatus().equalsIgnoreCase("suspended")) {
					billPayAccount.setAnyAccountsSuspended(true);
				}
			}

			final String allAccountsSuspended = "allAccountsSuspended";
			// Matched ignoring case, so "TRUE" sets the flag. Any other string, such as "yes" or
			// an empty value, clears it.
			if (response.getString(allAccountsSuspended).equalsIgnoreCase("true")) {
				setAllAccountsSuspended(true);
			} else {
				setAllAccountsSuspended(false);
			}
			billPayAccount.setInternalFromAccountList(internalFromAccountList);
		}
		if (billPayListener != null) {
			billPayListener.receivedAccountList(billPayAccount);
		}
	}

    /**
     * This private overload takes a JSONArray and builds EbillAccount entries. Only
     * retrieveAccountsListSynchronously uses it; the public overload handles a whole response.
     */
    private void populateAccountList(JSONArray accountsFromResponse, ArrayList<EbillAccount> accountsLocal) {

        int length = 0;
        if (accountsFromResponse != null && accountsFromResponse.length() > 0) {
            length = accountsFromResponse.length();
        }

        NullCheckingJSONObject account;
        for (int i = 0; i < length; i++) {
            try {
                account = new NullCheckingJSONObject(accountsFromResponse.getJSONObject(i).toString());
                AccountDetail accountDetail = new AccountDetail(account);
                EbillAccount newAccount = new EbillAccount(account,accountDetail);
                accountsLocal.add(newAccount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Returns the first payee whose nickname matches ignoring case, or null when the list is empty
	 * or nothing matches.
	 */
	private Payee findPayee(String name){
		Payee payeeFound=null;
		if(payee!=null && !payee.isEmpty()){
			for (Payee eachPayee : payee) {
				if(eachPayee.getPayeeNickName().equalsIgnoreCase(name)){
					payeeFound=eachPayee;
					break;
				}
			}
		}

		return payeeFound;
	}

	/**
	 * Searches only paymentHistory, so it cannot find scheduled payments.
	 */
	private ScheduledPayment findPayment(String id){
		ScheduledPayment scheduledPayment=null;
		if(paymentHistory!=null && !paymentHistory.isEmpty()){
			for (ScheduledPayment eachScheduledPayment : paymentHistory) {
				if(eachScheduledPayment.getPaymentID().equalsIgnoreCase(id)){
					scheduledPayment=eachScheduledPayment;
					break;
				}
			}
		}

		return scheduledPayment;
	}

	/**
	 * Returns null while eBillValidFromAccounts is empty, so account matching depends on a
	 * successful retrieveAccountsListSynchronously.
	 */
	private EbillAccount findEbillAccount(String number){
		EbillAccount ebillAccount=null;
		if(eBillValidFromAccounts!=null && !eBillValidFromAccounts.isEmpty()){
			for (EbillAccount eachEbillAccount : eBillValidFromAccounts) {
				// The first account whose number ends with the four digits is chosen.
				if(eachEbillAccount.getAccountNumber().endsWith(number)){
					ebillAccount=eachEbillAccount;
					break;
				}
			}
		}

		return ebillAccount;
	}
	/**
	 * Returns the live list rather than a copy, so callers see later paging and clearing.
	 */
	public List<ScheduledPayment> getPaymentHistory() {
		return paymentHistory;
	}
	public List<ScheduledPayment> getPaymentScheduled() {
		return paymentScheduled;
	}

    /**
     * Builds Account objects. populateAccountList(response) uses it for both the valid-from list
     * and the full accounts list.
     */
    private void populateValidFromAccountList(JSONArray accountsFromResponse, ArrayList<Account> accountsLocal) {

        if (accountsFromResponse != null) {

            int length = accountsFromResponse.length();

            for (int i = 0; i < length; i++) {
                try {

                    NullCheckingJSONObject account = new NullCheckingJSONObject(accountsFromResponse.getJSONObject(i).toString());
                    AccountDetail accountDetail = new AccountDetail(account);

                    Account newAccount = new Account(account, accountDetail);
                    accountsLocal.add(newAccount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


	/**
	 * Fills the ebills and payee fields, unlike the task path, which fills the working lists. Only
	 * isPayeeDirty governs the cache, and success clears only that flag.
	 */
	public APIResponse retrieveEbillsAndPayeesSynchronously() {
		APIResponse toReturn;

		// This serves from cache only when both the payee list and the ebill list hold data, as
		// the other cache checks do. No listener is called on the cached path.
		if (!isPayeeDirty && !payee.isEmpty() && !ebills.isEmpty()) {

			toReturn = new APIResponse();
			toReturn.setError(null);
		} else {
			BankingConnection connection = getCurrentConnection();
			NullCheckingJSONObject response = connection.retrieveEbillsAndPayees();

			toReturn = new APIResponse(response);
			if (toReturn.getOPStatus() == 0) {
				// Both fields are cleared before refilling. The ebills go through
				// populateEbillList, so here they are filtered to ACTIVE and reversed.
				ebills.clear();
				payee.clear();
				JSONArray eBillAccountListResponse = (JSONArray) response.get("ebillList");
				JSONArray payeeAccountListResponse = (JSONArray) response.get("payee");

				populateEbillList(eBillAccountListResponse, ebills);
				populatePayeeList(payeeAccountListResponse, payee);

				isPayeeDirty = false;
			}
			if (billPayListener != null) {

				billPayListener.receivedEbillsAndPayees(toReturn);
			}
		}

		return toReturn;
    }

	/**
	 * The cache needs a clear flag and both lists non-empty. If the response has no
	 * validFromAccountsList, that list stays empty and every call refetches.
	 */
	public APIResponse retrieveAccountsListSynchronously() {
		APIResponse toReturn;
        if (!isBillAccountsDirty && eBillAccounts != null && !eBillAccounts.isEmpty() && eBillValidFromAccounts != null && !eBillValidFromAccounts.isEmpty()) {
            toReturn = new APIResponse();
            toReturn.setError(null);

        } else {
            NullCheckingJSONObject response = getCurrentConnection().retrieveBillPayInternalAccounts("");
            toReturn = new APIResponse(response);

            if (toReturn.getOPStatus() == 0) {

                eBillAccounts.clear();
                eBillValidFromAccounts.clear();

                // These locals share the fields' names, so the this. prefix below is what directs
                // the parsed accounts into the fields rather than the arrays.
                JSONArray eBillAccounts = (JSONArray) response.get("accountsList");
                JSONArray eBillValidFromAccounts = (JSONArray) response.get("validFromAccountsList");

                populateAccountList(eBillAccounts, this.eBillAccounts);
                populateAccountList(eBillValidFromAccounts, this.eBillValidFromAccounts);

                isBillAccountsDirty = false;
            }

            if (billPayListener != null) {
                billPayListener.receivedAccountListSynchronously(toReturn);

            }

        }
        return toReturn;
    }

	/**
	 * Setting any of these flags to true makes the next matching retrieve call go to the
	 * connection even when its list is already filled.
	 */
	public void setBillAccountsDirty(boolean isBillAccountsDirty) {
		this.isBillAccountsDirty = isBillAccountsDirty;
	}

	public void setBillPayAccountDirty(boolean isBillPayAccountDirty) {
		this.isBillPayAccountDirty = isBillPayAccountDirty;
	}

	public void setBillsDirty(boolean isBillsDirty) {
		this.isBillsDirty = isBillsDirty;
	}

	public void setPayeeDirty(boolean isPayeeDirty) {
		this.isPayeeDirty = isPayeeDirty;
	}

	public void setPaymentHistoryDirty(boolean isPaymentHistoryDirty) {
		this.isPaymentHistoryDirty = isPaymentHistoryDirty;
	}

	public void setPaymentScheduledDirty(boolean isPaymentScheduledDirty) {
		this.isPaymentScheduledDirty = isPaymentScheduledDirty;
	}

	public void setBillsCountDirty(boolean isBillsCountDirty) {
		this.isBillsCountDirty = isBillsCountDirty;
	}

	public void setPaymentLimitDirty(boolean isPaymentLimitDirty) {
		this.isPaymentLimitDirty = isPaymentLimitDirty;
	}

	public void setPaymentDeatilsDirtry(boolean isPaymentDetailsDirty) {
		this.isPaymentDetailsDirty = isPaymentDetailsDirty;
	}

	public PaymentDetails getPaymentDetails() {
		return mPaymentDetails;
	}

	/**
	 * Built with this manager only and no connection, unlike the other task starters.
	 */
	public void getScheduledBillpayActivity() {
		FetchScheduledPaymentsTask fetchScheduledBillpayTask = new FetchScheduledPaymentsTask(this);
		fetchScheduledBillpayTask.execute();

	}

	/**
	 * The listener is null-checked here, as elsewhere, so a call after
	 * clearDataOnDestroy is ignored.
	 */
	public void updateScheduledBillpayActicity(APIResponse response) {

		if (billPayListener != null) {
			billPayListener.receivedEbills(response);
		}

	}

	/**
	 * Starts the same task, in the same way, as getScheduledBillpayActivity.
	 */
	public void getBillpayDetails() {
		FetchScheduledPaymentsTask fetchScheduledBillpayTask = new FetchScheduledPaymentsTask(this);
		fetchScheduledBillpayTask.execute();
	}

	/**
	 * Forwards the response through receivedEbills, the same callback used by
	 * updateScheduledBillpayActicity and retrieveEbills.
	 */
	public void updateBillpayDetails(APIResponse response) {
		if (billPayListener != null) {
			billPayListener.receivedEbills(response);
		}

	}

	public boolean isAllAccountsSuspended() {
		return misallAccountsSuspended;
	}

	private void setAllAccountsSuspended(boolean isallAccountsSuspended) {
		this.misallAccountsSuspended = isallAccountsSuspended;
	}

	/**
	 * This class does not change this flag apart from the setter, and clearDataOnDestroy leaves it
	 * as it is.
	 */
	public boolean hasTransactionStarted() {
		return mhasStartedTransaction;
	}

	public void setTransactionStarted(boolean started) {
		this.mhasStartedTransaction = started;
	}

	public String getmPaymentStarted() {
		return mPaymentStarted;
	}

	public void setmPaymentStarted(String mPaymentStarted) {
		this.mPaymentStarted = mPaymentStarted;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * Empties the lists and drops the listener, but leaves the dirty flags, mBillsCount,
	 * mPaymentDetails and the suspended, transaction and string fields untouched. Caches that also
	 * test for a non-empty list will refetch. retrievePaymentlimit checks only its flag, and
	 * retrieveEbillsCount still serves a non-zero mBillsCount.
	 */
	public void clearDataOnDestroy() {
		billPayListener=null;
		eBillAccounts.clear();
		eBillValidFromAccounts.clear();
		ebills.clear();
		payee.clear();
		eBillsAndPayees.clear();
		paymentHistory.clear();
		paymentScheduled.clear();
		mPaymentLimit=null;
		payeeAccountList.clear();
		eBillAccountList.clear();
		billPayAccount.clear();
		internalFromAccountList.clear();
		internalAccountList.clear();
		electronicPaymentLimitsList.clear();
		checkPaymentLimitsList.clear();
	}

	//Interfaces

	public interface BillPayListener {
        void receivedHolidays();

        void receivedEbillsAndPayeeList(EbillsAndPayees eBillsAndPayees, APIResponse toReturn);

	    void receivedEbillDetails(EbillDetails ebillDetails, APIResponse toReturn);

	    void receivedPayeeDetails(PayeeDetails payeeDetails, APIResponse toReturn);

		void showBillPayRecord(APIResponse apiResponse);

		/**
		 * Also called on failure, with the count from getEbillsCount, which is 0 when none could
		 * be read.
		 */
		void receivedEbillsCount(APIResponse toReturn, int mBillsCount);

		void receivedEbillsAndPayees(APIResponse toReturn);


		void receivedEbills(APIResponse toReturn);


		void receivedPaymentDetail(APIResponse toReturn,
				PaymentDetails paymentDetails);

		/**
		 * The check list comes first and the electronic list second, the reverse of the order in
		 * which populatePaymentLimits fills them.
		 */
		void receivedPaymentLimits(APIResponse toReturn,
				ArrayList<PaymentLimit> checkPaymentLimitsList,
				ArrayList<PaymentLimit> electronicPaymentLimitsList);

		void canceledPayment(APIResponse apiResponse);

		void receivedEditablePayment(APIResponse toReturn,
				EditablePayment editablePayment);

		/**
		 * Receives the BillPayAccount built in populateAccountList. Its suspension state and
		 * from-account list are set only when the response succeeded.
		 */
		void receivedAccountList(BillPayAccount apiResponse);
		void receivedAccountListSynchronously(APIResponse toReturn);

		void receivedMakePayment(MakePayment response, APIResponse toReturn, APIError error);
	}
}
