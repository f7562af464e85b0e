/*
 * Holds one response body that Gson fills from JSON: its linked bank accounts, portfolio statuses
 * and request metadata strings.
 */
package accounts3;

import app.galretro.PortfolioStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoldingsSnapshot {

    @SerializedName("authTkn")
    public String authToken;

    @SerializedName("user_info")
    public String userInfo;

    @SerializedName("linkedBankAccounts")
    public List<AccountSummary> linkedBankAccounts;

    @SerializedName("process_datetime")
    public String processDateTime;

    @SerializedName("statuses")
    public List<PortfolioStatus> statuses;

}
