package app.galretro;

import com.google.gson.annotations.SerializedName;

/**
 * One status entry of an invest service reply: its code (0 is success), the response and status
 * codes some services add, and the message to show.
 */
public class PortfolioStatus {

    @SerializedName("code")
    public Integer code;

    @SerializedName("responseCode")
    public int responseCode;

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("message")
    public String message;

    /** The symbol the status is about. */
    @SerializedName("symbol")
    public String symbol;
}
