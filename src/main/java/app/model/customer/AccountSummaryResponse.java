package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import accounts.model.AccountDetail;

/**
 * Answer of the account-detail calls (accounts/{accountId}, the nickname patch, linking and resetting
 * an online transfer account): the errors of BaseResponse2 and the account, under whichever of its
 * five keys the answer uses; readers take the first one present.
 */
public class AccountSummaryResponse extends BaseResponse2 {

    @SerializedName("account")
    @Expose
    private AccountDetail firstDetail;

    @SerializedName("accountDetails")
    @Expose
    private AccountDetail secondDetail;

    @SerializedName("accountSummary")
    @Expose
    private AccountDetail thirdDetail;

    @SerializedName("accountInfo")
    @Expose
    private AccountDetail fourthDetail;

    @SerializedName("accountData")
    @Expose
    private AccountDetail fifthDetail;

    public AccountDetail getFirstDetail() {
        return firstDetail;
    }

    public AccountDetail getSecondDetail() {
        return secondDetail;
    }

    public AccountDetail getThirdDetail() {
        return thirdDetail;
    }

    public AccountDetail getFourthDetail() {
        return fourthDetail;
    }

    public AccountDetail getFifthDetail() {
        return fifthDetail;
    }
}
