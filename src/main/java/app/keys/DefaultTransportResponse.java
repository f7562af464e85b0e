package app.keys;

import com.ts.mobile.sdk.TransportResponse;

/**
 * Default transport response
 */
public class DefaultTransportResponse extends TransportResponse {

}
