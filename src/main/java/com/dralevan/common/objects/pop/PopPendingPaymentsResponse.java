/*
 * Wraps a pending-payments response: it passes the response to the superclass and keeps the
 * dsPendingList value as a raw JSONArray for callers to turn into rows.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;

public class PopPendingPaymentsResponse extends CashEdgeAPIResponse {
	private JSONArray paymentList;
	public PopPendingPaymentsResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		try{
			// If get throws or the value is not a JSONArray, the ClassCastException or other error
			// is printed and paymentList stays null.
			JSONArray pendingPaymentList = (JSONArray) responseJSON.get("dsPendingList");
			this.setPaymentList(pendingPaymentList);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public JSONArray getPaymentList() {
		return paymentList;
	}
	public void setPaymentList(JSONArray paymentList) {
		this.paymentList = paymentList;
	}
	
}
