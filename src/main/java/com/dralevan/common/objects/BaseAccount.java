/*
 * Represents a bank account with display and transfer details. It can be built from account JSON,
 * filled by setters after the no-argument constructor, or rebuilt from a Parcel. The JSON
 * constructor falls back to an alternate key or a default for several values when the first key is
 * empty, then derives the masked display number from the number it kept. The Parcel constructor
 * and writeToParcel share one field order, with the three boolean flags stored as single bytes.
 * bankName is set only by its setter or a Parcel.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class BaseAccount implements Parcelable{
	
	private String index;	
	private String type;
	private String cfiid;
	private String accountNumber;
	private String dotUnicodeAccountNumber;
	private String nickName;
	private String availableBalance;
	private String accountStatus;
	private String bankName;
	private boolean canTransferTo;
	private boolean canTransferFrom;
	private boolean isExternal;	
	private String routingNumber;
	
	/**
	 * Public and not final, so assigning a new value changes the routing number given to every
	 * account built from JSON afterwards whose "routingNumber" is empty.
	 */
	public static String allyRoutingNumber="124003116";

	/**
	 * Reads in writeToParcel order. routingNumber is read last, after the boolean flags.
	 */
	public BaseAccount(Parcel source) {
		this.index = source.readString();
		this.type = source.readString();
		this.cfiid = source.readString();
		this.accountNumber = source.readString();
		this.dotUnicodeAccountNumber = source.readString();
		this.nickName = source.readString();
		this.availableBalance = source.readString();
		this.accountStatus = source.readString();
		this.bankName = source.readString();
		this.canTransferFrom = source.readByte() != 0;
		this.canTransferTo = source.readByte() != 0;
		this.isExternal = source.readByte() != 0;
		this.routingNumber = source.readString();
	}

	/**
	 * An empty "accIndex" is replaced by "accountId", an empty "accountNumberPvtEncrypt" by
	 * "ActualAcNo", and an empty "routingNumber" by the static default. These keys must yield
	 * non-null text, because the empty checks call methods on the value read.
	 */
	public BaseAccount(NullCheckingJSONObject accountJSON) {

		// Bank Account Details
		setIndex(accountJSON.getString("accIndex"));

		if (getIndex().equalsIgnoreCase("")) {

			setIndex(accountJSON
					.getString("accountId"));
		}

		setNickName(accountJSON
				.getString("accNickname"));

		if (getNickName().length() == 0) {

			setNickName("");

		}
		setAccountNumber(accountJSON
				.getString("accountNumberPvtEncrypt"));

		if (getAccountNumber().equalsIgnoreCase("")) {

			setAccountNumber(accountJSON
					.getString("ActualAcNo"));

		}

		setRoutingNumber(accountJSON.getString("routingNumber"));

		if (getRoutingNumber().equalsIgnoreCase("")) {

			setRoutingNumber(allyRoutingNumber);

		}

		// Runs after the account-number fallback, so it masks whichever number was kept. Each "*"
		// becomes U+02D9; for example, "****1234" becomes "˙˙˙˙1234".
		setDotUnicodeAccountNumber(getAccountNumber().replace("*", "\u02d9"));

		// "accType" wins when it is non-empty, otherwise "accountType" is used. If both are null
		// or empty, type stays null.
		if (accountJSON
				.getString("accType") != null
				&& !accountJSON.getString(
						"accType").isEmpty()) {
			setType(accountJSON
					.getString("accType"));
		} else if (accountJSON
				.getString("accountType") != null
				&& !accountJSON.getString(
						"accountType")
						.isEmpty()) {
			setType(accountJSON
					.getString("accountType"));
		}
		setAvailableBalance(accountJSON
				.getString("availableBalancePvtEncrypt"));
		setCfiid(accountJSON
				.getString("cfiid"));
		setAccountStatus(accountJSON
				.getString("accountStatus"));

		setCanTransferTo(accountJSON.getBoolean("transferToIndicator"));

		setCanTransferFrom(accountJSON.getBoolean("transferFromIndicator"));

		setExternal(accountJSON.getBoolean("externalAccountIndicator"));

	}
	
	public BaseAccount()
	{
		
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getCfiid() {
		return cfiid;
	}

	public void setCfiid(String cfiid) {
		this.cfiid = cfiid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}
	
	/**
	 * Strips "$" and "," before parsing. For example, "$1,234.50" becomes 1234.50. The exact text
	 * "Closed" yields zero, and any other non-numeric text throws NumberFormatException. Parsing
	 * keeps the exact decimal digits of the text. A null balance throws
	 * NullPointerException.
	 */
	public BigDecimal getAvailableBalanceAsBigDecimal() {
		String strBalance = getAvailableBalance().replace("$", "")
				.replace(",", "");
		// The match ignores case, so "CLOSED" also yields zero. It runs before trim, so " Closed "
		// with spaces is not matched and reaches the parse, which throws NumberFormatException.
		if (!strBalance.equalsIgnoreCase("Closed")) {
			return new BigDecimal(strBalance.trim());
		}

		// Built from the double 0.0, this BigDecimal has scale 0 and prints as "0", not "0.00".
		return new BigDecimal(0.0);
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public boolean canTransferTo() {
		return canTransferTo;
	}

	public void setCanTransferTo(boolean canTransferTo) {
		this.canTransferTo = canTransferTo;
	}

	public boolean canTransferFrom() {
		return canTransferFrom;
	}

	public void setCanTransferFrom(boolean canTransferFrom) {
		this.canTransferFrom = canTransferFrom;
	}

	public boolean isExternal() {
		return isExternal;
	}

	public void setExternal(boolean isExternal) {
		this.isExternal = isExternal;
	}

	public String getDotUnicodeAccountNumber() {
		return dotUnicodeAccountNumber;
	}

	public void setDotUnicodeAccountNumber(String dotUnicodeAccountNumber) {
		this.dotUnicodeAccountNumber = dotUnicodeAccountNumber;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes canTransferFrom before canTransferTo, the reverse of the field declarations. The
	 * Parcel constructor reads them in this same order, so changing only one side swaps the two
	 * permissions.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.index);
		dest.writeString(this.type);
		dest.writeString(this.cfiid);
		dest.writeString(this.accountNumber);
		dest.writeString(this.dotUnicodeAccountNumber);
		dest.writeString(this.nickName);
		dest.writeString(this.availableBalance);
		dest.writeString(this.accountStatus);
		dest.writeString(this.bankName);
		dest.writeByte((byte) (canTransferFrom ? 1 : 0));
		dest.writeByte((byte) (canTransferTo ? 1 : 0));
		dest.writeByte((byte) (isExternal ? 1 : 0));
		dest.writeString(this.routingNumber);
		
	}

	/**
	 * Required by the Android Parcelable contract so the framework can rebuild BaseAccount objects
	 * and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<BaseAccount> CREATOR = new Parcelable.Creator<BaseAccount>() {

        @Override
        public BaseAccount createFromParcel(Parcel source) {
            return new BaseAccount(source);
        }

        @Override
        public BaseAccount[] newArray(int size) {
            return new BaseAccount[size];
        }
    };
}
