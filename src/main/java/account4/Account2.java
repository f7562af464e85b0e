/*
 * Models one bank account in an Android app. It is filled from JSON through the Gson-annotated
 * fields, the deprecated DefaultingJsonObject constructor or setters, passed between components as
 * a Parcelable, and queried for display text. getAccountType resolves the type in this order: a
 * cached AccountType, then the type name for external accounts, then the product code through the
 * two static lookup tables. The balance getters pick among the plain availableBalance text and the
 * encrypted-named balance fields by account type, closing date and Closed status, formatting
 * through CurrencyFormatter. Parcel writes and reads must keep the same field order, and compareTo
 * sorts accounts by their resolved type.
 */
package account4;

import app.account.support.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.format.DateUtils2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;

public class Account2 implements Parcelable, Comparable<Account2> {

    @Expose
    @SerializedName("accountId")
    private String accountId;

    @Expose
    @SerializedName("accountType")
    private String accountType;

    @Expose
    @SerializedName("cfiid")
    private String cfiid;

    @Expose
    @SerializedName("accountNumberPvtEncrypt")
    private String accountNumberEncrypted;

    @Expose
    @SerializedName("accountNickname")
    private String accountNickname;

    @Expose
    @SerializedName("speed")
    private String speed;

    @Expose
    @SerializedName("apy")
    private String apy;

    /**
     * Plain balance text with no JSON annotation. The balance getters read it as their last
     * fallback, and the JSON constructor sets it to formatted dollars or to "Closed".
     */
    private String availableBalance;

    @Expose
    @SerializedName("currentBalancePvtEncrypt")
    private String currentBalanceEncrypted;

    @Expose
    @SerializedName("accountStatus")
    private String accountStatus;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    /**
     * Cached resolved type. When non-null it beats every derivation in getAccountType, and the
     * Parcel constructor always fills it.
     */
    private AccountType accountTypeValue;

    @Expose
    @SerializedName("transferFromIndicator")
    private boolean transferFromIndicator;

    @Expose
    @SerializedName("transferToIndicator")
    private boolean transferToIndicator;

    @Expose
    @SerializedName("externalAccountIndicator")
    private boolean externalAccountIndicator;

    @Expose
    @SerializedName("routingNumber")
    private String routingNumber;

    /**
     * Optional preset label. When it is null, getDisplayName builds a label from the nickname or
     * bank name plus the masked number.
     */
    private String displayName;

    @Expose
    @SerializedName("accType")
    private String accType;

    @Expose
    @SerializedName("accIndex")
    private String accIndex;

    @Expose
    @SerializedName("helocAvailableBalancePvtEncrypt")
    private String helocAvailableBalanceEncrypted;

    /**
     * Text form of the closing date. getClosingDateDisplay returns it only when accountClosingDate
     * is null.
     */
    private String closingDateText;

    @Expose
    @SerializedName("availableBalancePvtEncrypt")
    private String availableBalanceEncrypted;

    @Expose
    @SerializedName("productDescription")
    private String productDescription;

    //null stays "", empty or negative values become "0"
    @Expose
    @SerializedName("limitedTransactionsRemaining")
    private String limitedTransactionsRemaining;

    @Expose
    @SerializedName("productId")
    private String productId;

    /**
     * When set, getAccountId returns it instead of accountId. getAccountIdentifier ignores it.
     */
    private String primaryId;

    @Expose
    @SerializedName("ownershipType")
    private String ownershipType;

    @Expose
    @SerializedName("accountOpeningDate")
    private String accountOpeningDate;

    @Expose
    @SerializedName("cdTermDescription")
    private String cdTermDescription;

    @Expose
    @SerializedName("accountClosingDate")
    private Date accountClosingDate;

    /**
     * Read only as a presence flag through hasPendingDate.
     */
    private Date pendingDate = null;

    @Expose
    @SerializedName("retirementIndicator")
    private Boolean retirementIndicator;

    /** Set by the snapshot mapping (AccountMappingKt.toAccountModel) from the account's available balance and update time. */
    private String maxWithdrawalAmount;

    private Date lastUpdated;

    /**
     * Case-insensitive match on the lowercased name; Locale.ROOT keeps the lowercasing independent
     * of the device locale. For example "DDA" becomes "dda" and returns CHECKING, "mmca" also
     * returns CHECKING, and any unlisted name returns UNDEFINED. A null name throws
     * NullPointerException from toLowerCase. No name maps to HIGH_YIELD_SAVINGS.
     */
    public static AccountType accountTypeFromName(String name) {
        String nameLower = name.toLowerCase(Locale.ROOT);

        switch (nameLower) {
            case "cda":
                return AccountType.CD;
            case "ira":
                return AccountType.IRA;
            case "cmg":
                return AccountType.MORTGAGE;
            case "inv":
                return AccountType.INVEST;
            case "mma":
                return AccountType.MONEYMARKETS;
            case "dda":
            case "mmca":
                return AccountType.CHECKING;
            case "sda":
                return AccountType.SAVINGS;
            default:
                return AccountType.UNDEFINED;
        }
    }

    /**
     * Exact string match on a product code. For example "4108" returns HIGH_YIELD_SAVINGS, while
     * "" or any unlisted code returns UNDEFINED. Callers pass getProductId(), which is never null,
     * so the switch does not meet a null.
     */
    public static AccountType accountTypeFromCode(String code) {
        switch (code) {
            //money market
            case "4102":
            case "4103":
                return AccountType.MONEYMARKETS;
            //cd
            case "3501":
            case "3502":
            case "3503":
            case "3504":
            case "3505":
            case "3506":
            case "3507":
            case "3508":
            case "3509":
            case "3511":
            case "3512":
            case "3520":
                return AccountType.CD;
            //ira
            case "3701":
            case "3702":
            case "3704":
            case "3710":
                return AccountType.IRA;
            //mortgage
            case "4800":
                return AccountType.MORTGAGE;
            //checking
            case "4001":
            case "4003":
            case "4004":
            case "4105":
                return AccountType.CHECKING;
            //Savings
            case "4107":
                return AccountType.SAVINGS;
            //High Yield Savings
            case "4108":
                return AccountType.HIGH_YIELD_SAVINGS;
            default:
                return AccountType.UNDEFINED;
        }
    }

    public Account2() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a value on one side only shifts every later read onto the wrong field.
     */
    public Account2(Parcel in) {
        accountId = in.readString();
        accountType = in.readString();
        cfiid = in.readString();
        accountNumberEncrypted = in.readString();
        accountNickname = in.readString();
        speed = in.readString();
        apy = in.readString();
        availableBalance = in.readString();
        currentBalanceEncrypted = in.readString();
        accountStatus = in.readString();
        bankName = in.readString();
        // valueOf gets a valid constant name because the writer stores getAccountType().name(),
        // never a null field.
        accountTypeValue = AccountType.valueOf(in.readString());
        // Each boolean is sent as one byte, and any nonzero byte reads back as true.
        transferFromIndicator = in.readByte() != 0;
        transferToIndicator = in.readByte() != 0;
        externalAccountIndicator = in.readByte() != 0;
        routingNumber = in.readString();
        displayName = in.readString();
        helocAvailableBalanceEncrypted = in.readString();
        availableBalanceEncrypted = in.readString();
        productDescription = in.readString();
        limitedTransactionsRemaining = in.readString();
        ownershipType = in.readString();
        accType = in.readString();
        accIndex = in.readString();
        accountClosingDate = (Date) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(accountType);
        dest.writeString(cfiid);
        dest.writeString(accountNumberEncrypted);
        dest.writeString(accountNickname);
        dest.writeString(speed);
        dest.writeString(apy);
        dest.writeString(availableBalance);
        dest.writeString(currentBalanceEncrypted);
        dest.writeString(accountStatus);
        dest.writeString(bankName);
        // Writes the resolved type rather than the raw field, so a lazily derived type is fixed
        // into accountTypeValue on the receiving side.
        dest.writeString(getAccountType().name());
        dest.writeByte((byte) (transferFromIndicator ? 1 : 0));
        dest.writeByte((byte) (transferToIndicator ? 1 : 0));
        dest.writeByte((byte) (externalAccountIndicator ? 1 : 0));
        dest.writeString(routingNumber);
        dest.writeString(displayName);
        dest.writeString(helocAvailableBalanceEncrypted);
        dest.writeString(availableBalanceEncrypted);
        dest.writeString(productDescription);
        dest.writeString(limitedTransactionsRemaining);
        dest.writeString(ownershipType);
        dest.writeString(accType);
        dest.writeString(accIndex);
        dest.writeSerializable(accountClosingDate);
    }

    /**
     * Android uses this CREATOR to rebuild instances through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<Account2> CREATOR = new Creator<Account2>() {
        @Override
        public Account2 createFromParcel(Parcel source) {
            return new Account2(source);
        }

        @Override
        public Account2[] newArray(int size) {
            return new Account2[size];
        }
    };

    public String getAccountId() {
        // primaryId takes precedence. For example, accountId "A1" with primaryId "P9" returns
        // "P9".
        return (null == primaryId ? accountId : primaryId);
    }

    public String getAccType() {
        // Never returns null: it tries accType, then accountType, then falls back to "". The "cmg"
        // and "cda" checks in the balance getters compare against this value.
        return accType != null ? accType : accountType != null ? accountType : "";
    }

    public String getAccountOpeningDate() {
        return accountOpeningDate;
    }

    public String getAccountNickname() {
        return null == accountNickname ? "" : accountNickname;
    }

    public String getDisplayName() {
        // For example, nickname "Checking" on an internal account gives "Checking " followed by
        // the masked number. External accounts use the bank name instead.
        return displayName != null ? displayName : new StringBuilder().append(isExternalAccount() ? getBankName() : getAccountNickname())
                .append(" ")
                .append(getMaskedAccountNumber())
                .toString();
    }
    /**
     * The two halves of the display label: the bank name (external accounts) or nickname, then the
     * masked number after a space.
     */
    public String getLabelPrefix() {
        return isExternalAccount() ? getBankName() : getAccountNickname();
    }

    public String getLabelSuffix() {
        // The leading space makes prefix plus suffix equal the label that getDisplayName builds
        // when no displayName is set.
        return " " + getMaskedAccountNumber();
    }

    public String getOwnershipType() {return ownershipType;}
    public String getProductDescription() { return productDescription; }
    /**
     * Returns "" for a null id, so accountTypeFromCode gets "" and returns UNDEFINED.
     */
    public String getProductId() { return null == productId ? "" : productId;}

    public String getApy() {
        return apy;
    }

    public String getMaskedAccountNumber() {
        // Masking goes through AccountMasker's default rule. The unmasked value stays available
        // from getAccountNumberEncrypted.
        return AccountMasker.maskDefault(accountNumberEncrypted);
    }

    public String getAccountNumberEncrypted() {
        return accountNumberEncrypted;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAvailableBalanceText() {
        // Starts from the plain text. A "cmg" account with a HELOC value shows that value
        // formatted. Otherwise a non-null availableBalanceEncrypted is formatted. A cmg account
        // without a HELOC value therefore falls through to the available balance. No
        // closed-account check is made here.
        String s = availableBalance;
        if (getAccType() != null) {
            if (getAccType().equalsIgnoreCase("cmg")&&
                    helocAvailableBalanceEncrypted != null){
                s =  CurrencyFormatter.formatStringDollars(helocAvailableBalanceEncrypted);
            }else if (availableBalanceEncrypted != null) {
                s = CurrencyFormatter.formatStringDollars(availableBalanceEncrypted);
            }
        }
        return s;
    }

    public BigDecimal getAvailableBalanceAmount() {
        // Parses whatever getDisplayBalance returns, so it follows the same type and
        // closed-account rules, including the "Closed" text.
        return CurrencyFormatter.parseBigDecimal(getDisplayBalance());
    }

    public BigDecimal getHelocAvailableBalance() {
        // Parses the HELOC field directly, skipping the formatting and closed checks that
        // getDisplayBalance applies.
        return CurrencyFormatter.parseBigDecimal(helocAvailableBalanceEncrypted);
    }

    public String getBankName() {
        return bankName;
    }

    public String getCfiid() {
        return cfiid;
    }

    public Boolean getRetirementIndicator() {
        // A null from JSON is reported as false.
        return null == retirementIndicator ? Boolean.FALSE : retirementIndicator;
    }

    public boolean isTransferFrom() {
        return transferFromIndicator;
    }

    public boolean isTransferTo() {
        return transferToIndicator;
    }

    public boolean isExternalAccount() { return externalAccountIndicator; }

    public AccountType getAccountType() {
        // Order of precedence: the cached value first, then the name table for external accounts,
        // then the product-code table. For example, an internal account with productId "4107" and
        // no cache returns SAVINGS.
        if (accountTypeValue != null) {
            return accountTypeValue;
        } else if (externalAccountIndicator) {
            return accountTypeFromName(accountType);
        } else {
            return accountTypeFromCode(getProductId());
        }
    }

    public String getAccountIdentifier() {
        // Prefers accIndex. A null or empty accIndex falls back to the accountId field, not to
        // primaryId.
        if (accIndex == null || accIndex.isEmpty()) {
            return accountId;
        } else {
            return accIndex;
        }
    }

    public String getBankRoutingNumber() {
        // Returns a fixed value, independent of the routingNumber field.
        return "124003116";
    }

    public void setExternalAccountIndicator(boolean externalAccountIndicator) {
        this.externalAccountIndicator = externalAccountIndicator;
    }

    public void setAccountNumberEncrypted(String accountNumberEncrypted) {
        this.accountNumberEncrypted = accountNumberEncrypted;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * A non-null type here overrides both lookup tables in getAccountType. Passing null brings
     * back the derivation.
     */
    public void setAccountTypeValue(AccountType type) {
        this.accountTypeValue = type;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setAvailableBalanceEncrypted(String encrypted) {
        this.availableBalanceEncrypted = encrypted;
    }

    public void setHelocAvailableBalanceEncrypted(String encrypted) {
        this.helocAvailableBalanceEncrypted = encrypted;
    }

    public void setAccountId(String id) {
        this.accountId = id;
    }

    public void setAccountNickname(String nickname) {
        this.accountNickname = nickname;
    }

    public void setAccountOpeningDate(String date) {
        this.accountOpeningDate = date;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTransferFromIndicator(boolean transferFromIndicator) {
        this.transferFromIndicator = transferFromIndicator;
    }

    public void setTransferToIndicator(boolean transferToIndicator) {
        this.transferToIndicator = transferToIndicator;
    }

    public void setCfiid(String cfiid) {
        this.cfiid = cfiid;
    }

    public void setApy(String apy) {
        this.apy = apy;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setOwnershipType(String value) { this.ownershipType = value;}

    public void setRetirementIndicator(Boolean value) { this.retirementIndicator = value;}

    //date format = MM/dd/yyyy
    public String getClosingDateDisplay() {
        // A Date wins over closingDateText. With neither set this returns null, which
        // getDisplayBalance treats as an open account.
        if (accountClosingDate != null)
            return DateUtils2.formatDate(accountClosingDate, "MM/dd/yyyy");
        else
            return closingDateText;
    }

    public String getCdTermDescription() {
        return cdTermDescription;
    }

    public Date getAccountClosingDate() { return accountClosingDate; }

    public void setClosingDateText(String dateStr) {
        this.closingDateText = dateStr;
    }

    public void setCurrentBalanceEncrypted(String balance) {
        this.currentBalanceEncrypted = balance;
    }

    public void setCdTermDescription(String cdTermDesc) { this.cdTermDescription = cdTermDesc; }

    public void setMaxWithdrawalAmount(String maxWithdrawalAmount) { this.maxWithdrawalAmount = maxWithdrawalAmount; }

    public void setLastUpdated(Date lastUpdated) { this.lastUpdated = lastUpdated; }

    public void setAccountClosingDate(Date accountClosingDate) { this.accountClosingDate = accountClosingDate; }

    //balance values
    public String getCurrentBalance() {
        // Formats the current balance without the closed-account check that getDisplayBalance
        // applies.
        return CurrencyFormatter.formatStringDollars(currentBalanceEncrypted);
    }

    public String getDisplayBalance() {
        // An account counts as open only when it has no closing date display and its status is not
        // "Closed" in any letter case. For example, status "closed" or closingDateText
        // "01/31/2020" both yield "Closed".
        if ((StringUtils.isNullOrEmpty(getClosingDateDisplay()) && (accountStatus == null || !accountStatus.equalsIgnoreCase("Closed")))) {

            if(getAccType() != null && getAccType().equalsIgnoreCase("cmg")){

                // For cmg the fallback chain is: HELOC value, then available encrypted value, then
                // plain text. Each encrypted value is formatted as dollars.
                return helocAvailableBalanceEncrypted != null ? CurrencyFormatter.formatStringDollars(helocAvailableBalanceEncrypted) : availableBalanceEncrypted != null ? CurrencyFormatter.formatStringDollars(availableBalanceEncrypted) : availableBalance;
            } else if(getAccType() != null && getAccType().equalsIgnoreCase("cda")) {
                // A "cda" account shows its current balance instead of its available balance.
                return CurrencyFormatter.formatStringDollars(currentBalanceEncrypted);
            } else{
                return availableBalanceEncrypted != null ? CurrencyFormatter.formatStringDollars(availableBalanceEncrypted) : availableBalance;
            }
        } else {
            return "Closed";
        }

    }


    /**
     * For example, "5" is stored as "5", "-3" becomes "0", and a non-numeric string throws
     * NumberFormatException from parseInt.
     */
    public void setLimitedTransactionsRemaining(String value) {
        if (value == null) {
            limitedTransactionsRemaining = "";
        } else if (value.equals("") || Integer.parseInt(value) < 0) {
            limitedTransactionsRemaining = "0";
        } else {
            limitedTransactionsRemaining = value;
        }
    }

    public String getLimitedTransactionsRemaining() {
        // Applies the same rules on read, because the field can also come straight from Gson or a
        // parcel without passing through the setter. Any zero or positive number is returned
        // unchanged.
        if (null == limitedTransactionsRemaining) return "";
        else if (limitedTransactionsRemaining.isEmpty() || Integer.parseInt(limitedTransactionsRemaining) < 0){
            return "0";
        } else if(Integer.parseInt(limitedTransactionsRemaining) > 0) {
            return limitedTransactionsRemaining;
        } else {
            return limitedTransactionsRemaining;
        }
    }

    /**
     * True only for a money market or savings account that is not external and has a non-null
     * remaining count. For example, a stored "" reads as "0" and counts, while null reads as ""
     * and does not.
     */
    public boolean isLimitedWithdrawal() {
        //money market or savings account with a remaining-transactions value that is not external
        if((getAccountType().equals(AccountType.MONEYMARKETS)||
                getAccountType().equals(AccountType.SAVINGS)) &&
                !getLimitedTransactionsRemaining().isEmpty() && !isExternalAccount()) return true;

        return false;
    }

    public void setPendingDate(Date date) { pendingDate = date; }

    public boolean hasPendingDate() { return null != pendingDate; }

    @Override
    public int compareTo(Account2 o) {
        // Orders accounts by AccountType declaration order. Two accounts of the same type compare
        // as 0.
        return getAccountType().compareTo(o.getAccountType());
    }

    @Deprecated
    public Account2(DefaultingJsonObject accountJson) {
        pendingDate = null;
        // Prefers the accountId key and falls back to accIndex. If neither key exists, primaryId
        // stays null.
        if (accountJson.has("accountId")) {
            setPrimaryId(accountJson.getString("accountId"));
        } else if (accountJson.has("accIndex")) {
            setPrimaryId(accountJson.getString("accIndex"));
        }
        // Copies the resolved id into accountId. getAccountIdentifier then returns it, because
        // accIndex is not set here.
        setAccountId(getAccountId());
        setAccountNickname(accountJson.optString("accountNickname"));

        if (getAccountNickname() == null) {
            setAccountNickname("");
        }

        setAccountNumberEncrypted(accountJson.getString("accountNumberPvtEncrypt"));
        setRoutingNumber(accountJson.getString("routingNumber"));

        String accounttype = null;

        // Prefers accType over accountType, and both go into the accountType field. If both are
        // empty, accounttype stays null and clears the field.
        if(! accountJson.getString("accType").isEmpty()){
            setAccountType(accountJson.getString("accType"));
            accounttype = accountJson.getString("accType");
        }else if(!accountJson.getString("accountType").isEmpty()){
            setAccountType(accountJson.getString("accountType"));
            accounttype = accountJson.getString("accountType");
        }

        setAccountType(accounttype);
        setClosingDateText(accountJson.getString("accountClosingDate"));

        String status = accountJson.getString("accountStatus");

        // Open accounts get a formatted balance stored as text. Because the encrypted fields stay
        // unset here, getDisplayBalance later falls back to this text for non-cda accounts.
        if ((StringUtils.isNullOrEmpty(getClosingDateDisplay()) &&
                !status.equalsIgnoreCase("Closed"))) {

            // Here getAccType reads the accountType field, since accType is never set by this
            // constructor.
            if(getAccType().equalsIgnoreCase("cmg")){

                String helocAvailableBalanceEncrypted = accountJson.getString("helocAvailableBalancePvtEncrypt");
                setAvailableBalance(CurrencyFormatter.formatStringDollars(helocAvailableBalanceEncrypted));
            }
            else{
                String availableBalanceEncrypted = accountJson.getString("availableBalancePvtEncrypt");
                setAvailableBalance(CurrencyFormatter.formatStringDollars(availableBalanceEncrypted));
            }

        } else {
            // A closed account stores "Closed" in place of a balance.
            setAvailableBalance("Closed");
        }

        setCfiid(accountJson.getString("cfiid"));
        setAccountStatus(status);

        setTransferToIndicator(accountJson.getBoolean("transferToIndicator"));
        setTransferFromIndicator(accountJson.getBoolean("transferFromIndicator"));
        setExternalAccountIndicator(accountJson.getBoolean("externalAccountIndicator"));
        setApy(accountJson.getString("apy"));
        setBankName(accountJson.getString("bankName"));

        String currentBalanceEncrypted = accountJson.getString("currentBalancePvtEncrypt");

        setCurrentBalanceEncrypted(currentBalanceEncrypted);
        setProductId(accountJson.getString("productId"));
        setCdTermDescription(accountJson.optString("cdTermDescription"));
        // The setter normalises the value. A non-numeric value throws NumberFormatException and
        // aborts construction.
        setLimitedTransactionsRemaining(accountJson.getString("limitedTransactionsRemaining"));

        // Must run after the external flag and productId are set, since both choose the lookup.
        // External accounts map from the name in accountType, and a null name there throws
        // NullPointerException.
        if (externalAccountIndicator) {
            setAccountTypeValue(accountTypeFromName(accountType));
        } else {
            setAccountTypeValue(accountTypeFromCode(productId));
        }
    }

    public void setSpeed(String speed) {
        this.speed = speed; }

    public void setProductDescription(String productDescription){ this.productDescription = productDescription; }

    public void setProductId(String productId){ this.productId = productId; }

    public void setRoutingNumber(String cRoutingNumber){ this.routingNumber = cRoutingNumber; }
}
