/*
 * Runs ATM searches and sends ATM feedback, answering from MockDataManager JSON while
 * AppManager.useMockData is on. The latest non-null live search result is cached in
 * mAtmSearchResponse, and the previous one is reset before it is dropped. reset clears that cache,
 * and getAtmSearchResponse hands it back.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.AtmDetails;
import com.dralevan.common.objects.AtmSearchResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class AtmManager extends BaseManager {
	/**
	 * The last live search result that produced a payload. Mock results return early and never
	 * reach this field.
	 */
	private AtmSearchResponse mAtmSearchResponse = null;
	
	public AtmManager(BankingConnection connection) {
		super(connection);
	}

	public AtmSearchResponse getAtms(Double lat, Double lng, String location, int maxhits) {
		
		Log.v("CommonLibrary", "AtmManager : getAtms() START with lat,lng");
		AtmSearchResponse aSearchResponse = null;
		/*
		 * use mock data for ATM 
		 * */
		if(AppManager.useMockData)
		{
			try {
				aSearchResponse =  new AtmSearchResponse(AppManager
						.getInstance()
						.getMockManager()
						.getMockJSON(
								"getATM",
								AppManager.getInstance()
								.getSharedApplication()
								.getApplicationContext()));

				return aSearchResponse;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		NullCheckingJSONObject json = getCurrentConnection().getAtms(lat, lng, location, maxhits);
		// A null payload leaves the result null and keeps the cached response untouched.
		if (null != json) {
			aSearchResponse = new AtmSearchResponse(json);
			Log.v("CommonLibrary", "AtmManager : getAtms() size"+ aSearchResponse.getAtmDetails().size());
		}
		
		if(aSearchResponse != null){
			// The old response is reset before the new one replaces it.
			if(mAtmSearchResponse != null)
			{
				mAtmSearchResponse.reset();
				mAtmSearchResponse = null;
			}
			mAtmSearchResponse = aSearchResponse;
		}
		Log.v("CommonLibrary", "AtmManager : getAtms() END");
		return aSearchResponse;
	}
	
	public APIResponse sendFeedback(final AtmDetails atmDetails, final String feedback){
		
		Log.v("CommonLibrary", "AtmManager : sendFeedback() START with lat,lng");
		APIResponse aResponse = null;
		/*
		 * use mock data for ATM 
		 * */
		if(AppManager.useMockData)
		{
			try {
				aResponse =  new APIResponse(AppManager
						.getInstance()
						.getMockManager()
						.getMockJSON(
								"GetFeedback",
								AppManager.getInstance()
								.getSharedApplication()
								.getApplicationContext()));

				return aResponse;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Unlike getAtms, the payload is wrapped without a null check, and nothing is cached.
		NullCheckingJSONObject json = getCurrentConnection().sendAtmFeedback(atmDetails, feedback);
		
		aResponse = new APIResponse(json);
		
		Log.v("CommonLibrary", "AtmManager : sendFeedback() END");
		return aResponse;
	}
	public AtmSearchResponse getAtmSearchResponse() {
		return mAtmSearchResponse;
	}
	
	public void reset(){
		if(mAtmSearchResponse != null)
		{
			mAtmSearchResponse.reset();
			mAtmSearchResponse = null;
		}
	}
}
