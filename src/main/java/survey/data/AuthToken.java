/*
 * Gson-mapped token response holding the access token, its expiry value and the token type. Absent
 * JSON keys leave the strings null and expiresIn at zero.
 */
package survey.data;

import com.google.gson.annotations.SerializedName;

public final class AuthToken {

  @SerializedName("accessToken")
  private String accessToken;

  @SerializedName("expiresIn")
  private int expiresIn;

  @SerializedName("tokenType")
  private String tokenType;

  public final String getAccessToken() {
    return accessToken;
  }

  public final int getExpiresIn() {
    return expiresIn;
  }

  public final String getTokenType() {
    return tokenType;
  }
}
