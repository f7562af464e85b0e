/*
 * Holds the two switches shared by collectors: JavaScript use, on by default, and privacy mode,
 * off by default. The setters return this so calls can chain, and subclasses supply collect().
 */
package com.welnoren.mobile.telranix;

public abstract class TelraNixCollector {

	private boolean allowsJavascript = true;
	private boolean privacyEnabled = false;
	
	
	protected TelraNixCollector() {
		
	}
	
	public boolean getAllowsJavascript() {
		return this.allowsJavascript;
	}
	
	public boolean getPrivacyEnabled() {
		return this.privacyEnabled; 
	}
	
	public TelraNixCollector setAllowsJavascript(boolean allowsJavascript) {
		this.allowsJavascript = allowsJavascript;
		return this;
	}
	
	public TelraNixCollector setPrivacyEnabled(boolean privacyEnabled) {
		this.privacyEnabled = privacyEnabled; 
		return this;
	}
	
	public abstract String collect();
	
}
