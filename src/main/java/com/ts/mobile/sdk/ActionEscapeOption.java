package com.ts.mobile.sdk;

public interface ActionEscapeOption {

	/** The name of the underlying interface, used for internal operations */
	String __norteraInterfaceName = "ActionEscapeOption";

	public String getId();
	public String getDisplayName();
	public ActionEscapeOptionPresentation getPresentation();

}
