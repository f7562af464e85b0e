/*
 * Gson model for a token reply holding a web token and a mobile token as strings; each is null
 * when its key is absent.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse2 {

    @SerializedName("webToken")
    @Expose
    private String webToken;

    @SerializedName("mobileToken")
    @Expose
    private String mobileToken;


    public String getMobileToken() {
        return mobileToken;
    }

    public String getWebToken() {
        return webToken;
    }
}
