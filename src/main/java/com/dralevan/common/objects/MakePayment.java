/*
 * Holds the state of one bill payment as a flat set of strings. The strings are filled from a
 * server JSON response by setMakePayment, blanked by clearMakePayment, and moved between Android
 * components as a Parcel. JSON reads go through NullCheckingJSONObject, so a missing key yields an
 * empty string, not null. Two object references, the current Ebills and Payee, travel alongside
 * but are neither read from JSON nor written to the parcel. The parcel format is positional:
 * writeToParcel and the private Parcel constructor must list the same fields in the same order.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class MakePayment implements Parcelable {
	
	private String confirmationNumber;
	
	/**
	 * The from-prefixed fields are filled from unprefixed JSON keys, so field name and key differ:
	 * fromAccountId reads "accountId" and fromBankName reads "bankName".
	 */
	private String fromAccountId;
	private String fromAccountType;
	private String fromAccountNumber;
	private String fromTransferFromIndicator;
	private String fromTransferToIndicator;
	private String fromExternalAccountIndicator;
	private String fromBankName;
	private String fromAccountStatus;
	/**
	 * fromNickName is never read from JSON and is not reset by clearMakePayment; it changes only
	 * through its setter or a parcel.
	 */
	private String fromNickName;
	
	/**
	 * The payment- and payee-prefixed fields also map to shorter keys, for example paymentId from
	 * "id" and payeeName from "name". paymentAmount and paymentAccountNumber come from keys ending
	 * in PvtEncrypt and are kept exactly as received.
	 */
	private String paymentAmount;
	private String paymentCheckStatus;
	private String paymentDeliveryType;
	private String paymentId;
	private String paymentNonAlly;
	private String paymentAccountNumber;
	private String payeeId;
	private String payeeLastRefreshed;
	private String payeeName;
	private String payeeNickName;
	private String payeeLimit;
	private String payeeStatus;	
	private String paymentDate; 
	private String paymentDateRevised;
	private String paymentRecurring;
	private String paymentStatus;
	private String paymentAccountNoticeAvailableBalance;
	/**
	 * Can be filled from two different keys; setMakePayment decides which one wins.
	 */
	private String fromAvailableBalance;
	private String fromVendorAccountStatus;
	private String paymentEarliestPaymentDate;
	private String paymentEditUntilDate;
	private String paymentScheduledPaymentsUrl;
	private String ebillId;
	private String lastScheduledDate;
	private String totalScheduledAmount;
	private String showMessage;
	/**
	 * payment and statementAmount are untouched by both the JSON load and clearMakePayment;
	 * payment has no accessor and only moves through the parcel.
	 */
	private String payment;
	private String statementAmount;
	
	/**
	 * Both references are replaced with new empty instances on every setMakePayment call and left
	 * as they are by clearMakePayment. They are not parcelled, so a copy rebuilt from a Parcel has
	 * both set to null.
	 */
	private Ebills currentEbill;
	private Payee currentPayee;	
	
	
	/**
	 * Same result as creating an empty instance and then calling setMakePayment with this
	 * response.
	 */
	public MakePayment(NullCheckingJSONObject responseJSON){
		setMakePayment(responseJSON);
	}
	
	/**
	 * Leaves every field null, including currentEbill and currentPayee, until a setter or
	 * setMakePayment runs.
	 */
	public MakePayment(){
		
	}

	/**
	 * Overwrites fields from the response in place, so one instance can be reloaded. Most keys are
	 * copied unconditionally and give "" when absent. Three fields, lastScheduledDate,
	 * totalScheduledAmount and fromAvailableBalance, are written only when the response has a
	 * non-empty value. Otherwise they keep whatever the object held before, which is null on a
	 * fresh instance.
	 */
	public void setMakePayment(NullCheckingJSONObject responseJSON) {
		this.confirmationNumber = responseJSON.getString("confirmationNumber");
		this.fromAccountId=responseJSON.getString("accountId");
		this.fromAccountType=responseJSON.getString("accountType");
		this.fromAccountNumber=responseJSON.getString("accountNumberPvtEncrypt");
		this.fromTransferFromIndicator=responseJSON.getString("transferFromIndicator");
		this.fromTransferToIndicator=responseJSON.getString("transferToIndicator");
		this.fromExternalAccountIndicator=responseJSON.getString("externalAccountIndicator");
		this.fromBankName=responseJSON.getString("bankName");
		this.fromAccountStatus=responseJSON.getString("accountStatus");
		this.paymentAmount=responseJSON.getString("amountPvtEncrypt");
		this.paymentCheckStatus=responseJSON.getString("checkStatus");
		this.paymentDeliveryType=responseJSON.getString("deliveryType");
		this.paymentId=responseJSON.getString("id");
		this.paymentNonAlly=responseJSON.getString("nonAllyPayment");
		this.paymentAccountNumber=responseJSON.getString("accountNumPvtEncrypt");
		this.payeeId=responseJSON.getString("payeeId");
		this.payeeLastRefreshed=responseJSON.getString("lastRefreshed");
		this.payeeName=responseJSON.getString("name");
		this.payeeNickName=responseJSON.getString("nickName");
		this.payeeLimit=responseJSON.getString("paymentLimit");
		this.payeeStatus=responseJSON.getString("status");
		this.paymentDate=responseJSON.getString("paymentDate");
		this.paymentDateRevised=responseJSON.getString("paymentDateRevised");
		this.paymentRecurring=responseJSON.getString("recurring");
		this.paymentStatus=responseJSON.getString("paymentStatus");
		// The same key also feeds fromAvailableBalance further down. Here it is copied
		// unconditionally, so this field can be "" while fromAvailableBalance keeps an older
		// value.
		this.paymentAccountNoticeAvailableBalance=responseJSON.getString("accountAvailableBalancePvtEncrypt");
		this.fromVendorAccountStatus = responseJSON.getString("vendorAccountStatus");
		this.paymentEarliestPaymentDate = responseJSON.getString("earliestPaymentDate");
		this.paymentEditUntilDate = responseJSON.getString("editUntilDate");
		// The key is spelled "scheduledPaymentsurl" with a lowercase u; JSON key lookup is
		// case-sensitive, so "scheduledPaymentsUrl" would not match.
		this.paymentScheduledPaymentsUrl = responseJSON.getString("scheduledPaymentsurl");
		this.ebillId = responseJSON.getString("eBillId");
		// The guard keeps an empty or missing value from wiping a date set earlier, for example
		// through setLastScheduledDate.
		if(responseJSON.getString("lastScheduledDate")!=null && !responseJSON.getString("lastScheduledDate").isEmpty()){
			this.lastScheduledDate = responseJSON.getString("lastScheduledDate");
		}
		
		if(responseJSON.getString("totalScheduledAmount")!=null && !responseJSON.getString("totalScheduledAmount").isEmpty()){
			this.totalScheduledAmount = responseJSON.getString("totalScheduledAmount");
		}
		
		// Two keys feed fromAvailableBalance, and the second check runs last, so
		// "accountAvailableBalancePvtEncrypt" wins whenever it is non-empty. Example: with
		// "250.00" under "availableBalancePvtEncrypt" and "240.00" under the other key, the field
		// ends as "240.00". If the second key holds "", it stays "250.00"; if both are empty, the
		// previous value remains.
		if(responseJSON.getString("availableBalancePvtEncrypt")!=null && !responseJSON.getString("availableBalancePvtEncrypt").isEmpty()){
			this.fromAvailableBalance = responseJSON.getString("availableBalancePvtEncrypt");
		}
		if(responseJSON.getString("accountAvailableBalancePvtEncrypt")!=null && !responseJSON.getString("accountAvailableBalancePvtEncrypt").isEmpty()){
			this.fromAvailableBalance = responseJSON.getString("accountAvailableBalancePvtEncrypt");
		}
		this.showMessage = responseJSON.getString("showMessage");	
		// Fresh, empty Ebills and Payee objects replace any set before, so setCurrentEbills and
		// setCurrentPayee must be called after loading, not before.
		this.currentEbill = new Ebills();
		this.currentPayee = new Payee();
		
	}

	/**
	 * Resets the response-backed strings to "" rather than null, so their getters return empty
	 * text afterwards. fromNickName, payment, statementAmount and the Ebills and Payee references
	 * are left unchanged.
	 */
	public void clearMakePayment() {
		this.confirmationNumber="";
		this.fromAccountId="";
		this.fromAccountType="";
		this.fromAccountNumber="";
		this.fromTransferFromIndicator="";
		this.fromTransferToIndicator="";
		this.fromExternalAccountIndicator="";
		this.fromBankName="";
		this.fromAccountStatus="";
		this.paymentAmount="";
		this.paymentCheckStatus="";
		this.paymentDeliveryType="";
		this.paymentId="";
		this.paymentNonAlly="";
		this.paymentAccountNumber="";
		this.payeeId="";
		this.payeeLastRefreshed="";
		this.payeeName="";
		this.payeeNickName="";
		this.payeeLimit="";
		this.payeeStatus="";
		this.paymentDate="";
		this.paymentDateRevised="";
		this.paymentRecurring="";
		this.paymentStatus="";
		this.paymentAccountNoticeAvailableBalance="";
		this.fromVendorAccountStatus="";
		this.paymentEarliestPaymentDate = "";
		this.paymentEditUntilDate = "";
		this.paymentScheduledPaymentsUrl = "";
		this.ebillId = "";
		this.lastScheduledDate = "";
		this.totalScheduledAmount = "";
		this.fromAvailableBalance = "";
		this.showMessage = "";
	}
	
	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}
	
	/**
	 * Returns the object last passed to setCurrentEbills or created by setMakePayment. It is null
	 * if neither has run, or if the instance came from a Parcel.
	 */
	public Ebills getCurrentEbills() {
		return currentEbill;
	}
	
	public Payee getCurrentPayee() {
		return currentPayee;
	}
	
	public void setCurrentPayee(Payee p) {
		this.currentPayee = p;
	}

	public void setCurrentEbills(Ebills e) {
		this.currentEbill = e;
	}

	public String getFromAccountId() {
		return fromAccountId;
	}

	public void setFromAccountId(String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	public String getFromAccountType() {
		return fromAccountType;
	}

	public void setFromAccountType(String fromAccountType) {
		this.fromAccountType = fromAccountType;
	}

	public String getFromAccountNumber() {
		return fromAccountNumber;
	}

	public void setFromAccountNumber(String fromAccountNumber) {
		this.fromAccountNumber = fromAccountNumber;
	}

	public String getFromTransferFromIndicator() {
		return fromTransferFromIndicator;
	}

	public void setFromTransferFromIndicator(String fromTransferFromIndicator) {
		this.fromTransferFromIndicator = fromTransferFromIndicator;
	}

	public String getFromTransferToIndicator() {
		return fromTransferToIndicator;
	}

	public void setFromTransferToIndicator(String fromTransferToIndicator) {
		this.fromTransferToIndicator = fromTransferToIndicator;
	}

	public String getFromExternalAccountIndicator() {
		return fromExternalAccountIndicator;
	}

	public void setFromExternalAccountIndicator(String fromExternalAccountIndicator) {
		this.fromExternalAccountIndicator = fromExternalAccountIndicator;
	}

	public String getFromBankName() {
		return fromBankName;
	}

	public void setFromBankName(String fromBankName) {
		this.fromBankName = fromBankName;
	}

	public String getFromAccountStatus() {
		return fromAccountStatus;
	}

	public void setFromAccountStatus(String fromAccountStatus) {
		this.fromAccountStatus = fromAccountStatus;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getPaymentCheckStatus() {
		return paymentCheckStatus;
	}

	public void setPaymentCheckStatus(String paymentCheckStatus) {
		this.paymentCheckStatus = paymentCheckStatus;
	}

	public String getPaymentDeliveryType() {
		return paymentDeliveryType;
	}

	public void setPaymentDeliveryType(String paymentDeliveryType) {
		this.paymentDeliveryType = paymentDeliveryType;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getPaymentNonAlly() {
		return paymentNonAlly;
	}

	public void setPaymentNonAlly(String paymentNonAlly) {
		this.paymentNonAlly = paymentNonAlly;
	}

	public String getPaymentAccountNumber() {
		return paymentAccountNumber;
	}

	public void setPaymentAccountNumber(String paymentAccountNumber) {
		this.paymentAccountNumber = paymentAccountNumber;
	}

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public String getPayeeLastRefreshed() {
		return payeeLastRefreshed;
	}

	public void setPayeeLastRefreshed(String payeeLastRefreshed) {
		this.payeeLastRefreshed = payeeLastRefreshed;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	public String getPayeeLimit() {
		return payeeLimit;
	}

	public void setPayeeLimit(String payeeLimit) {
		this.payeeLimit = payeeLimit;
	}

	public String getPayeeStatus() {
		return payeeStatus;
	}

	public void setPayeeStatus(String payeeStatus) {
		this.payeeStatus = payeeStatus;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentDateRevised() {
		return paymentDateRevised;
	}

	public void setPaymentDateRevised(String paymentDateRevised) {
		this.paymentDateRevised = paymentDateRevised;
	}

	public String getPaymentRecurring() {
		return paymentRecurring;
	}

	public void setPaymentRecurring(String paymentRecurring) {
		this.paymentRecurring = paymentRecurring;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getPaymentAccountNoticeAvailableBalance() {
		return paymentAccountNoticeAvailableBalance;
	}

	public void setPaymentAccountNoticeAvailableBalance(
			String paymentAccountNoticeAvailableBalance) {
		this.paymentAccountNoticeAvailableBalance = paymentAccountNoticeAvailableBalance;
	}

	public String getFromAvailableBalance() {
		return fromAvailableBalance;
	}

	public void setFromAvailableBalance(String fromAvailableBalance) {
		this.fromAvailableBalance = fromAvailableBalance;
	}

	public String getFromVendorAccountStatus() {
		return fromVendorAccountStatus;
	}

	public void setFromVendorAccountStatus(String fromVendorAccountStatus) {
		this.fromVendorAccountStatus = fromVendorAccountStatus;
	}

	public String getPaymentEarliestPaymentDate() {
		return paymentEarliestPaymentDate;
	}

	public void setPaymentEarliestPaymentDate(String paymentEarliestPaymentDate) {
		this.paymentEarliestPaymentDate = paymentEarliestPaymentDate;
	}

	public String getPaymentEditUntilDate() {
		return paymentEditUntilDate;
	}

	public void setPaymentEditUntilDate(String paymentEditUntilDate) {
		this.paymentEditUntilDate = paymentEditUntilDate;
	}

	public String getPaymentScheduledPaymentsUrl() {
		return paymentScheduledPaymentsUrl;
	}

	public void setPaymentScheduledPaymentsUrl(String paymentScheduledPaymentsUrl) {
		this.paymentScheduledPaymentsUrl = paymentScheduledPaymentsUrl;
	}

	public String getEbillId() {
		return ebillId;
	}

	public void setEbillId(String ebillId) {
		this.ebillId = ebillId;
	}

	public String getLastScheduledDate() {
		return lastScheduledDate;
	}

	public void setLastScheduledDate(String lastScheduledDate) {
		this.lastScheduledDate = lastScheduledDate;
	}

	public String getTotalScheduledAmount() {
		return totalScheduledAmount;
	}

	public void setTotalScheduledAmount(String totalScheduledAmount) {
		this.totalScheduledAmount = totalScheduledAmount;
	}

	public String getShowMessage() {
		return showMessage;
	}

	public void setShowMessage(String showMessage) {
		this.showMessage = showMessage;
	}

	public String getStatementAmount() {
		return statementAmount;
	}

	public void setStatementAmount(String statementAmount) {
		this.statementAmount = statementAmount;
	}

	public String getFromNickName() {
		return this.fromNickName;
	}
	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}
	
	/**
	 * Returning 0 declares that no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes all 38 string fields in a fixed order that the private Parcel constructor reads back
	 * one by one. Adding, removing or reordering a field on one side without the other shifts
	 * every later value into the wrong field. Parcel.writeString accepts null, so fields never
	 * loaded are carried as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(confirmationNumber);
		dest.writeString(fromAccountId);
		dest.writeString(fromAccountType);
		dest.writeString(fromAccountNumber);
		dest.writeString(fromTransferFromIndicator);
		dest.writeString(fromTransferToIndicator);
		dest.writeString(fromExternalAccountIndicator);
		dest.writeString(fromBankName);
		dest.writeString(fromAccountStatus);
		dest.writeString(fromNickName);
		dest.writeString(paymentAmount);
		dest.writeString(paymentCheckStatus);
		dest.writeString(paymentDeliveryType);
		dest.writeString(paymentId);
		dest.writeString(paymentNonAlly);
		dest.writeString(paymentAccountNumber);
		dest.writeString(payeeId);
		dest.writeString(payeeLastRefreshed);
		dest.writeString(payeeName);
		dest.writeString(payeeNickName);
		dest.writeString(payeeLimit);
		dest.writeString(payeeStatus);
		dest.writeString(paymentDate);
		dest.writeString(paymentDateRevised);
		dest.writeString(paymentRecurring);
		dest.writeString(paymentStatus);
		dest.writeString(paymentAccountNoticeAvailableBalance);
		dest.writeString(fromAvailableBalance);
		dest.writeString(fromVendorAccountStatus);
		dest.writeString(paymentEarliestPaymentDate);
		dest.writeString(paymentEditUntilDate);
		dest.writeString(paymentScheduledPaymentsUrl);
		dest.writeString(ebillId);
		dest.writeString(lastScheduledDate);
		dest.writeString(totalScheduledAmount);
		dest.writeString(showMessage);
		dest.writeString(payment);
		dest.writeString(statementAmount);
	}	
	/**
	 * Android calls createFromParcel to rebuild an instance through the private constructor, and
	 * newArray to allocate typed arrays.
	 */
	public static final Parcelable.Creator<MakePayment> CREATOR = new Parcelable.Creator<MakePayment>() {
		public MakePayment createFromParcel(Parcel in) {
	                return new MakePayment(in);
	            }

            public MakePayment[] newArray(int size) {
	                return new MakePayment[size];
	            }
	        };

		    /**
		     * Private, so Parcel-based construction goes through CREATOR. The reads must follow
		     * writeToParcel's order exactly; currentEbill and currentPayee are not restored and
		     * stay null.
		     */
		    private MakePayment(Parcel in) {
		    	confirmationNumber = in.readString();
		    	fromAccountId = in.readString();
		    	fromAccountType = in.readString();
		    	fromAccountNumber = in.readString();
		    	fromTransferFromIndicator = in.readString();
		    	fromTransferToIndicator = in.readString();
		    	fromExternalAccountIndicator = in.readString();
		    	fromBankName = in.readString();
		    	fromAccountStatus = in.readString();
		    	fromNickName = in.readString();
		    	paymentAmount = in.readString();
		    	paymentCheckStatus = in.readString();
		    	paymentDeliveryType = in.readString();
		    	paymentId = in.readString();
		    	paymentNonAlly = in.readString();
		    	paymentAccountNumber = in.readString();
		    	payeeId = in.readString();
		    	payeeLastRefreshed = in.readString();
		    	payeeName = in.readString();
		    	payeeNickName = in.readString();
		    	payeeLimit = in.readString();
		    	payeeStatus = in.readString();
		    	paymentDate = in.readString();
		    	paymentDateRevised = in.readString();
		    	paymentRecurring = in.readString();
		    	paymentStatus = in.readString();
		    	paymentAccountNoticeAvailableBalance = in.readString();
		    	fromAvailableBalance = in.readString();
		    	fromVendorAccountStatus = in.readString();
		    	paymentEarliestPaymentDate = in.readString();
		    	paymentEditUntilDate = in.readString();
		    	paymentScheduledPaymentsUrl = in.readString();
		    	ebillId = in.readString();
		    	lastScheduledDate = in.readString();
		    	totalScheduledAmount = in.readString();
		    	showMessage = in.readString();
		    	payment = in.readString();
		    	statementAmount = in.readString();
		    }
}
