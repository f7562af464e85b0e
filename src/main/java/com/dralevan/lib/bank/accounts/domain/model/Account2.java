/*
 * Holds one bank account's data on top of the inherited account model. It adds a linked account
 * detail, a management type, JSON-mapped status fields and three in-memory transaction lists
 * (posted, scheduled and archived). An instance is built from a Parcel, from a
 * DefaultingJsonObject, or empty and then filled through setters. Derived answers such as
 * getBalance, isClosed and isSavingsType read the inherited fields at call time. Equality and
 * hashing use only the account id.
 */
package com.dralevan.lib.bank.accounts.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;
import com.dralevan.lib.bank.accounts.domain.model.response.StkSummary;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.format.DateUtils2;

import app.util3.CurrencyFormatter;

import accounts.model.AccountDetail;
import accounts.model.RetirementPlan;



import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Account2 extends account4.Account2 {

    /**
     * Android rebuilds instances through this by calling the Parcel constructor, so only what that
     * constructor reads survives the trip.
     */
    public static final Parcelable.Creator<Account2> CREATOR = new Parcelable.Creator<Account2>() {
        @Override
        public Account2 createFromParcel(Parcel in) {
            return new Account2(in);
        }

        @Override
        public Account2[] newArray(int size) {
            return new Account2[size];
        }
    };
    /**
     * Public flag that each clear method resets to false; nothing in this class sets it to true.
     */
    public boolean stale = false;
    private boolean externallyLinked;
    private AccountDetail linkedAccount;
    private ManagementType managementType = ManagementType.NONE;
    @Expose
    @SerializedName("accountDetailUrl")
    private String accountDetailUrl;
    /**
     * The three lists start empty, are never parcelled, and are final, so the clear methods empty
     * them in place instead of replacing them.
     */
    private final ArrayList<TransactionResponse> transactions = new ArrayList<>();
    private final ArrayList<TransactionResponse> scheduledTransactions = new ArrayList<>();
    private final ArrayList<TransactionResponse> archivedTransactions = new ArrayList<>();
    @Expose
    @SerializedName("stkSummary")
    private StkSummary stkSummary;
    @Expose
    @SerializedName("vendorAccountStatus")
    private String vendorAccountStatus;
    @Expose
    @SerializedName("retirementPlan")
    private RetirementPlan retirementPlan;
    @Expose
    @SerializedName("statusReason")
    private String statusReason;
    @Expose
    @SerializedName("optionsTradingLevel")
    private String optionsTradingLevel;
    @Expose
    @SerializedName("eligible")
    private boolean eligible;
    private String accountLabel;
    private boolean reviewRequired;
    private boolean pendingReview;

    public Account2() {
    }

    /**
     * After the superclass part, reads exactly the three values writeToParcel writes, in the same
     * order; changing either side alone misaligns the parcel. Fields not read here come back with
     * their initial values.
     */
    public Account2(Parcel in) {
        super(in);
        this.linkedAccount = in.readParcelable(AccountDetail.class.getClassLoader());
        this.accountDetailUrl = in.readString();
        // valueOf throws IllegalArgumentException unless the string read is a ManagementType
        // constant name.
        this.managementType = ManagementType.valueOf(in.readString());
    }

    @Deprecated
    public Account2(DefaultingJsonObject jsonObject, AccountDetail linkedAccount) {
        super(jsonObject);
        setLinkedAccount(linkedAccount);
        setAccountDetailUrl(jsonObject.getString("accountDetailUrl"));
        setVendorAccountStatus(jsonObject.getString("vendorAccountStatus"));
        this.eligible = jsonObject.getBoolean("eligible");
        // A closing date given as yyyy-MM-dd is rewritten as MM/dd/yyyy; an empty string leaves
        // the inherited closing date text untouched.
        final String closingDateText = jsonObject.getString("accountClosingDate");
        if (!closingDateText.equalsIgnoreCase("")) {
            final String formatClosingDate = DateUtils2.formatDate(
                    DateUtils2.parseDateOrNow(closingDateText, "yyyy-MM-dd"), "MM/dd/yyyy");
            setClosingDateText(formatClosingDate);
        }
    }

    public String getAccountDetailUrl() {
        return accountDetailUrl;
    }

    private void setAccountDetailUrl(String accountDetailUrl) {
        this.accountDetailUrl = accountDetailUrl;
    }

    public void addTransaction(TransactionResponse transaction) {
        transactions.add(transaction);
    }

    public void addScheduledTransaction(TransactionResponse transaction) {
        scheduledTransactions.add(transaction);
    }

    public boolean hasScheduledTransactions() {
        return !scheduledTransactions.isEmpty();
    }

    /** Why the account has its status (set with a suspended status). */
    public String getStatusReason() {
        return statusReason;
    }

    public String getOptionsTradingLevel() {
        return optionsTradingLevel;
    }

    public void addArchivedTransaction(TransactionResponse transaction) {
        archivedTransactions.add(transaction);
    }

    public void clearAllTransactions() {
        clearScheduledTransactions();
        clearTransactions();
        clearArchivedTransactions();
    }

    /**
     * Returns a fresh list of posted transactions followed by scheduled ones; archived
     * transactions are left out, and changing the returned list does not touch this account.
     */
    public ArrayList<TransactionResponse> getAllTransactions() {
        final ArrayList<TransactionResponse> bothTransactionTypes = new ArrayList<>();
        bothTransactionTypes.addAll(transactions);
        bothTransactionTypes.addAll(scheduledTransactions);
        return bothTransactionTypes;
    }

    /**
     * Picks the balance text by priority: an account type of cmg, in any case, uses the display
     * balance. Otherwise it uses the linked account's current balance if non-null, then this
     * account's own current balance, and last the display balance. For example, a non-cmg account
     * with both a linked and an own balance returns the linked one. The chosen text is then parsed
     * into a BigDecimal.
     */
    public BigDecimal getBalance() {
        String balanceValueForCmg = getDisplayBalance();
        if (this.getAccType().equalsIgnoreCase("cmg")) {
            balanceValueForCmg = getDisplayBalance();
        } else if (this.linkedAccount != null && this.linkedAccount.getCurrentBalance() != null) {
            balanceValueForCmg = this.linkedAccount.getCurrentBalance();
        } else if (this.getCurrentBalance() != null) {
            balanceValueForCmg = this.getCurrentBalance();
        }
        return CurrencyFormatter.parseBigDecimal(balanceValueForCmg);
    }

    public AccountDetail getLinkedAccount() {
        return linkedAccount;
    }

    /**
     * Returns the plan type, or an empty string when there is no plan or it has no type, so
     * callers never get null.
     */
    public String getRetirementPlanId() {
        if (retirementPlan!= null && retirementPlan.getPlanType() != null) {
            return retirementPlan.getPlanType();
        } else {
            return "";
        }
    }

    public String getAccountLabel() { return accountLabel; }

    public StkSummary getStkSummary() {
        return stkSummary;
    }

    public ManagementType getManagementType() {
        return managementType;
    }

    public String getVendorAccountStatus() {
        return vendorAccountStatus;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isManagedInvestment() {
        return (getAccountType() == AccountType.INVEST && !isExternalAccount());
    }

    /**
     * The display balance text doubles as a status; it reads Closed, in any case, for a closed
     * account, and null gives false.
     */
    public boolean isClosed() {
        String balance = getDisplayBalance();
        return balance != null && balance.equalsIgnoreCase("Closed");
    }

    public boolean getPendingReview() {
        return pendingReview;
    }

    public boolean getReviewRequired() {
        return reviewRequired;
    }

    /**
     * A null ownership type gives false, and matching ignores case, so hu counts like HU.
     */
    public boolean isSavingsType() {
        // Ownership type codes that count as savings
        boolean isSavings = false;
        if (this.getOwnershipType() != null) {
            isSavings = this.getOwnershipType().equalsIgnoreCase("D")
                    || this.getOwnershipType().equalsIgnoreCase("E")
                    || this.getOwnershipType().equalsIgnoreCase("M")
                    || this.getOwnershipType().equalsIgnoreCase("H")
                    || this.getOwnershipType().equalsIgnoreCase("HU");
        }
        return isSavings;
    }

    public boolean isExternallyLinked() {
        return externallyLinked;
    }

    /**
     * Each clear method resets stale to false even when the other two lists still hold entries.
     */
    public void clearTransactions() {
        stale = false;
        transactions.clear();
    }

    public void clearScheduledTransactions() {
        stale = false;
        scheduledTransactions.clear();
    }

    public void clearArchivedTransactions() {
        stale = false;
        archivedTransactions.clear();
    }

    public void setLinkedAccount(AccountDetail linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    /**
     * Identity is the account id alone: instances with the same id are equal whatever their other
     * fields, and two instances with null ids are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account2)) return false;
        Account2 account2 = (Account2) o;
        if (this.getAccountId() == null) return account2.getAccountId() == null;
        return this.getAccountId().equals(account2.getAccountId());
    }

    public void setPendingReview(boolean pendingReview) {
        this.pendingReview = pendingReview;
    }

    public void setAccountLabel(String accountLabel) { this.accountLabel = accountLabel; }

    public void setReviewRequired(boolean reviewRequired) {
        this.reviewRequired = reviewRequired;
    }

    /**
     * Matches equals by hashing only the id; a null id hashes to 31.
     */
    @Override
    public int hashCode() {
        return 31 + ((this.getAccountId() == null) ? 0 : this.getAccountId().hashCode());
    }

    public void setRetirementPlan(RetirementPlan retirementPlan) {
        this.retirementPlan = retirementPlan;
    }

    public void setStkSummary(StkSummary stkSummary) { this.stkSummary = stkSummary; }

    public void setManagementType(ManagementType managementType) {
        this.managementType = managementType;
    }

    public void setVendorAccountStatus(String vendorAccountStatus) {
        this.vendorAccountStatus = vendorAccountStatus;
    }

    public void setExternallyLinked(boolean externallyLinked) {
        this.externallyLinked = externallyLinked;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.linkedAccount, flags);
        dest.writeString(this.accountDetailUrl);
        // managementType must be non-null here because name() is called on it; it starts as NONE.
        dest.writeString(this.managementType.name());
    }

    public enum ManagementType {
        NONE,
        SELF_DIRECTED,
        MANAGED
    }
}
