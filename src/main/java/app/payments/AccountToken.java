/*
 * Holds one bank-account token of a contact, filled either by Gson from the JSON keys named in its
 * @SerializedName annotations or rebuilt from a Parcel through CREATOR. It implements Token's
 * abstract contract: getId and getType identify it, getDisplayValue joins the bank name and the
 * masked number, and the status checks compare tokenStatus case-insensitively. writeToParcel and
 * the private Parcel constructor must keep the same field order.
 */
package app.payments;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.enroll.model.TokenStatus;
import app.enroll.model.TokenType;
import app.util3.AccountMasker;

public class AccountToken extends Token {
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "accountTokenId")
  private final String tokenId;
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "accountCFIID")
  private final String cfiId;
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "accountFIID")
  private final String fiId;
  // Account fields
  @SuppressWarnings("FieldCanBeLocal")
  @Expose
  @SerializedName(value = "accountNumberPvtEncrypt")
  private String accountNumber;
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "accountType")
  private String accountType;
  // Bank id fields
  @Expose
  @SerializedName(value = "bankIdPvtEncrypt")
  private String bankId;
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "accountTokenStatus")
  private final String tokenStatus;
  @Expose
  @SerializedName(value = "bankName")
  private final String bankName;

  private String nickname;

  /**
   * Every field starts as an empty string, so JSON that omits a key leaves "" rather than null,
   * and isOnHold and isSuspended then return false instead of failing.
   */
  public AccountToken() {
    tokenId = "";
    cfiId = "";
    accountNumber = "";
    accountType = "";
    fiId = "";
    bankId = "";
    tokenStatus = "";
    bankName = "";
    nickname = "";
  }

  @Override
  public String getId() {
    return tokenId;
  }

  @Override
  public String getType() {
    return TokenType.ACCOUNT.getValue();
  }

  @Override
  public String getDisplayValue() {
    // Both parts go through String.format, so a null bankName prints as the word null in front of
    // the masked number.
    return String.format("%s %s", getBankName(), getMaskedAccountNumber());
  }

  @Override
  public void setValue(String value) {
    accountNumber = value;
  }

  @Override
  public boolean isOnHold() {
    // equalsIgnoreCase is called on the status, so the status must be non-null; the "" set by the
    // default constructor gives false.
    return getStatus().equalsIgnoreCase(TokenStatus.HOLD.getValue());
  }

  public boolean isSuspended() {
    return getStatus().equalsIgnoreCase(TokenStatus.SUSPENDED.getValue());
  }

  public String getCfiId() {
    return cfiId;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getAccountType() {
    return accountType;
  }

  public String getBankName() {
    return bankName;
  }

  public String getMaskedAccountNumber() {
    return AccountMasker.maskDefault(accountNumber);
  }

  public String getNickname() {
    return nickname;
  }

  public String getBankId() {
    return bankId;
  }

  public String getStatus() {
    return tokenStatus;
  }

  public void setAccountType(String accountType) {
    this.accountType = accountType;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setBankId(String bankId) {
    this.bankId = bankId;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Writes the nine strings in a fixed order that the private Parcel constructor reads back one to
   * one, so a new field must be added at the same position in both.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(tokenId);
    out.writeString(cfiId);
    out.writeString(accountNumber);
    out.writeString(accountType);
    out.writeString(fiId);
    out.writeString(bankId);
    out.writeString(tokenStatus);
    out.writeString(bankName);
    out.writeString(nickname);
  }

  public final static Creator<AccountToken> CREATOR = new Creator<AccountToken>() {
    public AccountToken createFromParcel(Parcel in) {
      return new AccountToken(in);
    }

    public AccountToken[] newArray(int size) {
      return new AccountToken[size];
    }
  };

  /**
   * Parcel strings are read by position, so swapping any two reads here would silently swap those
   * fields' values.
   */
  private AccountToken(Parcel in) {
    tokenId = in.readString();
    cfiId = in.readString();
    accountNumber = in.readString();
    accountType = in.readString();
    fiId = in.readString();
    bankId = in.readString();
    tokenStatus = in.readString();
    bankName = in.readString();
    nickname = in.readString();
  }
}
