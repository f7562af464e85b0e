/*
 * Holds the client-side state of the pop payment feature and sends every request through the
 * BankingConnection given to the constructor. Most request methods call one connection method,
 * wrap the returned NullCheckingJSONObject in a response type, and sometimes cache parts of it in
 * fields. Contact operations hand this manager to async tasks, and separate handler methods turn
 * raw contact responses into results for the POPMoneyListener. Sign-on results set the status
 * type, and account retrieval recounts eligible and non-suspended accounts. Phone and email
 * fetches each rebuild the shared token lists while keeping the other's cached entries, and dirty
 * flags decide whether transaction history and the pending payment count are fetched again or
 * served from memory.
 */
package com.dralevan.common.managers;

import android.util.Log;

import com.dralevan.common.asynctasks.AsynTaskStartegyContext;
import com.dralevan.common.asynctasks.FetchScheduledPopmoneyTask;
import com.dralevan.common.asynctasks.PopMoneyAddContactsTask;
import com.dralevan.common.asynctasks.PopMoneyDeleteContactTask;
import com.dralevan.common.asynctasks.PopMoneyDeleteContactsTokenTask;
import com.dralevan.common.asynctasks.PopMoneyEditContactsTask;
import com.dralevan.common.asynctasks.PopMoneyGetContactsTask;
import com.dralevan.common.badge.PopMoneyNotificationBadge;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.AutoDepositResponse;
import com.dralevan.common.objects.pop.CashEdgeAPIResponse;
import com.dralevan.common.objects.pop.CashEdgeAddEmailResponse;
import com.dralevan.common.objects.pop.CashEdgeAddMobileResponse;
import com.dralevan.common.objects.pop.CashEdgeSignOn;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.GetCashEdgeTokenResponse;
import com.dralevan.common.objects.pop.IsTokenValidateableResponse;
import com.dralevan.common.objects.pop.NewPopMoneyTransfer;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopAccountResponse;
import com.dralevan.common.objects.pop.PopActivity;
import com.dralevan.common.objects.pop.PopAgreementList;
import com.dralevan.common.objects.pop.PopContinueTransferReqObj;
import com.dralevan.common.objects.pop.PopCustomerResponse;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopLimit;
import com.dralevan.common.objects.pop.PopMoneyTransfers;
import com.dralevan.common.objects.pop.PopOutOfWalletResponse;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopPendingPaymentsResponse;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopReceivePaymentResponse;
import com.dralevan.common.objects.pop.PopRemoveTokenResponse;
import com.dralevan.common.objects.pop.PopToken;
import com.dralevan.common.objects.pop.PopUnvalidatedTokens;
import com.dralevan.common.objects.pop.PopUpdateAccountResponse;
import com.dralevan.common.objects.pop.SendAmountLimitResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.objects.pop.UpdateCashEdgeProfileResponse;
import com.dralevan.common.objects.pop.ValidateCashEdgeTokenValidationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class POPManager extends BaseManager {

	/**
	 * Receives counts passed to onGetPendingPaymentCountForBannerReceived; while it is null those
	 * counts are dropped. clearDataOnDestroy resets it to null.
	 */
	private PopMoneyBannerListener popMoneyBannerListener;
	/**
	 * Target of the result callbacks in this class. clearDataOnDestroy sets it back to null, so a
	 * screen must register again after that.
	 */
	private POPMoneyListener popMoneyListener;
	/**
	 * Contact cache handed to the listener by every contact handler. populateContactsList swaps in
	 * a new list object, so a list given out earlier keeps its old entries, while
	 * reterivePopMoneycontacts and clearDataOnDestroy empty the current list in place.
	 */
	private ArrayList<POPContacts> allContacts = new ArrayList<POPContacts>();
	private static final String kPopMoneyAcceptOneTimePayment = "ACCEPT_ONETIME_PAYMENT";
	private static final String kPopMoneyEmailOwnershipValidation = "EMAIL_OWNERSHIP_VALIDATION";
	private static final String kPopMoneyPhoneOwnershipValidation = "PHONE_OWNERSHIP_VALIDATION";
	private static final String kPopMoneyNextBusinessDayLimitsPhoneMail = "nextBusinessDayPaymentLimitsPhoneMail";
	private static final String kPopMoneyNextBusinessDayLimitsBank = "nextBusinessDayPaymentLimitsbank";
	private static final String kPopMoneyBusinessDayLimitsPhoneMail = "3BusinessDayPaymentLimitsPhoneMail";
	private static final String kPopMoneyThreeBusinessDayLimitsBank = "3BusinessDayPaymentLimitsbank";
	/**
	 * Filled only by getAutoDeposit or the setter; setAutoDeposit does not write it.
	 */
	private AutoDepositResponse autoDepositResponse ;

	public enum PopContactType {
		ContactAccount,
		ContactEmail,
		ContactPhone
	}
	
	/**
	 * Results of signOnToCashEdge. AgreementFail is set at the start, so it is what remains when
	 * the agreement status is false or an exception is thrown before another value is set.
	 * NoEligibleAccounts is returned directly and is not stored in agreementType.
	 */
	public enum PopAgreementStatusType {
		AgreementSuccess,
		AgreementFail,
		AgreementStatusFail,
		AgreementAccountFail,
		AgreementOpStatusFail,
		NoEligibleAccounts
	}

	/**
	 * Computed by setupStatusType each time a sign-on response is stored through
	 * setStoredSignOnResponse.
	 */
	public enum PopStatusType {
		Registered,
		Unregistered,
		UnregisteredPLE1001,
		Suspended,
		RestrictedHold,
		PaymentHold
	}
	
	/**
	 * CashEdge token lists
	 */
	private ArrayList<PopToken> tokens = new ArrayList<PopToken>();
	/**
	 * Both tokens and allTokens receive the same entries in storeMobileInfo and storeEmailInfo:
	 * phones plus emails whose validation status is 0 to 3.
	 */
	private ArrayList<PopToken> allTokens = new ArrayList<PopToken>();
	/**
	 * Holds emails with a status other than 0, 2 or 4, plus phones that isUnvalidated rejects.
	 */
	private ArrayList<PopToken> validatedTokens = new ArrayList<PopToken>();
	/**
	 * Holds emails with status 0 or 2, plus phones whose status is Pending, 0 or Failed.
	 */
	private ArrayList<PopToken> unvalidatedTokens = new ArrayList<PopToken>();
	/**
	 * Filled only by storeMobileInfo. clearTokenListsExceptPhone leaves it alone, so it keeps the
	 * validated phones from the last mobile fetch while emails are refreshed.
	 */
	private ArrayList<PopPhone> validatedPhoneTokens = new ArrayList<PopPhone>();
	/**
	 * Phones from the last error-free mobile fetch. storeEmailInfo re-adds them into the token
	 * lists, so they survive an email refresh.
	 */
	private ArrayList<PopPhone> phones = new ArrayList<PopPhone>();
	/**
	 * Emails from the last error-free email fetch. storeMobileInfo re-adds them into the token
	 * lists, so they survive a phone refresh.
	 */
	private ArrayList<PopEmail> emails = new ArrayList<PopEmail>();
	/**
	 * Created on demand by getCurrentPaymentInstance; setting it to null makes the next call start
	 * a fresh payment object.
	 */
	private NewPopMoneyTransfer mCurrentPayment;
	private ArrayList<PopAccount> accounts = new ArrayList<PopAccount>();
	/**
	 * Accounts whose vendor status is not SUSPENDED in any letter case, rebuilt by
	 * cachePopAccounts.
	 */
	private ArrayList<PopAccount> nonSuspendedAccount = new ArrayList<PopAccount>();
	private PopStatusType statusType;
	/**
	 * Starts true and stays true after cachePopAccounts sees an empty list, because only a
	 * non-suspended account clears it.
	 */
	private boolean areAllAccountsSuspended = true;
	private boolean isLoggedIn;
	private String firstName = "";
	private String lastName = "";
	public PopCustomerResponse customerResponse;
	private UpdateCashEdgeProfileResponse updatePopSignUpStatus;
	private PopAgreementStatusType agreementType;
	/**
	 * Sign-on result that getPopData checks before deciding to sign on again. signOn and
	 * getPopData both overwrite it.
	 */
	private CashEdgeSignOn mSignOnResponse = null;
	/**
	 * The four activity lists are filled by sendPopDataRequest and cleared only when page 1 is
	 * requested. mPopAll gets every activity, including collection types none of the other three
	 * accept.
	 */
	private List<PopActivity> mPopInProcess = new ArrayList<PopActivity>();
	private List<PopActivity> mPopHistory = new ArrayList<PopActivity>();
	private List<PopActivity> mPopScheduled = new ArrayList<PopActivity>();
	private List<PopActivity> mPopAll = new ArrayList<PopActivity>();
	/**
	 * Paging counter shared by the nested sendPopDataRequest calls. Each call sets it to its own
	 * page and then increments it, and the outer calls read the final value to end their loops.
	 */
	private int mCurrentPageNumber = 0;
	/**
	 * Starts true so the first sendPopDataRequest fetches from the server. It is cleared after an
	 * error-free fetch of all pages and set again by a successful cancelTransfer or stopTransfer.
	 */
	private boolean isPopTransactionsDirty = true;
	private boolean PopTransactionStarted = false;
	/**
	 * Recomputed from zero by cachePopAccounts. signOnToCashEdge reads it right after a fresh
	 * account fetch.
	 */
	private int numberOfPopEligibleAccounts = 0;
	private boolean popAgreementStatus;
	/**
	 * Count cached by getCount, served by getPendingPaymentCount while isPendingPayementCountDirty
	 * is false.
	 */
	private int pendingPaymentCount = 0;
	private boolean isPendingPayementCountDirty = true;
	private ArrayList<PopPendingPayment> mPendingPaymentsList = new ArrayList<PopPendingPayment>();
	private PopRemoveTokenResponse mPopRemoveTokenResponse = null;
	private CashEdgeAPIResponse createUserResponse;
	/**
	 * Written only through setStoredSignOnResponse, which also recomputes statusType from it.
	 */
	private CashEdgeSignOn storedSignOnResponse;
	private boolean isMobileInfoDirty;
	private PopPendingPaymentsResponse popPendingPaymentsResponse;
	private boolean arePaymentsDirty;
	private boolean areAccountsDirty;
	private String mReceiveMoney_FromScreen;
	/**
	 * Attempts count kept as the server's string. It is updated only when a 2FA response carries a
	 * value, and getCeTokenValidationCodeStatsTwoFA falls back to "5" when the value is absent.
	 */
	private String remainingResndAttempt;

	/**
	 * Callbacks are invoked directly from the manager method that produced the result, so they run
	 * on whatever thread called that method.
	 */
	public interface POPMoneyListener{
		public void editPopMoneyContactResponse(List<POPContacts> contacts2, CashEdgeAPIResponse toReturn);
		public void deletePopMoneyContactResponse(CashEdgeAPIResponse toReturn);
		public void addPopMoneyContactResponse(List<POPContacts> contacts2, CashEdgeAPIResponse toReturn);
		public void receivedPopMoneycontacts(List<POPContacts> contacts, APIResponse response);
		public void popEmailInfoRecieved(int fromScreen, APIResponse response);
		public void popMobileInfoRecieved(int fromScreen, APIResponse response);
		public void popRetrievePhoneAndEmailTokenInfoTaskRecieved(int fromScreen);
		public void popContinueTransferRecieved(PopOutOfWalletResponse toReturn);
		public void getPendingPaymentResponseFromSubmitPayment(PopPendingPaymentsResponse toReturn, ArrayList<PopPendingPayment> pendingPayments);
		public void getPendingPaymentResponse(ArrayList<PopPendingPayment> pendingPayments);
		public void popLimitRecieved(HashMap<String, List<PopLimit>> popLimits, int opstatus);
		public void deletePopMoneyTokenResponse(CashEdgeAPIResponse toReturn);
		public void onResponsePopHistory(APIResponse response);
		public void sendCeTokenValidationCodeStatsTwoFAListner(SendCashEdgeTokenResponse sendCashEdgeTokenResponse);
		public void validateCeTokenValidationCode2FListner(SendCashEdgeTokenResponse toResponse);
		public void getCeTokenValidationCodeStatsTwoFAListner(CashEdgeTokenValidationCodeResponse toResponse);
	}
	/**
	 * Gets the pending payment count through onGetPendingPaymentCountForBannerReceived.
	 */
	public interface PopMoneyBannerListener {
		public void onPendingPaymentCountReceived(Integer pendingPaymentCount);
	}

	public void setPopMoneyBannerListener(PopMoneyBannerListener pPopMoneyBannerListener) {
		popMoneyBannerListener=pPopMoneyBannerListener;
	}
	public PopMoneyBannerListener getPopMoneyBannerListener() {
		return popMoneyBannerListener; 
	}

	public POPMoneyListener getPopMoneyListener() {
		return popMoneyListener;
	}

	public void setPopMoneyListener(POPMoneyListener pPopMoneyListener) {
		popMoneyListener = pPopMoneyListener;
	}
	
	/**
	 * Every request in this class goes through the connection handed to BaseManager here.
	 */
	public POPManager(BankingConnection currentConnection){
		super(currentConnection);
	}

	/**
	 * Method is to check flag for pop transactions 
	 * @return boolean isPopTransactionsDirty
	 */
	public boolean isPopTransactionsDirty() {
		return isPopTransactionsDirty;
	}
	
	/**
	 * method is to set  flag of pop transactions 
	 * @param isPopTransactionsDirty
	 */
	public void setPopTransactionsDirty(boolean isPopTransactionsDirty) {
		this.isPopTransactionsDirty = isPopTransactionsDirty;
	}
	
	/**
	 * method is to check flag for pending payment count
	 * @return boolean isPendingPayementCountDirty
	 */
	public boolean isPendingPayementCountDirty() {
		return isPendingPayementCountDirty;
	}
	
	/**
	 * Method is to set flag for pending payment count
	 * @param isPendingPayementCountDirty
	 */
	public void setPendingPayementCountDirty(boolean isPendingPayementCountDirty) {
		this.isPendingPayementCountDirty = isPendingPayementCountDirty;
	}
	
	/**
	 * Method --------------START-----------
	 * for getting the contact list of PopContactType
	 */
	public void retrivePopContactList() {
		// Nothing is returned here; PopMoneyGetContactsTask receives this manager and the
		// connection, and the strategy context starts it.
		AsynTaskStartegyContext ctx = new AsynTaskStartegyContext(new PopMoneyGetContactsTask(
				getCurrentConnection(), this));
		ctx.execute();
	}
	/**
	 * Editing the PopContactList
	 */
	public void editPopContactList(POPContacts popContacts){
		// The edited contact travels to PopMoneyEditContactsTask, and the result comes back
		// through editPopMoneycontacts.
		AsynTaskStartegyContext ctx = new AsynTaskStartegyContext(new PopMoneyEditContactsTask(
				getCurrentConnection(), this, popContacts));
		ctx.execute();
	}
	/**
	 * deleting the contact token
	 */
	public void deletePopContactToken(POPContacts popContacts){
		AsynTaskStartegyContext ctx = new AsynTaskStartegyContext(new PopMoneyDeleteContactsTokenTask(
				getCurrentConnection(), this, popContacts));
		ctx.execute();
	}
	
	/**
	 * Adding the PopContacts Token
	 */
	public void addPopContactToken(POPContacts popContacts){
		AsynTaskStartegyContext ctx = new AsynTaskStartegyContext(new PopMoneyAddContactsTask(
				getCurrentConnection(), this, popContacts));
		ctx.execute();
	}
	
	/**
	 * Only the contact id is passed, not a POPContacts object as in the other contact operations.
	 */
	public void deletePopContact(String popContactId){
		AsynTaskStartegyContext ctx = new AsynTaskStartegyContext(new PopMoneyDeleteContactTask(
				getCurrentConnection(), this, popContactId));
		ctx.execute();
	}
	
	/**
	 * Method for reterivePopMoneycontacts
	 */
	public void reterivePopMoneycontacts(NullCheckingJSONObject response) {
		// Only a status code of "0" changes the cache or calls the listener; any other or missing
		// status code drops the response silently. A missing contactList leaves the old cache in
		// place but still notifies, while an empty one clears it first.
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		if (toReturn.getStatusCode() != null && (toReturn.getStatusCode()).equals("0")) {
			JSONArray contactList = (JSONArray) response.get("contactList");
			if(contactList != null && contactList.length() > 0){
				populateContactsList(contactList);
			} else if(contactList != null && contactList.length() == 0){
				allContacts.clear();
			}
			if (getPopMoneyListener() != null) {
				getPopMoneyListener().receivedPopMoneycontacts(allContacts, toReturn);
			}
		}
	}
	
	/**
	 * The current cache is sent as-is, not refetched, so the listener sees the contacts from the
	 * last retrieve regardless of this edit's outcome.
	 */
	public void editPopMoneycontacts(NullCheckingJSONObject response) {
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().editPopMoneyContactResponse(allContacts, toReturn);
		}
	}
	
	/**
	 * Forwards only the wrapped response; no cached contact is removed here.
	 */
	public void deletePopMoneycontact(NullCheckingJSONObject response) {
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().deletePopMoneyContactResponse(toReturn);
		}
	}
	
	/**
	 * Like the edit handler, it passes the unchanged cache along with the wrapped response.
	 */
	public void addPopMoneycontacts(NullCheckingJSONObject response) {
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().addPopMoneyContactResponse(allContacts, toReturn);
		}
	}
	
	/**
	 * Forwards the wrapped result of a token deletion; the cache is not touched.
	 */
	public void deletePopMoneycontactTokenDone(NullCheckingJSONObject response) {
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().deletePopMoneyTokenResponse(toReturn);
		}
	}
	/*--------------END------------------------------*/

	
	/**
	 * Make the service request to POP signon
	 * @param cifId String
	 * @return CashEdgeSignOn response
	 */
	public CashEdgeSignOn signOn(String cifId) {
		// Blocking call to the connection. Routing the result through setStoredSignOnResponse
		// recomputes statusType, and afterwards mSignOnResponse and the stored response are the
		// same object.
		NullCheckingJSONObject response = this.getCurrentConnection().signOn(
				cifId);
		mSignOnResponse = new CashEdgeSignOn(response);
		
		setStoredSignOnResponse(mSignOnResponse);

		return getStoredSignOnResponse();
	}

	/**
	 * Steps run in a fixed order: fetch and cache accounts, stop if none is eligible, check the
	 * account response, fetch the agreement list, then update the profile and sign-up status when
	 * the agreement was accepted. The first failing check decides the returned type.
	 */
	public PopAgreementStatusType signOnToCashEdge(String cifID, String segmentCode, String emailAddress) {
		try {
			setAgreementType(PopAgreementStatusType.AgreementFail);

			// check account list to determine if we have Eligible accounts or not
			PopAccountResponse popAccounts = retrieveAndCachePopAccounts();

			// The zero-eligible check depends on cachePopAccounts having just counted the
			// accounts. The count is reset on each call, so it reflects only this response.
			if (getNumberOfPopEligibleAccounts() == 0) {
				// no accounts 
				return PopAgreementStatusType.NoEligibleAccounts;
			}
			// account list op status zero
			if (popAccounts.getOPStatus() == 0) {  
				// The agreement list is fetched only when the account response carries no error
				// object. When an error is present, the result is AgreementOpStatusFail.
				if (popAccounts.getError() == null) { 

					// Get agreement status
					PopAgreementList agreementStatus = retrieveAgreementList();						

					// Integer.parseInt throws NumberFormatException on a missing or non-numeric
					// status code; the catch below then returns AgreementFail, the last value set.
					if(agreementStatus.getOPStatus() == 0){
						if(Integer.parseInt(agreementStatus.getStatusCode()) == 0){
							if(agreementStatus.getAgreementStatus()){
								// update user profile
								UpdateCashEdgeProfileResponse profileResponse = updateUserProfile(segmentCode, emailAddress, cifID);
								// Success is recorded before the profile result is checked, so a
								// failed profile update or a skipped sign-up status update still
								// returns AgreementSuccess.
								setAgreementType(PopAgreementStatusType.AgreementSuccess);
								if(profileResponse.getOPStatus() == 0){
									if(Integer.parseInt(profileResponse.getStatusCode()) == 0){
										// update sign up status
										updatePopSignUpStatus();
									}
								}
							}
						} else {
							setAgreementType(PopAgreementStatusType.AgreementStatusFail);
						}
					} else {
						setAgreementType(PopAgreementStatusType.AgreementOpStatusFail);
					}
				} else {
					setAgreementType(PopAgreementStatusType.AgreementOpStatusFail);
				}
			} else {
				// account list operational error
				setAgreementType(PopAgreementStatusType.AgreementOpStatusFail);
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}

		return getAgreementType();
	}

	/**
	 * The fixed literal arguments are passed to the connection unchanged alongside the caller's
	 * data. The wrapped result is cached in createUserResponse and also returned.
	 */
	public CashEdgeAPIResponse createUser(String userID, String password, String emailAddress, String segmentCode, String dateOfBirth,
			String socialSecurityNumber, String fullName, String firstName, String lastName, String middleName, String phoneNumber) {
		
		NullCheckingJSONObject response = this.getCurrentConnection().createUser(userID, password, emailAddress, segmentCode, dateOfBirth, socialSecurityNumber, 
				fullName, firstName, lastName, middleName, "1", true, "1", "7", "POP_RECEIVER_AGREEMENT", "8", "POP_SENDER_AGREEMENT", "1", phoneNumber, "DAYTIMEPHONE");		
		setCreateUserResponse(new CashEdgeAPIResponse(response));
		
		return getCreateUserResponse();
	}

	/**
	 * Unlike createUser, this sends only the sender agreement name and an empty final argument.
	 */
	private UpdateCashEdgeProfileResponse updateUserProfile(String segmentCode, String emailAddress, String cif) {
		NullCheckingJSONObject response = this.getCurrentConnection().
				updateCashEdgeUserProfile(segmentCode, emailAddress, cif, "1", "1", "7", "POP_SENDER_AGREEMENT", "8", "");
		UpdateCashEdgeProfileResponse toReturn = new UpdateCashEdgeProfileResponse(response);
		return toReturn;
	}

	/**
	 * Maps the profile update to a string for the caller. A non-zero op status gives "FAILED".
	 * Status code "4380" gives the message code when it is FTE106 or EQW23 and "1014" otherwise,
	 * including when it is empty, so "4380" with "EQW23" returns "EQW23". Any other non-zero
	 * status code gives "Registered". Status code "0" gives "0" only if the follow-up sign-up
	 * status update also returns status code "0" and op status 0, and "FAILED" otherwise.
	 */
	public String updateCashEdge(String segmentCode, String emailAddress, String cif) {
		
		String status = "FAILED";
		
		UpdateCashEdgeProfileResponse userProfileResponse = updateUserProfile(segmentCode, emailAddress, cif);

		Log.v("CommonLibrary", this.getClass().getName() + " : updateCashEdge op status " + userProfileResponse.getOPStatus());
		Log.v("CommonLibrary", this.getClass().getName() + " : updateCashEdge status code " + userProfileResponse.getStatusCode());
		
		if(userProfileResponse.getOPStatus() == 0){
			if(!userProfileResponse.getStatusCode().equalsIgnoreCase("0")){
				if(userProfileResponse.getStatusCode().equalsIgnoreCase("4380")){
					status = userProfileResponse.getMessageCode().equals("") ? "1014" : 
						(userProfileResponse.getMessageCode().equalsIgnoreCase("FTE106") || userProfileResponse.getMessageCode().equalsIgnoreCase("EQW23") ? 
								userProfileResponse.getMessageCode() : "1014");
				} else {
					status = "Registered";
				}
			} else {
				updatePopSignUpStatus();
				if(getUpdatePopSignUpStatus().getStatusCode().equalsIgnoreCase("0")){
					if(getUpdatePopSignUpStatus().getOPStatus() == 0){
						status = userProfileResponse.getStatusCode();
					}
				}
			}
		}
		
		return status;
	}

	/**
	 * The token lists are rebuilt only when the response has no error; otherwise the previous
	 * lists stay.
	 */
	public APIResponse retrieveMobileInfo() {
		NullCheckingJSONObject mobileInfoResponse = this.
				getCurrentConnection().retrievePopMobileInfo();
		APIResponse toReturn = new APIResponse(mobileInfoResponse);
		if(toReturn.getError() == null){
			storeMobileInfo(mobileInfoResponse);
		}
		return toReturn;
	}

	/**
	 * Rebuild order matters: all lists except emails are cleared, the cached emails are added
	 * back, and then MobileList is parsed. Emails with status 0 to 3 go into tokens and allTokens;
	 * 0 and 2 are unvalidated, and every other value except 4 is validated. So 1 goes to tokens,
	 * allTokens and validated; 2 to tokens, allTokens and unvalidated; 4 to none; 5 to validated
	 * only.
	 */
	private void storeMobileInfo(NullCheckingJSONObject response) {
		this.clearTokenListsExceptEmail();
		
		for (PopEmail currentEmail : this.getEmails()) {
			if (currentEmail.getValidationStatus() >= 0 && currentEmail.getValidationStatus() <= 3) {
				this.getTokens().add(currentEmail);
				this.getAllTokens().add(currentEmail);
			}
			if (currentEmail.getValidationStatus() == 0 || currentEmail.getValidationStatus() == 2) {
				this.getUnvalidatedTokens().add(currentEmail);
			} else if(currentEmail.getValidationStatus() != 4) {
				this.getValidatedTokens().add(currentEmail);
			}
		}
		
		JSONArray phoneNumbersFromResponse;
		try {
			// A JSONException stops the loop. Phones added before it remain, later entries are
			// skipped, and the email part of the rebuild is already done.
			phoneNumbersFromResponse = response.getJSONArray("MobileList");
			for (int i=0; i < phoneNumbersFromResponse.length(); i++) {
				// Each element is re-parsed from its string form so it can be read through
				// NullCheckingJSONObject.
				NullCheckingJSONObject phoneJSON = new NullCheckingJSONObject(phoneNumbersFromResponse.getJSONObject(i).toString());
				
				if (!phoneJSON.equals(null)) {

					PopPhone currentPhone = new PopPhone(phoneJSON);
					this.getPhones().add(currentPhone);
					this.getTokens().add(currentPhone);
					this.getAllTokens().add(currentPhone);
					
					if(isUnvalidated(currentPhone)) {
						this.getUnvalidatedTokens().add(currentPhone);
						this.setUnvalidatedTokens(unvalidatedTokens);
					} else {
						// Only this path fills validatedPhoneTokens.
						this.getValidatedPhoneTokens().add(currentPhone);
						this.getValidatedTokens().add(currentPhone);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves emails intact so storeMobileInfo can add them back. validatedPhoneTokens is cleared
	 * here, unlike in clearTokenListsExceptPhone.
	 */
	public void clearTokenListsExceptEmail() {
		this.getPhones().clear();
		this.getTokens().clear();
		this.getValidatedTokens().clear();
		this.getValidatedPhoneTokens().clear();
		this.getUnvalidatedTokens().clear();
		this.getAllTokens().clear();
	}

	
	/**
	 * Mirrors retrieveMobileInfo: only an error-free response rebuilds the token lists.
	 */
	public APIResponse retrieveEmailInfo() {
		NullCheckingJSONObject emailInfoResponse = this
				.getCurrentConnection().retrievePopEmailInfo();
		APIResponse toReturn = new APIResponse(emailInfoResponse);
		if(toReturn.getError() == null){
			storeEmailInfo(emailInfoResponse);
		}
		return toReturn;
	}

	/** A phone marked "Pending", "0" or "Failed", in any case, is unvalidated. */
	private static boolean isUnvalidated(PopPhone phone) {
		return phone.getValidationStatus().equalsIgnoreCase("Pending")
				|| phone.getValidationStatus().equalsIgnoreCase("0")
				|| phone.getValidationStatus().equalsIgnoreCase("Failed");
	}

	/**
	 * Mirrors storeMobileInfo with the roles swapped. Cached phones are added to tokens and
	 * allTokens unconditionally, while emails from EmailList are filtered by the 0 to 3 range and
	 * sorted by the 0, 2 and 4 rules. Every parsed email is stored in emails, even one that lands
	 * in no token list.
	 */
	private void storeEmailInfo(NullCheckingJSONObject response) {
		this.clearTokenListsExceptPhone();
		
		for(PopPhone currentPhone : this.getPhones()) {
			this.getTokens().add(currentPhone);
			this.getAllTokens().add(currentPhone);
			
			// Cached phones follow the same Pending, 0 and Failed rule as storeMobileInfo.
			if(isUnvalidated(currentPhone))
				this.getUnvalidatedTokens().add(currentPhone);
			else
				this.getValidatedTokens().add(currentPhone);
		}
		
		JSONArray emailsFromResponse;
		try {
			emailsFromResponse = response.getJSONArray("EmailList");

			for (int i=0; i < emailsFromResponse.length(); i++) {
				NullCheckingJSONObject emailJSON = new NullCheckingJSONObject(emailsFromResponse.getJSONObject(i).toString());
				if (emailJSON != null) {
					PopEmail currentEmail = new PopEmail(emailJSON);
					this.getEmails().add(currentEmail);
					if (currentEmail.getValidationStatus() >= 0 && currentEmail.getValidationStatus() <= 3) {
						this.getTokens().add(currentEmail);
						this.getAllTokens().add(currentEmail);
					}
					if (currentEmail.getValidationStatus() == 0 || currentEmail.getValidationStatus() == 2) {
						this.getUnvalidatedTokens().add(currentEmail);
					} else if(currentEmail.getValidationStatus() != 4) {
						this.getValidatedTokens().add(currentEmail);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * validatedPhoneTokens is left alone, so it still holds the phones from the last mobile fetch
	 * when storeEmailInfo rebuilds the other lists.
	 */
	public void clearTokenListsExceptPhone() {
		this.getEmails().clear();
		this.getTokens().clear();
		this.getValidatedTokens().clear();
		this.getUnvalidatedTokens().clear();
		this.getAllTokens().clear();
	}

	/**
	 * Pass-through: the stats response is wrapped and returned without caching.
	 */
	public CashEdgeTokenValidationCodeResponse getCeTokenValidationCodeStatsWithTokenId(String tokenId, String tokenType, String eventType){
		NullCheckingJSONObject responseJSON = this.getCurrentConnection().getCeTokenValidationCodeStats(tokenId, tokenType, eventType);
		CashEdgeTokenValidationCodeResponse toReturn = new CashEdgeTokenValidationCodeResponse(responseJSON);
		return toReturn;
	}

	/**
	 * The result is read back through getUpdatePopSignUpStatus by signOnToCashEdge and
	 * updateCashEdge.
	 */
	private void updatePopSignUpStatus() {
		NullCheckingJSONObject response = this.getCurrentConnection().updatePopSignUpStatus();
		setUpdatePopSignUpStatus(new UpdateCashEdgeProfileResponse(response));
	}

	private PopAgreementList retrieveAgreementList() {
		NullCheckingJSONObject response = this.getCurrentConnection().retrieveAgreementList();
		PopAgreementList toReturn = new PopAgreementList(response);
		return toReturn;
	}

	/**
	 * Caching happens before the return, so after this call getAccounts, getNonSuspendedAccount,
	 * getNumberOfPopEligibleAccounts and areAllAccountsSuspended all reflect this response.
	 */
	public PopAccountResponse retrieveAndCachePopAccounts() {
		NullCheckingJSONObject response = this.getCurrentConnection().retrievePopAccounts();
		PopAccountResponse toReturn = new PopAccountResponse(response);

		cachePopAccounts(toReturn.getAccountList());

		return toReturn;
	}

	/**
	 * The customer names are copied into firstName and lastName, replacing their empty-string
	 * defaults.
	 */
	public PopCustomerResponse retrievePopCustomers() {
		NullCheckingJSONObject response = this.getCurrentConnection().retrievePopCustomers();
		customerResponse = new PopCustomerResponse(response);

		setFirstName(customerResponse.getFirstName());
		setLastName(customerResponse.getLastName());

		return customerResponse;
	}

	/**
	 * Pass-through; the unvalidated tokens returned here are not merged into the token lists.
	 */
	public PopUnvalidatedTokens retrieveUnvalidatedTokens(String status, String token, String type){
		NullCheckingJSONObject response = this.getCurrentConnection().retrieveUnvalidatedTokens(status, token, type);
		PopUnvalidatedTokens toReturn  = new PopUnvalidatedTokens(response);
		return toReturn;
	}

	/**
	 * 
	 * @param contactLsit--> contactList
	 */
	public void populateContactsList(JSONArray contactLsit) {
		// A new list is built on each call, so lists handed out earlier are not changed. An
		// element that fails to parse is skipped and the rest are still added.
		allContacts = new ArrayList<POPContacts>(contactLsit.length());
		allContacts.clear();
		for(int i=0; i < contactLsit.length(); i++){
			try {
				NullCheckingJSONObject contactListArray = new NullCheckingJSONObject(
						contactLsit.getJSONObject(i).toString());
				POPContacts contacts = new POPContacts(contactListArray);
				allContacts.add(contacts);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(allContacts.size() > 0)
				setAllContacts(allContacts);
		}
	}
	
	/**
	 * Adds the fixed "M" and false arguments to the caller's phone number and type.
	 */
	public CashEdgeAddMobileResponse addMobile(String phoneNumber, String type) {
		NullCheckingJSONObject response = this.getCurrentConnection().addMobile(phoneNumber, "M", type, false);
		CashEdgeAddMobileResponse toReturn = new CashEdgeAddMobileResponse(response);
		return toReturn;
	}
	
	public CashEdgeAddEmailResponse addEmail(String emailId) {
		NullCheckingJSONObject response = this.getCurrentConnection().addEmail(emailId);
		CashEdgeAddEmailResponse toReturn = new CashEdgeAddEmailResponse(response);
		return toReturn;
	}


	/**
	 * Method is helpful to differentiate between Unregistered, Suspended and Registered pop money
	 * @return statusType
	 */
	public PopStatusType getStatusType() {
		return statusType;
	}

	public void setStatusType(PopStatusType statusType) {
		this.statusType = statusType;
	}

	/**
	 * Used to identity if the user is logged in.
	 * 
	 * @return true if the user has logged in
	 */
	public boolean isLoggedIn() {
		return isLoggedIn;
	}

	public void setLoggedIn(boolean isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public UpdateCashEdgeProfileResponse getUpdatePopSignUpStatus() {
		return updatePopSignUpStatus;
	}

	public void setUpdatePopSignUpStatus(UpdateCashEdgeProfileResponse updatePopSignUpStatus) {
		this.updatePopSignUpStatus = updatePopSignUpStatus;
	}

	/**
	 * All PopAccounts are used to identify all accounts are in Suspended state.
	 * @return boolean 
	 */
	public boolean areAllAccountsSuspended() {
		return areAllAccountsSuspended;
	}

	public void setAllAccountsSuspended(boolean areAllAccountsSuspended) {
		this.areAllAccountsSuspended = areAllAccountsSuspended;
	}

	public APIResponse getPopData(String cif) {
		Log.v("CommonLibrary", "POPManager : getPopData() START");
		// A value of -1 marks that no usable sign-on op status is known yet; statusCode stays -1
		// when the code cannot be parsed, which blocks the transaction fetch.
		int opStatus = -1;
		int statusCode = -1;
		APIResponse apiResponse = mSignOnResponse;
		
		if (mSignOnResponse != null) {
			opStatus = mSignOnResponse.getOPStatus();
			try {
				statusCode = Integer.parseInt(mSignOnResponse.getStatusCode());
			} catch (NumberFormatException e) {
				Log.e("CommonLibrary", e.getMessage(), e);
			}
		}
		
		// With a cached sign-on, transactions are fetched only for op status 0 and status 0 or
		// 8018. Otherwise the cached response is returned as is and no new sign-on is tried, so a
		// cached 4040 does not trigger a fetch while a fresh one below does.
		if (opStatus != -1) {
		    if (opStatus == 0) {
		        if (statusCode == 0 || statusCode == 8018) {
		                // 8018 statusCode = Account(s) are suspended
		                apiResponse = sendPopDataRequest(1);
		        }
		    }
		} else {
			// Signing on again replaces both mSignOnResponse and the stored response, and so
			// recomputes statusType.
			mSignOnResponse = signOn(cif);
			apiResponse = mSignOnResponse;
			if (mSignOnResponse != null) {
			    opStatus = mSignOnResponse.getOPStatus();
			    if (opStatus == 0) {
			        statusCode = -1;
			        try {
			        	statusCode = Integer.parseInt(mSignOnResponse.getStatusCode());
		    		} catch (NumberFormatException e) {
		    			Log.e("CommonLibrary", e.getMessage(), e);
		    		}

			            // 4040 statusCode = Not Registered for Popmoney, 8018 statusCode = Account(s) are suspended
			        if (statusCode == 0 || statusCode == 8018 || statusCode == 4040) {
			                apiResponse = sendPopDataRequest(1);
			            }
			        }
			}
		}
		Log.v("CommonLibrary", "POPManager : getPopData() END");
		return apiResponse;
	}

	/**
	 * When the cache is clean, an empty APIResponse is returned with no network call. Otherwise
	 * each call parses one page and recurses for the next, and all calls share mCurrentPageNumber.
	 * With TotalPages 3, call 1 parses page 1 and raises the counter to 2, call 2 parses page 2
	 * and raises it to 3, and call 3 parses page 3 and raises it to 4. Every do-while then sees 4
	 * greater than 3 and exits, and each outer call returns the innermost response.
	 */
	public APIResponse sendPopDataRequest(int pageNumber) {
		Log.v("CommonLibrary", "POPManager : sendPopDataRequest() START");
		APIResponse apiResponse = null;
		
		if (!isPopTransactionsDirty) {
			apiResponse = new APIResponse();
		} else {
			
			mCurrentPageNumber = pageNumber;
			// Only a page 1 request empties the lists, so later pages add to what earlier pages
			// collected.
			if (mCurrentPageNumber == 1) {
				mPopInProcess.clear();
				mPopHistory.clear();
				mPopScheduled.clear();
				mPopAll.clear();
			}

			NullCheckingJSONObject nullCheckingJSONObject = this.getCurrentConnection().getPopTransactions(pageNumber);

			if (nullCheckingJSONObject != null) {
				apiResponse = new APIResponse(nullCheckingJSONObject);
			} else {
				apiResponse = new APIResponse();
			}

			if (apiResponse != null && apiResponse.getError() == null) {
				// A missing or non-numeric TotalPages makes Integer.parseInt throw
				// NumberFormatException, which leaves the default of one page.
				int totalPages = 1;
				String data = nullCheckingJSONObject.getString("TotalPages");
				try {
					totalPages = Integer.parseInt(data);
				} catch (NumberFormatException e) {
					Log.e("CommonLibrary", e.getMessage(), e);
				}

				do {
					try {
						JSONArray activities = nullCheckingJSONObject
								.getJSONArray("Activities");
						for (int i = 0; i < activities.length(); i++) {
							NullCheckingJSONObject activity = new NullCheckingJSONObject(
									activities.getJSONObject(i).toString());

							PopActivity popActivity = new PopActivity(activity);
							// Type 1 goes to in process, 2 to history, and 3, 4 and 6 to
							// scheduled; any other type, such as 5, is found only in mPopAll.
							if (popActivity.getCollectionType() == 1) {
								mPopInProcess.add(popActivity);
							} else if (popActivity.getCollectionType() == 2) {
								mPopHistory.add(popActivity);
							} else if (popActivity.getCollectionType() == 3
									|| popActivity.getCollectionType() == 4
									|| popActivity.getCollectionType() == 6) {
								mPopScheduled.add(popActivity);
							}

							mPopAll.add(popActivity);
						}
					} catch (JSONException e) {
						Log.e("CommonLibrary", e.getMessage(), e);
					}
					
					// Call this function recursively to get all pages
					++mCurrentPageNumber;
					if (mCurrentPageNumber <= totalPages) {
						apiResponse = sendPopDataRequest(mCurrentPageNumber);
					}
				} while (mCurrentPageNumber <= totalPages);

				// apiResponse now comes from the deepest page request, so one failed later page
				// keeps the cache dirty and the error is returned to the caller.
				if (apiResponse != null && apiResponse.getError() == null) {
					isPopTransactionsDirty = false;
				}
			}
			Log.v("CommonLibrary", "POPManager : sendPopDataRequest() END");
		}
		return apiResponse;
	}
	
	/**
	 * These getters return the live lists, so a later page 1 fetch or refresh changes what callers
	 * already hold.
	 */
	public List<PopActivity> getPopInProcess() {
		return mPopInProcess;
	}

	public List<PopActivity> getPopHistory() {
		return mPopHistory;
	}

	public List<PopActivity> getPopScheduled() {
		return mPopScheduled;
	}

	public List<PopActivity> getPopAll() {
		return mPopAll;
	}
	
	public ArrayList<POPContacts> getAllContacts() {
		return allContacts;
	}

	public void setAllContacts(ArrayList<POPContacts> allContacts) {
		this.allContacts = allContacts;
	}

	/**
	 * Method is used to identify if the user has acknowledged PopMoney Terms and Conditions
	 * @return popAgreementStatus --> if true user acknowledged popmoney terms and conditions else not
	 */
	public boolean popAgreementStatus() {
		return popAgreementStatus;
	}

	public void setPopAgreementStatus(boolean popAgreementStatus) {
		this.popAgreementStatus = popAgreementStatus;
	}
	
	public CashEdgeAPIResponse getCreateUserResponse() {
		return createUserResponse;
	}

	public void setCreateUserResponse(CashEdgeAPIResponse createUserResponse) {
		this.createUserResponse = createUserResponse;
	}

	/**
	 * Getter/Setter for CashEdge Phone
	 */
	public ArrayList<PopPhone> getPhones() {
		return phones;
	}

	public void setPhones(ArrayList<PopPhone> phones) {
		this.phones = phones;
	}

	/**
	 * Getter/Setter for CashEdge Email
	 */
	public ArrayList<PopEmail> getEmails() {
		return emails;
	}

	public void setEmails(ArrayList<PopEmail> emails) {
		this.emails = emails;
	}

	/**
	 * Getter/Setter for CashEdge Token
	 */
	public ArrayList<PopToken> getTokens() {
		return tokens;
	}

	public void setTokens(ArrayList<PopToken> tokens) {
		this.tokens = tokens;
	}

	/**
	 * Getter/Setter for CashEdge allTokens
	 */
	public ArrayList<PopToken> getAllTokens() {
		return allTokens;
	}

	public void setAllTokens(ArrayList<PopToken> allTokens) {
		this.allTokens = allTokens;
	}

	/**
	 * Getter/Setter for CashEdge validatedTokens
	 */
	public ArrayList<PopToken> getValidatedTokens() {
		return validatedTokens;
	}

	public void setValidatedTokens(ArrayList<PopToken> validatedTokens) {
		this.validatedTokens = validatedTokens;
	}

	/**
	 * Getter/Setter for CashEdge validated phone tokens
	 */
	public ArrayList<PopPhone> getValidatedPhoneTokens() {
		return validatedPhoneTokens;
	}

	public void setValidatedPhoneTokens(ArrayList<PopPhone> validatedPhoneTokens) {
		this.validatedPhoneTokens = validatedPhoneTokens;
	}

	/**
	 * Get and set for the unvalidatedTokens
	 */
	public ArrayList<PopToken> getUnvalidatedTokens() {
		return unvalidatedTokens;
	}

	public void setUnvalidatedTokens(ArrayList<PopToken> unvalidatedTokens) {
		this.unvalidatedTokens = unvalidatedTokens;
	}

	/**
	 * Getter/Setter for the stored CashEdge sign on response
	 * @return CashEdgeSignOn
	 */
	public CashEdgeSignOn getStoredSignOnResponse() {
		return storedSignOnResponse;
	}
	
	/**
	 * The argument must not be null, because setupStatusType reads its error, status code and
	 * mitigation status.
	 */
	public void setStoredSignOnResponse(CashEdgeSignOn storedSignOnResponse) {
		this.storedSignOnResponse = storedSignOnResponse;
		setupStatusType(this.storedSignOnResponse);
	}

	// Derives the pop status type from the sign on response.
	private void setupStatusType(CashEdgeSignOn responseObject) {

		// Checks run in a fixed order and the first match wins. The error code is checked against
		// the unregistered list, then the status code against the PLE1001 list, then the error
		// code against the suspended list, and then the mitigation status, ignoring case. For
		// example, error "8018" with mitigation "PaymentHold" gives Suspended. A response without
		// an error uses "", which matches none of the lists. A null status code or mitigation
		// status that reaches its check throws NullPointerException.
		String[] unregisteredErrors = {"USB_BUS_202", "4040"}; 
		String[] unregisteredPLE1001Errors = {"1740"}; 
		String[] suspendedErrors = {"USB_BUS_203", "8018"};
		String mitigatedHold = "UserRestrictedHold";
		String paymentHold = "PaymentHold";

		String responseErrorCode = responseObject.getError() == null ? "" : responseObject.getError().getCode().trim();
		String mitigationStatus = responseObject.getMitigationStatus();
		
		Log.v("CommonLibrary", this.getClass().getName() + " : " + "responseErrorCode" + responseErrorCode);
		Log.v("CommonLibrary", this.getClass().getName() + " : " + "mitigationStatus" + mitigationStatus);

		if (Arrays.asList(unregisteredErrors).contains(responseErrorCode.trim())) {
			this.setStatusType(PopStatusType.Unregistered);
		} else if (Arrays.asList(unregisteredPLE1001Errors).contains(responseObject.getStatusCode().trim())){
			this.setStatusType(PopStatusType.UnregisteredPLE1001);
		} else if(Arrays.asList(suspendedErrors).contains(responseErrorCode)) {
			this.setStatusType(PopStatusType.Suspended);
		} else if(mitigationStatus.equalsIgnoreCase(mitigatedHold)) {
			this.setStatusType(PopStatusType.RestrictedHold);
		} else if(mitigationStatus.equalsIgnoreCase(paymentHold)) {
			this.setStatusType(PopStatusType.PaymentHold);
		} else {
			this.setStatusType(PopStatusType.Registered);
		}
		
		Log.v("CommonLibrary", this.getClass().getName() + " : " + "status type" + this.getStatusType());
	}

	/**
	 * Getter/Setter for CashEdge Agreement type
	 */
	public PopAgreementStatusType getAgreementType() {
		return agreementType;
	}

	public void setAgreementType(PopAgreementStatusType agreementType) {
		this.agreementType = agreementType;
	}

	/**
	 * Cache pop money accounts
	 * @param accounts
	 */
	private void cachePopAccounts(ArrayList<PopAccount> accounts) {
		// Empties the previous account lists in place, resets the count and flag, and adopts the
		// given list. For example, account A that can transfer and is ACTIVE plus account B that
		// cannot and is "suspended" give a count of 1, non-suspended [A] and a suspended flag of
		// false. A null list throws NullPointerException in the loop after the reset.
		if (getAccounts() != null && getNonSuspendedAccount() != null) {
			getAccounts().clear();
			getNonSuspendedAccount().clear();
		}

		this.numberOfPopEligibleAccounts = 0;
		setAllAccountsSuspended(true);
		setAccounts(accounts);
		for (PopAccount account : getAccounts()) {

			if (account.canTransferFrom()) {
				this.numberOfPopEligibleAccounts++;
			}

			if (!account.getVendorAccountStatus().equalsIgnoreCase("SUSPENDED")) {
				setAllAccountsSuspended(false);
				getNonSuspendedAccount().add(account);
			}
		}
	}
	
	/**
	 * Getter/Setter for PopAccounts
	 */
	public ArrayList<PopAccount> getAccounts() {
		return accounts;
	}

	public void setAccounts(ArrayList<PopAccount> accounts) {
		this.accounts = accounts;
	}

	public ArrayList<PopAccount> getNonSuspendedAccount() {
		return nonSuspendedAccount;
	}

	public void setNonSuspendedAccount(ArrayList<PopAccount> nonSuspendedAccount) {
		this.nonSuspendedAccount = nonSuspendedAccount;
	}

	/**
	 * Method is used for the number of bank accounts eligible to transfer Pop money
	 * @return numberOfPopEligibleAccounts
	 */
	public int getNumberOfPopEligibleAccounts() {
		return numberOfPopEligibleAccounts;
	}

	public void setNumberOfPopEligibleAccounts(int numberOfPopEligibleAccounts) {
		this.numberOfPopEligibleAccounts = numberOfPopEligibleAccounts;
	}

	/**
	 * Shared by updateAccount and addAccount, which differ only in the action string passed to the
	 * connection.
	 */
	private PopUpdateAccountResponse changeAccount(PopAccount anAccount, String action){
		NullCheckingJSONObject response = this.getCurrentConnection().updatePopAccount(anAccount, action);
		PopUpdateAccountResponse toReturn = new PopUpdateAccountResponse(response);
		return toReturn;
	}

	public PopUpdateAccountResponse updateAccount(PopAccount anAccount){
		return changeAccount(anAccount, "update");
	}

	public PopUpdateAccountResponse addAccount(PopAccount anAccount){
		return changeAccount(anAccount, "add");
	}

	/**
	 * Pass-through; the limit response is not cached.
	 */
	public SendAmountLimitResponse retrieveAmountLimit(){
		NullCheckingJSONObject response = this.getCurrentConnection().retrievePopAmountLimit();
		SendAmountLimitResponse toReturn = new SendAmountLimitResponse(response);
		return toReturn;
	}

	/**
	 * Pass-through: creating a transfer does not mark isPopTransactionsDirty, unlike
	 * cancelTransfer and stopTransfer.
	 */
	public PopMoneyTransfers createTransfer(
			String fromAccountCFIID, String toContactToken, String secondFactorToken,
			String paymentAmount, String recipient, String subject, String body, 
			String paymentStartDate, String paymentSpeed){

		NullCheckingJSONObject popTransfer = this.getCurrentConnection().createTransfer(
				fromAccountCFIID, toContactToken, secondFactorToken,
				paymentAmount, recipient, subject, body, paymentStartDate, 
				paymentSpeed
				);
		PopMoneyTransfers toReturn = new PopMoneyTransfers(popTransfer);
		return toReturn;
	}
	
	/**
	 * A successful cancel marks the transaction cache dirty so the next sendPopDataRequest
	 * refetches. collectionType is only logged and forwarded.
	 */
	public APIResponse cancelTransfer(String paymentId, int collectionType) {
		Log.v("CommonLibrary", "POPManager : cancelTransfer() START");
		Log.v("CommonLibrary", "CollectionType = " + collectionType);
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().cancelPopTransfer(paymentId, collectionType);
		APIResponse apiResponse = new APIResponse(nullCheckingJSONObject);
		if (apiResponse.getError() == null) {
			isPopTransactionsDirty = true;
		}
		Log.v("CommonLibrary", "POPManager : cancelTransfer() END");
		return apiResponse;
	}
	
	/**
	 * Same dirty-flag rule as cancelTransfer, for a stop request.
	 */
	public APIResponse stopTransfer(String paymentId) {
		Log.v("CommonLibrary", "POPManager : stopTransfer() START");
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().stopPopTransfer(paymentId);
		APIResponse apiResponse = new APIResponse(nullCheckingJSONObject);
		if (apiResponse.getError() == null) {
			isPopTransactionsDirty = true;
		}
		Log.v("CommonLibrary", "POPManager : stopTransfer() END");
		return apiResponse;
	}	

	/**
	 * Signs on first when no sign-on response is stored, then asks the server for the count. A
	 * pendingPaymentCount of "3" gives 3, sets the badge state to 3, caches it and clears the
	 * dirty flag. A missing field still caches 0 and clears the flag. A non-numeric value makes
	 * Integer.parseInt throw, and that exception is not caught here.
	 */
	public int getCount() {
		Log.v("CommonLibrary", "POPManager : getCount() start");
		AuthenticationManager authenticationManager = null;
		try {
			authenticationManager = AppManager.getInstance().getAuthManager();
		}catch (Exception e1) {
			e1.printStackTrace();
		}
		Integer count = 0;
		if(authenticationManager.getUsername() != null && authenticationManager.getUsername().getCif() != null) {
			// Sign on first if there is no stored sign on response
			if (getStoredSignOnResponse() == null) {
				Log.v("CommonLibrary", "POPManager : sign on service response is null");
				signOn(authenticationManager.getUsername().getCif());
			}

			NullCheckingJSONObject nullCheckingJSONObject = this.getCurrentConnection().getCount(authenticationManager.getUsername().getCif());
			if(nullCheckingJSONObject!=null && nullCheckingJSONObject.get("pendingPaymentCount")!=null) {
				count = Integer.parseInt((String) nullCheckingJSONObject
						.get("pendingPaymentCount"));
				// notification badge gets updated whenever pending payment count is available
				PopMoneyNotificationBadge popMoneyNotificationBadge = PopMoneyNotificationBadge.getInstance();
				popMoneyNotificationBadge.setState(count);
			}
			Log.v("CommonLibrary", "POPManager : getCount() count ==" + count);
			Log.v("CommonLibrary", "POPManager : getCount() end");
			pendingPaymentCount=count;
			isPendingPayementCountDirty=false;
		}
		// Count stays zero when the user has no CIF
		return count;
	}
	
	/**
	 * Method is used to identify the pending payment count from the service response
	 * @return pendingPaymentCount
	 */
	public int getPendingPaymentCount() {
		// Resets the cached count to 0 before fetching, so a fetch that never stores a count
		// leaves 0. Because getCount clears the dirty flag only when a CIF is present, a user
		// without one triggers a fetch on every call.
		int pendingPayementCount = 0;
		if(this.isPendingPayementCountDirty) {
			pendingPaymentCount=0;
			pendingPayementCount = this.getCount();
			Log.d("Pending payment count ", "Pending payments count after the service call "+ pendingPayementCount + " :: Pop pending payment count dirty " + isPendingPayementCountDirty);
		} else {
			pendingPayementCount = pendingPaymentCount;
		}
		Log.d("Pending payment count ", "Pending payments count "+ pendingPayementCount + " :: Pop pending payment count dirty " + isPendingPayementCountDirty);
		return pendingPayementCount;
	}
	
	/**
	 * Method is to fetch the pending payments count from POPManager.
	 */
	public int getCurrentPendingPaymentCount(){
		// Returns the cached value without looking at the dirty flag, so it can be stale or 0
		// where getPendingPaymentCount would fetch.
		return pendingPaymentCount;
	}
	
	/**
	 * Method is used to pass the pending payment count to the banner listener
	 * @param pendingPaymentCount
	 */
	public void onGetPendingPaymentCountForBannerReceived(Integer pendingPaymentCount){
		// The count is forwarded unchanged and the cached pendingPaymentCount is not updated.
		Log.v("CommonLibrary", "POPManager : onGetPendingPaymentCountForBannerReceived() start");
		if (getPopMoneyBannerListener() != null) {
			getPopMoneyBannerListener().onPendingPaymentCountReceived(pendingPaymentCount);
		}
		Log.v("CommonLibrary", "POPManager : onGetPendingPaymentCountForBannerReceived() end");
	}
	
	/**
	 * Takes the token then the type and returns an IsTokenValidateableResponse; isTokenValidatable
	 * below takes the type first and returns a CashEdgeAPIResponse.
	 */
	public IsTokenValidateableResponse isTokenvalidateble(String token, String type) {
		NullCheckingJSONObject nullCheckingJSONObject = this.getCurrentConnection().isTokenvalidateble(token, type);
		IsTokenValidateableResponse isTokenValidateableResponse = new IsTokenValidateableResponse(nullCheckingJSONObject);
		return isTokenValidateableResponse;
	}

	/**
	 * Pass-through; unlike sendCeTokenValidationCodeStatsTwoFA it neither updates
	 * remainingResndAttempt nor calls the listener.
	 */
	public SendCashEdgeTokenResponse sendCETokenCode2FA(String tokenID, String tokenType, String paymentID, String eventType, String validationType){
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCode2FA(tokenID, tokenType, paymentID, eventType, validationType);
		SendCashEdgeTokenResponse response = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return response;
	}
	
	/**
	 * The SMS and phone variants differ only in the channel string, "Text" here and "Voice" below.
	 */
	public SendCashEdgeTokenResponse sendCETokenCodeForSMS(String tokenID){
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCode(tokenID,"Text");
		SendCashEdgeTokenResponse sendCashEdgeTokenResponse = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return sendCashEdgeTokenResponse;
	}

	public SendCashEdgeTokenResponse sendCETokenCodeForPhone(String tokenID){

		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCode(tokenID,"Voice");
		SendCashEdgeTokenResponse sendCashEdgeTokenResponse = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return sendCashEdgeTokenResponse;
	}


	public SendCashEdgeTokenResponse sendCETokenCodeToEmail(String tokenID){
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCodeToEmail(tokenID);
		SendCashEdgeTokenResponse sendCashEdgeTokenResponse = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return sendCashEdgeTokenResponse;
	}

	/**
	 * Pass-through that looks up the id for a token value; nothing is cached.
	 */
	public GetCashEdgeTokenResponse getCETokenId(String token, String phoneOrEmail){
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().getCETokenId(token, phoneOrEmail);
		GetCashEdgeTokenResponse ceTokenResponse = new GetCashEdgeTokenResponse(nullCheckingJSONObject);
		return ceTokenResponse;
	}

	
	/**
	 * Pass-through; the resend count in this response is not copied into remainingResndAttempt.
	 */
	public CashEdgeTokenValidationCodeResponse getCeTokenValidationCodeStatsTwoFAWithDelegate(String tokenId, String tokenType,String paymentId, String eventType){
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().
				getCeTokenValidationCodeStatsTwoFAWithDelegate(tokenId,tokenType,paymentId, eventType);
		CashEdgeTokenValidationCodeResponse response = new CashEdgeTokenValidationCodeResponse(nullCheckingJSONObject);
		return  response;
	}

	public CashEdgeTokenValidationCodeResponse getCeTokenValidationCodeStatsWithDelegate(String tokenId, String tokenType, String eventType) {
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().
				getCeTokenValidationCodeStatsWithDelegate(tokenId, tokenType, eventType);
		CashEdgeTokenValidationCodeResponse response = new CashEdgeTokenValidationCodeResponse(nullCheckingJSONObject);
		return response;
	}

	/**
	 * Unlike the response handlers above, this forwards without a null check, so a listener must
	 * be set. The same applies to popContinueTransferRecieved and popLimitRecieved.
	 */
	public void popRetrievePhoneAndEmailTokenInfoTaskRecieved(int fromScreen) {
		getPopMoneyListener().popRetrievePhoneAndEmailTokenInfoTaskRecieved(fromScreen);
	}

	/**
	 * Pass-through to the delegate-based 2FA validation; the caller reads the outcome from the
	 * returned object.
	 */
	public ValidateCashEdgeTokenValidationResponse validateCeTokenValidationCode2FAWithDelegate(
			String tokenId, String tokenType, String paymentId, String eventType,
			String validationCode) {

		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().validateCeTokenValidationCode2FAWithDelegate(tokenId, tokenType, paymentId, eventType, validationCode);
		ValidateCashEdgeTokenValidationResponse ceTokenValidationResponse= new ValidateCashEdgeTokenValidationResponse(nullCheckingJSONObject);
		return ceTokenValidationResponse;
	}

	public ValidateCashEdgeTokenValidationResponse validateCeTokenValidationCodeWithDelegate(
			String tokenId, String tokenType, String paymentId, String eventType, String validationCode) {
		NullCheckingJSONObject nullCheckingJSONObject  = getCurrentConnection().
				validateCeTokenValidationCodeWithDelegate(tokenId, tokenType, paymentId, eventType, validationCode);
		ValidateCashEdgeTokenValidationResponse ceTokenValidationResponse = new ValidateCashEdgeTokenValidationResponse(nullCheckingJSONObject);
		return ceTokenValidationResponse;
	}

	/**
	 * The send and send-2FA delegate variants wrap their results the same way and differ only in
	 * the connection method called.
	 */
	public SendCashEdgeTokenResponse sendCETokenCodeWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationCode) {
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCodeWithDelegate(tokenId, tokenType, paymentId, eventType, validationCode);
		SendCashEdgeTokenResponse response = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return response;
	}

	public SendCashEdgeTokenResponse sendCETokenCode2FAWithDelegate(String tokenId, String tokenType, String paymentId, String eventType, String validationCode) {
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCode2FAWithDelegate(tokenId, tokenType, paymentId, eventType, validationCode);
		SendCashEdgeTokenResponse response = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return response;
	}

	public SendCashEdgeTokenResponse sendCETokenCodeToPhone(String tokenId) {
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().sendCETokenCodeToPhone(tokenId);
		SendCashEdgeTokenResponse response = new SendCashEdgeTokenResponse(nullCheckingJSONObject);
		return response;
	}

	/**
	 * Chooses the request by which objects are present. With both null, the initial call is made.
	 * A non-null thirdQuestion wins even when continueTransferReqObj is also set. Otherwise
	 * continueTransferReqObj must be non-null, and both of its question sets, the plain fields and
	 * those ending in 1, are sent.
	 */
	public PopOutOfWalletResponse continueTransferRiskMitigation(String referenceID, PopContinueTransferReqObj continueTransferReqObj, PopContinueTransferReqObj thirdQuestion) {
		PopOutOfWalletResponse toReturn;
		if (continueTransferReqObj == null && thirdQuestion == null){
			NullCheckingJSONObject popTransfer = this.getCurrentConnection().continueTransferIntial(referenceID);
			toReturn = new PopOutOfWalletResponse(popTransfer);
		}else if (thirdQuestion != null) {
			NullCheckingJSONObject popTransfer = this.getCurrentConnection().continueTransferWithThirdQuestion(referenceID,
					thirdQuestion.getIdvReferenceId(), thirdQuestion.getIdvSequenceId(), thirdQuestion.getMessageID(),
					thirdQuestion.getQueryId(), thirdQuestion.getQuery(), thirdQuestion.getSelectedOptionId(),
					thirdQuestion.getSelectedOptionText(), thirdQuestion.getQueryType());
			toReturn = new PopOutOfWalletResponse(popTransfer);
		}else{
			NullCheckingJSONObject popTransfer = this.getCurrentConnection().continueTransfer(referenceID, 
					continueTransferReqObj.getIdvReferenceId(), continueTransferReqObj.getIdvSequenceId(),
					continueTransferReqObj.getMessageID(), continueTransferReqObj.getQueryId(), continueTransferReqObj.getQuery(),
					continueTransferReqObj.getSelectedOptionId(),continueTransferReqObj.getSelectedOptionText(),
					continueTransferReqObj.getQueryType(),
					continueTransferReqObj.getQueryId1(),continueTransferReqObj.getQuery1(),
					continueTransferReqObj.getSelectedOptionId1(),continueTransferReqObj.getSelectedOptionText1(),
					continueTransferReqObj.getQueryType1());
			toReturn = new PopOutOfWalletResponse(popTransfer);
		}	
		return toReturn;
	}
	
	public void popContinueTransferRecieved(PopOutOfWalletResponse toReturn) {
		Log.d("CommonLibrary", "popContinueTransferRecieved start");
		getPopMoneyListener().popContinueTransferRecieved(toReturn);
		Log.d("CommonLibrary", "popContinueTransferRecieved end");
	}

	/**
	 * Phone and email removal share mPopRemoveTokenResponse, so it holds whichever removal ran
	 * last. The token lists are not updated here.
	 */
	public PopRemoveTokenResponse removePhoneToken(String phoneTokenId) {
		NullCheckingJSONObject response = this.getCurrentConnection().deleteMobile(phoneTokenId);
		mPopRemoveTokenResponse = new PopRemoveTokenResponse(response);
		return mPopRemoveTokenResponse;
	}

	/**
	 * Returns the raw JSON instead of a wrapped response. popAccount must not be null because its
	 * CFI id is read before the call.
	 */
	public NullCheckingJSONObject getPaymentLimits(PopAccount popAccount) {
		NullCheckingJSONObject nullCheckingJSONObject = getCurrentConnection().getAccountServices(popAccount.getCfiid(), popAccount);
		return nullCheckingJSONObject;
	}

	public void popLimitRecieved(HashMap<String, List<PopLimit>> popLimits,	int opstatus) {
		Log.d("CommonLibrary", "popLimitRecieved start");
		getPopMoneyListener().popLimitRecieved(popLimits,opstatus);
		Log.d("CommonLibrary", "popLimitRecieved end");

	}

	public PopRemoveTokenResponse removeEmailToken(String emailTokenId) {
		NullCheckingJSONObject response = this.getCurrentConnection().removeUserEmailAddress(emailTokenId);
		mPopRemoveTokenResponse = new PopRemoveTokenResponse(response);
		return mPopRemoveTokenResponse;
	}
	
	/*
	 * This is the method to initiate asynchronous task to get getScheduledPopActicity
	 * */
	public void getScheduledPopActivity(){
		// Starts the task with execute directly instead of through AsynTaskStartegyContext; the
		// result reaches updateScheduledPopActicity.
		FetchScheduledPopmoneyTask fetchScheduledPopActivityTask = 
				new FetchScheduledPopmoneyTask(this);
		fetchScheduledPopActivityTask.execute();
	}
	
	/*
	 * We have got the PopActivity Response in Manager
	 * */
	public void updateScheduledPopActicity(APIResponse response) {
		// Passes the response on unchanged; the activity lists are not touched here.
		if (popMoneyListener != null) {
			popMoneyListener.onResponsePopHistory(response);
		}
	}
	
	public ArrayList<PopPendingPayment> getCurrentPendigPaymnets() {
		return mPendingPaymentsList;
	}
    
	public void setPendingPayments(ArrayList<PopPendingPayment> pendingPayments) {
		mPendingPaymentsList =  pendingPayments;
	}

	
	public void setSendCashEdgeTokenResponse(
			SendCashEdgeTokenResponse toResponse) {
	
	}

	public void sendCeTokenValidationCodeStatsTwoFA(String pk1,
			String pk2, String aTokenId, String tokenType, String eventName,String validationType) {

		// Passes the response to setSendCashEdgeTokenResponse, which stores nothing. The attempts
		// count is replaced only when the response has one, so an earlier value otherwise remains.
		NullCheckingJSONObject response = this.getCurrentConnection().sendCeTokenValidationCodeStatsTwoFA(pk1, pk2 , aTokenId, tokenType, eventName, validationType);
		SendCashEdgeTokenResponse toResponse = new SendCashEdgeTokenResponse(response);
		setSendCashEdgeTokenResponse(toResponse);
		if(toResponse!=null && toResponse.getRemainingResentAttempts()!=null){
			this.setRemainingResndAttempt(toResponse.getRemainingResentAttempts());
		}
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().sendCeTokenValidationCodeStatsTwoFAListner(toResponse);
		}
		
	}

	public void validateCeTokenValidationCode2F(String pk1, String pk2, String aTokenId, String tokenType, String eventName, String validationCode ) {
		// Same attempts rule as the send call above, then the wrapped response goes to the
		// listener.
		NullCheckingJSONObject response = this.getCurrentConnection().validateCeTokenValidationCode2F(pk1, pk2 , aTokenId, tokenType, eventName,validationCode);
		SendCashEdgeTokenResponse toResponse = new SendCashEdgeTokenResponse(response);
		if(toResponse!=null && toResponse.getRemainingResentAttempts()!=null){
			this.setRemainingResndAttempt(toResponse.getRemainingResentAttempts());
		}
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().validateCeTokenValidationCode2FListner(toResponse);
		}
	}

	public void getCeTokenValidationCodeStatsTwoFA(String pk1, String pk2, String aTokenId,
			String tokenType, String eventName) {
		// Unlike the two methods above, a missing attempts value here resets remainingResndAttempt
		// to "5" instead of keeping the old one.
		NullCheckingJSONObject response = this.getCurrentConnection().getCeTokenValidationCodeStatsTwoFA(pk1, pk2 , aTokenId, tokenType, eventName); 
		CashEdgeTokenValidationCodeResponse toResponse = new CashEdgeTokenValidationCodeResponse(response);
		if(toResponse!=null && toResponse.getRemainingResentAttempts()!=null){
			this.setRemainingResndAttempt(toResponse.getRemainingResentAttempts());
		}else{
			this.setRemainingResndAttempt("5");
		}
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().getCeTokenValidationCodeStatsTwoFAListner(toResponse);
		}
	}

	public PopPendingPaymentsResponse getPopPendingPaymentsResponse() {
		return popPendingPaymentsResponse;
	}
	/**
	 * Fetches and caches the result, which getAutoDepositResponse returns until the next call.
	 */
	public void getAutoDeposit() {
		NullCheckingJSONObject response = this.getCurrentConnection().getAutoDeposit();
		AutoDepositResponse toReturn = new AutoDepositResponse(response);
		setAutoDepositResponse(toReturn);
	}
	public void setAutoDepositResponse(AutoDepositResponse autoDepositResponse) {
		this.autoDepositResponse =autoDepositResponse;
		
	}
	 public AutoDepositResponse getAutoDepositResponse() {
			return autoDepositResponse;
			
	}
	public void setAutoDeposit(String cfiid) {
		// The response is wrapped but neither stored nor returned, so getAutoDepositResponse still
		// holds the last getAutoDeposit result.
		NullCheckingJSONObject response = this.getCurrentConnection().setAutoDeposit(cfiid);
		new AutoDepositResponse(response);
		
	}	
	//POP money Receive Payment call
		public PopReceivePaymentResponse receivePayments(
				PopPendingPayment popPendingPayment, PopAccount selectedAccount) {
			Log.e("Pop Manager receivePayments", "Sam Inside Pop Manager receivePayments");
			// The selected account goes both to the request and to the response wrapper.
			NullCheckingJSONObject response = this.getCurrentConnection().receivePayment(popPendingPayment,selectedAccount);
			PopReceivePaymentResponse toReturn = new PopReceivePaymentResponse(response,selectedAccount);
			return toReturn;
		}
		
	public PopPendingPaymentsResponse getPendingPaymentsFromSubmitPayment() {
		
		// The session is always queried. When arePaymentsDirty is set, the listener-notifying
		// parser runs and the flag is cleared; otherwise the silent parser runs. Both rebuild
		// mPendingPaymentsList.
		NullCheckingJSONObject response = this.getCurrentConnection().getPendingPaymentFromSession();
		PopPendingPaymentsResponse lResponse;
		if(isArePaymentsDirty()){
			lResponse = getPopMoneyPaymentsFromSessionFromSubmitPayment(response);
			setArePaymentsDirty(false);
		} else {
			 lResponse = initGetPopMoneyPayments(response);
		}
		return lResponse;
	}
	
	
	public PopPendingPaymentsResponse initGetPopMoneyPayments(
			NullCheckingJSONObject response) {
		// Starts from a new list, so lists handed out earlier keep their entries. A null payment
		// list leaves the cache empty, and an element that fails to parse is skipped.
		PopPendingPaymentsResponse toReturn = new PopPendingPaymentsResponse(response);
		mPendingPaymentsList = new ArrayList<PopPendingPayment>();
		mPendingPaymentsList.clear();
		JSONArray pendingPaymentJsonArray = toReturn.getPaymentList();
		if (pendingPaymentJsonArray != null) {
			for (int i = 0; i < pendingPaymentJsonArray.length(); i++) {
				try {
					NullCheckingJSONObject payments = new NullCheckingJSONObject(
							pendingPaymentJsonArray.getJSONObject(i).toString());
					PopPendingPayment lPendingPaymentsObject = new PopPendingPayment(
							payments);
					mPendingPaymentsList.add(lPendingPaymentsObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			setPendingPayments(mPendingPaymentsList);
		}
		return toReturn;
	}

	public PopPendingPaymentsResponse getPopMoneyPaymentsFromSessionFromSubmitPayment(
			NullCheckingJSONObject response) {
		// Same parsing as initGetPopMoneyPayments, then the response and rebuilt list go to the
		// listener when one is set.
		PopPendingPaymentsResponse toReturn = new PopPendingPaymentsResponse(response);
		mPendingPaymentsList = new ArrayList<PopPendingPayment>();
		mPendingPaymentsList.clear();
		JSONArray pendingPaymentJsonArray = toReturn.getPaymentList();
		if (pendingPaymentJsonArray != null) {
			for (int i = 0; i < pendingPaymentJsonArray.length(); i++) {
				try {
					NullCheckingJSONObject payments = new NullCheckingJSONObject(
							pendingPaymentJsonArray.getJSONObject(i).toString());
					PopPendingPayment lPendingPaymentsObject = new PopPendingPayment(
							payments);
					mPendingPaymentsList.add(lPendingPaymentsObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			setPendingPayments(mPendingPaymentsList);
		}
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().getPendingPaymentResponseFromSubmitPayment(toReturn,mPendingPaymentsList);
		}
		return toReturn;
	}

	/**
	 * Pass-through with the type before the value; see isTokenvalidateble for the other argument
	 * order.
	 */
	public CashEdgeAPIResponse isTokenValidatable(String tokenType, String tokenValue) {
		NullCheckingJSONObject response = this.getCurrentConnection().isTokenValidatable(tokenType, tokenValue);
		CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
		return toReturn;
	}
	

	public void onGetPopMoneyPaymentsFromSession() {
		// Sends the list cached by the last parse without querying the server.
		if (getPopMoneyListener() != null) {
			getPopMoneyListener().getPendingPaymentResponse(mPendingPaymentsList);
		}
	}

	public String getRemainingResndAttempt() {
		return remainingResndAttempt;
	}

	public void setRemainingResndAttempt(String remainingResndAttempt) {
		this.remainingResndAttempt = remainingResndAttempt;
	}
	
	public boolean isMobileInfoDirty() {
		return isMobileInfoDirty;
	}

	public void setMobileInfoDirty(boolean isMobileInfoDirty) {
		this.isMobileInfoDirty = isMobileInfoDirty;
	}
	
	public boolean isArePaymentsDirty() {
		return arePaymentsDirty;
	}

	public void setArePaymentsDirty(boolean arePaymentsDirty) {
		this.arePaymentsDirty = arePaymentsDirty;
	}
	public boolean areAccountsDirty() {
		return areAccountsDirty;
	}

	/**
	 * Despite its parameter name, this sets areAccountsDirty, not arePaymentsDirty.
	 */
	public void setareAccountsDirty(boolean arePaymentsDirty) {
		this.areAccountsDirty = arePaymentsDirty;
	}
	
	
	public void setReceiveMoneyFromScreen(String aFromScreen)
	{
		mReceiveMoney_FromScreen = aFromScreen;
	}

	public String getReceiveMoneyFromScreen()
	{
		return mReceiveMoney_FromScreen;
	}

	public void setmCurrentPayment(NewPopMoneyTransfer mCurrentPayment) {
		this.mCurrentPayment = mCurrentPayment;
	}

	public NewPopMoneyTransfer  getCurrentPaymentInstance() {
		// Lazily creates the payment so callers always get a non-null object, and every caller
		// shares the same instance until setmCurrentPayment replaces it.
		if((mCurrentPayment == null) )
		{
			Log.d("CommonLibrary", "creating new instance of payment object");
			mCurrentPayment = new NewPopMoneyTransfer();
		}
		return mCurrentPayment;
	}

	public boolean isPopTransactionStarted() {
		return PopTransactionStarted;
	}

	public void setPopTransactionStarted(boolean popTransactionStarted) {
		PopTransactionStarted = popTransactionStarted;
	}

	public void clearDataOnDestroy(){
		// Drops both listeners and empties the contact, token, phone, email and account lists in
		// place, which also empties any of them a caller still holds. Activity lists, pending
		// payments, sign-on responses, status type, counts and dirty flags are kept.
		popMoneyListener = null;
		popMoneyBannerListener = null;
		this.allContacts.clear();
		this.tokens.clear();
		this.allTokens.clear();
		this.validatedTokens.clear();
		this.unvalidatedTokens.clear();
		this.validatedPhoneTokens.clear();
		this.phones.clear();
		this.emails.clear();
		this.accounts.clear();
		this.nonSuspendedAccount.clear();
	}
}
