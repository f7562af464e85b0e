/*
 * Holds a status reply that Gson fills: request id, token, user info, process time and a list of
 * portfolio statuses.
 */
package accounts3;

import app.galretro.PortfolioStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusResponse {

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("authTkn")
    public String authToken;

    @SerializedName("process_datetime")
    public String processDateTime;

    @SerializedName("user_info")
    public String userInfo;

    @SerializedName("statuses")
    public List<PortfolioStatus> statuses;

}
