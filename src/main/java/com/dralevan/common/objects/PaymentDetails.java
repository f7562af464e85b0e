/*
 * Turns one payment record from a NullCheckingJSONObject response into string fields for the
 * payment, its payee and the account it is paid from, then derives three flags. The constructor
 * reads every string first, then sets isVendorAccountSuspended from vendorAccountStatus and
 * isCancellable and isEditable from status. The flags are computed only there, so later setter
 * calls or direct writes to the public fields leave them as they were. Getters and setters mirror
 * the public fields, while the flags have getters only.
 */
package com.dralevan.common.objects;

public class PaymentDetails {
    /**
     * These fields are public, so callers can change them directly as well as through the setters;
     * neither route updates the derived flags.
     */
    public String paymentId;
    public String payeeId;
    public String payeeName;
    public String payeeNickName;
    public String payeeAccountNumber;
    public String payeeStatus;
    public String payeeEarliestPaymentDate;
    public String payeeLastRefreshed;
    public String payeePaymentLimit;
    /**
     * Fields for the account the payment is made from. accountNumber is read from
     * accountNumberPvtEncrypt and holds whatever text the response sends under that key.
     */
    public String accountNickName;
    public String accountNumber;
    public String accountId;
    public String accountBalance;
    public String accountStatus;
    public String accountVendorStatus;
    public String accountBankName;
    /**
     * amount is read from amountPvtEncrypt and date from paymentDate, both kept as strings.
     */
    public String amount;
    public String date;
    public String nonAllyPayment;
    public String deliveryType;
    public String checkStatus;
    public String checkClearedDate;
    public String checkNumber;
    public String confirmationNumber;
    /**
     * frequency and isRecurring stay as text; isRecurring is not turned into a boolean, so callers
     * compare the string themselves.
     */
    public String status;
    public String frequency;
    public String isRecurring;

    /**
     * Private flags with getters but no setters. They are set only by the constructor from
     * accountVendorStatus and status.
     */
    private boolean isVendorAccountSuspended;
    private boolean isCancellable;
    private boolean isEditable;

    /**
     * Reads all strings before the flag logic, because both flag checks depend on
     * accountVendorStatus and status having been filled. A null responseJSON throws
     * NullPointerException at the first getString.
     */
    public PaymentDetails(NullCheckingJSONObject responseJSON) {
        // The key id is the payment's own id here. The payee's id comes from payeeID on the next
        // line.
        paymentId = responseJSON.getString("id");
        // The key is spelled payeeID with a capital D, unlike the id key that PayeeDetails uses
        // for the payee.
        payeeId = responseJSON.getString("payeeID");
        payeeName = responseJSON.getString("payeeName");
        payeeNickName = responseJSON.getString("payeeNickName");
        payeeAccountNumber = responseJSON.getString("payeeAccNum");
        payeeStatus = responseJSON.getString("payeeStatus");
        payeeEarliestPaymentDate = responseJSON.getString("payeeEarliestPaymentDate");
        payeeLastRefreshed = responseJSON.getString("payeeLastRefreshed");
        // The response key paymentLimit is stored under the name payeePaymentLimit.
        payeePaymentLimit = responseJSON.getString("paymentLimit");
        accountNickName = responseJSON.getString("accountNickname");
        accountNumber = responseJSON.getString("accountNumberPvtEncrypt");
        accountId = responseJSON.getString("accountId");
        accountBalance = responseJSON.getString("availableBalance");
        accountStatus = responseJSON.getString("accountStatus");
        accountVendorStatus = responseJSON.getString("vendorAccountStatus");
        accountBankName = responseJSON.getString("bankName");
        amount = responseJSON.getString("amountPvtEncrypt");
        date = responseJSON.getString("paymentDate");
        nonAllyPayment = responseJSON.getString("nonAllyPayment");
        deliveryType = responseJSON.getString("deliveryType");
        checkStatus = responseJSON.getString("checkStatus");
        checkClearedDate = responseJSON.getString("checkClearedDate");
        checkNumber = responseJSON.getString("checkNumber");
        confirmationNumber = responseJSON.getString("confirmationNumber");
        status = responseJSON.getString("status");
        frequency = responseJSON.getString("frequency");
        isRecurring = responseJSON.getString("isRecurring");

        // The null test comes first, because calling equalsIgnoreCase on a null
        // accountVendorStatus would throw NullPointerException; a missing vendor status therefore
        // counts as not suspended. The match ignores case, so SUSPENDED or Suspended also set the
        // flag.
        if (accountVendorStatus != null && accountVendorStatus.equalsIgnoreCase("suspended")) {
            isVendorAccountSuspended = true;

            isCancellable = true;
            isEditable = true;
        } else {
            isVendorAccountSuspended = false;
        }

        // The constant is the receiver of equalsIgnoreCase, so a null status is allowed and
        // matches none of the three. This check runs after the vendor check and sets both flags on
        // every path, so their final values depend on status alone. Example: Paid or IN PROCESS
        // gives false and false, while null, in progress or In-Process matches nothing and gives
        // true and true.
        if ("paid".equalsIgnoreCase(status) || "in process".equalsIgnoreCase(status) || "cancelled".equalsIgnoreCase(status)) {
            isCancellable = false;
            isEditable = false;
        } else {
            isCancellable = true;
            isEditable = true;
        }
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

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

    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }

    public String getPayeeStatus() {
        return payeeStatus;
    }

    public void setPayeeStatus(String payeeStatus) {
        this.payeeStatus = payeeStatus;
    }

    public String getPayeeEarliestPaymentDate() {
        return payeeEarliestPaymentDate;
    }

    public void setPayeeEarliestPaymentDate(String payeeEarliestPaymentDate) {
        this.payeeEarliestPaymentDate = payeeEarliestPaymentDate;
    }

    public String getPayeeLastRefreshed() {
        return payeeLastRefreshed;
    }

    public void setPayeeLastRefreshed(String payeeLastRefreshed) {
        this.payeeLastRefreshed = payeeLastRefreshed;
    }

    public String getPayeePaymentLimit() {
        return payeePaymentLimit;
    }

    public void setPayeePaymentLimit(String payeePaymentLimit) {
        this.payeePaymentLimit = payeePaymentLimit;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    /**
     * Returns the value read from accountNumberPvtEncrypt.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAccountVendorStatus() {
        return accountVendorStatus;
    }

    /**
     * Does not recompute isVendorAccountSuspended, which keeps the value set when the object was
     * built.
     */
    public void setAccountVendorStatus(String accountVendorStatus) {
        this.accountVendorStatus = accountVendorStatus;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    /**
     * Returns the value read from amountPvtEncrypt.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNonAllyPayment() {
        return nonAllyPayment;
    }

    public void setNonAllyPayment(String nonAllyPayment) {
        this.nonAllyPayment = nonAllyPayment;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckClearedDate() {
        return checkClearedDate;
    }

    public void setCheckClearedDate(String checkClearedDate) {
        this.checkClearedDate = checkClearedDate;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Does not recompute isCancellable or isEditable. For example, setting status to paid after
     * construction leaves both flags as they were.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getIsRecurring() {
        return isRecurring;
    }

    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    /**
     * True unless status was paid, in process or cancelled, ignoring case, when the object was
     * built.
     */
    public boolean isCancellable() {
        return isCancellable;
    }

    /**
     * Always equal to isCancellable, since every path in the constructor sets the two flags to the
     * same value.
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * True only if vendorAccountStatus was non-null and equal to suspended, ignoring case, at
     * construction.
     */
    public boolean isVendorAccountSuspended() {
        return isVendorAccountSuspended;
    }
}
