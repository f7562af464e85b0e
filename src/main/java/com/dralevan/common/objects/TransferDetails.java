/*
 * Holds one fund transfer's details as strings plus two Account objects, built from a server
 * response object, by copying another instance, or by unpacking an Android Parcel. The JSON
 * constructor creates fresh source and destination accounts and fills every field except the
 * series type, which only setSeriesType, the copy constructor or a parcel can supply.
 * writeToParcel and the private Parcel constructor share one fixed field order, so instances can
 * be passed between Android components. getTransferType, getEditType and isRecurring derive
 * classifications from the stored account flags, series type and frequency strings.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferDetails implements Parcelable {

	/**
	 * Month/day/four-digit-year pattern in SimpleDateFormat style; the date fields below stay as
	 * raw strings, and this class never formats or parses them itself.
	 */
	public static final String TRANSFER_DETAILS_DATE_PATTERN = "MM/dd/yyyy";

	private String mTransferId;
	/**
	 * The source and destination accounts are the only non-string state; getTransferType reads
	 * their external flags, and a null account counts as internal.
	 */
	private Account mFromAccount;
	private Account mToAccount;
	/**
	 * Amounts keep the response strings unchanged; nothing here parses them into numbers, so
	 * callers handle formatting and arithmetic.
	 */
	private String mAmount;
	private String mTransferDate;
	private String mFrequency;
	private String mDueDate;
	private String mAmountLimit;
	private String mNumber;
	private String mStatus;
	/**
	 * The cancellable and editable flags hold whatever string the response gave, not booleans, so
	 * callers must interpret them.
	 */
	private String mCancellable;
	private String mEditable;
	private String mReferenceNumber;
	private String mExpectedDeliveryDate;
	private String mOriginatorName;
	private String mNumberSent;
	private String mNumberRemaining;
	private String mAmountSent;
	private String mAmountRemaining;
	private String mRemainingInstallments;
	/**
	 * Set only by setSeriesType, the copy constructor or a parcel; getEditType matches it
	 * case-insensitively against two phrases.
	 */
	private String mSeriesType;
	private String mDuration;

	/**
	 * Leaves every field null, so getEditType yields EDIT_TYPE_SCHEDULED_INTERNAL and isRecurring
	 * yields true until fields are set.
	 */
	public TransferDetails() {}
	
	/**
	 * Copies field by field; the two Account references are shared, not duplicated, so changing an
	 * account through the copy also changes it in the source, while the immutable strings need no
	 * duplication.
	 */
	public TransferDetails(TransferDetails transferDetails) {
		mTransferId = transferDetails.mTransferId;
		mFromAccount = transferDetails.mFromAccount;
		mToAccount = transferDetails.mToAccount;
		mAmount = transferDetails.mAmount;
		mTransferDate = transferDetails.mTransferDate;
		mFrequency = transferDetails.mFrequency;
		mDueDate = transferDetails.mDueDate;
		mAmountLimit = transferDetails.mAmountLimit;
		mNumber = transferDetails.mNumber;
		mStatus = transferDetails.mStatus;
		mCancellable = transferDetails.mCancellable;
		mEditable = transferDetails.mEditable;
		mReferenceNumber = transferDetails.mReferenceNumber;
		mExpectedDeliveryDate = transferDetails.mExpectedDeliveryDate;
		mOriginatorName = transferDetails.mOriginatorName;
		mNumberSent = transferDetails.mNumberSent;
		mNumberRemaining = transferDetails.mNumberRemaining;
		mAmountSent = transferDetails.mAmountSent;
		mAmountRemaining = transferDetails.mAmountRemaining;
		mRemainingInstallments = transferDetails.mRemainingInstallments;
		mSeriesType = transferDetails.mSeriesType;
		mDuration = transferDetails.mDuration;
	}
	
	/**
	 * Builds both accounts from prefixed response keys, then reads the flat fields; mSeriesType is
	 * never read here, so it stays null until set.
	 */
	public TransferDetails(NullCheckingJSONObject responseJSON) {
		mTransferId = responseJSON.getString("transferId");
		
		Account fromAccount = new Account();
		fromAccount.setNickName(responseJSON.getString("frmAcctNickname"));
		fromAccount.setAccountNumber(responseJSON.getString("fromAccountNumberPvtEncrypt"));
		fromAccount.setBankName(responseJSON.getString("fromAccountBankName"));
		// The external flag is true only for the exact lowercase string "true"; "TRUE" or "yes"
		// yields false.
		fromAccount.setExternal(responseJSON.getString("frmAccexternalAccountIndicator").equals("true"));
		setFromAccount(fromAccount);
		
		Account toAccount = new Account();
		toAccount.setNickName(responseJSON.getString("toAcctNickname"));
		toAccount.setAccountNumber(responseJSON.getString("toAccountNumberPvtEncrypt"));
		toAccount.setBankName(responseJSON.getString("toAccountBankName"));
		toAccount.setExternal(responseJSON.getString("toAccexternalAccountIndicator").equals("true"));
		setToAccount(toAccount);
		
		mAmount = responseJSON.getString("transferAmountPvtEncrypt");
		mTransferDate = responseJSON.getString("transferDate");
		mFrequency = responseJSON.getString("frequency");
		mDueDate = responseJSON.getString("finalDueDate");
		mAmountLimit = responseJSON.getString("amountLimitPvtEncrypt");
		mNumber = responseJSON.getString("numberOfTransfers");
		mStatus = responseJSON.getString("transferStatus");
		mCancellable = responseJSON.getString("isCancelable");
		mEditable = responseJSON.getString("isEditable");
		mReferenceNumber = responseJSON.getString("referenceNumber");
		mExpectedDeliveryDate = responseJSON.getString("expectedDeliveryDate");
		mOriginatorName = responseJSON.getString("originatorName");
		mNumberSent = responseJSON.getString("numberOfTransfersSent");
		mNumberRemaining = responseJSON.getString("numberOfTransfersRemaining");
		mAmountSent = responseJSON.getString("amountSentPvtEncrypt");
		mAmountRemaining = responseJSON.getString("amountRemainingPvtEncrypt");
		mRemainingInstallments = responseJSON.getString("remainingInstallments");
		mDuration = responseJSON.getString("duration");
	}
	
	public String getTransferId() {
		return mTransferId;
	}

	public void setTransferId(String transferId) {
		this.mTransferId = transferId;
	}
	
	public String getAmount() {
		return mAmount;
	}

	public void setAmount(String amount) {
		this.mAmount = amount;
	}
	
	public String getTransferDate() {
		return mTransferDate;
	}

	public void setTransferDate(String date) {
		this.mTransferDate = date;
	}
	
	public String getFrequency() {
		return mFrequency;
	}

	public void setFrequency(String frequency) {
		this.mFrequency = frequency;
	}
	
	public String getDueDate() {
		return mDueDate;
	}

	public void setDueDate(String dueDate) {
		this.mDueDate = dueDate;
	}

	public String getAmountLimit() {
		return mAmountLimit;
	}

	public void setAmountLimit(String amountLimit) {
		this.mAmountLimit = amountLimit;
	}

	public String getNumber() {
		return mNumber;
	}

	public void setNumber(String number) {
		this.mNumber = number;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	public String getCancellable() {
		return mCancellable;
	}

	public void setCancellable(String isCancellable) {
		this.mCancellable = isCancellable;
	}

	public String getEditable() {
		return mEditable;
	}

	public void setEditable(String editable) {
		this.mEditable = editable;
	}
	
	public String getReferenceNumber() {
		return mReferenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.mReferenceNumber = referenceNumber;
	}

	public String getExpectedDeliveryDate() {
		return mExpectedDeliveryDate;
	}

	public void setExpectedDeliveryDate(String expectedDeliveryDate) {
		this.mExpectedDeliveryDate = expectedDeliveryDate;
	}

	public String getOriginatorName() {
		return mOriginatorName;
	}

	public void setOriginatorName(String originatorName) {
		this.mOriginatorName = originatorName;
	}

	public String getNumberSent() {
		return mNumberSent;
	}

	public void setNumberSent(String numberSent) {
		this.mNumberSent = numberSent;
	}

	public String getNumberRemaining() {
		return mNumberRemaining;
	}

	public void setNumberRemaining(String numberRemaining) {
		this.mNumberRemaining = numberRemaining;
	}

	public String getAmountSent() {
		return mAmountSent;
	}

	public void setAmountSent(String amountSent) {
		this.mAmountSent = amountSent;
	}

	public String getAmountRemaining() {
		return mAmountRemaining;
	}

	public void setAmountRemaining(String amountRemaining) {
		this.mAmountRemaining = amountRemaining;
	}

	public String getRemainingInstallments() {
		return mRemainingInstallments;
	}

	public void setRemainingInstallments(String remainingInstallments) {
		this.mRemainingInstallments = remainingInstallments;
	}

	public String getSeriesType() {
		return mSeriesType;
	}

	public void setSeriesType(String seriesType) {
		this.mSeriesType = seriesType;
	}

	public Account getFromAccount() {
		return mFromAccount;
	}

	public void setFromAccount(Account fromAccount) {
		this.mFromAccount = fromAccount;
	}

	public Account getToAccount() {
		return mToAccount;
	}

	public void setToAccount(Account toAccount) {
		this.mToAccount = toAccount;
	}
	
	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order that the private Parcel constructor reads back in
		// exactly the same sequence; a field added, removed or moved here must change there too,
		// or every later value lands in the wrong field.
		dest.writeString(mTransferId);
		// writeParcelable records the account's class with its data, so Account must implement
		// Parcelable; a null account is written as null and read back as null.
		dest.writeParcelable(mFromAccount, flags);
		dest.writeParcelable(mToAccount, flags);
		dest.writeString(mAmount);
		dest.writeString(mTransferDate);
		dest.writeString(mFrequency);
		dest.writeString(mDueDate);
		dest.writeString(mAmountLimit);
		dest.writeString(mNumber);
		dest.writeString(mStatus);
		dest.writeString(mCancellable);
		dest.writeString(mEditable);
		dest.writeString(mReferenceNumber);
		dest.writeString(mExpectedDeliveryDate);
		dest.writeString(mOriginatorName);
		dest.writeString(mNumberSent);
		dest.writeString(mNumberRemaining);
		dest.writeString(mAmountSent);
		dest.writeString(mAmountRemaining);
		dest.writeString(mRemainingInstallments);
		dest.writeString(mSeriesType);
		dest.writeString(mDuration);
	}
	
	/**
	 * Mirrors writeToParcel step for step; being private, it is reached only through CREATOR.
	 */
	private TransferDetails(Parcel in) {
		mTransferId = in.readString();
		// Account's class loader is passed so readParcelable can load the Account class while
		// unmarshalling.
		mFromAccount = in.readParcelable(Account.class.getClassLoader());
		mToAccount = in.readParcelable(Account.class.getClassLoader());
		mAmount = in.readString();
		mTransferDate = in.readString();
		mFrequency = in.readString();
		mDueDate = in.readString();
		mAmountLimit = in.readString();
		mNumber = in.readString();
		mStatus = in.readString();
		mCancellable = in.readString();
		mEditable = in.readString();
		mReferenceNumber = in.readString();
		mExpectedDeliveryDate = in.readString();
		mOriginatorName = in.readString();
		mNumberSent = in.readString();
		mNumberRemaining = in.readString();
		mAmountSent = in.readString();
		mAmountRemaining = in.readString();
		mRemainingInstallments = in.readString();
		mSeriesType = in.readString();
		mDuration = in.readString();
	}

	/**
	 * Android finds this public static field by the name CREATOR to rebuild instances from a
	 * parcel; newArray supplies typed arrays when arrays of this class are parcelled.
	 */
	public static final Parcelable.Creator<TransferDetails> CREATOR = new Parcelable.Creator<TransferDetails>() {
	    public TransferDetails createFromParcel(Parcel in) {
	        return new TransferDetails(in);
	    }
	
	    public TransferDetails[] newArray(int size) {
	        return new TransferDetails[size];
	    }
	};
	
	/**
	 * Produced by getTransferType: external when either account is flagged external, otherwise
	 * internal.
	 */
	public static enum TransferType {
		TRANSFER_TYPE_EXTERNAL,
		TRANSFER_TYPE_INTERNAL
	}
	
	/**
	 * Produced by getEditType; the NEXT variant is returned only for external transfers.
	 */
	public static enum EditType {
		EDIT_TYPE_EXTERNAL_SERIES,
		EDIT_TYPE_EXTERNAL_NEXT,
		EDIT_TYPE_INTERNAL_SERIES,
		EDIT_TYPE_SCHEDULED_INTERNAL,
		EDIT_TYPE_SCHEDULED_EXTERNAL
	}
	
	public EditType getEditType() {
		// The match ignores case, so "edit transfer series" also selects a series edit, which is
		// then split by transfer type.
		if(mSeriesType != null && mSeriesType.equalsIgnoreCase("Edit Transfer Series")) {
			return getTransferType() == TransferType.TRANSFER_TYPE_EXTERNAL ? EditType.EDIT_TYPE_EXTERNAL_SERIES : EditType.EDIT_TYPE_INTERNAL_SERIES;
		} else if (mSeriesType != null && mSeriesType.equalsIgnoreCase("Edit Next Transfer") && getTransferType() == TransferType.TRANSFER_TYPE_EXTERNAL) {
			return EditType.EDIT_TYPE_EXTERNAL_NEXT;
		} else {
			// A null or any other series type means a scheduled edit; for example, a null series
			// type with an external source account gives EDIT_TYPE_SCHEDULED_EXTERNAL.
			return getTransferType() == TransferType.TRANSFER_TYPE_EXTERNAL ? EditType.EDIT_TYPE_SCHEDULED_EXTERNAL : EditType.EDIT_TYPE_SCHEDULED_INTERNAL;
		}
	}

	public TransferType getTransferType() {
		// One external account is enough: an internal source paired with an external destination
		// gives TRANSFER_TYPE_EXTERNAL, while two null accounts give TRANSFER_TYPE_INTERNAL.
		return ((mFromAccount != null && mFromAccount.isExternal() == true) || (mToAccount != null && mToAccount.isExternal() == true)) ? TransferType.TRANSFER_TYPE_EXTERNAL : TransferType.TRANSFER_TYPE_INTERNAL;
	}

	public boolean isRecurring() {
		// Only the frequency "One Time Transfer", in any letter case, is non-recurring; a null
		// frequency or any other value, such as "Monthly", returns true.
		if(mFrequency != null && mFrequency.equalsIgnoreCase("One Time Transfer")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Has no matching setter, so the duration comes only from the response, a copy or a parcel.
	 */
	public String getDuration() {
		return mDuration;
	}

}
