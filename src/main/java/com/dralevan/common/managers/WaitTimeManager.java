/*
 * Fetches the call wait time as JSON and splices the number into a display label, which it keeps
 * as state between calls. The label starts as "call wait time: --" only with the two-argument
 * constructor. Callers pass a full address, such as one built by getCallWaitTimeURL, to
 * retrieveCallWaitTime; the stored url is not read there.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.bankingconnection.JSONParser;
import com.dralevan.common.objects.CallWaitTime;
import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONException;

public class WaitTimeManager extends BaseManager { 

	private String callWaitTime;
	private CallWaitTime waitTimeObj;
	private String url;
	private String waitTimeLabel;
	
	public WaitTimeManager(BankingConnection bankingConnection) {
		super(bankingConnection);
	}

	public WaitTimeManager(BankingConnection bankingConnection,String url) {
		super(bankingConnection);
		this.callWaitTime = "call wait time: --";
		this.setUrl(url);
	}
	public String getCallWaitTimeURL(String url){
		
		// Only the host is taken from the caller; scheme, path and query are fixed.
		return "https://"+url+"/sfsvcs/callWaitTime/US?lob=bank&format=json";
	}
	
	public String retrieveCallWaitTime(String url){
		
		JSONParser parser = new JSONParser();
		NullCheckingJSONObject waitTime =  parser.makeHttpRequest(url, JSONParser.PUREGET, false, "");
		String callWaitTime;
		// A null response returns "--" and leaves the stored label untouched.
		if(waitTime==null){
			callWaitTime = "--";
		}else{
		
			try {
				
				NullCheckingJSONObject waitTimeObj = new NullCheckingJSONObject(waitTime.getJSONObject("cwsc").toString());
				String wtime = waitTimeObj.getString("callWaitTime");
				
				// The label holding "--" is kept, so each call fills in the latest value, e.g.
				// "call wait time: 5" becomes "call wait time: 7" when a later fetch returns 7.
				if (wtime.matches("-?\\d+(\\.\\d+)?")) {  // Match a number with optional '-' and decimal.
					String s = "--";
					String str= getCallWaitTime();
					if (str != null && str.contains(s)) {
						waitTimeLabel = str;
					}
					// With the one-argument constructor no label ever holds "--", so nothing is
					// replaced and null is returned.
					if (waitTimeLabel != null) {
						String newString = waitTimeLabel.replace(s, wtime);
						setCallWaitTime(newString);
					}
				}
				
				
				
			} catch (JSONException e) {
				// A JSONException returns the last stored label unchanged.
				return this.getCallWaitTime();
			}
			
			// Non-numeric values such as "N/A" skip the update, so the previous label is returned.
			callWaitTime = getCallWaitTime();
			
		}
		
		
		return callWaitTime;
		
		
		
	}

	public String getCallWaitTime() {
		return callWaitTime;
	}

	public void setCallWaitTime(String callWaitTime) {
		this.callWaitTime = callWaitTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
