/*
 * Fetches account activity through the shared BankingConnection, rebuilds cached lists from the
 * returned JSON, and reports each fetch to a registered listener. Each fetch wraps the raw JSON in
 * an APIResponse. Only when that response carries no error is the matching list cleared and
 * refilled, so a failed fetch leaves the earlier entries in place. The listener is called after
 * every fetch, whether it succeeded or not. The parsed items are not passed in the callback;
 * callers read them back through the list getters. setActivityListener therefore has to run before
 * any fetch method.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.TransferDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityManager extends BaseManager {
	
	/**
	 * Every fetch method calls this without a null check, so it has to be set before the first
	 * fetch.
	 */
	public ActivityManagerListener activityListener;
	/**
	 * getTransferDetails and getPaymentDetails both clear and refill this list, so the last one of
	 * them to succeed decides what it holds.
	 */
	private ArrayList<TransferDetails> transferDetails = new ArrayList<TransferDetails>();
	private ArrayList<RDCTransactionDetail> transactions = new ArrayList<RDCTransactionDetail>();
	
	
	private static final String DATE_PATTERN  = "dd/MM/yyyyHH:mm:ss";

	public ActivityManager(BankingConnection connection) {
		super(connection);
	}

	public interface ActivityManagerListener {
		public void  getRDCTransactionHistory(APIResponse apiResponse);
		public void  getPaymentsScheduled(APIResponse apiResponse);
		public void  getPaymentDetails(APIResponse apiResponse);
		public void getTransfersHistory(APIResponse apiResponse);
			
	}
	
	/**
	 * Reads the transfers-history payload and turns each entry of its postedDeposits array into an
	 * RDCTransactionDetail, in array order.
	 */
	public void getRDCTransactionHistory() {
		NullCheckingJSONObject json = getCurrentConnection().getTransfersHistory();
		//Check for errors
		APIResponse response = new APIResponse(json);
		if (response.getError() == null) {
			getRDCTransactionDetail().clear();

			JSONArray rdcTransactions = (JSONArray) json.get("postedDeposits");
			for (int i = 0; i < rdcTransactions.length(); i++) {
				try {
					NullCheckingJSONObject rdcTransactionJSON = new NullCheckingJSONObject(rdcTransactions
							.getJSONObject(i).toString());
					
					RDCTransactionDetail rdcTransactionDetails = new RDCTransactionDetail(rdcTransactionJSON);
					getRDCTransactionDetail().add(rdcTransactionDetails);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		// Called even when the response has an error. In that case the list still holds the
		// results of the previous successful fetch.
		activityListener.getRDCTransactionHistory(response);
	}
	
	/**
	 * Rebuilds the transfer list from two arrays of the same payload, scheduled transfers first
	 * and then in-process ones. For example, 2 scheduled and 3 in-process entries give a list of
	 * 5, with the scheduled pair at indexes 0 and 1.
	 */
	public void getTransferDetails() {
		NullCheckingJSONObject json = getCurrentConnection().getTransfersHistory();
		//Check for errors
		APIResponse response = new APIResponse(json);
		if (response.getError() == null) {
			getTransfersHistory().clear();

			JSONArray transfersScheduled = (JSONArray) json.get("scheduledTransfers");
			for (int i = 0; i < transfersScheduled.length(); i++) {
				try {
					NullCheckingJSONObject accountJSON = new NullCheckingJSONObject(transfersScheduled
							.getJSONObject(i).toString());
					
					TransferDetails transferDetails = new TransferDetails(accountJSON);
					getTransfersHistory().add(transferDetails);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			JSONArray transfersInprocess = (JSONArray) json.get("inProcessTransfers");
			for (int i = 0; i < transfersInprocess.length(); i++) {
				try {
					NullCheckingJSONObject accountJSON = new NullCheckingJSONObject(transfersInprocess
							.getJSONObject(i).toString());
					
					TransferDetails transferDetails = new TransferDetails(accountJSON);
					getTransfersHistory().add(transferDetails);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}		
			

		}
		activityListener.getTransfersHistory(response);
	}
	
	
	/**
	 * Runs the same steps as getTransferDetails, on the same payload and the same list. It reports
	 * through the getTransfersHistory callback, not getPaymentDetails.
	 */
	public void getPaymentDetails() {
		NullCheckingJSONObject json = getCurrentConnection().getTransfersHistory();
		//Check for errors
		APIResponse response = new APIResponse(json);
		if (response.getError() == null) {
			getTransfersHistory().clear();

			JSONArray transfersScheduled = (JSONArray) json.get("scheduledTransfers");
			for (int i = 0; i < transfersScheduled.length(); i++) {
				try {
					NullCheckingJSONObject accountJSON = new NullCheckingJSONObject(transfersScheduled
							.getJSONObject(i).toString());
					
					TransferDetails transferDetails = new TransferDetails(accountJSON);
					getTransfersHistory().add(transferDetails);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			JSONArray transfersInprocess = (JSONArray) json.get("inProcessTransfers");
			for (int i = 0; i < transfersInprocess.length(); i++) {
				try {
					NullCheckingJSONObject accountJSON = new NullCheckingJSONObject(transfersInprocess
							.getJSONObject(i).toString());
					
					TransferDetails transferDetails = new TransferDetails(accountJSON);
					getTransfersHistory().add(transferDetails);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}		
			

		}
		activityListener.getTransfersHistory(response);
	}
	
	public ArrayList<TransferDetails> getTransfersHistory()
	{
		return this.transferDetails;
	}
	
	public ArrayList<RDCTransactionDetail>  getRDCTransactionDetail() {
		return transactions;
	}

	/**
	 * Replaces the list object itself. A list obtained earlier from getRDCTransactionDetail is
	 * then no longer the one that later fetches clear and fill.
	 */
	public void setTransactions(ArrayList<RDCTransactionDetail> transactions) {
		this.transactions = transactions;
	}

	public void setActivityListener(ActivityManagerListener activityListener) {
		this.activityListener = activityListener;
	}
}
