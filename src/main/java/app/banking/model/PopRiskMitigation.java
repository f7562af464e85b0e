/*
 * Reads a response's createPopTransfer object into a payment id, a mitigation method, an IDV
 * reference id, the remaining two-way SMS resend attempts and two optional token lists. The whole
 * JSON also goes to MitigationStatusResponse first. Without the nested object, or with a null
 * response, every field here keeps its default: null strings and lists, and zero attempts.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.zelle.network.response.SmsPhoneTokens;

import app.account.support.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopRiskMitigation extends MitigationStatusResponse implements Serializable{

	private String paymentId;
	private String riskMitigationMethod;
	private String idvReferenceId;
	private int remainingResendAttempts;
	/**
	 * Null unless the response has a non-empty deliveryTokens array.
	 */
	private ArrayList<String> deliveryTokens;
	/**
	 * Null unless the response has a non-empty smsPhoneTokens array. Each element wraps one
	 * twoWaySmsDeliveryToken value.
	 */
	private ArrayList<SmsPhoneTokens> smsPhoneTokens;
	
	private void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
	
	private void setRemainingResendAttempts(int attempts) {
		this.remainingResendAttempts = attempts;
	}
	
	public void setRiskMitigationMethod(String method) {
		this.riskMitigationMethod = method;
	}
	
	public String getRiskMitigationMethod() {
		return this.riskMitigationMethod;
	}
	private void setIdvReferenceId(String idvReferenceId) {
		this.idvReferenceId = idvReferenceId;
	}
	
	public String getPaymentId() {
		return this.paymentId;
	}
	
	public ArrayList<String> getDeliveryTokens() {
		return this.deliveryTokens;
	}
	
	public String getIdvReferenceId() {
		return this.idvReferenceId;
	}
	
	public int getRemainingResendAttempts() {
		return this.remainingResendAttempts;
	}
	
	public ArrayList<SmsPhoneTokens> getSmsPhoneTokens() {
		return this.smsPhoneTokens;
	}
	
	public PopRiskMitigation(DefaultingJsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject != null) {
			try {
				if(jsonObject.has("createPopTransfer")) {
					JSONArray array;
					String value;
					JSONObject tokenJson;
					DefaultingJsonObject tokenObject;
					// The nested object is re-wrapped through its text so its keys can be read
					// with DefaultingJsonObject getters.
					DefaultingJsonObject popObject = new DefaultingJsonObject(jsonObject.getJSONObject("createPopTransfer").toString());
					this.setPaymentId(popObject.getString("paymentId"));
					this.setRiskMitigationMethod(popObject.getString("riskMitigationMethod"));
					this.setIdvReferenceId(popObject.getString("idvReferenceId"));
					this.setRemainingResendAttempts(popObject.getInt("remainingTwoWaySmsResendAttempts"));
					if(popObject.has("deliveryTokens")) {
						array = popObject.getJSONArray("deliveryTokens");
						// An empty array leaves the list null rather than empty, while ["t1","t2"]
						// gives a list of two strings in that order.
						if(array!=null && array.length()>0) { 
							this.deliveryTokens =  new ArrayList<String>(array.length());
							for(int j =0; j<array.length();j++) {
								value = array.getString(j);
								this.deliveryTokens.add(value);
							}
						}
					}
					
					if(popObject.has("smsPhoneTokens")) {
						array = popObject.getJSONArray("smsPhoneTokens");
						if(array.length()>0) {
							this.smsPhoneTokens =  new ArrayList<SmsPhoneTokens>(array.length());
							for(int j =0; j<array.length();j++) {
								SmsPhoneTokens phoneToken;
								tokenJson= array.getJSONObject(j);
								
								tokenObject = new DefaultingJsonObject(tokenJson.toString());
								phoneToken = new SmsPhoneTokens(tokenObject.getString("twoWaySmsDeliveryToken"));
								this.smsPhoneTokens.add(phoneToken);
							}
						}
					}
				}
				
			} catch (JSONException ex) {
				// One catch covers the whole parse. Fields set before a JSONException keep their
				// values, later ones stay at their defaults, and a list may hold only the elements
				// read before the failure.
				Logger.logException("Exception", ex.getMessage(), ex);
			}
		}
	}
}
