package com.ts.mobile.sdk;

import java.util.List;

/**
 * Transport request object which possess all data that can be transmitted to a backend of any type.
 * 
 * 
 * @tsinterface
 */
public abstract class TransportRequest {
    /**
     * Plain holder; setters are public, so the provider can read and change every field.
     */
    public static String __norteraInterfaceName = "TransportRequest";

    /**
     * URL string for the request.
     * 
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Method string for the request.
     * 
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * Body of transport request
     * 
     */
    public String getBodyJson() {
        return mBodyJson;
    }

    /**
     * Array of headers to pass as part of transport request
     * 
     */
    public List<TransportHeader> getHeaders() {
        // Returns the stored list itself, not a copy.
        return mHeaders;
    }

    public void setUrl(String url)
    {
        this.mUrl = url;
    }

    public void setMethod(String method)
    {
        this.mMethod = method;
    }

    public void setBodyJson(String bodyJson)
    {
        this.mBodyJson = bodyJson;
    }

    public void setHeaders(List<TransportHeader> headers)
    {
        this.mHeaders = headers;
    }

	/**
	 * All fields stay null until set.
	 */
	private String mUrl;
    private String mMethod;
    private String mBodyJson;
    private List<TransportHeader> mHeaders;
}
