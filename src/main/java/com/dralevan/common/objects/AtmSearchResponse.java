/*
 * Builds a search result from a JSON response. Each entry of "LOCATIONS_LIST" becomes an
 * AtmDetails in list order, and "addressRequestVO" becomes the AtmSearchedAddress describing the
 * query. A copy constructor deep-copies both parts, and reset empties and drops them.
 */
package com.dralevan.common.objects;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AtmSearchResponse {
	/**
	 * The getter returns this same list object, so callers that add to or clear it change this
	 * response.
	 */
	private List<AtmDetails> mAtmDetails = new ArrayList<AtmDetails>();
	private AtmSearchedAddress mAtmSearchedAddress = null;

	public List<AtmDetails> getAtmDetails() {
		return mAtmDetails;
	}

	public void setAtmDetails(List<AtmDetails> atmDetails) {
		this.mAtmDetails = atmDetails;
	}

	public AtmSearchedAddress getAtmSearchedAddress() {
		return mAtmSearchedAddress;
	}

	public void setAtmSearchedAddress(AtmSearchedAddress atmSearchedAddress) {
		this.mAtmSearchedAddress = atmSearchedAddress;
	}

	public AtmSearchResponse() {
		super();
	}
	
	public AtmSearchResponse(NullCheckingJSONObject jAtmSearchResponse) {

		super();
		Log.v("CommonLibrary",
				"AtmSearchResponse : Constructor START");
		// A JSONException from any step is logged and stops parsing at that point. Locations added
		// before it are kept, while mAtmSearchedAddress may stay null.
		try {

			JSONArray atmLocationArray = jAtmSearchResponse
					.getJSONArray("LOCATIONS_LIST");

			if (atmLocationArray != null) {
				for (int i = 0; i < atmLocationArray.length(); i++) {
					// Each element is serialized and reparsed so it can be read through
					// NullCheckingJSONObject.
					NullCheckingJSONObject eachAtm = new NullCheckingJSONObject(
							atmLocationArray.getJSONObject(i).toString());

					AtmDetails atmDetails = new AtmDetails(eachAtm);
					mAtmDetails.add(atmDetails);
				}
			}

			NullCheckingJSONObject jAtmSearchedAddress = new NullCheckingJSONObject(
					jAtmSearchResponse
							.get(
									"addressRequestVO")
							.toString());
			mAtmSearchedAddress = new AtmSearchedAddress(jAtmSearchedAddress);
		} catch (JSONException e) {
			Log.e("CommonLibrary", e.getMessage(), e);
		}
		Log
				.v("CommonLibrary",
						"AtmSearchResponse : Constructor END");

	}

	/**
	 * Clears the list before dropping it, so a caller still holding the list from getAtmDetails
	 * sees it empty. Afterwards getAtmDetails returns null until setAtmDetails is called.
	 */
	public void reset() {

		mAtmDetails.clear();
		mAtmDetails = null;
		mAtmSearchedAddress = null;

	}

    /**
     * Builds new AtmDetails objects and a new searched address, so edits to the copy leave the
     * source untouched. A null source or an empty list leaves this copy with an empty list and a
     * null address.
     */
    public AtmSearchResponse(AtmSearchResponse atmSearchResponse) {

    	if (atmSearchResponse != null){
    		//iterate the atmdetails and add
        	
        	List<AtmDetails> atmDetails = atmSearchResponse.getAtmDetails();
        	
        	if (atmDetails != null && !atmDetails.isEmpty()){
        		
        		for (AtmDetails eachAtmDetails : atmDetails) {
        			
        			AtmDetails atm = new AtmDetails(eachAtmDetails);        			
        			this.mAtmDetails.add(atm);
				}
        	}
        	
        	AtmSearchedAddress atmSearchedAddress = atmSearchResponse.getAtmSearchedAddress();
        	
        	if (atmSearchedAddress != null){
        		this.mAtmSearchedAddress = new AtmSearchedAddress(atmSearchedAddress);	
        	}
        	
    	}
    		
	}
}
