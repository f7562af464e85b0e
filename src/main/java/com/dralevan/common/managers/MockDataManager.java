/*
 * Serves canned JSON responses by service ID from a plist map that FileIOManager loads on first
 * use, and holds a user name set by callers.
 */
package com.dralevan.common.managers;

import android.content.Context;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.HashMap;

import org.json.JSONException;

public class MockDataManager
{
    private String userName;
    
    HashMap<String, Object> mockDataPlist= null;
    
    /**
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    
    public NullCheckingJSONObject getMockJSON(String serviceID, Context context){
    	// The map is loaded once and reused, so later calls ignore the context passed in.
    	if (mockDataPlist == null){
    		mockDataPlist = FileIOManager.getMockDataPlistXML(context);
    	}
    	String mockResponse=  (String)mockDataPlist.get(serviceID);
    	NullCheckingJSONObject object = null;
    	try
        {
	         // A mock entry that fails to parse returns null instead of throwing. A parsed entry
	         // is marked as if the network were available.
	         object = new NullCheckingJSONObject(mockResponse);
	         object.setNetWorkAvailable(true);
        }
        catch (JSONException e)
        {
	        e.printStackTrace();
	        object = null;
	    }
    	return object;
    }
    
}
