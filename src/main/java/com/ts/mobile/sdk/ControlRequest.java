/*
 * A control request identified only by its ControlRequestType. create passes the type to
 * ControlRequestImpl and returns what it builds; the type can be read or changed afterwards.
 */
package com.ts.mobile.sdk;

import ixlebex.ControlRequestImpl;

public abstract class ControlRequest {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "ControlRequest";

	static public ControlRequest create(ControlRequestType requestType) {
        return ControlRequestImpl.create(requestType);
    }

	private ControlRequestType mRequestType;

	public ControlRequestType getRequestType() {
		return mRequestType;
	}

	public void setRequestType(ControlRequestType requestType) {
		this.mRequestType = requestType;
	}

}
