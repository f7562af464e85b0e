/*
 * Builds one pending payment from a row of a pending-payments response. The no-argument superclass
 * constructor runs first, so NewPopMoneyTransfer sees none of the JSON; each field here is then
 * copied from a key prefixed "hdn" or "lbl". Only two values are derived: the OTP flag is parsed
 * to a boolean, and the display expiry text is chosen from two keys. The selection flag and
 * metaInfo are not filled from JSON and are left for callers to set.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopPendingPayment extends NewPopMoneyTransfer {
    private String emailAddress;
    private String expirationDate;
    private String messageBody;
    private String messageSubject;
    private boolean isOTPNeeded;
    private String otpTokenID;
    private String otpTokenType;
    private String otpTokenValue;
    private String categoryID;
    private String categoryName;
    private String description;
    private String paymentID;
    private String phoneNumber;
    private String toAccountNumber;
    private String accountName;
    /**
     * Left as the response's text; it is not parsed to a number here.
     */
    private String amountString;
    private String expiresIn;
    private String expiresInFormatted; // Account for "0 days" and the string
                                       // reading "Today"
    private String label;
    /**
     * Holds the row's selection state on the object; it starts false and changes only through
     * setSelected.
     */
    private boolean isSelected = false;

    /**
     * Not set by the constructor, so it stays null until setMetaInfo is called.
     */
    private NullCheckingJSONObject metaInfo;

    /**
     * Compared with lblExpire as a whole string, ignoring case, so "expires in 0 days" with an s
     * does not match.
     */
    private final static String kExpiresInZeroDays = "expires in 0 day";
    private final static String kExpiresToday = "expires Today";

    public PopPendingPayment(NullCheckingJSONObject responseJSON) {
        super();
        this.setEmailAddress(responseJSON.getString("hdnEmailAddress"));
        this.setExpirationDate(responseJSON.getString("hdnExpireyDate"));
        this.setMessageBody(responseJSON.getString("hdnMessageBody"));
        this.setMessageSubject(responseJSON.getString("hdnMessageSubject"));
        // Boolean.parseBoolean yields true only for "true" in any case, so "TRUE" gives true while
        // "yes", "1" or null give false, with no exception.
        this.setOTPNeeded(Boolean.parseBoolean(responseJSON
                .getString("hdnOTPNeeded")));
        this.setOtpTokenID(responseJSON.getString("hdnOTPTokenID"));
        this.setOtpTokenType(responseJSON.getString("hdnOTPTokenType"));
        this.setOtpTokenValue(responseJSON.getString("hdnOTPTokenValue"));
        this.setCategoryID(responseJSON.getString("hdnPaymentCategoryID"));
        this.setCategoryName(responseJSON.getString("hdnPaymentCategoryName"));
        this.setDescription(responseJSON.getString("hdnPaymentDescription"));
        this.setPaymentID(responseJSON.getString("hdnPaymentID"));
        this.setPhoneNumber(responseJSON.getString("hdnPhoneNum"));
        this.setToAccountNumber(responseJSON.getString("hdnToAccountNumber"));
        // The PvtEncrypt keys are read as plain strings and stored unchanged; nothing here
        // transforms them.
        this.setAccountName(responseJSON
                .getString("lblAccountNamePvtEncrypt"));
        this.setAmountString(responseJSON.getString("lblAmountPvtEncrypt"));
        // lblExpire must be stored before the next statement, which reads it back through
        // getExpiresIn; a null value there would make equalsIgnoreCase throw NullPointerException.
        this.setExpiresIn(responseJSON.getString("lblExpire"));

        // When lblExpire equals "expires in 0 day" ignoring case, for example "Expires In 0 Day",
        // the fixed text "expires Today" is used. Any other value, such as "expires in 3 days",
        // takes the text of lblExpiryDetailsPop instead, and that key is read only in this case.
        this.setExpiresInFormatted(this.getExpiresIn().equalsIgnoreCase(
                kExpiresInZeroDays) ? kExpiresToday : responseJSON
                .getString("lblExpiryDetailsPop"));
        this.setLabel(responseJSON.getString("lblFromSegMultiPop"));
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageSubject() {
        return messageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public boolean isOTPNeeded() {
        return isOTPNeeded;
    }

    public void setOTPNeeded(boolean isOTPNeeded) {
        this.isOTPNeeded = isOTPNeeded;
    }

    public String getOtpTokenID() {
        return otpTokenID;
    }

    public void setOtpTokenID(String otpTokenID) {
        this.otpTokenID = otpTokenID;
    }

    public String getOtpTokenType() {
        return otpTokenType;
    }

    public void setOtpTokenType(String otpTokenType) {
        this.otpTokenType = otpTokenType;
    }

    public String getOtpTokenValue() {
        return otpTokenValue;
    }

    public void setOtpTokenValue(String otpTokenValue) {
        this.otpTokenValue = otpTokenValue;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAmountString() {
        return amountString;
    }

    public void setAmountString(String amountString) {
        this.amountString = amountString;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getExpiresInFormatted() {
        return expiresInFormatted;
    }

    public void setExpiresInFormatted(String expiresInFormatted) {
        this.expiresInFormatted = expiresInFormatted;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public NullCheckingJSONObject getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(NullCheckingJSONObject metaInfo) {
        this.metaInfo = metaInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
