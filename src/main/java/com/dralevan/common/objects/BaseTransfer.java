/*
 * Builds a transfer record from an API response on top of APIResponse. It copies one key per field
 * into strings for the from-account, the to-account and the transfer itself. The JSON constructor
 * fixes type to "transfer" and takes classification from the caller instead of from the response.
 * No field has a fallback key, so a missing key leaves only what the JSON object's getString gives
 * for it. The no-argument constructor leaves every field unset, and all values can be replaced
 * later through public setters.
 */
package com.dralevan.common.objects;

public class BaseTransfer extends APIResponse {

    /**
     * Value the JSON constructor stores in type; the no-argument constructor leaves type null.
     */
    private static final String kType = "transfer";

    /**
     * Supplied by the caller, not read from the response, so two transfers built from the same
     * JSON can differ here.
     */
    private String classification;
    private String date;

    /**
     * From-side fields. Their response keys use the "frm" prefix, except the account number, which
     * is read from "fromAccountNumberPvtEncrypt".
     */
    private String fromAccountId;
    private String fromAccountNickName;
    private String fromAccountNumber;
    private String fromAccountStatus;
    private String fromAccountType;
    private String fromAvailableBalance;
    private String fromBankName;
    private String fromExternalAccountIndicator;
    /**
     * Read in the constructor together with the transfer-level fields, not with the from-side ones
     * it is declared beside.
     */
    private String transferDetailUrl;
    private String fromTransferFromIndicator;
    private String fromTransferToIndicator;

    /**
     * To-side fields, read from keys that keep the full "to" prefix.
     */
    private String toAccountId;
    private String toAccountNickname;
    private String toAccountNumber;
    private String toAccountStatus;
    private String toAccountType;
    private String toBankName;
    private String toExternalAccountIndicator;
    private String toTransferFromIndicator;
    private String toTransferToIndicator;

    /**
     * Transfer-level values. The amount is read from the key with the PvtEncrypt suffix and kept
     * as the string received.
     */
    private String transferAmount;
    private String transferId;
    private String transferStatus;
    private String transferType;
    /**
     * Set to kType by the JSON constructor; setType is public, so callers can replace it later.
     */
    private String type;

    /**
     * Leaves all fields null, including type and classification, so they must be filled in through
     * setters.
     */
    public BaseTransfer() { }

    /**
     * Hands the same response object to APIResponse first, then sets type and classification
     * before reading the from, to and transfer keys in turn.
     */
    public BaseTransfer(NullCheckingJSONObject responseJSON, String classification) {
        super(responseJSON);
        setType(kType);
        this.classification = classification;

        // Each read is a single key with no fallback, unlike the id, date and status handling in
        // BaseTransactionDetail.
        fromAccountId = responseJSON.getString("frmAccountId");
        fromAccountNickName = responseJSON.getString("frmAccountNickname");
        fromAccountNumber = responseJSON.getString("fromAccountNumberPvtEncrypt");
        fromAccountStatus = responseJSON.getString("frmAccountStatus");
        fromAccountType = responseJSON.getString("frmAccountType");
        fromAvailableBalance = responseJSON.getString("frmAvailableBalancePvtEncrypt");
        fromBankName = responseJSON.getString("frmBankName");
        fromExternalAccountIndicator = responseJSON.getString("frmExternalAccountIndicator");
        fromTransferFromIndicator = responseJSON.getString("frmTransferFromIndicator");
        fromTransferToIndicator = responseJSON.getString("frmTransferToIndicator");

        toAccountId = responseJSON.getString("toAccountId");
        toAccountNickname = responseJSON.getString("toAccountNickname");
        toAccountNumber = responseJSON.getString("toAccountNumberPvtEncrypt");
        toAccountStatus = responseJSON.getString("toAccExtAccIndicator");
        toAccountType = responseJSON.getString("toAccountType");
        toBankName = responseJSON.getString("toBankName");
        toExternalAccountIndicator = responseJSON.getString("toExternalAccountIndicator");
        toTransferFromIndicator = responseJSON.getString("toTransferFromIndicator");
        toTransferToIndicator = responseJSON.getString("toTransferToIndicator");

        transferAmount = responseJSON.getString("transferAmountPvtEncrypt");
        transferDetailUrl = responseJSON.getString("transferDetailUrl");
        transferId = responseJSON.getString("transferId");
        transferStatus = responseJSON.getString("transferStatus");
        transferType = responseJSON.getString("transferType");

        // The transfer date comes from "transferDate" and is kept as an unparsed string.
        date = responseJSON.getString("transferDate");
    }

    /**
     * Returns the value given to the constructor or the last setClassification call.
     */
    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    /**
     * Spelled NickName here, while the to-side accessors use Nickname; renaming one side does not
     * affect the other.
     */
    public String getFromAccountNickName() {
        return fromAccountNickName;
    }

    public void setFromAccountNickName(String fromAccountNickName) {
        this.fromAccountNickName = fromAccountNickName;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public String getFromAccountStatus() {
        return fromAccountStatus;
    }

    public void setFromAccountStatus(String fromAccountStatus) {
        this.fromAccountStatus = fromAccountStatus;
    }

    public String getFromAccountType() {
        return fromAccountType;
    }

    public void setFromAccountType(String fromAccountType) {
        this.fromAccountType = fromAccountType;
    }

    public String getFromAvailableBalance() {
        return fromAvailableBalance;
    }

    public void setFromAvailableBalance(String fromAvailableBalance) {
        this.fromAvailableBalance = fromAvailableBalance;
    }

    public String getFromBankName() {
        return fromBankName;
    }

    public void setFromBankName(String fromBankName) {
        this.fromBankName = fromBankName;
    }

    public String getFromExternalAccountIndicator() {
        return fromExternalAccountIndicator;
    }

    public void setFromExternalAccountIndicator(String fromExternalAccountIndicator) {
        this.fromExternalAccountIndicator = fromExternalAccountIndicator;
    }

    public String getFromTransferFromIndicator() {
        return fromTransferFromIndicator;
    }

    public void setFromTransferFromIndicator(String fromTransferFromIndicator) {
        this.fromTransferFromIndicator = fromTransferFromIndicator;
    }

    public String getFromTransferToIndicator() {
        return fromTransferToIndicator;
    }

    public void setFromTransferToIndicator(String fromTransferToIndicator) {
        this.fromTransferToIndicator = fromTransferToIndicator;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    /**
     * Counterpart of getFromAccountNickName with the lowercase n spelling.
     */
    public String getToAccountNickname() {
        return toAccountNickname;
    }

    public void setToAccountNickname(String toAccountNickname) {
        this.toAccountNickname = toAccountNickname;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public String getToAccountStatus() {
        return toAccountStatus;
    }

    public void setToAccountStatus(String toAccountStatus) {
        this.toAccountStatus = toAccountStatus;
    }

    public String getToAccountType() {
        return toAccountType;
    }

    public void setToAccountType(String toAccountType) {
        this.toAccountType = toAccountType;
    }

    public String getToBankName() {
        return toBankName;
    }

    public void setToBankName(String toBankName) {
        this.toBankName = toBankName;
    }

    public String getToExternalAccountIndicator() {
        return toExternalAccountIndicator;
    }

    public void setToExternalAccountIndicator(String toExternalAccountIndicator) {
        this.toExternalAccountIndicator = toExternalAccountIndicator;
    }

    public String getToTransferFromIndicator() {
        return toTransferFromIndicator;
    }

    public void setToTransferFromIndicator(String toTransferFromIndicator) {
        this.toTransferFromIndicator = toTransferFromIndicator;
    }

    public String getToTransferToIndicator() {
        return toTransferToIndicator;
    }

    public void setToTransferToIndicator(String toTransferToIndicator) {
        this.toTransferToIndicator = toTransferToIndicator;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    /**
     * Comes from "transferDetailUrl" and is returned unchanged.
     */
    public String getTransferDetailUrl() {
        return transferDetailUrl;
    }

    public void setTransferDetailUrl(String transferDetailUrl) {
        this.transferDetailUrl = transferDetailUrl;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Returns "transfer" for JSON-built instances unless setType replaced it, and null after the
     * no-argument constructor.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
