/*
 * Defines the callbacks for activity results; ActivityHelper calls onResponseScheduled and the
 * three cancel and stop callbacks, always from background threads.
 */
package com.dralevan.MobileBanking.activity.services;

import com.dralevan.common.objects.APIResponse;

public interface ActivityServiceListener {
	/**
	 * Each call fills at most one argument, the one for the reporting source; the other three are
	 * null.
	 */
	public void onResponseScheduled(APIResponse activityResponse, APIResponse rdcResponse,APIResponse billPayResponse,APIResponse popResponse);
	public void onResponseTransferHistory(APIResponse activityResponse);
	public void onResponseTransferDetails(APIResponse activityResponse);
	public void onResponseRdcHistory(APIResponse activityResponse);
	public void onResponseRdcTransactionImages(APIResponse apiResponse);
	public void onResponsePaymentsHistory(APIResponse activityResponse);
	public void onResponsePaymentDetails(APIResponse activityResponse);
	public void onResponsePaymentCancelled(APIResponse activityResponse);
	public void onResponseTransferCancelled(APIResponse transferCanceledResponse);
	public void onResponsePopHistory(APIResponse popHistoryResponse);
	public void onResponsePopCancelled(APIResponse apiResponse);
	public void onResponsePopStopped(APIResponse apiResponse);
}
