/*
 * Gathers scheduled activity from four managers (transfer, RDC, bill pay, POP) and hands every
 * result to a single ActivityServiceListener. Each loader starts its own thread, registers this
 * object as the manager's listener and asks the manager for scheduled activity. The manager's
 * callback, or the loader's catch block with null, then calls onResponseScheduled with the
 * response in the argument position for its source. A shared lock serializes those four callbacks
 * and the counter they increment. Cancel and stop requests run as AsyncTasks that call a manager
 * synchronously and pass the returned APIResponse to the listener, while the getters read data
 * already held by the managers.
 */
package com.dralevan.MobileBanking.activity.services;

import android.os.AsyncTask;
import android.os.Looper;

import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.managers.RDCManager;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.BillPayAccount;
import com.dralevan.common.objects.EbillDetails;
import com.dralevan.common.objects.EbillsAndPayees;
import com.dralevan.common.objects.EditablePayment;
import com.dralevan.common.objects.MakePayment;
import com.dralevan.common.objects.PayeeDetails;
import com.dralevan.common.objects.PaymentDetails;
import com.dralevan.common.objects.PaymentLimit;
import com.dralevan.common.objects.PostTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.RDCTransactionImages;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.TransferAccounts;
import com.dralevan.common.objects.TransferDetails;
import com.dralevan.common.objects.pop.CashEdgeAPIResponse;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.PopActivity;
import com.dralevan.common.objects.pop.PopLimit;
import com.dralevan.common.objects.pop.PopOutOfWalletResponse;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopPendingPaymentsResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ActivityHelper implements RDCManager.RDCManagerListener,TransferManager.TransferManagerListener,BillPayManager.BillPayListener, POPManager.POPMoneyListener {
	
	private static String LOG_TAG = "Activity-ActivityService";
	private final static AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Managers are assigned only in the constructor, so a null manager stays null for the whole
	 * life of this helper.
	 */
	private TransferManager mTransferManager = null;
	private RDCManager mRdcManager = null;
	private BillPayManager mBillPayManager = null;
	private POPManager mPopManager = null;
	
	/**
	 * The single receiver for every result; it is read from loader threads and AsyncTask worker
	 * threads, so its callbacks never run on the thread that set it.
	 */
	private ActivityServiceListener mActivityServiceListener;
	/**
	 * Shared by the four scheduled-activity callbacks, so that each counter increment and the
	 * listener call that follows it happen for one source at a time.
	 */
	private ReentrantLock mLock = new ReentrantLock();

	/**
	 * Counts scheduled-activity callbacks delivered to the listener, one per source that reports.
	 * After resetResponseCount and loadAllActivities it reaches 4 once transfer, RDC, bill pay and
	 * POP have all answered, whether with data or with null.
	 */
	private int mResponseCount = 0;

	/**
	 * Each manager field stays null if AppManager is missing or throws. The background loaders
	 * then fail; the exception is logged and reported to the listener as a null response, and
	 * the getters return null.
	 */
	public ActivityHelper() {
		LOGGER.d("ActivityService : Constructor() START");
		
		try {
			AppManager appManager = AppManager.getInstance();
			if (appManager!=null) {
				mTransferManager = appManager.getTransferManager();
				mRdcManager  = appManager.getRdcManager();
				mBillPayManager = appManager.getBillPayManager();
				mPopManager = appManager.getPopManager();
			} else {
				LOGGER.d("App manager instance is null, can't proceed further");
			}
		} catch (Exception e) {
			LOGGER.e("Exception while fetching AppManager Instance:: " + e.getMessage());
		}
		LOGGER.d("ActivityService : Constructor() END");
	}
	
	
	// Call this method after the constructor is called.
	public void loadAllActivities() {
		// Starts four independent threads and returns at once; the call order here does not fix
		// the order of results, which arrive as each source answers.
		loadRDCActivity();
		loadBillPayActivity();
		loadPopActivity();
		loadTransferActivity();
	}

	// Loads on a background thread with its own Looper.
	public void loadRDCActivity() {
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each loader thread is new, so Looper.prepare runs exactly once per thread, as
				// Android requires, before the manager is used on that thread.
				Looper.prepare();
				try {
					// The listener is registered before the request is made, so the manager's
					// result comes back to this object rather than to a previous listener.
					mRdcManager.setRdcListener(ActivityHelper.this);
					mRdcManager.getScheduledRDCActivity();
				} catch (Exception e) {
					LOGGER.e("Exception while fetching RDC transaction:: " + e.getMessage());
					// Failure is reported through the same callback as success, so the RDC
					// position is still filled (with null) and the response count still advances.
					receivedRDCTransactions(null);
				}
			}
		});
		trd.start();
	}

	// Loads on a background thread with its own Looper.
	public void loadTransferActivity() {
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					mTransferManager.setTransferListener(ActivityHelper.this);
					mTransferManager.getScheduledTransferActivities();
				} catch (Exception e) {
					LOGGER.e("Exception while fetching Scheduled transfer activities:: " + e.getMessage());
					// Passing null here keeps the transfer source from going unreported when the
					// request throws.
					receivedTransferList(null);
				}
			}
		});
		trd.start();
	}

	// Loads on a background thread with its own Looper.
	public void loadBillPayActivity() {

		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					mBillPayManager.setBillPayListener(ActivityHelper.this);
					mBillPayManager.getScheduledBillpayActivity();
				} catch (Exception e) {
					LOGGER.e("Exception while fetching Scheduled billpay activities:: " + e.getMessage());
					// Bill pay failure is routed through receivedEbills, the callback that fills
					// the bill pay argument of onResponseScheduled.
					receivedEbills(null);
				}
			}
		});
		trd.start();
	}

	// Loads on a background thread with its own Looper.
	public void loadPopActivity() {
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					mPopManager.setPopMoneyListener(ActivityHelper.this);
					mPopManager.getScheduledPopActivity();				
				} catch (Exception e) {
					LOGGER.e("Exception while fetching Scheduled popmoney activities:: " + e.getMessage());
					// onResponsePopHistory fills the fourth, POP, argument, so a failed POP load
					// still counts as one response.
					onResponsePopHistory(null);
				}
			}
		});
		trd.start();
	}
	
	public void cancelBillPayPayment(String paymentId) {
		// A new task is built on every call because an AsyncTask instance can be executed only
		// once.
		new CancelBillpayPaymentTask().execute(paymentId);
	}
	
	public void cancelPopmoneyPayment(String paymentId,int popmoneyCancelType) {
		// The cancel type goes in through the task's constructor and the id through execute; a
		// type of -1 makes the task skip the request and report null.
		new CancelPopmoneyPayemntTask(popmoneyCancelType).execute(paymentId);
	}
	
	public void stopPopmoneyPayment(String paymentId) {
		new StopPopmoneyPayemntTask().execute(paymentId);
	}

	public void cancelTransfer(String transferId, String occurence) {
		// Arguments are positional: the task reads the transfer id as params[0] and the occurrence
		// as params[1], so both must be supplied.
		new CancelTransferTask().execute(transferId, occurence);
	}


	// Here we have AsyncTask implementation
	private class CancelTransferTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			String id = params[0];
			String occurance = params[1];

			if (mTransferManager != null) {
				LOGGER.d("Going to cancel transfer");
				APIResponse apiResponseForCancelTransfer =  mTransferManager.cancelTransfer(id, occurance);
				if(mActivityServiceListener!=null) {
					mActivityServiceListener.onResponseTransferCancelled(apiResponseForCancelTransfer);
				}
			} else {
				// With no transfer manager the listener receives no callback at all, unlike the
				// POP tasks, which always report.
				LOGGER.d("Transfer manger is null, request NOT sent, debug it");
			}

			return null;
		}
	}

	private class StopPopmoneyPayemntTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			String id = params[0];
			APIResponse apiResponseForPopStopped = null;
			// A missing manager or a null id skips the request, but the listener is still called,
			// with null.
			if(mPopManager != null && id != null) {
				apiResponseForPopStopped = mPopManager.stopTransfer(id);
			}
			if(mActivityServiceListener != null) {
				mActivityServiceListener.onResponsePopStopped(apiResponseForPopStopped);
			}

			return null;
		}

	}
	
	private class CancelPopmoneyPayemntTask extends AsyncTask<String, Void, Void> {
		
		/**
		 * Cancel type supplied by the caller; the value -1 suppresses the request.
		 */
		int type;
		private CancelPopmoneyPayemntTask(int popmoneyCancelType) {
			type = popmoneyCancelType;
		}
		
		@Override
		protected Void doInBackground(String... params) {
			 String id = params[0];
			 APIResponse apiResponseForPopCancelled =null;
			 // All three conditions must hold for a request to be sent; otherwise the null
			 // response is still delivered below.
			 if(mPopManager != null && id != null && type !=-1) {
				 apiResponseForPopCancelled =  mPopManager.cancelTransfer(id, type);
			 }
			 if(mActivityServiceListener != null) {
				 mActivityServiceListener.onResponsePopCancelled(apiResponseForPopCancelled);
			 }
			 
			return null;
		}
		
	}

	private class CancelBillpayPaymentTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			String billPayId = params[0];

			// Only the manager is checked; if it is missing, the listener gets no callback, as in
			// CancelTransferTask.
			if (mBillPayManager != null ) {
				LOGGER.d("Going to canel payment");
				APIResponse apiResponseForCancelPayment =  mBillPayManager.cancelPayment(billPayId);
				if(mActivityServiceListener!=null) {
					mActivityServiceListener.onResponsePaymentCancelled(apiResponseForCancelPayment);
				}
			} else {
				LOGGER.d("Billpay manager is null, request NOT sent, debug it");
			}
			return null;
		}
	}

	/**
	 * This helper forwards only scheduled activity, so the other manager callbacks it must
	 * implement are left empty.
	 */
	@Override
	public void receivedRDCAccounts(APIResponse accountsResponse) {
		// Do Nothing
	}

	@Override
	public void receivedRDCTransactions(APIResponse transactionsResponse) {
		// Without a listener the response is dropped and the count is not incremented, so
		// setActivityServiceListener must be called before loading for the count to mean anything.
		if(mActivityServiceListener!=null) {
			// Incrementing and notifying under one lock means a count read inside
			// onResponseScheduled already includes the current response; for example, the third
			// source to report sees 3.
			mLock.lock();
			try {
				mResponseCount++;
				// Each source fills only its own position (transfer first, RDC second, bill pay
				// third, POP fourth) and passes null in the others, so a null in another position
				// says nothing about that source.
				mActivityServiceListener.onResponseScheduled(null, transactionsResponse, null, null);
			} finally {
				mLock.unlock();
			}
		}
	}

	@Override
	public void receivedRDCImages(APIResponse imagesResponse,
			RDCTransactionImages images, String index) {
		
	}

	public void setActivityServiceListener(
			ActivityServiceListener mActivityServiceListener) {
		// Replaces any earlier listener; threads and tasks still running deliver to whichever
		// listener is set when they finish.
		this.mActivityServiceListener = mActivityServiceListener;
	}

	@Override
	public void postedTransfer(APIResponse response,
			PostTransfer transferDetails, APIError errors) {

	}

	@Override
	public void canceledTransfer(APIResponse response) {

	}

	@Override
	public void receivedTransferList(APIResponse response) {
		if(mActivityServiceListener!=null) {
			mLock.lock();
			try {
				mResponseCount++;
				// Transfer results use the first argument.
				mActivityServiceListener.onResponseScheduled(response, null, null, null);
			} finally {
				mLock.unlock();
			}
		}
	}

	@Override
	public void receivedTransfersHistory(APIResponse response) {
	}

	@Override
	public void receivedInternalTransfersHistory(APIResponse response) {

	}

	@Override
	public void receivedTransferDetail(APIResponse response,
			TransferDetails detail) {
	}


	@Override
	public void receivedTransferAccountsList(TransferAccounts transferAccountList,
			APIResponse response) {

	}

	@Override
	public void receivedHolidays() { }

	@Override
	public void showBillPayRecord(APIResponse response) {

	}

	@Override
	public void receivedEbillsAndPayees(APIResponse response) {

	}

	@Override
	public void receivedEbillsCount(APIResponse response, int count) {

	}

	@Override
	public void receivedEbills(APIResponse response) {
		if(mActivityServiceListener!=null) {
			mLock.lock();
			try {
				mResponseCount++;
				// Bill pay results use the third argument.
				mActivityServiceListener.onResponseScheduled(null, null, response, null);
			} finally {
				mLock.unlock();
			}
		}
	}

	@Override
	public void receivedPaymentDetail(APIResponse response,
			PaymentDetails paymentDetails) {
	}

	@Override
	public void receivedPaymentLimits(APIResponse response,
			ArrayList<PaymentLimit> checkPaymentLimit,
			ArrayList<PaymentLimit> electronicPaymentLimit) {

	}

	@Override
	public void canceledPayment(APIResponse response) {

	}

	@Override
	public void receivedEditablePayment(APIResponse response,
			EditablePayment editablePayment) {

	}

	@Override
	public void receivedAccountListSynchronously(APIResponse response) {

	}

	@Override
	public void receivedAccountList(BillPayAccount billPayAccount) {

	}

	@Override
	public void receivedEbillsAndPayeeList(EbillsAndPayees eBillsAndPayees,
			APIResponse eBillsandPayeeList) {

	}

	@Override
	public void receivedPayeeDetails(PayeeDetails payeeDetails,
			APIResponse popMoneyResponse) {

	}

	@Override
	public void receivedEbillDetails(EbillDetails eBillDetails, APIResponse response) {

	}

	@Override
	public void receivedMakePayment(MakePayment makePayment, APIResponse response,
			APIError apiError) {

	}

	@Override
	public void receivedPopMoneycontacts(List<POPContacts> popcontact,
			APIResponse response) {
		
	}
	
	@Override
	public void editPopMoneyContactResponse(List<POPContacts> popcontact,
			CashEdgeAPIResponse responseObject) {
		
	}
	
	@Override
	public void deletePopMoneyTokenResponse(CashEdgeAPIResponse response) {
		
	}
	
	@Override
	public void addPopMoneyContactResponse(List<POPContacts> popcontact,
		CashEdgeAPIResponse responseObject) {
	}
	
	@Override
	public void deletePopMoneyContactResponse(CashEdgeAPIResponse response) {
		
	}

	@Override
	public void popRetrievePhoneAndEmailTokenInfoTaskRecieved(int fromScreen) {
		
	}

	@Override
	public void popContinueTransferRecieved(PopOutOfWalletResponse popoutofWalletResponse) {
		
	}

	@Override
	public void popLimitRecieved(HashMap<String, List<PopLimit>> popLimits,int opstatus) {
		
	}

	@Override
	public void onResponsePopHistory(APIResponse response) {
		if(mActivityServiceListener!=null) {
			mLock.lock();
			try {
				mResponseCount++;
				// POP results use the fourth argument.
				mActivityServiceListener.onResponseScheduled(null, null, null, response);
			} finally {
				mLock.unlock();
			}
		}

	}
	

	public void resetResponseCount() {
		// Does not take mLock, so call it before starting the loaders rather than while callbacks
		// may still be arriving.
		mResponseCount = 0;
	}

	public int getResponseCount() {
		// Only the four scheduled-activity callbacks increment this value; the cancel and stop
		// tasks never change it.
		return mResponseCount;
	}

	/**
	 * These getters start no request; they return what the manager currently holds, read on the
	 * caller's thread, or null when the manager is absent.
	 */
	public List<BaseTransfer> getInProcessTransferHistory() {
		List<BaseTransfer> transfers = null;

		if(mTransferManager != null) {
			transfers =  mTransferManager.getInprocess();
		} else {
			LOGGER.d("Transfer manager is null, debug it.");
		}

		return transfers;
	}

	public List<BaseTransfer> getScheduledTransferHistory() {
		List<BaseTransfer> transfers = null;

		if(mTransferManager != null) {
			transfers =  mTransferManager.getScheduled();
		} else {
			LOGGER.d("Transfer manager is null, debug it.");
		}

		return transfers;
	}

	public List<BaseTransfer> getHistoricalTransferHistory() {
		List<BaseTransfer> transfers = null;

		if(mTransferManager != null) {
			transfers =  mTransferManager.getHistorical();
		} else {
			LOGGER.d("Transfer manager is null, debug it.");
		}

		return transfers;
	}

	public List<BaseTransfer> getAllTransferHistory() {
		List<BaseTransfer> transfers = null;

		if(mTransferManager != null) {
			transfers =  mTransferManager.getAllTransfers();
		} else {
			LOGGER.d("Transfer manager is null, debug it.");
		}

		return transfers;
	}
	
	/**
	 * Returns the transfer manager's current details object without fetching it, or null when
	 * there is no transfer manager.
	 */
	public TransferDetails getTransferDetails(){
		TransferDetails transferDetails = null;
		
		if(mTransferManager != null){
			transferDetails = mTransferManager.getTransferDetails();
		} else{
			LOGGER.d("Transfer manager is null, debug it.");
		}
		return transferDetails;
		}

	/**
	 * Unlike the transfer getters, the RDC, bill pay and POP getters log nothing when their
	 * manager is null and simply return null.
	 */
	public List<RDCTransactionDetail> getRdcHistory() {
		List<RDCTransactionDetail> rdcTransactionDetails = null;
		if(mRdcManager != null) {
			rdcTransactionDetails = mRdcManager.getTransactions();
		}

		return rdcTransactionDetails;
	}

	public RDCTransactionImages getRdcTransactionImages() {
		RDCTransactionImages rdcTransactionImages = null;
		if(mRdcManager != null) {
			rdcTransactionImages = mRdcManager.getRdcTransactionImages();
		}
		return rdcTransactionImages;
	}

	public List<ScheduledPayment> getPaymentHistory() {

		List<ScheduledPayment> paymentHistory = null;
		if(mBillPayManager != null) {
			paymentHistory = mBillPayManager.getPaymentHistory();
		}
		return paymentHistory;
	}

	public List<ScheduledPayment> getPaymentScheduled() {

		List<ScheduledPayment> paymentScheduled = null;
		if(mBillPayManager != null) {
			paymentScheduled = mBillPayManager.getPaymentScheduled();
		}
		return paymentScheduled;
	}

	public List<PopActivity> getPopInProcess() {
		List<PopActivity> popInProcess = null;
		if(mPopManager != null) {
			popInProcess = mPopManager.getPopInProcess();
		}
		return popInProcess;
	}

	public List<PopActivity> getPopHistory() {
		List<PopActivity> popHistory = null;
		if(mPopManager != null) {
			popHistory = mPopManager.getPopHistory();
		}
		return popHistory;
	}

	public List<PopActivity> getPopScheduled() {
		List<PopActivity> popScheduled = null;
		if(mPopManager != null) {
			popScheduled = mPopManager.getPopScheduled();
		}
		return popScheduled;
	}

	public List<PopActivity> getPopAll() {
		List<PopActivity> popAll = null;
		if(mPopManager != null) {
			popAll = mPopManager.getPopAll();
		}
		return popAll;
	}


	/**
	 * Token, pending-payment and contact-info callbacks belong to POPManager.POPMoneyListener but
	 * are not used for scheduled activity, so they do nothing here.
	 */
	@Override
	public void sendCeTokenValidationCodeStatsTwoFAListner(SendCashEdgeTokenResponse toResponse) {
		
		
	}

	@Override
	public void validateCeTokenValidationCode2FListner(SendCashEdgeTokenResponse toResponse) {
		
		
	}

	@Override
	public void getPendingPaymentResponse(ArrayList<PopPendingPayment> pendigPaymnets) {
		
		
	}

	@Override
	public void getCeTokenValidationCodeStatsTwoFAListner(CashEdgeTokenValidationCodeResponse toResponse) {
		
		
	}

	@Override
	public void getPendingPaymentResponseFromSubmitPayment(PopPendingPaymentsResponse toReturn, 	ArrayList<PopPendingPayment> pendigPaymnets) {
		
		
	}

	@Override
	public void popMobileInfoRecieved(int fromScreen, APIResponse mobileInfoResponse) {
		
		
	}

	@Override
	public void popEmailInfoRecieved(int fromScreen,
			APIResponse emailInfoResponse) {
		
		
	}
}
