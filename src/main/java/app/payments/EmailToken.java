/*
 * Email-address token of a contact, filled by Gson or rebuilt from a Parcel, implementing Token
 * with the raw address as its display value. The JSON "primary" flag lands in primary2, which is
 * only parceled here and is separate from Token's transient primary flag. The status checks
 * compare tokenStatus case-insensitively against TokenStatus values.
 */
package app.payments;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.enroll.model.TokenStatus;
import app.enroll.model.TokenType;

public class EmailToken extends Token {
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "emailTokenId")
  private final String tokenId;
  @Expose
  @SerializedName(value = "emailAddressPvtEncrypt")
  private String emailAddress;
  @SuppressWarnings("unused")
  @Expose
  @SerializedName(value = "primary")
  private final boolean primary2;
  @SuppressWarnings("FieldCanBeLocal")
  @Expose
  @SerializedName(value = "emailTokenStatus")
  private final String tokenStatus;

  /**
   * Empty defaults keep getStatus non-null for JSON without a status, so the status checks return
   * false rather than throw.
   */
  public EmailToken() {
    tokenId = "";
    emailAddress = "";
    primary2 = false;
    tokenStatus = "";
  }

  @Override
  public String getId() {
    return tokenId;
  }

  @Override
  public String getType() {
    return TokenType.EMAIL.getValue();
  }

  @Override
  public String getDisplayValue() {
    return emailAddress;
  }

  @Override
  public void setValue(String value) {
    emailAddress = value;
  }

  @Override
  public boolean isOnHold() {
    return getStatus().equalsIgnoreCase(TokenStatus.HOLD.getValue());
  }

  @Override
  public boolean isSuspended() {
    return getStatus().equalsIgnoreCase(TokenStatus.SUSPENDED.getValue());
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public String getStatus() {
    return tokenStatus;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeString(tokenId);
    out.writeString(emailAddress);
    // The boolean goes into the Parcel as a byte: true is written as 1 and false as 0, and the
    // Parcel constructor reads any non-zero byte as true.
    out.writeByte((byte) (primary2 ? 1 : 0));
    out.writeString(tokenStatus);
  }

  public final static Creator<EmailToken> CREATOR = new Creator<EmailToken>() {
    public EmailToken createFromParcel(Parcel in) {
      return new EmailToken(in);
    }

    public EmailToken[] newArray(int size) {
      return new EmailToken[size];
    }
  };

  private EmailToken(Parcel in) {
    tokenId = in.readString();
    emailAddress = in.readString();
    primary2 = in.readByte() != 0;
    tokenStatus = in.readString();
  }
}
