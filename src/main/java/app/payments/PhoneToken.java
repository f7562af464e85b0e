/*
 * Phone-number token of a contact, filled by Gson or rebuilt from a Parcel, implementing Token
 * with a formatted number as its display value. getPhoneNumber gives the number as stored, which
 * Contact.matchesQuery searches, while getDisplayValue passes it through PhoneNumberFormatter. The
 * JSON "primary" flag lands in primary3, separate from Token's transient primary flag.
 */
package app.payments;

import android.os.Parcel;

import app.format.PhoneNumberFormatter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.enroll.model.TokenStatus;
import app.enroll.model.TokenType;

public class PhoneToken extends Token {
  // Edit fields
  @SuppressWarnings("FieldCanBeLocal")
  @Expose
  @SerializedName(value = "phoneNumberPvtEncrypt")
  private String phoneNumber;
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "phoneTokenId")
  private final String tokenId;
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "primary")
  private final boolean primary3;
  @SuppressWarnings({"unused", "FieldCanBeLocal"})
  @Expose
  @SerializedName(value = "phoneTokenStatus")
  private final String tokenStatus;

  /**
   * Empty strings rather than nulls mean that a token built without a status answers false to
   * isOnHold and isSuspended.
   */
  public PhoneToken() {
    phoneNumber = "";
    tokenId = "";
    primary3 = false;
    tokenStatus = "";
  }

  @Override
  public String getId() {
    return tokenId;
  }

  @Override
  public String getType() {
    return TokenType.PHONE.getValue();
  }

  @Override
  public String getDisplayValue() {
    return PhoneNumberFormatter.formatPhoneNumber(phoneNumber);
  }

  @Override
  public void setValue(String token) {
    phoneNumber = token;
  }

  @Override
  public boolean isOnHold() {
    return getStatus().equalsIgnoreCase(TokenStatus.HOLD.getValue());
  }

  @Override
  public boolean isSuspended() {
    return getStatus().equalsIgnoreCase(TokenStatus.SUSPENDED.getValue());
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getStatus() {
    return tokenStatus;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Writes tokenId before phoneNumber, the reverse of their declaration order. The Parcel
   * constructor reads in this write order, and it is this order that must be kept.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(tokenId);
    out.writeString(phoneNumber);
    out.writeByte((byte) (primary3 ? 1 : 0));
    out.writeString(tokenStatus);
  }

  public final static Creator<PhoneToken> CREATOR = new Creator<PhoneToken>() {
    public PhoneToken createFromParcel(Parcel in) {
      return new PhoneToken(in);
    }

    public PhoneToken[] newArray(int size) {
      return new PhoneToken[size];
    }
  };

  private PhoneToken(Parcel in) {
    tokenId = in.readString();
    phoneNumber = in.readString();
    primary3 = in.readByte() != 0;
    tokenStatus = in.readString();
  }
}
