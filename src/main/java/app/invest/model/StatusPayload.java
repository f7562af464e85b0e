/*
 * Gson-mapped response body: each public field is filled from the JSON key named in its
 * SerializedName annotation, and statuses becomes a list of PortfolioStatus objects.
 */
package app.invest.model;

import com.google.gson.annotations.SerializedName;

import app.galretro.PortfolioStatus;

import java.util.List;

public class StatusPayload {

    @SerializedName("newauthTkn")
    public String newAuthToken;

    @SerializedName("process_datetime")
    public String processDatetime;

    @SerializedName("user_info")
    public String userInfo;

    @SerializedName("jwtToken")
    public String jwtToken;

    @SerializedName("statuses")
    public List<PortfolioStatus> statuses;

}
