package com.ts.mobile.sdk;

import java.util.List;

/**
 * Container object which possess all data that can be received a backend of any type.
 * 
 * 
 * @tsinterface
 */
public abstract class TransportResponse {
    /**
     * Interface name used by the script engine bridge.
     */
    public static String __norteraInterfaceName = "TransportResponse";
    
    /**
     * HTTP status received from transport layer.
     * 
     */
    public Integer getStatus() {
        // The status is an Integer and may be null if never set.
        return mStatus;
    }

    /**
     * Result body received from transport layer.
     * 
     */
    public String getBodyJson() {
        return mBodyJson;
    }

    /**
     * Method String provided by transport layer.
     * 
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * List of headers for response.
     * 
     */
    public List<TransportHeader> getHeaders() {
        // Returns the stored list itself, not a copy.
        return mHeaders;
    }

    public void setStatus(Integer status)
    {
        this.mStatus = status;
    }
    
	public void setBodyJson(String bodyJson)
    {
        this.mBodyJson = bodyJson;
    }

    public void setMethod(String method)
    {
        this.mMethod = method;
    }

    public void setHeaders(List<TransportHeader> headers)
    {
        this.mHeaders = headers;
    }

	/**
	 * All fields stay null until set.
	 */
	private Integer mStatus;
    private String mBodyJson;
    private String mMethod;
    private List<TransportHeader> mHeaders;
}
