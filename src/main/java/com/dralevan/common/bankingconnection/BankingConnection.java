/*
 * Builds form-encoded request bodies for named banking services and returns each reply as a
 * NullCheckingJSONObject. Public methods assemble "&name=value" fragments by hand, through
 * buildParameter, or through the parallel-array requestBody helper. Most of them then reach
 * serviceCall, which either serves mock JSON or, when a network is up, prefixes the shared app
 * fields from genericRequestBody and posts to the servlet URL fixed at construction. Replies are
 * tagged with the HTTP status, a session-expired flag and the network state. A lazily created
 * JSONParser is shared by every call, and a few lookups (ATMs, product rates, image URLs) bypass
 * the servlet URL.
 */
package com.dralevan.common.bankingconnection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.AtmDetails;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.TransferDetails;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.utilities.AndroidRSADeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the per-instance settings every request needs: servlet URL, application ID and version,
 * platform name and ATM URL. The only static members are validateString, isNetworkAvailable,
 * encodeImage and the service-ID constants, so reusing one instance also reuses its parser.
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class BankingConnection {

	/** -------------------------- Member Variables -------------------------- */

	private String baseURL;
	private String cmsURL;
	private String applicationID;
	private String applicationVersion;
	// Sent lowercased as both rcid and platform in every generic body, so setPlatform changes both
	// fields at once.
	private String platform = "Android";
	// Created on first use by serviceCall, makeHttpRequest, getAtms or sendAtmFeedback, then
	// reused for every later request of this instance.
	private JSONParser parser;
	// Endpoint for getAtms, which appends a query string to it; the constructor sets it from its
	// last argument.
	private String atmUrl = null;

	// Service IDs for the content calls below; each is sent as serviceID in the generic body and
	// also serves as the mock lookup key.
	private static String CMS_GLOBAL_SERVICE_ID = "getGlobalCMSContent";
	private static String CMS_TRANSFER_SERVICE_ID = "getTransferFundsCMSContent";
	private static String CMS_EDEPOSIT_SERVICE_ID = "getDepositCMSContent";
	private static String CMS_BILLPAY_SERVICE_ID = "getPayBillCMSContent";
	private static String CMS_RSA_SERVICE_ID = "RSALoginHelpService";
	private static String CMS_POP_SERVICE_ID = "getPopMoneyCMSContent";
	private static String CHECK_HOLD_REASON_SERVICE_ID = "CheckHoldReason";

	/** -------------------------- Construction -------------------------- */

	public BankingConnection(String baseURL, String cmsURL, String appID,
			String path, String appVersion, String atmUrl) {
		// Only the host is passed in, and the scheme, the "/bank/" segment and the servlet name
		// are added here, so baseURL must not already carry a scheme.
		String modifiedURL = "https://" + baseURL + "/bank/" + path
				+ "/MWServlet";
		setBaseURL(modifiedURL);
		setCmsURL(cmsURL);
		setApplicationID(appID);
		setApplicationVersion(appVersion);
		setAtmUrl(atmUrl);
	}

	/** -------------------------- Miscellaneous -------------------------- */

	public static String validateString(ArrayList<String> paramValues) {
		// Concatenates the signed-in user's hashed CIF, the Wi-Fi MAC address and each value in
		// list order, then reverses the whole string. With hashed CIF "H", MAC "M" and values
		// ["12", "ab"], the text "HM12ab" becomes "ba21MH". Callers fix the value order
		// themselves: the payment, transfer and pop transfer builders all pass date, amount, then
		// account.
		StringBuilder validateString = new StringBuilder();
		String s;
		
		try {
			// Any exception while gathering the prefix or the values skips straight to the catch.
			String hashedCIF = AppManager.getInstance().getAuthManager()
					.getUsername().getHashedCif();
			// Get the MAC address
			String hardwareID = AndroidRSADeviceInfo.getLocalMacAddress(AndroidRSADeviceInfo.WIFI);
			// append to the validateString buffer
			validateString.append(hashedCIF);
			validateString.append(hardwareID);
			// append all the other values
			for (String string : paramValues)
				validateString.append(string);
			
			// reverse the string
			s = validateString.reverse().toString();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result is built from whatever was appended before the exception,
			// still reversed. The method therefore never throws, but it may return a shorter
			// string, or an empty one if the first lookup failed.
			s = validateString.reverse().toString();
		}
		return s;
	}

	// Produces the fields every servlet request starts with and appends requestBody unchanged, so
	// requestBody must be empty or begin with "&". For service "X", app ID "A", version "1" and
	// generateGUID "false", it yields
	// appID=A&serviceID=X&rcid=android&generateGUID=false&channel=rc&appver=1&platform=android
	// followed by the body.
	private String genericRequestBody(String serviceID,
			String generateGUID, String requestBody) {
		// Locale.US keeps the lowercasing the same whatever the device language; under a Turkish
		// locale, a platform name containing "I" would otherwise lowercase to a dotless i.
		return "appID=" + applicationID + "&serviceID=" + serviceID + "&rcid="
				+ platform.toLowerCase(Locale.US) + "&generateGUID="
				+ generateGUID + "&channel=rc" + "&appver="
				+ applicationVersion + "&platform="
				+ platform.toLowerCase(Locale.US) + requestBody;
	}

	// Shorthand for requests that never ask for a new GUID.
	private String genericRequestBody(String serviceID, String requestBody) {

		return genericRequestBody(serviceID, "false", requestBody);
	}

	/**
	 * Returns whether the Network is available or not.
	 * 
	 * @return true if connected over Wi-Fi or mobile data
	 */
	public static boolean isNetworkAvailable() {
		// Scans every network the system reports and returns true if any Wi-Fi or mobile entry is
		// connected; other network types do not count. Any exception leaves both flags false, so
		// the method answers false instead of throwing.
		boolean isConnectedToWifi = false;
		boolean isConnectedToMobileData = false;
		try {

			ConnectivityManager cm = (ConnectivityManager) AppManager
					.getInstance().getSharedApplication()
					.getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				// Type names are matched case-insensitively against the literal names "WIFI" and
				// "MOBILE".
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						isConnectedToWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						isConnectedToMobileData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnectedToWifi || isConnectedToMobileData;
	}

	/** -------------------------- Service Calls -------------------------- */

	/**
	 * Common method to be called by all service methods.
	 */
	
	private NullCheckingJSONObject serviceCall(String serviceID,
			String generateGUID, String body)
	{
		// POST with the generic fields prepended here; getGUIDAndVersion is the only caller, and
		// it passes "true".
		return serviceCall(serviceID, JSONParser.POST, generateGUID, body, true);
	}

	private NullCheckingJSONObject serviceCall(String serviceID,
			String body) {

		// Most common entry point: POST, no GUID, and the generic fields prepended by serviceCall
		// itself, so callers pass only their own "&..." fragment.
		return serviceCall(serviceID, JSONParser.POST, "false", body, true);
	}

	private NullCheckingJSONObject serviceCall(final String serviceID,
			int httpMethod, String generateGUID, String body, boolean appendGenericRequest) {
		// Central request path, in this order: mock lookup, network check, body wrapping, send,
		// then tagging the reply. When appendGenericRequest is false, the caller must already have
		// run genericRequestBody on the body.
		NullCheckingJSONObject toReturn;

		// With mock data enabled, the service ID selects a canned reply; if that lookup throws,
		// the call falls through to a real request instead of failing.
		if (AppManager.useMockData) {
			try {
				toReturn = AppManager.getInstance().getMockManager()
						.getMockJSON(serviceID,AppManager.getInstance().getSharedApplication().getApplicationContext());
				return toReturn;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.v("BankingConnection", "isNetworkAvailable:: "
				+ isNetworkAvailable());
		// Without a connection no request is attempted, and the caller gets an empty object whose
		// network flag is false.
		if (isNetworkAvailable()) {
			String modifiedGenericBody;
			if(appendGenericRequest)
				modifiedGenericBody = genericRequestBody(serviceID, generateGUID,
						body);
			else
				modifiedGenericBody = body;

			// create the parser on first use
			if (parser == null)
				parser = new JSONParser();

			// Only the text "true", in any letter case, turns on GUID generation; any other value,
			// including "", means false.
			boolean guid = generateGUID.equalsIgnoreCase("true");

			// A null reply is replaced below by an empty object, so past this point the method
			// never returns null.
			toReturn = parser.makeHttpRequest(getBaseURL(),httpMethod, guid, modifiedGenericBody);

			if (toReturn != null) {

				// Status and session tagging happen only when the reply carries an httpStatusCode
				// entry; otherwise the expiry flag is not set here.
				Object lStatusCode = toReturn.get("httpStatusCode");
				int lOpstatus = toReturn.getInt("opstatus");

				if (lStatusCode != null) {
					toReturn.setHttpStatus(lStatusCode.toString());

					// The session is marked expired when opstatus is 6001, 8009 or 1582, or 8004
					// for any service other than Signon. The trailing clause works out as "service
					// is not LogOut": for LogOut the inner test is true and then negated, so only
					// LogOut replies are exempt.
					if ((lOpstatus == 6001 || lOpstatus == 8009
							|| (!serviceID.equalsIgnoreCase("Signon") && (lOpstatus==8004)) || lOpstatus == 1582)
							&& !(serviceID.equalsIgnoreCase("LogOut") && !serviceID
									.equalsIgnoreCase("GetCallWaitTime"))){
						toReturn.setSessionExpired(true);
						
					}
					else
						toReturn.setSessionExpired(false);
				}
				// The flag is re-read after the request, so a connection lost during the call
				// shows as unavailable even when a reply arrived.
				toReturn.setNetWorkAvailable(isNetworkAvailable());
			}
			else
			{
				toReturn = new NullCheckingJSONObject();
				toReturn.setNetWorkAvailable(isNetworkAvailable());
			}
		}
		else
		{
			
			toReturn = new NullCheckingJSONObject();
			toReturn.setNetWorkAvailable(false);
			
		}
		return toReturn;

	}
	
	private NullCheckingJSONObject makeHttpRequest(final String url,
			int httpMethod, String generateGUID, String body, boolean appendGenericRequest) {

		// Direct request to a caller-supplied URL for calls outside the servlet, used by
		// retrieveProductsAndRates and the URL overload of retrieveTransactionCheckImages. In mock
		// mode, the URL itself is the lookup key.
		if (AppManager.useMockData) {
			try {
				return AppManager.getInstance().getMockManager()
						.getMockJSON(url,AppManager.getInstance().getSharedApplication().getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String modifiedGenericBody;
		if(appendGenericRequest){
			modifiedGenericBody = genericRequestBody(url, generateGUID,body);
		}

		// create the parser on first use
		if (parser == null)
			parser = new JSONParser();

		boolean guid = generateGUID.equalsIgnoreCase("true");

		// Unlike serviceCall, this path runs no network check, status copy or session tagging on
		// the reply; it returns whatever WebService produces.
		JSONParser.WebService task =  parser.new WebService(url, httpMethod,null);
		return task.callWebService();
	}

	
	/** 1 -- GetGuidAndVersion */

	public NullCheckingJSONObject getGUIDAndVersion() {
		// The only call that asks for a GUID. UIVersion repeats the version already sent as
		// appver.
		String guidBody = "&UIVersion=" + applicationVersion + "&appType=banking";
		return serviceCall("GetGuidAndVersion", "true", guidBody);
	}

	/** 2 -- ValidateUserCredentials */

	public NullCheckingJSONObject validateUsername(String guid, String deviceTokenCookie, String username, String ipAddress, String javascriptData, 
			String rememberMeToken, String rememberMeFlag, String devicePrint, String simID, String hardwareID, 
			String devicePrintRSA, String countryID, String phoneNumber, String password) {

		// Only the password is URL-encoded; every other argument is concatenated as given, so
		// callers must pass form-safe values. Every Java platform must support UTF-8, so the empty
		// catch does not run in practice.
		try {
			password = URLEncoder.encode(password, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		// Coordinates, area code, extension and JSESSIONID go out as empty fields, and
		// deviceHostname is the fixed text "hostDevice"; the server receives the fields in the
		// order of this literal.
		String usernameBody = "&longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ "&javaScriptData=" + javascriptData + "&rememberMeToken=" + rememberMeToken + "&rememberMeFlag=" + rememberMeFlag
				+ "&userNamePvtEncrypt=" + username + "&otherId=" + guid
				+ "&deviceTokenCookieRSAPvtBlock=" + deviceTokenCookie + "&channelType=MobileApp&devicePrint="
				+ devicePrint + "&simId=" + simID + "&hardwareId=" + hardwareID
				+ "&phoneNumberPvtEncrypt=" + phoneNumber + "&countryCode=" + countryID + "&areaCode=" + "&phoneExtensionPvtEncrypt=" + "&ipAddress=" + ipAddress
				+ "&deviceHostname=" + "hostDevice" + "&devicePrintRSA=" + devicePrintRSA + "&JSESSIONID=" + "&passwordPvtBlock=" + password;

		// Goes through the default path, so the generic fields come first and this body follows
		// them.
		return serviceCall("ValidateUserCredentials", usernameBody);
	}

	/** 3 -- VerifyPassword */

	public NullCheckingJSONObject validatePassword(String password, String javascriptData) {

		// As in validateUsername, the password is URL-encoded.
		try {
			password = URLEncoder.encode(password, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		// Coordinates go out as empty fields here too, followed by the script data and the encoded
		// password.
		String passwordBody = "&longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ "&javaScriptData=" + javascriptData + "&passwordPvtBlock=" + password;

		return serviceCall("VerifyPassword", passwordBody);

	}

	/** 4 -- RSARetrieveOTP - RSA service */

	public NullCheckingJSONObject retrieveOTP(String deviceToken, String deliveryMethodID, String javascriptData) {

		// Builds the one-time-code request field by field and joins the fields in the order of
		// OTPBody below. _method=PUT travels as an ordinary form field, while the HTTP request
		// itself is a POST from serviceCall.
		String deviceTokenCookieRSAPvtBlock = "&deviceTokenCookieRSAPvtBlock=" + ""
				+ deviceToken;
		String channelType = "&channelType=MobileApp";		
		String method = "&_method=PUT";
		String deliveryMethodId = "&deliveryMethodId=" + deliveryMethodID;
		String geolocationDetectionType = "&geolocationDetectionType=";
		String javaScriptData = "&javaScriptData=" + ""
				+ javascriptData;
		String JSESSIONID = "&JSESSIONID=";

		String OTPBody = "&longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ deviceTokenCookieRSAPvtBlock  + channelType + method + deliveryMethodId + geolocationDetectionType + 
				javaScriptData + JSESSIONID;

		return serviceCall("RSARetrieveOTP", OTPBody);
	}

	/** 5 -- RSAVerifyOTP - RSA service */

	public NullCheckingJSONObject verifyOTP(String deviceToken, String OTP, String javascriptData) {

		// Same shape as retrieveOTP, but _method is PATCH and the code the user typed replaces
		// deliveryMethodId; the code is not encoded.
		String deviceTokenCookieRSAPvtBlock = "&deviceTokenCookieRSAPvtBlock=" + ""
				+ deviceToken;
		String channelType = "&channelType=MobileApp";		
		String method = "&_method=PATCH";
		String otpCodePvtBlock = "&otpCodePvtBlock=" + ""
				+ OTP;
		String geolocationDetectionType = "&geolocationDetectionType=";
		String javaScriptData = "&javaScriptData=" + ""
				+ javascriptData;
		String JSESSIONID = "&JSESSIONID=";

		String OTPBody = "&longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ deviceTokenCookieRSAPvtBlock  + channelType + method + otpCodePvtBlock + geolocationDetectionType + 
				javaScriptData + JSESSIONID;

		return serviceCall("RSAVerifyOTP", OTPBody);
	}

	/** 6 -- RSABindDevices - RSA service */

	public NullCheckingJSONObject bindDevice(String deviceToken, String bindDeviceFlag, String javascriptData) {

		// bindDeviceFlag is inserted after the token and before an empty serverTimestamp field.
		// Unlike the OTP calls, no channelType is sent, and _method follows the geolocation field.
		String deviceTokenCookieRSAPvtBlock = "&deviceTokenCookieRSAPvtBlock=" + ""
				+ deviceToken;		
		String method = "&_method=PUT";
		
		String geolocationDetectionType = "&geolocationDetectionType=";
		String javaScriptData = "&javaScriptData=" + ""
				+ javascriptData;
		String JSESSIONID = "&JSESSIONID=";

		String bindBody = "&longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ deviceTokenCookieRSAPvtBlock  + "&bindDeviceFlag=" + bindDeviceFlag + "&serverTimestamp=" + geolocationDetectionType + method + 
				javaScriptData + JSESSIONID;

		return serviceCall("RSABindDevices", bindBody);
	}

	
	public NullCheckingJSONObject retrieveCallWaitTime() {
		// Sends only the generic fields; unlike LogOut, this service is still subject to
		// session-expiry tagging.
		return serviceCall("GetCallWaitTime", "");
	}

	/** LogOut**/

	public NullCheckingJSONObject logout() {

		// LogOut is the one service serviceCall never marks as session-expired, so a logout reply
		// with an expiry status still reads as not expired.
		return serviceCall("LogOut", "");
	}
	/** GetAccountsSummary */
	
	public NullCheckingJSONObject retrieveAllAccountsSummary() {

	 // Wraps the body here and tells serviceCall not to wrap it again; the request matches what
	 // the two-argument overload would build for the same empty body.
	 String modifiedGenericBody = genericRequestBody("GetAccountsSummary", "");
	 return serviceCall("GetAccountsSummary", JSONParser.POST, "false", modifiedGenericBody, false);
	}

	public NullCheckingJSONObject retrieveInternalAccountsSummary() {
		
		return serviceCall("GetInternalAccountsSummary", "");
	}

	public NullCheckingJSONObject retrieveExternalAccountsSummary() {
		return null;
	}


	/** GetBillPayInternalAccounts */

	public NullCheckingJSONObject retrieveBillPayAccounts() {

		String modifiedGenericBody = genericRequestBody("GetBillPayInternalAccounts", "");

		return serviceCall("GetBillPayInternalAccounts", 
				modifiedGenericBody);
	}

	/** GetBillPayEbillsAndPayees */

	public NullCheckingJSONObject retrieveEBillsAndPayees() {


		String modifiedGenericBody = "";

		modifiedGenericBody = genericRequestBody("GetBillPayEbillsAndPayees", "");

		// Produces the same request as retrieveEbillsAndPayees further down.
		return serviceCall("GetBillPayEbillsAndPayees", JSONParser.POST, "false", modifiedGenericBody, false);

	}

	/** Account details for the given service */

	private NullCheckingJSONObject retrieveAccount(String aServiceId, String aIndex, String aAccountType) {
		
		// Shared by the four detail lookups below, which differ only in service ID. For index "3"
		// and type "SAV", the body is "&accountIndex=3&accountType=SAV".
		String accountBody = "&accountIndex=" + aIndex + "&accountType=" + aAccountType;
		String modifiedGenericBody = genericRequestBody(aServiceId, accountBody);
		return serviceCall(aServiceId, JSONParser.POST, "false", modifiedGenericBody, false);
	}

	public NullCheckingJSONObject retrieveSavingsAccount(String aIndex, String aAccountType) {

		return retrieveAccount("GetSavingsAccountDetails", aIndex, aAccountType);
	}

	public NullCheckingJSONObject retrieveCheckingAccount(String aIndex, String aAccountType) {

		return retrieveAccount("GetCheckingAccountDetails", aIndex, aAccountType);
	}

	public NullCheckingJSONObject retrieveCMGAccount(String aIndex, String aAccountType) {

		return retrieveAccount("GetCmgAcctDetails", aIndex, aAccountType);
	}

	public NullCheckingJSONObject retrieveCDAccount(String aIndex, String aAccountType) {

		return retrieveAccount("GetCdaAcctDetails", aIndex, aAccountType);
	}

	/** GetTransactionHistoryPending */

	public NullCheckingJSONObject retrievePendingTransactionHistory(Account aAccount, String pageSize,String fromDate,String aAction) {
		
		return retrieveTransactionHistory("GetTransactionHistoryPending", aAccount, pageSize, fromDate, aAction);
	}

	/** GetTransactionHistoryPosted */

	public NullCheckingJSONObject retrievePostedTransactionHistory(Account aAccount, String pageSize,String fromDate,String aAction) {
		
		return retrieveTransactionHistory("GetTransactionHistoryPosted", aAccount, pageSize,fromDate,aAction);
	}
	
	private NullCheckingJSONObject retrieveTransactionHistory(String aServiceId, Account aAccount, String pageSize,String fromDate,String aAction) {
		StringBuilder requestBody;

		// pageSize, fromDate and action are sent only when non-null; an empty string is still sent
		// as an empty field. For a pending call with index "7", type "CHK", pageSize "25" and the
		// others null, the body is "&accountId=7&accountType=CHK&pageSize=25".
		requestBody = new StringBuilder();
		// The key choice depends on the service ID containing "Pending", so any service whose ID
		// contains that word keys the account as accountId.
		requestBody.append((aServiceId.contains("Pending")?"&accountId=":"&accountIndex=")+aAccount.getIndex());
		requestBody.append("&accountType="+aAccount.getType());
		if(pageSize != null){
		requestBody.append("&pageSize="+pageSize);
		}
		if(fromDate != null){
		requestBody.append("&fromDate="+fromDate);
		}
		if(aAction != null){
		requestBody.append("&action="+aAction);
		}

		String modifiedGenericBody = genericRequestBody(aServiceId, requestBody.toString());
		return serviceCall(aServiceId, JSONParser.POST, "false", modifiedGenericBody, false);
	}

	/** SearchTransactionHistory */

	public NullCheckingJSONObject searchAccountsTransactionHistory(Account aAccount, String pageSize, String fromDate,
			String toDate, String amount,String description,String aAction) {
		
		// Every argument is included even when null, which string concatenation turns into the
		// text "null". Nothing here is URL-encoded, so the description and amount must already be
		// form-safe.
		String requestBody = "&accountIndex=" + aAccount.getIndex() + "&accountType=" + aAccount.getType() + "&pageSize="+pageSize+"&fromDate="+fromDate
				+"&toDate="+toDate+"&action="+aAction+"&amount="+amount+"&transactionDescription="+description;

		String modifiedGenericBody = genericRequestBody("SearchTransactionHistory", requestBody);

		return serviceCall("SearchTransactionHistory", JSONParser.POST, "false", modifiedGenericBody, false);
	}

	/** GetTransactionDetails,SearchTransactionDetails */

	public NullCheckingJSONObject retrieveTransactionDetail(String aAccountIndex, String aAccountType, String aTransactionId, boolean aSearch) {

		String service;
		String requestBody = "";
		// aSearch changes only the service ID; the body is identical for both.
		if(aSearch){
			service = "SearchTransactionDetails";
		}else{
			service = "GetTransactionDetails";
		}
		requestBody = "&accountIndex=" + aAccountIndex + "&accountType=" + aAccountType + "&transactionIndex=" + aTransactionId;

		return serviceCall(service, requestBody);
	}

	/** GetCheckImages */

	public NullCheckingJSONObject retrieveTransactionCheckImages(String aAccountIndex, String aAccountType,
			String aTransactionId, boolean isSearch) {
		
		// Search results prefix the transaction index with "posted/search/". Index "42" becomes
		// "&transactionIndex=posted/search/42", and otherwise plain "&transactionIndex=42".
		String requestBody = "&accountIndex="+aAccountIndex+"&accountType="+aAccountType +(isSearch?"&transactionIndex=posted/search/"+aTransactionId:"&transactionIndex="+aTransactionId); 
				
		return serviceCall("GetCheckImages", requestBody);
	}

	// Content fetch for any service ID; with the empty body, only the generic fields are sent.
	public NullCheckingJSONObject getCMSContent(String aServiceID) {
		String requestBody = "";
		
		String modifiedGenericBody = genericRequestBody(aServiceID, requestBody);

		return serviceCall(aServiceID, JSONParser.POST, "false", modifiedGenericBody, false);
	}


	/** GetRDCAccounts */

	public NullCheckingJSONObject getRDCAccounts() {

		// No parameters of its own; serviceCall adds the generic fields, as in the next three
		// history calls.
		String modifiedGenericBody = "";

		return serviceCall("GetRDCAccounts", 
				modifiedGenericBody);
	}

	/** GetTransfersHistory */

	public NullCheckingJSONObject getTransfersHistory() {

		String modifiedGenericBody = "";

		return serviceCall("GetTransfersHistory", 
				modifiedGenericBody);
		
	}
	
	/** GetRDCTransactionHistory */

	public NullCheckingJSONObject getRDCTransactionHistory() {

		String modifiedGenericBody = "";

		return serviceCall("GetRDCTransactionHistory", 
				modifiedGenericBody);
	}


	/** GetPaymentsHistory */
	public NullCheckingJSONObject getPaymentDetails() {

		// Calls GetPaymentsHistory with no filters; retrievePaymentHistory reaches the same
		// service with filters.
		String modifiedGenericBody = "";

		return serviceCall("GetPaymentsHistory", 
				modifiedGenericBody);
	}

	/** GetRDCTransactions */

	public NullCheckingJSONObject getRDCTransactions(String pageSize, String aAction, String fromDate) {

		String requestBody = "";
		// Paged form of getRDCTransactionHistory: same service ID, plus page size, action and
		// start date, each sent even when null as the text "null".
		requestBody = "&pageSize="+pageSize+"&action="+aAction+"&fromDate="+fromDate; 

				String modifiedGenericBody = genericRequestBody("GetRDCTransactionHistory", requestBody);

		return serviceCall("GetRDCTransactionHistory", JSONParser.POST, "false", modifiedGenericBody, false);
	}

	/** GetRDCCheckImages */
	
	public NullCheckingJSONObject getRDCTransactionCheckImages(String index) {
		// Only the transaction index is sent; no account fields accompany it.
		String requestBody = "&transactionIndex="+index;
		return serviceCall("GetRDCCheckImages", requestBody);
	}

	/** UploadRDCFrontImage / UploadRDCBackImage: one side of the check, base64, before DepositECheck */

	public NullCheckingJSONObject uploadRDCFrontCheckImage(String base64Image) {
		return serviceCall("UploadRDCFrontImage", "&checkImage=" + encodeImage(base64Image));
	}

	public NullCheckingJSONObject uploadRDCBackCheckImage(String base64Image) {
		return serviceCall("UploadRDCBackImage", "&checkImage=" + encodeImage(base64Image));
	}

	// Base64 text carries '+', '/' and '=', which a form body must escape.
	private static String encodeImage(String base64Image) {
		try {
			return URLEncoder.encode(base64Image, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this fallback to the raw Base64 text does not
			// run in practice.
			return base64Image;
		}
	}

	    public NullCheckingJSONObject submitRdc(String index, String deviceDateTime, 
	    		String remainingAmountLimit, boolean evalRisk, String amount, String validationString){

	    	// evalRisk prints as "true" or "false". The amount and validationString are passed
	    	// through unencoded, so a validateString result goes in verbatim.
	    	String requestBody = "";
        
	        requestBody = "&toAccountId=" + index + 
	        			  "&deviceDateTime="+deviceDateTime+
	        			  "&remAmtLimit="+remainingAmountLimit+
	        			  "&evalRisk=" + evalRisk +
	        			  "&depositAmountPvtEncrypt="+amount+
	        			  "&validateString="+validationString;
	       
			return serviceCall("DepositECheck", requestBody);
	    }

		public NullCheckingJSONObject postTransfer(TransferDetails aTransferDetails){
			
			// The destination index picks the service: the marker values NEXT, EXTALL, INTALL,
			// ONEINT and ONEEXT mean an edit, and any other value means a new transfer.
			String serviceID = getTransferServiceIdFromAccountId(aTransferDetails.getToAccount().getIndex());
			// Argument order matters: the transfer date fills the dueDate slot and the details'
			// due date fills finalDueDate.
			String requestBody = getTransferRequestBody(aTransferDetails.getFromAccount().getIndex(),aTransferDetails.getToAccount().getIndex(),
					aTransferDetails.getAmount(),aTransferDetails.getTransferDate(),aTransferDetails.getFrequency(),aTransferDetails.getDueDate(),
					aTransferDetails.getAmountLimit(),aTransferDetails.getNumber(),aTransferDetails.getTransferId());
			
			return serviceCall(serviceID, requestBody);
		}
		
		/* Cancel Transfer */

		public NullCheckingJSONObject cancelTransfer(String transferId,String occurrence) {
			
			// The cancel body drops an empty transferId or occurrence entirely and always ends
			// with _method=PUT.
			String requestBody = getCancelTransferRequestBody(transferId,occurrence);

			String serviceID = "CancelTransfer";
			
			return serviceCall(serviceID, requestBody);
		}

		//RetrieveTransferRequest
		
		public NullCheckingJSONObject retrieveTransferDetails(String transferId) {
			
			// transferId is sent only when non-empty, so an empty ID yields a body with just the
			// generic fields.
			String requestBody = getRetrieveTransferDetailsBody(transferId);
			String serviceID = "GetTransferDetails";

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

			  return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveTransferInternalAccountsList() {
			
			String serviceID = "GetTransferInternalAccountsList";


			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveTransferAllAccountsList() {
			
			String serviceID = "GetTransferAccountsList";

			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		private String buildRetrieveTransfersHistoryBody(String action,String pageSize,String fromDate,String toDate){
			// Each filter is omitted when null or empty, so an all-empty call yields just
			// "&_method=PUT". With action "next" and pageSize "10", the body is
			// "&action=next&pageSize=10&_method=PUT".
			String body = "";
			
    		String actionParam = buildParameter("action",action,false);
    		String pageSizeParam = buildParameter("pageSize",pageSize,false);
    		String fromDateParam = buildParameter("fromDate",fromDate,false);
    		String toDateParam = buildParameter("toDate",toDate,false);
    		
    		body = body+ actionParam+ pageSizeParam+fromDateParam+toDateParam+"&_method=PUT";
    		
			return body;
		}
		
		public NullCheckingJSONObject retrieveTransfersHistory(String aServiceId,String action,String pageSize,String fromDate,String toDate) {

			// The caller supplies the service ID, so this one builder serves any history service
			// that takes these filters.
			String requestBody = buildRetrieveTransfersHistoryBody(action,pageSize,fromDate,toDate);

			return serviceCall(aServiceId, requestBody);

		}
		
		//GetACHolidaysServicesID
    	/**
    	 * Fetches the holidays.
    	 */
    	public NullCheckingJSONObject receiveHolidays() {
    		String serviceID = "ACHoliday";

			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
		}

		public NullCheckingJSONObject retrieveEbillsCount() {
			
			String serviceID = "GetEbillsCount";
			// Starts as null and stays null if the request throws, after the message is logged, so
			// callers must handle a null result here.
			NullCheckingJSONObject jobj = null;

			String modifiedGenericBody = genericRequestBody(serviceID, "");
			
			try {
				jobj = serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
				
			} catch (Exception e) {
				Log.e("RETRIEVE_EBILLS_COUNT_EXCEPTION: ",e.getMessage());
			}
				return jobj;
		}
		
		//GetBillPayEbillsAndPayees
		
		public NullCheckingJSONObject retrieveEbillsAndPayees() {
			
			String serviceID = "GetBillPayEbillsAndPayees";


			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveEbills() {
			
			String serviceID = "GetEbills";

			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrievePaymentDetails(String paymentId) {
			
			String requestBody = getRetrievePaymentBody(paymentId);
			String serviceID = "GetPaymentDetails";
			

			return serviceCall(serviceID, requestBody);

		}
		
		public NullCheckingJSONObject retrievePaymentlimits() {
			
			String serviceID = "GetBillPayLimits";

			String modifiedGenericBody = genericRequestBody(serviceID, "");

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		//CancelPaymentServicesID
		
		public NullCheckingJSONObject cancelPayment(String paymentId) {
			
			// Cancel reuses the payment-details body builder, so the request carries only
			// paymentId.
			String requestBody = getRetrievePaymentBody(paymentId);

			String serviceID = "CancelPayment";
			

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);


			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveEditablePayment(String payeeID) {
			
			// The payee ID is sent under the key lastPaidToPayeeId, and it is dropped when empty.
			String requestBody = getRetrieveEditablePaymentBody(payeeID);

			String serviceID = "GetEditPaymentDetails";
			

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveBillPayInternalAccounts(String filterValidFromAccounts) {
			
			String requestBody = getRetrieveBillPayInternalAccountsBody(filterValidFromAccounts);

			String serviceID = "GetBillPayInternalAccounts";
			

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveBillPayPayees(String billpayId) {
			
			// The bill-pay ID is sent under the key id, and it is dropped when empty.
			String requestBody = getRetrieveBillPayPayeesBody(billpayId);

			String serviceID = "GetPayees";

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);


			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrieveEbillDetails(String eBillId) {
			
			String requestBody = getRetrieveEbillDetailsBody(eBillId);

			String serviceID = "GetEbillDetails";

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject retrievePayeeDetails(String payeeId) {
			
			String requestBody = getRetrievePayeeDetailsBody(payeeId);

			String serviceID = "GetPayeeDetails";

			String modifiedGenericBody = genericRequestBody(serviceID, requestBody);


			return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

		}
		
		public NullCheckingJSONObject makePayment(String paymentAccountId, String payeeId,
				String paymentAmount, String paymentDate, String eBillId) {
			
			// The body puts validateString first and always includes eBillId, sent empty when the
			// payment has no e-bill.
			String requestBody = getMakePaymentRequestBody(paymentAccountId,payeeId,paymentAmount, paymentDate, eBillId);

			String serviceID = "MakePayment";

			return serviceCall(serviceID, requestBody);
		}
		
		public NullCheckingJSONObject editPayment(String paymentId,String paymentAccountId, String payeeId,
				String paymentAmount, String paymentDate, String eBillId) {
			
			// The edit body carries the same fields plus paymentId, with validateString appended
			// last instead of first.
			String requestBody = getEditPaymentRequestBody(paymentId,paymentAccountId,payeeId,paymentAmount, paymentDate, eBillId);

			String serviceID = "EditPaymentSubmit";

			return serviceCall(serviceID, requestBody);
		}
		
		public NullCheckingJSONObject retrievePaymentsScheduled(String pageSize,String pageAction,String fromDateFilter, String toDateFilter,
				String fromAmountFilter, String toAmountFilter, String accountIdFilter, String payeeIdFilter,String paymentStatusFilter, String payeeId) {
				
				// payeeId goes out as the field id, which is always present, even when empty.
				String requestBody = getRetrievePaymentRequestBody(pageSize, pageAction, fromDateFilter, toDateFilter,
						 fromAmountFilter,  toAmountFilter, accountIdFilter,  payeeIdFilter, paymentStatusFilter, payeeId);
				
				String serviceID = "GetPaymentsScheduled";

				String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

				return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

			}
		
		public NullCheckingJSONObject retrievePaymentHistory(String pageSize,String pageAction,String fromDateFilter, String toDateFilter,
				String fromAmountFilter, String toAmountFilter, String accountIdFilter, String payeeIdFilter,String paymentStatusFilter) {
				
				// Passing "" for the payee ID still emits "&id=", because that field is built with
				// lastValue true.
				String requestBody = getRetrievePaymentRequestBody(pageSize, pageAction, fromDateFilter, toDateFilter,
						 fromAmountFilter,  toAmountFilter, accountIdFilter,  payeeIdFilter, paymentStatusFilter,"");
				
				String serviceID = "GetPaymentsHistory";

				String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

				return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

			}
		
		public NullCheckingJSONObject retrieveGlobalCMSContent() {


			String modifiedGenericBody = genericRequestBody(CMS_GLOBAL_SERVICE_ID, "");

			return serviceCall(CMS_GLOBAL_SERVICE_ID, modifiedGenericBody);
		}

		public NullCheckingJSONObject retrievePayBillCMSContent() {


			String modifiedGenericBody = genericRequestBody(CMS_BILLPAY_SERVICE_ID, "");

			return serviceCall(CMS_BILLPAY_SERVICE_ID, modifiedGenericBody);
		}

		public NullCheckingJSONObject retrieveRSALoginHelpContent() {


			String modifiedGenericBody = genericRequestBody(CMS_RSA_SERVICE_ID, "");

			return serviceCall(CMS_RSA_SERVICE_ID, modifiedGenericBody);
		}
		
		public NullCheckingJSONObject retrievePopMoneyCMSContent() {


			String modifiedGenericBody = genericRequestBody(CMS_POP_SERVICE_ID, "");

			return serviceCall(CMS_POP_SERVICE_ID, modifiedGenericBody);
		}
		
		public NullCheckingJSONObject retrieveTransferFundsCMSContent() {


			String modifiedGenericBody = genericRequestBody(CMS_TRANSFER_SERVICE_ID, "");

			return serviceCall(CMS_TRANSFER_SERVICE_ID, modifiedGenericBody);
		}
		
		public NullCheckingJSONObject retrieveDepositCMSContent() {


			String modifiedGenericBody = genericRequestBody(CMS_EDEPOSIT_SERVICE_ID, "");

			return serviceCall(CMS_EDEPOSIT_SERVICE_ID, modifiedGenericBody);
		}
		
		public NullCheckingJSONObject retrieveProductsAndRates(String aURL) {

			return makeHttpRequest("https://"+aURL, JSONParser.GET, "", null, false);
		}
		
		private String getMakePaymentRequestBody(String paymentAccountId,String payeeId,String paymentAmount, String paymentDate,
							String eBillId){
			// The body order is validateString, then account, payee, amount, date and eBillId. The
			// hash covers date, amount and account in that order: values D, A and C are appended
			// as "DAC" after the CIF and MAC prefix, and then the whole string is reversed.
			String body = "";
			
			ArrayList<String> params = new ArrayList<String>();
			params.add(paymentDate);
			params.add(paymentAmount);
			params.add(paymentAccountId);
			String validString = BankingConnection.validateString(params);
			body = body+"&validateString="+validString;
    		
			String paymentAccountIDParam = buildParameter("paymentAccountId",paymentAccountId,false);
    		String payeeIdParam = buildParameter("payeeId",payeeId,false);
    		String paymentAmountParam = buildParameter("paymentAmountPvtEncrypt",paymentAmount,false);
    		String paymentDateParam = buildParameter("paymentDate",paymentDate,false);
    		// eBillId alone uses lastValue true, so it is sent as "&eBillId=" when empty, while
    		// the other empty fields are dropped.
    		String eBillIdParam = buildParameter("eBillId",eBillId,true);
    		
    		body = body + paymentAccountIDParam+ payeeIdParam + paymentAmountParam+paymentDateParam +eBillIdParam;
    	
    		return body;
		}
		
		private String getEditPaymentRequestBody(String paymentId,String paymentAccountId,String payeeId,String paymentAmount, String paymentDate,
				String eBillId){
			String body = "";
			
			String paymentIDParam = buildParameter("paymentId",paymentId,false);
			String paymentAccountIDParam = buildParameter("paymentAccountId",paymentAccountId,false);
    		String payeeIdParam = buildParameter("payeeId",payeeId,false);
    		String paymentAmountParam = buildParameter("paymentAmountPvtEncrypt",paymentAmount,false);
    		String paymentDateParam = buildParameter("paymentDate",paymentDate,false);
    		String eBillIdParam = buildParameter("eBillId",eBillId,true);
    		
    		body = body +paymentIDParam+ paymentAccountIDParam+ payeeIdParam + paymentAmountParam+paymentDateParam +eBillIdParam;
    	
    		// The hash values and their order mirror getMakePaymentRequestBody; only the position
    		// of validateString in the body differs.
    		ArrayList<String> params = new ArrayList<String>();
			params.add(paymentDate);
			params.add(paymentAmount);
			params.add(paymentAccountId);
			String validateString = BankingConnection.validateString(params);
			body = body+"&validateString="+validateString;
			
    		return body;
		}
		
		private String getRetrievePaymentRequestBody(String pageSize,String pageAction,String fromDateFilter, String toDateFilter,
									String fromAmountFilter, String toAmountFilter, String accountIdFilter, String payeeIdFilter,String paymentStatusFilter,
									String payeeId) {
			String body = "";
			
			// Only toAmountFilter and id are forced to appear when empty; every other filter is
			// dropped when null or empty.
			String pageSizeParam = buildParameter("pageSize",pageSize,false);
			String pageActionParam = buildParameter("pageAction",pageAction,false);
    		String fromDateFilterParam = buildParameter("fromDateFilter",fromDateFilter,false);
    		String toDateFilterParam = buildParameter("toDateFilter",toDateFilter,false);
    		String fromAmountFilterParam = buildParameter("fromAmountFilter",fromAmountFilter,false);
    		String toAmountFilterParam = buildParameter("toAmountFilter",toAmountFilter,true);
    		String accountIdFilterParam = buildParameter("accountIdFilter",accountIdFilter,false);
    		String payeeIdFilterParam = buildParameter("payeeIdFilter",payeeIdFilter,false);
    		String paymentStatusFilterParam = buildParameter("paymentStatusFilter",paymentStatusFilter,false);
    		String payeeIdParam = buildParameter("id",payeeId,true);
    		
    		
    		// payeeIdParam is appended before paymentStatusFilterParam, not in declaration order.
    		// With only pageSize "20" set and everything else empty, the body is
    		// "&pageSize=20&toAmountFilter=&id=".
    		body = body + pageSizeParam+ pageActionParam+ fromDateFilterParam+toDateFilterParam +fromAmountFilterParam
    				+toAmountFilterParam +accountIdFilterParam +payeeIdFilterParam + payeeIdParam+paymentStatusFilterParam;
    	
    		return body;
		}
		
		private String getRetrieveTransferDetailsBody(String transferId) {

			String transferIdParam = buildParameter("transferId",transferId,false);

			return transferIdParam;
		}
		
		private String getTransferRequestBody(String fromAccountId,String toAccountId,String transferAmount,String dueDate,
						String frequency,String finalDueDate,String amountLimit,String numberOfTransfers,String transferId){
			// Builds both add and edit transfer bodies. The body always opens with validateString
			// and ends with transferId when that is non-null. toAccountId selects the layout: NEXT
			// sends occurrence=NEXT, EXTALL and INTALL send occurrence=ALL, and any other value
			// produces a full transfer body in which marker values are blanked out.
			String body = "";
			
			//frequency of a one-off transfer
			String singleFrequency = "One time transfer";
			// A null date becomes "", so it is hashed and sent as an empty value rather than as
			// the text "null".
			if(dueDate == null){
				dueDate = "";
			}
			
			ArrayList<String> params = new ArrayList<String>();
			params.add(dueDate);
			params.add(transferAmount);
			// With a source account, the hash uses it; without one, the transfer ID takes its
			// place in the hash.
			if(fromAccountId != null){
				params.add(fromAccountId);
			}
			else{
				params.add(transferId);
			}
			String validString = BankingConnection.validateString(params);
			
			String next = "NEXT";
			String extAll = "EXTALL";
			String intAll = "INTALL";
			String oneInt = "ONEINT";
			String oneExt = "ONEEXT";
			
			
			String occurrence = "&occurrence=";
			String all = "ALL";
			String frequencies = "&frequency=";
			String method = "&_method=PUT";
			
			String valid = "&validateString=";
			
			valid = valid + validString;
			
			body = body + valid;
			
			// Exact, case-sensitive matches pick the occurrence layouts; toAccountId must not be
			// null here, because equals is called on it.
			if(toAccountId.equals(next)){//use occurrence instead of toAccountId 
				// NEXT body: occurrence, amount, date and method, with no account or frequency
				// fields.
				body = body + occurrence + next + "&transferAmountPvtEncrypt=" + transferAmount + "&dueDate=" + dueDate + method;
			}
			else{//use toAccountId
				if(toAccountId.equals(extAll)){//use occurrence instead of toAccountId - to Account id is not required
					// EXTALL also carries the frequency, concatenated as given, so a null
					// frequency is sent as the text "null".
					body = body + occurrence + all + "&transferAmountPvtEncrypt=" + transferAmount + "&dueDate=" + dueDate + frequencies + frequency + method;
				}
				else if(toAccountId.equals("INTALL")){//use occurrence instead of toAccountId
					// INTALL sends only the amount; neither date nor frequency is included.
					body = body + occurrence + all + "&transferAmountPvtEncrypt=" + transferAmount + method;
				}
				else{
					// the edit markers are not real account ids
					if(toAccountId != null){
						// ONEINT and ONEEXT, plus any letter-case variants of the markers, reach
						// this branch and are dropped, so they are never sent as a toAccountId.
						if(toAccountId.equalsIgnoreCase(next) || toAccountId.equalsIgnoreCase(extAll) || toAccountId.equalsIgnoreCase(intAll) || toAccountId.equalsIgnoreCase(oneInt) || toAccountId.equalsIgnoreCase(oneExt)){
							toAccountId = null;
						}
					}
					body = body+(((fromAccountId != null))?("&fromAccountId="+fromAccountId):(""));
					
					body = body+(((toAccountId != null))?("&toAccountId="+toAccountId):(""));
					
					body = body+("&transferAmountPvtEncrypt="+transferAmount+"&dueDate="+dueDate);
					
					// Recurring fields are added only when a frequency is present and its
					// parameter text does not contain "One time transfer". For frequency
					// "Monthly", amount limit "500" and no end date or count, this appends
					// "&frequency=Monthly&finalDueDate=&amountLimitPvtEncrypt=500&numberOfTransfers="
					// before _method.
					String frequencyParam = buildParameter("frequency",frequency,false);
					// recurring transfers carry their frequency and limits
					if(!frequencyParam.equals("") && !frequencyParam.contains(singleFrequency)){
						String finalDueDateParam = buildParameter("finalDueDate",finalDueDate,true);
						String amountLimitPvtEncryptParam = buildParameter("amountLimitPvtEncrypt",amountLimit,true);
						String numberOfTransfersParam = buildParameter("numberOfTransfers",numberOfTransfers,true);
						
						body = body+frequencyParam+finalDueDateParam+amountLimitPvtEncryptParam+numberOfTransfersParam;
					}
						
					body = body + method;
				}
			}
			// When present, transferId comes after _method, at the very end of every layout.
			if(transferId != null){
				body = body + "&transferId=" + transferId;
			}
										
			return body;
		}
		
		private String getRetrievePaymentBody(String paymentId) {

			String paymentIdParam = buildParameter("paymentId",paymentId,false);

			return paymentIdParam;
		}
		
		private String getRetrieveEditablePaymentBody(String payeeID) {

			String payeeIDParam = buildParameter("lastPaidToPayeeId",payeeID,false);

			return payeeIDParam;
		}
		
		private String getRetrieveBillPayInternalAccountsBody(String filterValidFromAccounts) {

			String payeeIDParam = buildParameter("filterValidFromAccounts",filterValidFromAccounts,false);

			return payeeIDParam;
		}
		
		private String getRetrieveBillPayPayeesBody(String billpayId) {

			String payeeIDParam = buildParameter("id",billpayId,false);

			return payeeIDParam;
		}
		
		private String getRetrieveEbillDetailsBody(String eBillId) {

			String payeeIDParam = buildParameter("eBillId",eBillId,false);

			return payeeIDParam;
		}
		
		private String getRetrievePayeeDetailsBody(String payeeId) {

			String payeeIDParam = buildParameter("payeeId",payeeId,false);

			return payeeIDParam;
		}
		
		private String getCancelTransferRequestBody(String transferId,String occurrence) {
			String body = "";
			
			String transferIdParam = buildParameter("transferId",transferId,false);
			String occurrenceParam = buildParameter("occurrence",occurrence,false);

			body = body+transferIdParam+occurrenceParam+"&_method=PUT";

			return body;
		}
    
		private String getTransferServiceIdFromAccountId(String accountID){
			String serviceID;
			
			// The comparison is exact and case-sensitive, while getTransferRequestBody blanks
			// markers case-insensitively, so a lower-case marker is routed to AddTransfer.
			if(accountID.equals("ONEINT") || accountID.equals("ONEEXT") || accountID.equals("NEXT") || accountID.equals("EXTALL") || accountID.equals("INTALL"))
				serviceID = "EditTransfers";
			else
				serviceID = "AddTransfer";
			
			return serviceID;
		}
		
		/** Getters and Setters */

		public String getBaseURL() {
			return baseURL;
		}

		public void setBaseURL(String aBaseURL) {
			this.baseURL = aBaseURL;
		}

		public String getCmsURL() {
			return cmsURL;
		}

		public void setCmsURL(String aCmsURL) {
			this.cmsURL = aCmsURL;
		}

		public String getApplicationID() {
			return applicationID;
		}

		public void setApplicationID(String aApplicationID) {
			this.applicationID = aApplicationID;
		}

		public String getApplicationVersion() {
			return applicationVersion;
		}

		public void setApplicationVersion(String aApplicationVersion) {
			this.applicationVersion = aApplicationVersion;
		}

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String aPlatform) {
			// Changing the platform also changes the rcid field, since genericRequestBody derives
			// both from it.
			this.platform = aPlatform;
		}

		/** POP Methods */

		public NullCheckingJSONObject getPopTransactions(int pageNumber) {
			  NullCheckingJSONObject response;
				String body;
				String serviceId;
				
				// Page 1 uses the composite activities service with a fixed set of return flags.
				// Any other page number, including values below 1, uses the filtered payments
				// service with every filter set to "NA" and only the page number varying; page 3
				// sends "&pageNum=3&date=NA&...".
				if(pageNumber == 1)
				{
					body = "&ReturnSet=Activities&ReturnContactDetails=1&scheduleTypeId1=4&ReturnCfiDetails=1&scheduleTypeId=3";
					serviceId = "GetActivitiesCompositeService";
				}
				else
				{
					body =  "&pageNum="+pageNumber+"&date=NA&status=NA&startAmount=NA&endAmount=NA&accountNumber=NA&contactId=NA";
					serviceId = "GetFilteredActivityPayments";
				}
				
				response = serviceCall(serviceId,body);
				
				return response;
		  }

		public void setAtmUrl(String atmUrl) {
			this.atmUrl = atmUrl;
		}

		public String getAtmUrl() {
			return atmUrl;
		}

		public NullCheckingJSONObject getAtms(Double lat, Double lng, String address, int count) {
			
			// Bypasses serviceCall: no generic fields, session tagging or network check. In mock
			// mode, the fixed key "getAtm" is used.
			if(AppManager.useMockData)
			{
				Log.v("CommonLibrary", "using ATM mock data");
				try {
					return AppManager.getInstance().getMockManager()
							.getMockJSON("getAtm",AppManager.getInstance().getSharedApplication().getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		    String modifiedGenericBody;

		    // The value -1.0 in either coordinate switches to the typed address. With lat 40.5,
		    // lng -73.25 and count 10, the query is "address=40.5,-73.25&count=10"; coordinates
		    // are not encoded, so the comma is sent as is.
		    if (lat != -1.0 && lng != -1.0) {
			modifiedGenericBody = "address=" + lat + "," + lng + "&count=" + count;
		    } else {
		        try {
		    	   // Only the free-text address is URL-encoded.
		    	   address = URLEncoder.encode(address, "UTF-8");
		        } catch (UnsupportedEncodingException e) { }
		    	modifiedGenericBody = "address=" + address + "&count=" + count;
		    }
		    
			if(parser == null)
				parser = new JSONParser();
			// The query is appended to the ATM URL, and the same text is also passed as the body
			// argument of the PUREGET request.
			String url = getAtmUrl()+"?"+modifiedGenericBody;
			return parser.makeHttpRequest(url,JSONParser.PUREGET,false,modifiedGenericBody);
		}

	    
	    public NullCheckingJSONObject sendAtmFeedback(AtmDetails atmDetails, String feedback)
	    {
	    	if(AppManager.useMockData)
			{
				try {
					return AppManager.getInstance().getMockManager().getMockJSON("GetFeedback",AppManager.getInstance().getSharedApplication().getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    	
	    	// Name and address are concatenated without encoding; feedback is URL-encoded.
	    	try {
	    		feedback = URLEncoder.encode(feedback, "UTF-8");
	    	} catch (UnsupportedEncodingException e) { }
	    	// The request goes through serviceCall to the servlet under service GetFeedback with
	    	// the generic fields prepended; type, template and sub are fixed values.
	    	String body = "&name="+ atmDetails.getName() +"&feedback="+ feedback +"&type=ATM&template=EmailThisPage&sub=test&address="+ atmDetails.getAddress();
			if(parser == null)
				parser = new JSONParser();
			return serviceCall("GetFeedback", body);
	    }
		/**
		 * Method to cancel a transfer
		 * 
		 * @param paymentId
		 * @param collectionType
		 * 
		 */
		public NullCheckingJSONObject cancelPopTransfer(String paymentId, int collectionType) 
		{
			Log.v("CommonLibrary", "BankingConnection : cancelTransfer() START");
			
			NullCheckingJSONObject response = null;
			
			String serviceId = null;
			
			String isVerifyOnly = "initiate";
			
			// collectionType 1, 2 and 6 use the immediate-cancel service; 3 and 4 both map to the
			// next-scheduled recurring service; any other value leaves serviceId null.
			if (collectionType == 1 || collectionType ==2 || collectionType ==6)
			{
				Log.v("CommonLibrary", "Going for cancel immediated payment");
				serviceId = "CancelImmediateTransfer";
			}
			else if (collectionType ==4)
			{
				Log.v("CommonLibrary", "Going for cancel next scheduled recurring payment");
				serviceId = "CancelNextScheduledRecurringTransfer";
			}
			else if (collectionType ==3)
			{
				Log.v("CommonLibrary", "Going for scheduled payment");
				serviceId = "CancelNextScheduledRecurringTransfer";
			}
			else
			{
				Log.v("CommonLibrary", "Invalide colection type value");
			}
			
			// With no matching type, no request is made and null is returned, so callers must
			// check for null.
			if(serviceId != null)
			{
				String body = "&paymentId="+paymentId+"&isVerifyOnly="+isVerifyOnly;
				
				response = serviceCall(serviceId,body);
			}
			
			Log.v("CommonLibrary", "BankingConnection : cancelTransfer() END");
			
			return response;
		}

		/**
		 * Method to stop transfer
		 * 
		 * @param paymentId
		 */
		public NullCheckingJSONObject stopPopTransfer(String paymentId) {
			Log.v("CommonLibrary", "BankingConnection : stopTransfer() START");
			
				// Only the payment ID is sent, concatenated unencoded.
				String body = "&paymentId="+paymentId;

				NullCheckingJSONObject response = serviceCall("StopPayment",body);
			
			Log.v("CommonLibrary", "BankingConnection : stopTransfer() START");
			return response;
		}


    // Returns "&param=value". A null or empty value yields "" normally, or "&param=" when
    // lastValue is true. For example, ("id", "", true) gives "&id=" and ("id", "", false) gives
    // "".
    private String buildParameter(String param,String value,Boolean lastValue){
    	String stringReturned = "";
    	// The null test comes first, so equals is never called on a null value.
    	if(!(value == null) && !value.equals("")){
    		stringReturned = stringReturned+"&"+param+"="+value;
    	}
    	else {
    		if(lastValue){
    			stringReturned = stringReturned+"&"+param+"=";
    		}
    	}
    	return stringReturned;
    }
		
		//EditContactCommand
		public NullCheckingJSONObject editPopMoneyContacts(POPContacts popContacts) {
		  try{
			// Returns null when popContacts is null or a name cannot be encoded; otherwise one
			// request is sent.
			if(popContacts!= null)
			{
		    	String body = "";
		    	String serviceId = "";
		    	
		        

		    	String emailTokenList = "";
		        String phoneTokenList = "";
		      
		        int totalEmailContact = 0;
		        int totalPhoneContact = 0;
		        
		        if(popContacts.getEmailTokenList() != null  )
		        {
		          // The token list is JSON built as text. Only records not marked for delete and
		          // either modified or added are written, and each entry ends with a comma that
		          // the replace below removes. Two records give {"emailTokenList":[{...},{...}]},
		          // and none gives {"emailTokenList":[]}.
		          emailTokenList += "{\"emailTokenList\":[";
		        	for(POPEmailContacts emailContactsRecord : popContacts.getEmailTokenList()) {
		              if(!emailContactsRecord.isEmailMarkForDelete())
		              {
		              if(emailContactsRecord.isEmailModified() || emailContactsRecord.isEmailAdded() ){
		                emailTokenList += "{\"emailTokenId\":\"";
		                // A null token ID is written as an empty string inside the quotes.
		                emailTokenList += (emailContactsRecord.getEmailTokenID()==null)? "":emailContactsRecord.getEmailTokenID();
		                emailTokenList += "\",";
		                emailTokenList += "\"emailAddress\":\"";
		                emailTokenList += emailContactsRecord.getEmailAddress();
		                emailTokenList += "\"},";
		                totalEmailContact+=1;
		                }
		              }
		        	}
		          emailTokenList += "]}";

		          // Removes only the comma after the last entry; commas between entries stay,
		          // because only the exact text ",]}" matches.
		          emailTokenList= emailTokenList.replace(",]}", "]}");

		        }
		        if(popContacts.getPhoneTokenList() != null )
		        {
		          phoneTokenList += "{\"phoneTokenList\":[";
		        	for(POPPhoneContacts phoneContactsRecord : popContacts.getPhoneTokenList()) {
		              if(!phoneContactsRecord.isPhoneMarkForDelete())
		              {
		              if(phoneContactsRecord.isPhoneModified()||phoneContactsRecord.isPhoneAdded()){

		                phoneTokenList += "{\"phoneTokenId\":\"";
		                phoneTokenList += (phoneContactsRecord.getPhoneTokenID()==null)? "":phoneContactsRecord.getPhoneTokenID();
		                phoneTokenList += "\",";
		                phoneTokenList += "\"phone\":\"";
		                phoneTokenList += phoneContactsRecord.getPhoneNumber();
		                phoneTokenList += "\"},";
		                totalPhoneContact+=1;
		                }
		                }
		        	}
		          phoneTokenList += "]}";


		          phoneTokenList= phoneTokenList.replace(",]}", "]}");
		        }
		        // First and last names are URL-encoded and always sent, as "&firstName=" or
		        // "&lastName=" when empty.
		        String  fName = buildParameter("firstName", URLEncoder.encode(popContacts.getFirstName(),"UTF-8"), true);
		          
		          String  lName = buildParameter("lastName", URLEncoder.encode(popContacts.getLastName(),"UTF-8"), true);
		          
		          String verifyOnlyStatus = buildParameter("isVerifyOnly", "initiate", false);
		        
		         
		          
		          if(popContacts.getNickName() != null && popContacts.getNickName() != "")
		          {
		            String  nickName = buildParameter("nickName",URLEncoder.encode(popContacts.getNickName(),"UTF-8"),true);
		            body += nickName;
		          }else{
		        	  // Without a nickname the key is still sent, with an empty value.
		        	  body += "&nickName=";
		          }
		        
		          // contactId is added only when the contact already has an ID.
		          if(popContacts.getContactID() != null && popContacts.getContactID() != "")
		          {
		            String  contactId = buildParameter("contactId", popContacts.getContactID(), true);
		            body+=contactId;
		          }
		          
		          // The first matching case wins: a name-only change with no token edits, then
		          // both lists, then phones only, then emails only. Only the chosen lists are
		          // attached, even if the other list was built.
		          if(totalEmailContact == 0 && totalPhoneContact == 0 && popContacts.isNameChanged())
		          {
		            serviceId = "EditContactsName";
		          }else if(totalPhoneContact >0  && totalEmailContact>0)
		          {
		            String  phoneTokenListEdit = buildParameter("phoneTokenList", phoneTokenList, true);
		            
		            String  emailTokenListEdit = buildParameter("emailTokenList", emailTokenList, true);
		            
		            serviceId = "EditContacts";
		            body+= phoneTokenListEdit;
		            body+= emailTokenListEdit;
		          }
		          else if(totalPhoneContact >0)
		          {
		            String  phoneTokenListEdit = buildParameter("phoneTokenList", phoneTokenList, true);
		            
		            serviceId = "EditContactsPhone";
		            body+= phoneTokenListEdit;
		          }else if(totalEmailContact >0)
		          {
		            String  emailTokenListEdit = buildParameter("emailTokenList", emailTokenList, true);
		            serviceId = "EditContactsEmail";
		            body+= emailTokenListEdit;
		          }
		          
		          // Names and isVerifyOnly always come last, after any token lists.
		          body += fName + lName + verifyOnlyStatus;

		          String modifiedGenericBody = genericRequestBody(serviceId, body);
		          
		          return serviceCall(serviceId, JSONParser.POST, "false", modifiedGenericBody, false);
			}
		}catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
			return null;
		}

	// add contact
	    public NullCheckingJSONObject addPopMoneyContacts(POPContacts popContacts) {
	      try{
	    	  if(popContacts != null)
	    	  {
	        String body = "";
	        String serviceId = "";
	        
	        String emailTokenList = "";
	        String phoneTokenList = "";
	        
	        int totalEmailContact = 0;
	        int totalPhoneContact = 0;
	        
	        if(popContacts.getEmailTokenList() != null )
	        {
	          // Only records flagged as added and not marked for delete are sent, each with
	          // emailTokenStatus Active and no token ID.
	          emailTokenList += "{\"emailTokenList\":[";
	          for (POPEmailContacts emailContactsRecord : popContacts.getEmailTokenList()) {
              if(emailContactsRecord.isEmailAdded() && !emailContactsRecord.isEmailMarkForDelete())
                {
                  emailTokenList += "{\"emailTokenStatus\":\"Active\",";
                  emailTokenList += "\"emailAddress\":\"";
                  emailTokenList += emailContactsRecord.getEmailAddress();
                  emailTokenList += "\"},";
                  totalEmailContact+=1;
                }
	          }
	          emailTokenList += "]}";
	          
	          emailTokenList= emailTokenList.replace(",]}", "]}");
	          
	        }
	        if(popContacts.getPhoneTokenList() != null )
	        {
	          phoneTokenList += "{\"phoneTokenList\":[";
	          for(POPPhoneContacts phoneContactsRecord : popContacts.getPhoneTokenList()) {
              if(phoneContactsRecord.isPhoneAdded() && !phoneContactsRecord.isPhoneMarkForDelete())
                {
                  phoneTokenList += "{\"phoneTokenStatus\":\"Active\",";
                  phoneTokenList += "\"phone\":\"";
                  phoneTokenList += phoneContactsRecord.getPhoneNumber();
                  phoneTokenList += "\"},";
                  totalPhoneContact+=1;
                }
	          }
	          phoneTokenList += "]}";
	          
	          
	          phoneTokenList= phoneTokenList.replace(",]}", "]}");
	        }
	        String  fName = buildParameter("firstName",URLEncoder.encode(popContacts.getFirstName(),"UTF-8") , true);
	        
	        String  lName = buildParameter("lastName",URLEncoder.encode(popContacts.getLastName(),"UTF-8") , true);
	        // Uses lastValue true where editPopMoneyContacts uses false; with the non-empty value
	        // "initiate", both produce "&isVerifyOnly=initiate".
	        String verifyOnlyStatus = buildParameter("isVerifyOnly", "initiate", true);

	        if(popContacts.getNickName() != null && popContacts.getNickName() != "")
	        {
	          String  nickName = buildParameter("nickName",URLEncoder.encode(popContacts.getNickName(),"UTF-8"),true);
	          body += nickName;
	        }else{
	        	  body += "&nickName=";
	          }

	        
	        if(popContacts.getContactID() != null && popContacts.getContactID() != "")
	        {
	          String  contactId = buildParameter("contactId", popContacts.getContactID(), true);
	          body+=contactId;
	        }
	        
	        // Name-only and both-list cases share CreateContacts; single-list cases use the phone
	        // or email variant.
	        if(totalEmailContact == 0 && totalPhoneContact == 0 && popContacts.isNameChanged())
	        {
	          serviceId = "CreateContacts";
	        }else if(totalPhoneContact >0  && totalEmailContact>0)
	        {
	          String  phoneTokenListEdit = buildParameter("phoneTokenList", phoneTokenList, true);
	          
	          String  emailTokenListEdit = buildParameter("emailTokenList", emailTokenList, true);
	          
	          serviceId = "CreateContacts";
	          body+= phoneTokenListEdit;
	          body+= emailTokenListEdit;
	        }
	        else if(totalPhoneContact >0)
	        {
	            String  phoneTokenListEdit = buildParameter("phoneTokenList", phoneTokenList, true);
	        
	          serviceId = "CreateContactsPhone";
	           body+=phoneTokenListEdit;
	        }else if(totalEmailContact >0)
	        {
	          String  emailTokenListEdit = buildParameter("emailTokenList", emailTokenList, true);
	          serviceId = "CreateContactsEmail";
	          body+=emailTokenListEdit;
	          
	        }
	        
	        body+= fName+lName+verifyOnlyStatus;
	        String modifiedGenericBody = genericRequestBody(serviceId, body);
	        
	        return serviceCall(serviceId, JSONParser.POST, "false", modifiedGenericBody, false);
	    	  }
	        }catch(UnsupportedEncodingException e)
	        {
	        	e.printStackTrace();
	        	
	        }
			return null;
	    }


		public NullCheckingJSONObject deleteContactToeken(POPContacts popContacts) 
		{
			if(popContacts!= null)
			{
		    	
		    	String body = "";
				String serviceId = "DeleteContactTokens";
				int numberOfToeknToDelete = 0;

			    // Collects tokens marked for delete that are not also flagged as added, email
			    // tokens first, then phone. Records added and then marked in the same edit are
			    // skipped.
			    String toeknToBeDeleted = "{\"contactTokenIdList\":[";
				
			    if(popContacts.getEmailTokenList() != null )
			    {
			    	for (POPEmailContacts emailContactsRecord : popContacts.getEmailTokenList()) {
			    		if(emailContactsRecord.isEmailMarkForDelete() && !emailContactsRecord.isEmailAdded())
			    		{
			    			toeknToBeDeleted += "{\"tokenId\":\"";
			    			toeknToBeDeleted += (emailContactsRecord.getEmailTokenID()!=null)? emailContactsRecord.getEmailTokenID():"";
			    			toeknToBeDeleted += "\"},";
			    			numberOfToeknToDelete+=1;
			    		}
			    	}
			    }
			    
			    if(popContacts.getPhoneTokenList() != null )
			    {
		    	  for (POPPhoneContacts phoneContactsRecord : popContacts.getPhoneTokenList()) {
			    	if(phoneContactsRecord.isPhoneMarkForDelete() && !phoneContactsRecord.isPhoneAdded())
			    	{
			    		toeknToBeDeleted += "{\"tokenId\":\"";
			    		toeknToBeDeleted += (phoneContactsRecord.getPhoneTokenID()!=null)? phoneContactsRecord.getPhoneTokenID():"";
			    		toeknToBeDeleted += "\"},";
			    		numberOfToeknToDelete+=1;
			    	}
		    	  }
			    }
			    
			    toeknToBeDeleted += "]}";

			    
			    // The same trailing-comma removal as in the edit and add builders.
			    toeknToBeDeleted = toeknToBeDeleted.replace(",]}", "]}");
			    
			    
			    String  deleteTokenListParam = buildParameter("contactTokenIdList", toeknToBeDeleted, true);
			    
			   String  isVerifyOnly = buildParameter("isVerifyOnly", "initiate", true);
			    
			    // When nothing qualifies, no request is made and null is returned.
			    if(numberOfToeknToDelete>0)
			    {
			    	// isVerifyOnly comes before the token list in this body.
			    	body+= isVerifyOnly + deleteTokenListParam ;
			    	
			    	String modifiedGenericBody = genericRequestBody(serviceId, body);
			        
			        return serviceCall(serviceId, JSONParser.POST, "false", modifiedGenericBody, false);
			    }
			}
			return null;
		}


		public NullCheckingJSONObject deleteContact(String popContactId) {

	    	String body = "";
	    	String serviceId = "DeleteContacts";
	        
	    	String verifyOnlyStatus = buildParameter("isVerifyOnly", "initiate", true);
		        
		    // The contact ID is always sent, as "&contactID=" when empty; this key is contactID,
		    // while the edit and add calls use contactId.
		    String contactID = buildParameter("contactID", popContactId, true);
		          
		    body += verifyOnlyStatus + contactID;
		    String modifiedGenericBody = genericRequestBody(serviceId, body);
	        
	        return serviceCall(serviceId, JSONParser.POST, "false", modifiedGenericBody, false);
		}
	    
	    public NullCheckingJSONObject retrievePopMoneyContacts()
	    {
	    	String serviceID = "GetContacts";
	    	String body = "";
	    	
	    	String modifiedGenericBody = genericRequestBody(serviceID, body);
	        
	        return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);

	    }

		public NullCheckingJSONObject signOn(String cifId) {

	    	String body = "";

	    	String userIdParam = buildParameter("UserID",cifId,true);

	    	String password = buildParameter("Password",cifId,true);

	    	// ReturnRiskMitigationStatus is fixed at "true". Signon is the service exempt from the
	    	// 8004 session-expiry rule in serviceCall.
	    	String returnRiskMitigationStatus = buildParameter("ReturnRiskMitigationStatus","true",true);

	    	String requestBody = body+userIdParam+password+returnRiskMitigationStatus;

	    	String serviceID = "Signon";

	        String modifiedGenericBody = genericRequestBody(serviceID, requestBody);

	        return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
		}
	    

	    public NullCheckingJSONObject retrievePopCustomers() {

	    	String serviceID = "GetPopCustomer";


	    	return serviceCall(serviceID, "");
	    
		}

		
		public NullCheckingJSONObject retrievePopAccounts() {

	    	NullCheckingJSONObject response = serviceCall("GetPopMoneyAccounts","");

			return response;
		}

		public NullCheckingJSONObject retrieveAgreementList() {
			NullCheckingJSONObject response = serviceCall("GetAgreementList","");

	    	return response;
		}
		
		
		public NullCheckingJSONObject updateCashEdgeUserProfile(String segmentCode, String emailAddress, String cif, String emailType,
				String validationStatus, String agreementType, String agreementContent,
				String otherAgreementType, String receiverAgreement) {

	    	String body = "";
	    	
	    	// Every field, even an empty one, is sent, because each uses lastValue true; the
	    	// second agreement type goes out as agreementType1.
	    	String segmentCodeParameter = buildParameter("segmentCode",segmentCode,true);
	    	String emailAddressParameter = buildParameter("EmailAddress",emailAddress,true);
	    	String userIDParameter = buildParameter("userId",cif,true);
	    	String emailTypeParameter = buildParameter("EmailType",emailType,true);
	    	String validationStatusParameter = buildParameter("validationStatus",validationStatus,true);
	    	String agreementTypeParameter = buildParameter("agreementType",agreementType,true);
	    	String agreementContentParameter = buildParameter("agreementContent",agreementContent,true);
	    	String otherAgreementParameter = buildParameter("agreementType1",otherAgreementType,true);
	    	String receiverAgreementParameter = buildParameter("POP_RECEIVER_AGREEMENT",receiverAgreement,true);

	    	body = body+ segmentCodeParameter+ emailAddressParameter + userIDParameter+ emailTypeParameter
	    			+ validationStatusParameter+ agreementTypeParameter+ agreementContentParameter +otherAgreementParameter + receiverAgreementParameter;

	    	NullCheckingJSONObject response = serviceCall("UpdateUserProfile",body);

			return response;
			
		}
		
		public NullCheckingJSONObject updatePopSignUpStatus() {

	    	String body = "";

	    	// The status value is the fixed text "3".
	    	String signUpStatusParameter = buildParameter("signupstatus","3",true);
	    	body = body+ signUpStatusParameter;
	    	NullCheckingJSONObject response = serviceCall("UpdatePopSignUpStatus",body);
			return response;
		}

		public NullCheckingJSONObject createUser(String userId, String password, String emailAddress, String segmentCode,
				String dateOfBirth, String SSN,String fullName,String firstName,String lastName,String middleName,
				String emailType, boolean agAccept, String agID, String agTyperevc, 
				String agrecvcontent, String agTypesend, String agsendcontent, String validationStatus,
				String phoneNumber, String phoneType){
			// Names and values are parallel arrays of 20 entries each, paired by position, so
			// midlName must stay at the same index as middleName. Every field uses lastValue true
			// and so appears even when empty; agAccept prints as "true" or "false".
			String[] paramNames = {"userId","password","EmailAddress","segmentCode","DateOfBirth","SSN","fullName","firstName","midlName","lastName","emailType","agaccept", "agid","agTyperevc","agrecvcontent","agTypesend","agsendcontent","validationStatus","phoneNumber","phoneType"};
			
			String[] paramValues = {userId,password,emailAddress,segmentCode,dateOfBirth,SSN,fullName,firstName,middleName,lastName,emailType,Boolean.toString(agAccept),agID,agTyperevc,agrecvcontent,agTypesend,agsendcontent,validationStatus,phoneNumber,phoneType};
						
			NullCheckingJSONObject response = serviceCall("CreateUser",requestBody(paramNames,paramValues));
			return response;
		}
		
		
		private String requestBody(String[] paramNames,String[] paramValues){
			// Loops over paramNames, so paramValues must have at least as many entries or an
			// ArrayIndexOutOfBoundsException is thrown; extra values are ignored. Names ["a","b"]
			// with values ["1",""] give "&a=1&b=".
			StringBuilder toReturn = new StringBuilder();
			for(int i=0;i<paramNames.length; i++){
				toReturn.append(buildParameter(paramNames[i], paramValues[i], true));
			}
			return toReturn.toString();
		}


		public NullCheckingJSONObject updatePopAccount(PopAccount anAccount, String anAction) {

	    	String body = "";

	    	// All three fields are forced, so an empty action still sends "&action=".
	    	String accountIDParameter = buildParameter("accountId",anAccount.getIndex(),true);
	    	String accountTypeParameter = buildParameter("accountType",anAccount.getType(),true);
	    	String actionParameter = buildParameter("action",anAction,true);

	    	body = body+ accountIDParameter+ accountTypeParameter+ actionParameter;

	    	
	    	return serviceCall("UpdateAccounts",body);
		}


		public NullCheckingJSONObject retrievePopAmountLimit() {

			return serviceCall("GetSendAmountLimit","");
		}
		
		
		public NullCheckingJSONObject createTransfer(String fromId,
				String toId,
				String twoFactorToken,
				String amount,
				String messageSentTo,
				String subject,
				String message,
				String paymentStartDate,
				String paymentSpeed){
			
	        // The hash input is start date, amount and source account, the same order the bill-pay
	        // and transfer builders use.
	        ArrayList<String> paramValues = new ArrayList<String>();

			paramValues.add(paymentStartDate);
			paramValues.add(amount);
			paramValues.add(fromId);

			String validateString = validateString(paramValues);

	        // 12 names matched by position to the 12 values below. The message recipient, subject
	        // and body are the only URL-encoded entries, and isVerifyOnly and
	        // ReturnRiskMitigationStatus are fixed.
	        String[] paramNames = {"fromAccountCFIID","toContactTokenId","secondFactorToken","paymentAmount","messageSentTo","messageSubject","messageBody","paymentSpeed","isVerifyOnly",
					"ReturnRiskMitigationStatus","paymentStartDate","validateString"};

			NullCheckingJSONObject response = null;
			try {
				String[] paramValue = {fromId,toId,twoFactorToken,amount,URLEncoder.encode(messageSentTo,"UTF-8"),URLEncoder.encode(subject,"UTF-8"),URLEncoder.encode(message,"UTF-8"),paymentSpeed,"initiate","true",paymentStartDate,validateString};
				// An empty start date picks the NoDate service, yet the empty paymentStartDate
				// field is still sent, because requestBody forces every field.
				if(paymentStartDate.equalsIgnoreCase("")){
					response = serviceCall("CreateTransferWithRiskMitigationNoDate",requestBody(paramNames,paramValue));
				}
				else{
					response = serviceCall("CreateTransferWithRiskMitigation",requestBody(paramNames,paramValue));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// null is returned only when encoding fails.
			return response;
		}


		public NullCheckingJSONObject getCount(String cif){
			
			String body = "";
			
			// returnCfiDetails alone uses lastValue false, but its value "1" is never empty, so
			// every field appears.
			String returnSet =  buildParameter("returnSet", "IncomingPayments", true);

			String returnContactDetails = buildParameter("returnContactDetails", "1", true);
			
			String returnCfiDetails = buildParameter("returnCfiDetails", "1", false);
			
			String Username = buildParameter("Username", cif, true);
			
			String Password = buildParameter("Password", cif, true);
			
			body = body + returnSet + returnContactDetails + returnCfiDetails
					+Username + Password;
			
			NullCheckingJSONObject response = serviceCall("GetPayments",body);

			return response;
			
		}

		public NullCheckingJSONObject continueTransfer(String referenceId,
				String idvReferenceId,
				String idvSequenceId, 
				String messageID,
				String queryId,
				String query,
				String selectedOptionId,
				String selectedOptionText,
				String queryType,
				String queryId1,
				String query1,
				String selectedOptionId1,
				String selectedOptionText1,
				String queryType1){
			
			

			// Fourteen names paired by position with fourteen values: the base reference fields
			// plus two question-and-answer groups, the second keyed with a trailing 1. All three
			// continue methods use the same service and differ only in how many fields they send.
			String[] paramNames = {"referenceId","idvReferenceId","idvSequenceId","messageID",
					"queryId","query","selectedOptionId","selectedOptionText","queryType",
					"queryId1","query1","selectedOptionId1","selectedOptionText1","queryType1"};
			

			String[] paramValue = {referenceId,idvReferenceId,idvSequenceId,messageID,queryId,query,selectedOptionId,selectedOptionText,queryType,queryId1,query1,selectedOptionId1,selectedOptionText1,queryType1};

	        NullCheckingJSONObject response = serviceCall("ContinueTransferRiskMitigation",requestBody(paramNames,paramValue));
			return response;
		}
		
		public NullCheckingJSONObject continueTransferWithThirdQuestion(String referenceId,
				String idvReferenceId,
				String idvSequenceId, 
				String messageID,
				String queryId,
				String query,
				String selectedOptionId,
				String selectedOptionText,
				String queryType){
			
			// Nine fields carrying a single question-and-answer group, sent to the same service as
			// the other continue calls.
			String[] paramNames = {"referenceId","idvReferenceId","idvSequenceId","messageID","queryId","query","selectedOptionId","selectedOptionText","queryType"};
			

			String[] paramValue = {referenceId,idvReferenceId,idvSequenceId,messageID,queryId,query,selectedOptionId,selectedOptionText,queryType};

	        NullCheckingJSONObject response = serviceCall("ContinueTransferRiskMitigation",requestBody(paramNames,paramValue));
			return response;
		}
		
		public NullCheckingJSONObject continueTransferIntial(String referenceId) {
			
			// Sends referenceId alone, as "&referenceId=" when empty.
			String[] paramNames = {"referenceId"};
			

			String[] paramValue = {referenceId};

	        NullCheckingJSONObject response = serviceCall("ContinueTransferRiskMitigation",requestBody(paramNames,paramValue));
	        return response;
		}

		public NullCheckingJSONObject getAccountServices(String cifId, PopAccount account){

	        
			// Only cifId is sent, under the key cfiid, and it is dropped when empty.
			String cif = buildParameter("cfiid",cifId,false);
			
			NullCheckingJSONObject response = serviceCall("GetAccountServices",cif);

			return response;
		}

		public NullCheckingJSONObject validateCeTokenValidationCode2FAWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationCode) {
			
			// pk1 carries the payment ID, and pk2 repeats the token ID, which is also sent as
			// tokenId; each field is dropped when empty.
			String pk1 = buildParameter("pk1",paymentId,false);

			String pk2 = buildParameter("pk2",tokenId,false);
			
			String tokenID = buildParameter("tokenId",tokenId,false);
			
			String tokenName = buildParameter("tokenType",tokenType,false);
			
			String eventName = buildParameter("eventName",eventType,false);
			
			String validationType = buildParameter("validationCode",validationCode,false);

			String body = pk1 +pk2 + tokenID + tokenName + eventName + validationType;

			NullCheckingJSONObject response = serviceCall("ValidateCeTokenTwoFA",body);

			return response;
		}
	public NullCheckingJSONObject validateCeTokenValidationCodeWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationCode) {
		
		// Same fields as the two-factor validation minus pk1, sent to
		// ValidateCeTokenValidationCode.
		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);
		
		String validationType = buildParameter("validationCode",validationCode,false);

		String body = pk2 + tokenID + tokenName + eventName + validationType;

		
		NullCheckingJSONObject response = serviceCall("ValidateCeTokenValidationCode",body);

		return response;
	}
  public NullCheckingJSONObject sendCETokenCodeWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationType) {
		
		// pk2 and tokenId both hold the token ID, and empty fields are dropped.
		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);
		
		String validationIdType = buildParameter("validationType",validationType,false);

		String body = pk2 + tokenID + tokenName + eventName + validationIdType;

		
		NullCheckingJSONObject response = serviceCall("SendCETokenValidationCode",body);

		return response;
	}
  
  public NullCheckingJSONObject sendCETokenCode2FAWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationType) {
		
		String body = "";
		
		// Unlike the single-factor send, every field here uses lastValue true and so is sent even
		// when empty; pk1 holds the payment ID.
		String pk1 = buildParameter("pk1",paymentId,true);

		String pk2 = buildParameter("pk2",tokenId,true);
		
		String tokenID = buildParameter("tokenId",tokenId,true);
		
		String tokenName = buildParameter("tokenType",tokenType,true);
		
		String eventName = buildParameter("eventName",eventType,true);
		
		String validationIdType = buildParameter("validationType",validationType,true);

		body = body + pk1 +pk2 + tokenID + tokenName + eventName + validationIdType;

		
		NullCheckingJSONObject response = serviceCall("SendCETokenTwoFA",body);

		return response;
	}

	public NullCheckingJSONObject sendCETokenCodeToPhone(String tokenId) {
		
		// tokenType Phone, eventName PHONE_OWNERSHIP_VALIDATION and validationType Voice are
		// fixed; only the token ID varies.
		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType","Phone",false);
		
		String eventName = buildParameter("eventName","PHONE_OWNERSHIP_VALIDATION",false);
		
		String validationIdType = buildParameter("validationType","Voice",false);

		String body = pk2 + tokenID + tokenName + eventName + validationIdType;

		
		NullCheckingJSONObject response = serviceCall("SendCETokenValidationCode",body);

		return response;
	}

	public NullCheckingJSONObject getCeTokenValidationCodeStatsTwoFAWithTokenId(String tokenId, String tokenType, String paymentId, String eventType) {
		
		// Builds the same body and uses the same service as
		// getCeTokenValidationCodeStatsTwoFAWithDelegate below.
		String pk1 = buildParameter("pk1",paymentId,false);

		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);

		String body = pk1 +pk2 + tokenID + tokenName + eventName;

		
		NullCheckingJSONObject response = serviceCall("GetCeTokenValidationCodeStatstwoFA",body);

		return response;
	}

	public NullCheckingJSONObject deleteMobile(String popPhonetokenId) {

	    	String body = "";
	    	String serviceId = "DeleteMobile";
	        

		    // The phone token ID is dropped when empty, leaving only the generic fields.
		    String contactID = buildParameter("phoneTokenId", popPhonetokenId, false);
		          
		    body += contactID;
		    
	        return serviceCall(serviceId, body);
	}

	public NullCheckingJSONObject removeUserEmailAddress(String popEmailTokenId) {

	    	String body = "";
	    	String serviceId = "RemoveUserEmailAddress";
	        

		    String contactID = buildParameter("emailTokenId", popEmailTokenId, false);
		          
		    body += contactID;
		    
	        return serviceCall(serviceId, body);
	}


	public NullCheckingJSONObject isTokenvalidateble(String token,String type){
		// Sends tokenValue before tokenType and lets serviceCall add the generic fields;
		// isTokenValidatable near the end reaches the same service with the order reversed and by
		// plain concatenation.
		String  tokenValue = buildParameter("tokenValue",token,true);
		String  tokenType = buildParameter("tokenType",type,true);

		String  body = tokenValue+tokenType;
		NullCheckingJSONObject response = serviceCall("IsTokenValidatable",body);
		return response;
	}

	public NullCheckingJSONObject sendCETokenCode2FA(String tokenID,
			String tokenType,String paymentID,String eventType,String validationType) {
		
		String body = "";
		// Same fields as sendCETokenCode2FAWithDelegate in a different order: type, event and
		// validation first, then pk2, tokenId and pk1.
		String tokenIdType = buildParameter("tokenType",tokenType,true);
		String eventName = buildParameter("eventName",eventType,true);
		String validationIdType = buildParameter("validationType",validationType,true);
		String pk2 = buildParameter("pk2",tokenID,true);

		String tokenId = buildParameter("tokenId",tokenID,true);
		
		String paymentId = buildParameter("pk1",paymentID,true);		
		
		body = body + tokenIdType + eventName + validationIdType+pk2+tokenId+paymentId;

		NullCheckingJSONObject response = serviceCall("SendCETokenTwoFA",body);

		return response;
	}
	
	public NullCheckingJSONObject sendCETokenCode(String tokenID, String validationTypeArg) {
			
		// A phone ownership check where the caller picks the validationType; empty fields are
		// dropped.
		String tokenType = buildParameter("tokenType","Phone",false);
		
		String eventName = buildParameter("eventName","PHONE_OWNERSHIP_VALIDATION",false);
		
		String validationType = buildParameter("validationType",validationTypeArg,false);
		
		String pk2 = buildParameter("pk2",tokenID,false);
		
		String tokenId = buildParameter("tokenId",tokenID,false);
		
		String body = tokenType + eventName + validationType + pk2 + tokenId;
		
		NullCheckingJSONObject response = serviceCall("SendCETokenValidationCode",body);

		return response;
	}
	
	public NullCheckingJSONObject sendCETokenCodeToEmail(String tokenID) {
			
		String tokenType = buildParameter("tokenType","Email",false);
		
		String eventName = buildParameter("eventName","EMAIL_OWNERSHIP_VALIDATION",false);
		
		// validationType uses lastValue true with an empty value, so the body always contains
		// "&validationType=".
		String validationType = buildParameter("validationType","",true);
		
		String pk2 = buildParameter("pk2",tokenID,false);
		
		String tokenId = buildParameter("tokenId",tokenID,false);
		
		String body = tokenType + eventName + validationType + pk2 + tokenId;
		
		NullCheckingJSONObject response = serviceCall("SendCETokenValidationCode",body);

		return response;
	}

	public NullCheckingJSONObject getCETokenId(String token,String  phoneOrEmail) {
		String  body = "";

		// The token text goes under emailorphone and the caller's type label under inputType; both
		// are sent even when empty.
		String tokenType = buildParameter("emailorphone",token,true);
		
		String inputType = buildParameter("inputType",phoneOrEmail,true);
		
		body = body+tokenType+inputType;

		NullCheckingJSONObject response = serviceCall("GetCETokenId",body);

		return response;
	}

	public NullCheckingJSONObject getCeTokenValidationCodeStatsTwoFAWithDelegate(String tokenId, String tokenType, String paymentId, String eventType) {
		
		String pk1 = buildParameter("pk1",paymentId,false);

		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);

		String body = pk1 +pk2 + tokenID + tokenName + eventName;

		
		NullCheckingJSONObject response = serviceCall("GetCeTokenValidationCodeStatstwoFA",body);

		return response;
	}

	public NullCheckingJSONObject getCeTokenValidationCodeStatsWithDelegate(String tokenId, String tokenType, String eventType) {
			
		// The single-factor statistics body: pk2 and tokenId from the token ID, with no pk1.
		String pk2 = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);

		String body = pk2 + tokenID + tokenName + eventName;

		NullCheckingJSONObject response = serviceCall("GetCeTokenValidationCodeStats",body);

		return response;
	}

	public NullCheckingJSONObject retrievePopMobileInfo() {

	    	// returnTokenStatus is the fixed text "true", as in retrievePopEmailInfo.
	    	String body = buildParameter("returnTokenStatus", "true", true);

			NullCheckingJSONObject response = serviceCall("GetMobileInfo",body);

			return response;
	}

	public NullCheckingJSONObject retrievePopEmailInfo() {

		String body = buildParameter("returnTokenStatus", "true", true);

		NullCheckingJSONObject response = serviceCall("GetEmailInfo", body);

		return response;
	}

	public NullCheckingJSONObject getCeTokenValidationCodeStats(String tokenId, String tokenType, String eventType) {
		
		String body = "";
			
		// Same body as getCeTokenValidationCodeStatsWithDelegate; the variable named rqUID holds
		// the pk2 field.
		String rqUID = buildParameter("pk2",tokenId,false);
		
		String tokenID = buildParameter("tokenId",tokenId,false);
		
		String tokenName = buildParameter("tokenType",tokenType,false);
		
		String eventName = buildParameter("eventName",eventType,false);
		
		body = body+rqUID+tokenID+tokenName+eventName;

		NullCheckingJSONObject response = serviceCall("GetCeTokenValidationCodeStats",body);

		return response;
	}

	public NullCheckingJSONObject addMobile(String phoneNumber, String phoneType ,
			String validationType, boolean isValidated) {
		
		String body = "";

    	// All four fields are always sent; isValidated prints as "true" or "false".
    	String phoneParameter = buildParameter("phone",phoneNumber,true);
    	String phoneTypeParameter = buildParameter("phoneType",phoneType,true);
    	String validationTypeParameter = buildParameter("validationType",validationType,true);
    	String isValidatedParameter = buildParameter("isValidated",Boolean.toString(isValidated),true);

    	body = body+ phoneParameter+ phoneTypeParameter + validationTypeParameter+ isValidatedParameter;
    	
		NullCheckingJSONObject response = serviceCall("AddMobile",body);

		return response;
	}
	
	
	
	public NullCheckingJSONObject addEmail(String emailId) {

		// The key is emailAddress here but EmailAddress in createUser and
		// updateCashEdgeUserProfile.
		String body = buildParameter("emailAddress", emailId, true);

		NullCheckingJSONObject response = serviceCall("CreateEmailAddress",body);

		return response;

	}

	public NullCheckingJSONObject retrieveUnvalidatedTokens(String status,String token,String type) {

		String body = "";
		
		// Status, token and type go out as filterByPending, phoneEmailValidated and
		// phoneEmailType, each forced even when empty.
		String statusParameter = buildParameter("filterByPending",status,true);
		String tokenParameter = buildParameter("phoneEmailValidated",token,true);
		String typeParameter = buildParameter("phoneEmailType",type,true);
		
		body = body+ statusParameter + tokenParameter + typeParameter;
	
	return serviceCall("GetPopMoneyUnValidatedTokens",body);
}
	public NullCheckingJSONObject updateOTPPreferences() {

		// Sends only an empty JSESSIONID field after the generic ones.
		String body = "&JSESSIONID=";

		NullCheckingJSONObject toReturn = serviceCall("RSAUpdateOTPPreferences",body);
		return toReturn;

	}

	public NullCheckingJSONObject popMoneyGetPayments(String cif){
		
		String body = "";
		
		String serviceID = "GetPayments";
		
		// Same service as getCount, but here every field is dropped when empty and returnSet comes
		// third.
		String returnContactDetails = buildParameter("returnContactDetails","1",false);
		
		String returnCfiDetails = buildParameter("returnCfiDetails","1",false);
		
		String returnSet =  buildParameter("returnSet", "IncomingPayments", false);
		
		String username = buildParameter("Username", cif, false);

		String password = buildParameter("Password", cif, false);
		
		body = body + returnContactDetails + returnCfiDetails + returnSet
				+username + password;

        String modifiedGenericBody = genericRequestBody(serviceID, body);

        return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
		
	}

	public NullCheckingJSONObject getAutoDeposit(){

    	String serviceID = "GetAutoDeposit";

    	String modifiedGenericBody = genericRequestBody(serviceID, "");
        return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
	}

	public NullCheckingJSONObject setAutoDeposit(String cfiid){

		String serviceID = "SetAutoDeposit";


		// The fixed flag Y and action add surround the caller's cfiid, which is concatenated
		// unencoded.
		String body = "&autoDepositFlag=Y&cfiid="+cfiid+"&action=add";

		String modifiedGenericBody = genericRequestBody(serviceID, body);
		return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
	}
  public NullCheckingJSONObject receivePayment(PopPendingPayment popPendingPayment, PopAccount selectedAccount){

		String serviceID = "ReceivePayment";
	  // All values are concatenated as given: transactionDesc and transactionCatName carry the
	  // pending payment's description and category name.
	  String body =  "&paymentID="+popPendingPayment.getPaymentID()+
			"&transactionDesc="+popPendingPayment.getDescription()+"&transactionCatName="+
			popPendingPayment.getCategoryName()+"&cfiid="+selectedAccount.getCfiid()+
			"&transactionCatID="+popPendingPayment.getCategoryName();
		Log.e("Banking receivePayments","Sam Inside Banking Connection receivePayments");
      return serviceCall(serviceID, body);
  }
	public NullCheckingJSONObject sendCeTokenValidationCodeStatsTwoFA(String pk1,String pk2,String aTokenId,String tokenType,String eventName,String validationType){
		String serviceID = "SendCETokenTwoFA";
		// These three plain-concatenation builders keep empty values and turn null into the text
		// "null", unlike the buildParameter versions above, which drop or blank them.
		String body = "&pk1="+pk1+"&pk2="+pk2+"&tokenId="+aTokenId+"&tokenType="+tokenType+
				"&eventName="+eventName+
				"&validationType="+validationType;
		return serviceCall(serviceID, body);
	}
	public NullCheckingJSONObject getCeTokenValidationCodeStatsTwoFA( String pk1,String pk2,String aTokenId,String aTokenType,String aEventName){
		String serviceID = "GetCeTokenValidationCodeStatstwoFA";
		String body = "&pk1="+pk1+"&pk2="+pk2+"&tokenId="+aTokenId+"&tokenType="+aTokenType+
				"&eventName="+aEventName;
		return serviceCall(serviceID, body);
	}
	public NullCheckingJSONObject validateCeTokenValidationCode2F( String pk1,String pk2,String aTokenId,String aTokenType,String aEventName,String valCode){
		String serviceID = "ValidateCeTokenTwoFA";
		String body = "&pk1="+pk1+"&pk2="+pk2+"&tokenId="+aTokenId+"&tokenType="+aTokenType+
				"&eventName="+aEventName+"&validationCode="+valCode;
		return serviceCall(serviceID, body);
	}
	public NullCheckingJSONObject getPendingPaymentFromSession(){
		String serviceID = "GetPendingPaymentFromSession";

		String modifiedGenericBody = genericRequestBody(serviceID, "");

		return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);


	}
	public NullCheckingJSONObject isTokenValidatable(String tokenType,String tokenValue){

		String serviceID = "IsTokenValidatable";
		// Wraps its own body and skips the second wrap; tokenType comes before tokenValue here.
		String body = "&tokenType="+tokenType+"&tokenValue="+tokenValue;
		String modifiedGenericBody = genericRequestBody(serviceID, body);

		return serviceCall(serviceID, JSONParser.POST, "false", modifiedGenericBody, false);
	}

	public NullCheckingJSONObject retrieveTransactionCheckImages(String url) {
		
		// The URL is used exactly as given, with no scheme added, unlike retrieveProductsAndRates.
		return makeHttpRequest(url, JSONParser.GET, "", null, false);
	}

	public NullCheckingJSONObject retrieveCheckHoldReasonCMSContent() {
		// Sends only the generic fields for the check-hold reason service.
		return serviceCall(CHECK_HOLD_REASON_SERVICE_ID, "");
	}
}
