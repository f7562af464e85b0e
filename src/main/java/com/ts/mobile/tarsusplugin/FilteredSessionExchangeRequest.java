package com.ts.mobile.tarsusplugin;

import java.util.List;

import org.json.JSONObject;

public  interface FilteredSessionExchangeRequest{

	/**
	 * Each type in this package declares __norteraInterfaceName as its own simple name; keep it
	 * equal to the type name when renaming.
	 */
	public static final String __norteraInterfaceName = "FilteredSessionExchangeRequest";

   /**
    * The body is returned as a JSONObject, so changes made to it by a filter apply to the request
    * object it came from.
    */
   public JSONObject getBody();

   /**
    * Additional headers to be added to the actual session exchange request.
    */
   public void addHeader(JSONObject headers);

   /**
    * Retrieves the headers of the request that the filter will manipulate.
    */
   public List<JSONObject> getHeaders();
   /**
    * Returns the request method as a plain string.
    */
   public String getMethod();
}
