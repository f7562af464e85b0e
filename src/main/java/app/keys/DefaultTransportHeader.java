package app.keys;

import com.ts.mobile.sdk.TransportHeader;

/**
 * Default transport header
 */
public class DefaultTransportHeader extends TransportHeader {
}
