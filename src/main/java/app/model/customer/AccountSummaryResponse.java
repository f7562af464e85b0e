package app.model.customer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Locale;

import accounts.model.AccountDetail;
import app.bank.data.CdAccount;
import app.bank.data.CheckingAccountDetail;
import app.bank.data.HelocAccount;
import app.bank.data.TransactionLimit;

/**
 * Answer of the account-detail calls (accounts/{accountId}, the nickname patch, linking and resetting
 * an online transfer account): the errors of BaseResponse2 and the account, under whichever of its
 * five keys the answer uses; readers take the first one present. Each is read as the detail class of its account
 * type, the classes that AccountDetailsInteractor.setAccountDetailByType gives each type.
 */
public class AccountSummaryResponse extends BaseResponse2 {

    @SerializedName("account")
    @Expose
    @JsonAdapter(ByAccountType.class)
    private AccountDetail firstDetail;

    @SerializedName("accountDetails")
    @Expose
    @JsonAdapter(ByAccountType.class)
    private AccountDetail secondDetail;

    @SerializedName("accountSummary")
    @Expose
    @JsonAdapter(ByAccountType.class)
    private AccountDetail thirdDetail;

    @SerializedName("accountInfo")
    @Expose
    @JsonAdapter(ByAccountType.class)
    private AccountDetail fourthDetail;

    @SerializedName("accountData")
    @Expose
    @JsonAdapter(ByAccountType.class)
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

    /** Reads an account detail as the class of its accountType (dda, mmca, sda, mma, cmg, cda). */
    static final class ByAccountType implements JsonDeserializer<AccountDetail> {
        @Override
        public AccountDetail deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonElement accountType = json.isJsonObject() ? json.getAsJsonObject().get("accountType") : null;
            String name = accountType == null || accountType.isJsonNull() ? "" : accountType.getAsString().toLowerCase(Locale.US);
            switch (name) {
                case "mmca":
                case "dda":
                    return context.deserialize(json, CheckingAccountDetail.class);
                case "mma":
                case "sda":
                    return context.deserialize(json, TransactionLimit.class);
                case "cmg":
                    return context.deserialize(json, HelocAccount.class);
                case "cda":
                    return context.deserialize(json, CdAccount.class);
                default:
                    return context.deserialize(json, AccountDetail.class);
            }
        }
    }
}
