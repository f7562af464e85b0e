/*
 * Fetches version and upgrade details as JSON over HTTPS and keeps them in fields for callers to
 * read. Build it with a base address and a type key, then call retrieveVersionInfo. Check
 * isValidVersionInformation before trusting the getters, which stay null until a fetch succeeds.
 * The type key picks which entry of the response is read.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.JSONParser;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class VersionManager {
	
	public static String mandatoryUpgrade= "MANDATORY";
	public static String optionalMessageUpgrade = "OPTIONAL_WITH_MESSAGE";
	public static String optionalNoMessageUpgrade = "OPTIONAL_NO_MESSAGE";
	private String appVersion;
	private String upgradeNeeded;
	private String upgradeType;
	private String upgradeMessage;
	private String upgradeVersion;
	private String upgradeUrl;
	private String url;
	private String type;
	private String html;
	/**
	 * Starts false and becomes true only when retrieveVersionInfo reads all six fields without an
	 * exception.
	 */
	private boolean validVersionInformation;
	
	public VersionManager(){}
	
	
	public VersionManager(String baseURL,String type){
		
		setUrl("https://"+baseURL);
		this.type = type;
		
	}
	
	public String getVersionURL(){
		
		return this.url;
		
	}
	
	/**
	 * Any exception in the block marks the data invalid, including a NullPointerException when the
	 * request yields null; fields assigned before the failing read keep their new values.
	 */
	public void retrieveVersionInfo(){
		
		JSONParser parser = new JSONParser();
		NullCheckingJSONObject versionInfo = parser.makeHttpRequest(url, JSONParser.PUREGET, false, "");
		try {
			
			// The entry under type is read as a string and parsed again as a JSON object holding
			// the version fields.
			NullCheckingJSONObject info = new NullCheckingJSONObject(versionInfo.getString(type));
			setAppVersion(info.getString("appVersion"));
			this.upgradeType = info.getString("upgradeType");
			this.upgradeMessage = info.getString("upgradeMessage");
			this.upgradeVersion = info.getString("upgradeVersion");
			this.upgradeUrl= info.getString("upgradeURL");
			setHtml(info.getString("HTML"));
			this.validVersionInformation=true;
			
		} catch (Exception e) {
			this.validVersionInformation=false;
		}
		
		
		
	}


	public String getUrl() {
		return this.url;
	}


	public void setUrl(String url) {
		this.url = url;
	}

	public String getUpgradeNeeded() {
		return upgradeNeeded;
	}

	public void setUpgradeNeeded(String upgradeNeeded) {
		this.upgradeNeeded = upgradeNeeded;
	}

	public String getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(String upgradeType) {
		this.upgradeType = upgradeType;
	}

	public String getUpgradeMessage() {
		return upgradeMessage;
	}

	public void setUpgradeMessage(String upgradeMessage) {
		this.upgradeMessage = upgradeMessage;
	}

	public String getUpgradeVersion() {
		return upgradeVersion;
	}

	public void setUpgradeVersion(String upgradeVersion) {
		this.upgradeVersion = upgradeVersion;
	}

	public String getUpgradeUrl() {
		return upgradeUrl;
	}

	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}


	public String getHtml() {
		return html;
	}


	public void setHtml(String html) {
		this.html = html;
	}


	public boolean isValidVersionInformation() {
		return validVersionInformation;
	}


	public void setValidVersionInformation(boolean validVersionInformation) {
		this.validVersionInformation = validVersionInformation;
	}
	

}
