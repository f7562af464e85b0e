/*
 * Holds one linked bank account as read from JSON through Gson field names, together with two
 * values that only the setters change. The raw account type code is read in two ways:
 * getAccountType turns it into an AccountType2, and getAccountColor looks up a color resource from
 * it. getMaskedAccountNumber hands the number to AccountMasker.
 */
package accounts3;

import account4.Account2;
import app.account2.AccountType2;
import app.transfer3.CalendarUtils;
import app.util3.AccountMasker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountSummary implements Serializable {
    @SerializedName("accountNickname")
    public String accountNickname;

    @SerializedName("accountNumberPvtEncrypt")
    public String accountNumber;

    @SerializedName("achAccountId")
    public String achAccountId;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("brokerageAccount")
    public String brokerageAccount;

    @SerializedName("routingNumber")
    public String routingNumber;

    /**
     * Kept as the raw code string, so each call to getAccountType or getAccountColor converts it
     * again.
     */
    @SerializedName("accountType")
    private String accountType;

    @SerializedName("transferFromIndicator")
    public boolean transferFromIndicator;

    @SerializedName("transferToIndicator")
    public boolean transferToIndicator;

    @SerializedName("profileId")
    public Integer profileId;

    @SerializedName("liveDate")
    public String liveDate;

    /** Whether this linked account may be linked to the invest account. */
    @SerializedName("isEligible")
    public boolean isEligible;

    private String nickname;
    private boolean selected;

    public String getMaskedAccountNumber() {
        return AccountMasker.maskDefault(accountNumber);
    }

    public AccountType2 getAccountType() {
        return CalendarUtils.accountTypeFromCode(accountType);
    }

    public String getNickname() { return nickname; }

    public int getAccountColor() { return Account2.accountTypeFromName(accountType).getColorResource(); }

    public boolean isSelected() { return selected; }

    public void setNickname(String s) {
        nickname = s;
    }

    public void setSelected(boolean b) {
        selected = b;
    }
}
