/*
 * Holds one payee's record as strings copied from a NullCheckingJSONObject response. The record
 * covers the payee itself, its last payment, an in-progress payment, a scheduled payment, a last
 * payment under the lastAlly prefix and a recent payment. The constructor does all the reading,
 * with one getString call per field, and keeps no reference to the JSON afterwards. Getters then
 * return what was read, and setters overwrite it with no check. Nothing is parsed, so amounts,
 * balances, limits and dates stay in whatever text form the response used.
 */
package com.dralevan.common.objects;

public class PayeeDetails {
    /**
     * Payee-level fields, filled from the keys accountNum, earliestPaymentDate, id, payeeName,
     * payeeNickName, paymentLimit and status. Every field in this class is a String, so a limit or
     * balance needs parsing by the caller before any arithmetic or comparison.
     */
    private String payeeAccountNumber;
    private String payeeEarliestPaymentDate;
    private String payeeId;
    private String payeeName;
    private String payeeNickName;
    private String paymentLimit;
    private String paymentStatus;
    /**
     * Last-payment group: the amount, the source account's number, id, nickname, available balance
     * and status, and the payment's date and status, all read from keys that start with
     * lastPayment.
     */
    private String lastPaymentAmount;
    private String lastPaymentFromAccountNumber;
    private String lastPaymentFromAccountId;
    private String lastPaymentFromAccountNickname;
    private String lastPaymentFromAccountAvailableBalance;
    private String lastPaymentFromAccountStatus;
    private String lastPaymentDate;
    private String lastPaymentStatus;
    /**
     * In-progress group, read from keys that start with inProgressPayment. The field names drop
     * the word Payment, so inProgressAmount comes from inProgressPaymentAmount.
     */
    private String inProgressAmount;
    private String inProgressFromAccountNumber;
    private String inProgressFromAccountId;
    private String inProgressFromAccountNickname;
    private String inProgressFromAccountAvailableBalance;
    private String inProgressFromAccountStatus;
    private String inProgressPaymentBalance;
    private String inProgressDate;
    private String inProgressStatus;
    /**
     * Scheduled-payment group, read from keys that start with scheduledPayment. In those keys
     * Account is shortened to Acc, Number to Num and Available Balance to AvlBalance.
     */
    private String scheduledPaymentAmount;
    private String scheduledPaymentFromAccountNumber;
    private String scheduledPaymentFromAccountId;
    private String scheduledPaymentFromAccountNickname;
    private String scheduledPaymentFromAccountStatus;
    private String scheduledPaymentFromAccountAvailableBalance;
    private String scheduledPaymentDate;
    private String scheduledPaymentStatus;
    /**
     * Group under the lastAlly prefix. Its amount field is named FromAccountAmount, but it is read
     * from the key lastAllyPaymentAmount, which has no FromAcc part.
     */
    private String lastAllyPaymentFromAccountNumber;
    private String lastAllyPaymentFromAccountId;
    private String lastAllyPaymentFromAccountNickname;
    private String lastAllyPaymentFromAccountAmount;
    private String lastAllyPaymentFromAccountAvailableBalance;
    private String lastAllyPaymentFromAccountStatus;
    /**
     * Recent-payment trio, read from recentPaymentPrefix, recentPaymentAmount and
     * recentPaymentDate. The class never joins the prefix to the amount or date; each is kept and
     * returned separately.
     */
    private String recentPaymentPrefix;
    private String recentPaymentAmount;
    private String recentPaymentDate;

    /**
     * Reads every field from responseJSON by key, in the order the fields are declared. The keys
     * are the response's own names, so renaming a key on the response side means changing the
     * matching string here. What an absent key leaves in a field is decided by
     * NullCheckingJSONObject.getString. A null responseJSON throws NullPointerException at the
     * first call, before any field is set.
     */
    public PayeeDetails(NullCheckingJSONObject responseJSON) {
        // The payee's own account number, read from accountNum. It is separate from the
        // source-account numbers stored for each payment group below.
        payeeAccountNumber = responseJSON.getString("accountNum");
        payeeEarliestPaymentDate = responseJSON.getString("earliestPaymentDate");
        // Here the key id is the payee's id. PaymentDetails reads the same key name as the
        // payment's id and takes the payee id from payeeID instead.
        payeeId = responseJSON.getString("id");
        payeeName = responseJSON.getString("payeeName");
        payeeNickName = responseJSON.getString("payeeNickName");
        paymentLimit = responseJSON.getString("paymentLimit");
        // The response's plain status key is stored as paymentStatus. It is distinct from the
        // per-payment lastPaymentStatus, inProgressStatus and scheduledPaymentStatus.
        paymentStatus = responseJSON.getString("status");
        lastPaymentAmount = responseJSON.getString("lastPaymentAmount");
        lastPaymentFromAccountNumber = responseJSON.getString("lastPaymentFromAccNum");
        lastPaymentFromAccountId = responseJSON.getString("lastPaymentFromAccId");
        lastPaymentFromAccountNickname = responseJSON.getString("lastPaymentFromAccNickName");
        lastPaymentFromAccountAvailableBalance = responseJSON.getString("lastPaymentFromAccAvlBalance");
        lastPaymentFromAccountStatus = responseJSON.getString("lastPaymentFromAccStatus");
        lastPaymentDate = responseJSON.getString("lastPaymentDate");
        lastPaymentStatus = responseJSON.getString("lastPaymentStatus");
        // The key carries the word Payment (inProgressPaymentAmount) while the field name
        // inProgressAmount does not.
        inProgressAmount = responseJSON.getString("inProgressPaymentAmount");
        inProgressFromAccountNumber = responseJSON.getString("inProgressPaymentFromAccNum");
        inProgressFromAccountId = responseJSON.getString("inProgressPaymentFromAccId");
        inProgressFromAccountNickname = responseJSON.getString("inProgressPaymentFromAccNickName");
        // The in-progress available balance is read from "inProgressPaymentBalance", as
        // EbillDetails reads it.
        inProgressFromAccountAvailableBalance = responseJSON.getString("inProgressPaymentBalance");
        inProgressFromAccountStatus = responseJSON.getString("inProgressPaymentFromAccStatus");
        // This reads the same key as inProgressFromAccountAvailableBalance above. Right after
        // construction both fields hold the same string, and only their separate setters can make
        // them differ.
        inProgressPaymentBalance = responseJSON.getString("inProgressPaymentBalance");
        inProgressDate = responseJSON.getString("inProgressPaymentDate");
        inProgressStatus = responseJSON.getString("inProgressPaymentStatus");
        scheduledPaymentAmount = responseJSON.getString("scheduledPaymentAmount");
        scheduledPaymentFromAccountNumber = responseJSON.getString("scheduledPaymentFromAccNum");
        scheduledPaymentFromAccountId = responseJSON.getString("scheduledPaymentFromAccId");
        scheduledPaymentFromAccountNickname = responseJSON.getString("scheduledPaymentFromAccNickName");
        scheduledPaymentFromAccountStatus = responseJSON.getString("scheduledPaymentFromAccStatus");
        // The scheduled-payment available balance is read from "scheduledPaymentFromAccAvlBalance",
        // separately from the key used for lastAllyPaymentFromAccountAvailableBalance below.
        scheduledPaymentFromAccountAvailableBalance = responseJSON.getString("scheduledPaymentFromAccAvlBalance");
        scheduledPaymentDate = responseJSON.getString("scheduledPaymentDate");
        scheduledPaymentStatus = responseJSON.getString("scheduledPaymentStatus");
        // The lastAlly group follows the same Acc, Num and AvlBalance key shortening as the other
        // payment groups.
        lastAllyPaymentFromAccountNumber = responseJSON.getString("lastAllyPaymentFromAccNum");
        lastAllyPaymentFromAccountId = responseJSON.getString("lastAllyPaymentFromAccId");
        lastAllyPaymentFromAccountNickname = responseJSON.getString("lastAllyPaymentFromAccNickName");
        // Read from lastAllyPaymentAmount, not from a key containing FromAcc, even though the
        // field name says FromAccountAmount.
        lastAllyPaymentFromAccountAmount = responseJSON.getString("lastAllyPaymentAmount");
        lastAllyPaymentFromAccountAvailableBalance = responseJSON.getString("lastAllyPaymentFromAccAvlBalance");
        lastAllyPaymentFromAccountStatus = responseJSON.getString("lastAllyPaymentFromAccStatus");
        // The three recent-payment values are read independently, and none of them is checked
        // against the others.
        recentPaymentPrefix = responseJSON.getString("recentPaymentPrefix");
        recentPaymentAmount = responseJSON.getString("recentPaymentAmount");
        recentPaymentDate = responseJSON.getString("recentPaymentDate");
    }

    /**
     * Returns the value last stored, either from accountNum at construction or from
     * setPayeeAccountNumber.
     */
    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    /**
     * Like every setter in this class, this stores the argument as given, null included, with no
     * check or formatting. No other field depends on it, so nothing else changes.
     */
    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }

    /**
     * Returns payeeEarliestPaymentDate, filled from earliestPaymentDate. This accessor pair uses
     * the underscore spelling payee_earliestPaymentDate while the field does not, so code that
     * looks accessors up by name must use the underscore form.
     */
    public String getPayee_earliestPaymentDate() {
        return payeeEarliestPaymentDate;
    }

    /**
     * The parameter keeps the underscore spelling, and the value goes into the camel-case field
     * payeeEarliestPaymentDate.
     */
    public void setPayee_earliestPaymentDate(String payee_earliestPaymentDate) {
        this.payeeEarliestPaymentDate = payee_earliestPaymentDate;
    }

    /**
     * Returns the payee id read from the key id.
     */
    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeNickName() {
        return payeeNickName;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    /**
     * Returns the limit as the String that was read, not as a number.
     */
    public String getPaymentLimit() {
        return paymentLimit;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    /**
     * Returns the value of the top-level status key, not any of the per-payment statuses.
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * The getters from here through getLastPaymentStatus return the last-payment group. For
     * example, getLastPaymentFromAccountNickname returns what lastPaymentFromAccNickName held.
     */
    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public String getLastPaymentFromAccountNumber() {
        return lastPaymentFromAccountNumber;
    }

    public void setLastPaymentFromAccountNumber(String lastPaymentFromAccountNumber) {
        this.lastPaymentFromAccountNumber = lastPaymentFromAccountNumber;
    }

    public String getLastPaymentFromAccountId() {
        return lastPaymentFromAccountId;
    }

    public void setLastPaymentFromAccountId(String lastPaymentFromAccountId) {
        this.lastPaymentFromAccountId = lastPaymentFromAccountId;
    }

    public String getLastPaymentFromAccountNickname() {
        return lastPaymentFromAccountNickname;
    }

    public void setLastPaymentFromAccountNickname(String lastPaymentFromAccountNickname) {
        this.lastPaymentFromAccountNickname = lastPaymentFromAccountNickname;
    }

    /**
     * Returns the balance text read from lastPaymentFromAccAvlBalance.
     */
    public String getLastPaymentFromAccountAvailableBalance() {
        return lastPaymentFromAccountAvailableBalance;
    }

    public void setLastPaymentFromAccountAvailableBalance(String lastPaymentFromAccountAvailableBalance) {
        this.lastPaymentFromAccountAvailableBalance = lastPaymentFromAccountAvailableBalance;
    }

    public String getLastPaymentFromAccountStatus() {
        return lastPaymentFromAccountStatus;
    }

    public void setLastPaymentFromAccountStatus(String lastPaymentFromAccountStatus) {
        this.lastPaymentFromAccountStatus = lastPaymentFromAccountStatus;
    }

    /**
     * Returns the date in whatever text form the response sent; no date parsing happens in this
     * class.
     */
    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getLastPaymentStatus() {
        return lastPaymentStatus;
    }

    public void setLastPaymentStatus(String lastPaymentStatus) {
        this.lastPaymentStatus = lastPaymentStatus;
    }

    /**
     * The getters from here through getInProgressStatus return the in-progress group read from the
     * inProgressPayment keys.
     */
    public String getInProgressAmount() {
        return inProgressAmount;
    }

    public void setInProgressAmount(String inProgressAmount) {
        this.inProgressAmount = inProgressAmount;
    }

    public String getInProgressFromAccountNumber() {
        return inProgressFromAccountNumber;
    }

    public void setInProgressFromAccountNumber(String inProgressFromAccountNumber) {
        this.inProgressFromAccountNumber = inProgressFromAccountNumber;
    }

    public String getInProgressFromAccountId() {
        return inProgressFromAccountId;
    }

    public void setInProgressFromAccountId(String inProgressFromAccountId) {
        this.inProgressFromAccountId = inProgressFromAccountId;
    }

    public String getInProgressFromAccountNickname() {
        return inProgressFromAccountNickname;
    }

    public void setInProgressFromAccountNickname(String inProgressFromAccountNickname) {
        this.inProgressFromAccountNickname = inProgressFromAccountNickname;
    }

    /**
     * Returns what was read from inProgressPaymentBalance, unless
     * setInProgressFromAccountAvailableBalance has replaced it.
     */
    public String getInProgressFromAccountAvailableBalance() {
        return inProgressFromAccountAvailableBalance;
    }

    /**
     * Changes only this field; inProgressPaymentBalance keeps its own value even though both
     * started from the same key.
     */
    public void setInProgressFromAccountAvailableBalance(String inProgressFromAccountAvailableBalance) {
        this.inProgressFromAccountAvailableBalance = inProgressFromAccountAvailableBalance;
    }

    public String getInProgressFromAccountStatus() {
        return inProgressFromAccountStatus;
    }

    public void setInProgressFromAccountStatus(String inProgressFromAccountStatus) {
        this.inProgressFromAccountStatus = inProgressFromAccountStatus;
    }

    /**
     * Returns what was read from inProgressPaymentBalance, the same key that fills
     * getInProgressFromAccountAvailableBalance.
     */
    public String getInProgressPaymentBalance() {
        return inProgressPaymentBalance;
    }

    /**
     * Changes only this field, so after this call the two in-progress balance getters can return
     * different strings.
     */
    public void setInProgressPaymentBalance(String inProgressPaymentBalance) {
        this.inProgressPaymentBalance = inProgressPaymentBalance;
    }

    public String getInProgressDate() {
        return inProgressDate;
    }

    public void setInProgressDate(String inProgressDate) {
        this.inProgressDate = inProgressDate;
    }

    public String getInProgressStatus() {
        return inProgressStatus;
    }

    public void setInProgressStatus(String inProgressStatus) {
        this.inProgressStatus = inProgressStatus;
    }

    /**
     * The getters from here through getScheduledPaymentStatus return the scheduled group read from
     * the scheduledPayment keys.
     */
    public String getScheduledPaymentAmount() {
        return scheduledPaymentAmount;
    }

    public void setScheduledPaymentAmount(String scheduledPaymentAmount) {
        this.scheduledPaymentAmount = scheduledPaymentAmount;
    }

    public String getScheduledPaymentFromAccountNumber() {
        return scheduledPaymentFromAccountNumber;
    }

    public void setScheduledPaymentFromAccountNumber(String scheduledPaymentFromAccountNumber) {
        this.scheduledPaymentFromAccountNumber = scheduledPaymentFromAccountNumber;
    }

    public String getScheduledPaymentFromAccountId() {
        return scheduledPaymentFromAccountId;
    }

    public void setScheduledPaymentFromAccountId(String scheduledPaymentFromAccountId) {
        this.scheduledPaymentFromAccountId = scheduledPaymentFromAccountId;
    }

    public String getScheduledPaymentFromAccountNickname() {
        return scheduledPaymentFromAccountNickname;
    }

    public void setScheduledPaymentFromAccountNickname(String scheduledPaymentFromAccountNickname) {
        this.scheduledPaymentFromAccountNickname = scheduledPaymentFromAccountNickname;
    }

    public String getScheduledPaymentFromAccountStatus() {
        return scheduledPaymentFromAccountStatus;
    }

    public void setScheduledPaymentFromAccountStatus(String scheduledPaymentFromAccountStatus) {
        this.scheduledPaymentFromAccountStatus = scheduledPaymentFromAccountStatus;
    }

    /**
     * Returns what was read from scheduledPaymentFromAccAvlBalance.
     */
    public String getScheduledPaymentFromAccountAvailableBalance() {
        return scheduledPaymentFromAccountAvailableBalance;
    }

    public void setScheduledPaymentFromAccountAvailableBalance(String scheduledPaymentFromAccountAvailableBalance) {
        this.scheduledPaymentFromAccountAvailableBalance = scheduledPaymentFromAccountAvailableBalance;
    }

    /**
     * Returns the scheduled date as the text read from scheduledPaymentDate.
     */
    public String getScheduledPaymentDate() {
        return scheduledPaymentDate;
    }

    public void setScheduledPaymentDate(String scheduledPaymentDate) {
        this.scheduledPaymentDate = scheduledPaymentDate;
    }

    public String getScheduledPaymentStatus() {
        return scheduledPaymentStatus;
    }

    public void setScheduledPaymentStatus(String scheduledPaymentStatus) {
        this.scheduledPaymentStatus = scheduledPaymentStatus;
    }

    /**
     * The getters from here through getLastAllyPaymentFromAccountStatus return the lastAlly group.
     */
    public String getLastAllyPaymentFromAccountNumber() {
        return lastAllyPaymentFromAccountNumber;
    }

    public void setLastAllyPaymentFromAccountNumber(String lastAllyPaymentFromAccountNumber) {
        this.lastAllyPaymentFromAccountNumber = lastAllyPaymentFromAccountNumber;
    }

    public String getLastAllyPaymentFromAccountId() {
        return lastAllyPaymentFromAccountId;
    }

    public void setLastAllyPaymentFromAccountId(String lastAllyPaymentFromAccountId) {
        this.lastAllyPaymentFromAccountId = lastAllyPaymentFromAccountId;
    }

    public String getLastAllyPaymentFromAccountNickname() {
        return lastAllyPaymentFromAccountNickname;
    }

    public void setLastAllyPaymentFromAccountNickname(String lastAllyPaymentFromAccountNickname) {
        this.lastAllyPaymentFromAccountNickname = lastAllyPaymentFromAccountNickname;
    }

    /**
     * Returns what was read from lastAllyPaymentAmount.
     */
    public String getLastAllyPaymentFromAccountAmount() {
        return lastAllyPaymentFromAccountAmount;
    }

    public void setLastAllyPaymentFromAccountAmount(String lastAllyPaymentFromAccountAmount) {
        this.lastAllyPaymentFromAccountAmount = lastAllyPaymentFromAccountAmount;
    }

    /**
     * Returns what was read from lastAllyPaymentFromAccAvlBalance.
     */
    public String getLastAllyPaymentFromAccountAvailableBalance() {
        return lastAllyPaymentFromAccountAvailableBalance;
    }

    public void setLastAllyPaymentFromAccountAvailableBalance(String lastAllyPaymentFromAccountAvailableBalance) {
        this.lastAllyPaymentFromAccountAvailableBalance = lastAllyPaymentFromAccountAvailableBalance;
    }

    public String getLastAllyPaymentFromAccountStatus() {
        return lastAllyPaymentFromAccountStatus;
    }

    public void setLastAllyPaymentFromAccountStatus(String lastAllyPaymentFromAccountStatus) {
        this.lastAllyPaymentFromAccountStatus = lastAllyPaymentFromAccountStatus;
    }

    /**
     * Returns the prefix exactly as read; joining it to the recent amount or date is left to the
     * caller.
     */
    public String getRecentPaymentPrefix() {
        return recentPaymentPrefix;
    }

    public void setRecentPaymentPrefix(String recentPaymentPrefix) {
        this.recentPaymentPrefix = recentPaymentPrefix;
    }

    public String getRecentPaymentAmount() {
        return recentPaymentAmount;
    }

    public void setRecentPaymentAmount(String recentPaymentAmount) {
        this.recentPaymentAmount = recentPaymentAmount;
    }

    /**
     * Returns the recent date as the text read from recentPaymentDate.
     */
    public String getRecentPaymentDate() {
        return recentPaymentDate;
    }

    public void setRecentPaymentDate(String recentPaymentDate) {
        this.recentPaymentDate = recentPaymentDate;
    }

}
