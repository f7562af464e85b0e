/*
 * Wraps one payment limit read from a JSON object: the limit type is copied as text and the limit
 * value is turned into a locale currency string. Any failure while reading or formatting is
 * printed and swallowed, which leaves type or value null.
 */
package com.dralevan.common.objects.pop;

import android.util.Log;

import java.text.NumberFormat;

import org.json.JSONObject;

public class PopLimit {
	private String paymentType;
	private String type;
	private String value;
	
	public PopLimit(JSONObject object, String paymentType) {
		this.setPaymentType(paymentType);
		try{
			this.setType(object.getString("paymentLimitType"));
			Log.d("CommonLibrary", "PopLimit "+this.getType());
			
			currencyFormatter(object.getString("paymentLimitValue"));
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Parses the amount as a float and formats it with the device's default currency format, so
	 * "1500" becomes "$1,500.00" under a US locale; a non-numeric amount throws
	 * NumberFormatException, which the constructor's catch absorbs.
	 */
	private void currencyFormatter(String amount){
		Log.d("CommonLibrary", "amount "+amount);
		NumberFormat fmt = NumberFormat
				.getCurrencyInstance();
	
		Log.d("CommonLibrary", "fmt.format(amount) "+fmt.format(Float.parseFloat(amount)));
		this.setValue(fmt.format(Float.parseFloat(amount)));
	}
	
	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;

	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
