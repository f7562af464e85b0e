/*
 * Holds the result of a receive-payment request, built from a NullCheckingJSONObject that is
 * passed up to CashEdgeAPIResponse. The two-argument constructor also records the destination
 * PopAccount and copies the expectedDeliveryDate string out of the JSON. The one-argument
 * constructor sets no field here, so callers fill in the payment ID, account name, amount, date,
 * names and flags through the setters. Each getter returns exactly what was last stored, with no
 * field derived from another.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PopReceivePaymentResponse extends CashEdgeAPIResponse {

    /**
     * Pattern of two-digit month, two-digit day and four-digit year separated by slashes, used by
     * formatDate.
     */
    private static final String kRealDateFormat = "MM/dd/yyyy";

    /** The account that the money is slated to be sent to */
    private PopAccount toAccount;
    /** the expected delivery date */
    private String expectedDeliveryDate;

    private String paymentID;

    private String accountName;

    private String amount;

    /**
     * Set only through setDate; neither constructor assigns it, so it starts null.
     */
    private Date date;

    /**
     * Starts false and changes only through setDidDateFail.
     */
    private boolean didDateFail;
    private boolean isAutoDepositEnable;

    private String firstName;
    private String lastName;

    public boolean isAutoDepositEnable() {
        return isAutoDepositEnable;
    }

    public void setAutoDepositEnable(boolean autoDepositEnable) {
        isAutoDepositEnable = autoDepositEnable;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public PopReceivePaymentResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
    }

    /**
     * The delivery date is stored as the raw JSON string, not as a parsed Date; how a missing key
     * comes back depends on NullCheckingJSONObject.getString.
     */
    public PopReceivePaymentResponse(NullCheckingJSONObject responseJSON, PopAccount toAccount) {
        super(responseJSON);
        setToAccount(toAccount);
        setExpectedDeliveryDate(responseJSON.getString("expectedDeliveryDate"));
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter state is shared between calls.
     * On a ParseException it prints the stack trace and returns null instead of throwing, so
     * callers must check for null. The formatter is lenient by default, so an out-of-range month
     * such as 13 rolls into the next year rather than failing.
     */
    private Date formatDate(final String aDate) {
        try {
            DateFormat formatter = new SimpleDateFormat(kRealDateFormat);
            return formatter.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public PopAccount getToAccount() {
        return toAccount;
    }

    public void setToAccount(PopAccount toAccount) {
        this.toAccount = toAccount;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean didDateFail() {
        return didDateFail;
    }

    public void setDidDateFail(boolean didDateFail) {
        this.didDateFail = didDateFail;
    }
}
