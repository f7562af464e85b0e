/*
 * Parses a payment response into flat string fields. These come from the nested payment object,
 * its optional account and payee sub-objects, and an optional top-level account notice, from which
 * an insufficient-funds flag is derived. Server date-time stamps become month/day/two-digit-year
 * strings and most amounts become dollar strings, while flags stay strings such as "true" or
 * "false". Setters let callers build or adjust a payment by hand, clear() blanks the parsed
 * fields, and the object moves between Android components as a Parcel written and read field by
 * field in one fixed order.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

import app.account.support.Logger;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

// Payment parsed from a service response: the payment itself, its funding account,
// its payee and the account notice on scheduled payments.
public class Payment2 implements Parcelable {

    /**
     * Parsing always replaces this with a new LinkedAccount. It is not part of the Parcel, so a
     * rebuilt Payment2 has it null.
     */
    private LinkedAccount paymentRecord;
    /**
     * Kept as the raw string from the payee object, not a boolean; isPaperPaymentEnabled returns
     * it as is.
     */
    private String paperPaymentEnabled;
    private String accountId;
    private String accountNumberEncrypted;
    private String confirmationNumber;
    private String payeeId;
    /**
     * Dollar string from CurrencyFormatter, like the available-balance, total-scheduled and fee
     * fields below.
     */
    private String amountEncrypted;
    private String paymentDate;
    private String earliestPaymentDate;
    private String paymentId;
    private String nickname;
    private String recurring;
    /**
     * Copied raw from the payee, unlike sameDayPaymentFee, which is formatted as dollars.
     */
    private String paymentLimit;
    /**
     * "true" when the notice's available balance is below the total scheduled amount and "false"
     * otherwise; null when no notice was parsed.
     */
    private String insufficientFunds;
    private String vendorAccountStatus;
    private String lastRefreshed;
    private String note;
    private String memo;
    private String eBillId;
    private String availableBalanceEncrypted;
    private String accountAvailableBalanceEncrypted;
    private String accountIndicator;
    private String lastScheduledDate;
    private String totalScheduledAmount;
    private String bankName;
    /**
     * Holds the display text built by formatEditUntil, not a date in the MM/dd/yy pattern.
     */
    private String editUntilDate;
    private String payeeName;
    private String sameDayPaymentFee;
    private String deliveryType;
    private String payeeAccountNumberEncrypted;
    /**
     * Parsing always sets "false"; there is no setter, so only clear() and the Parcel constructor
     * change it afterwards.
     */
    private String editable;
    private String scheduledPaymentsUrl;
    private String status;
    private String paymentDateRevised;
    private String paymentMode;
    private String paymentSource;
    private String payeeStatus;
    private String accountStatus;
    private String externalAccountIndicator;
    private String transferToIndicator;
    private String transferFromIndicator;
    private String accountType;
    private String checkStatus;
    /**
     * Changed only through setBalanceWarning; neither parsing, clear() nor the Parcel touches it.
     */
    private boolean balanceWarning;
    /**
     * Set only by setPaymentMessage and not written to the Parcel.
     */
    private String paymentMessage;

    /**
     * A null jsonObject throws NullPointerException at the first has() call, and the JSONException
     * handler does not catch it.
     */
    public Payment2(DefaultingJsonObject jsonObject) {
        parsePayment(jsonObject);
    }

    /**
     * Reads the payment object first, then its account and payee sub-objects, then the top-level
     * notice. A JSONException anywhere stops the rest of the parse, gets logged, and leaves the
     * fields read so far set.
     */
    private void parsePayment(DefaultingJsonObject jsonObject) {
        try {
            // The US locale keeps the date patterns independent of the device language; the same
            // pair is used for every date below.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            SimpleDateFormat uiFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);

            if (jsonObject.has("payment")) {
                // Rebuilt from its JSON text so the nested object gets DefaultingJsonObject's
                // getters; the account, payee and notice objects are wrapped the same way.
                DefaultingJsonObject payment = new DefaultingJsonObject(jsonObject.getJSONObject("payment").toString());

                confirmationNumber = payment.getString("confirmationNumber");
                paymentId = payment.getString("id");
                checkStatus = payment.getString("checkStatus");
                paymentDateRevised = payment.getString("paymentDateRevised");
                editUntilDate = formatEditUntil(payment.getString("editUntilDate"));
                // Always "false" after parsing, whatever the response holds.
                editable = "false";
                recurring = payment.getString("recurring");
                paymentDate = DateUtils2.reformatDate(payment.getString("paymentDate"), serverFormat, uiFormat);
                deliveryType = payment.getString("deliveryType");
                amountEncrypted = CurrencyFormatter.formatStringDollars(payment.getString("amountPvtEncrypt"));
                note = payment.getString("note");
                memo = payment.getString("memo");
                status = payment.getString("status");
                // Read only when the key is present; otherwise the field keeps its prior value,
                // which is null on a fresh object. The same applies to eBillId and
                // vendorAccountStatus.
                if (payment.has("scheduledPaymentsurl")) {
                    scheduledPaymentsUrl = payment.getString("scheduledPaymentsurl");
                }
                if (payment.has("eBillId")) {
                    eBillId = payment.getString("eBillId");
                }

                // The funding account block is optional; without it, all account fields stay
                // unset.
                if (payment.has("account")) {
                    DefaultingJsonObject account = new DefaultingJsonObject(payment.getJSONObject("account").toString());

                    externalAccountIndicator = account.getString("externalAccountIndicator");
                    accountId = account.getString("accountId");
                    transferToIndicator = account.getString("transferToIndicator");
                    accountStatus = account.getString("accountStatus");
                    accountNumberEncrypted = account.getString("accountNumberPvtEncrypt");
                    transferFromIndicator = account.getString("transferFromIndicator");
                    availableBalanceEncrypted = CurrencyFormatter.formatStringDollars(account.getString("availableBalancePvtEncrypt"));
                    bankName = account.getString("bankName");
                    accountType = account.getString("accountType");
                    if (account.has("vendorAccountStatus")) {
                        vendorAccountStatus = account.getString("vendorAccountStatus");
                    }
                }

                if (payment.has("payee")) {
                    DefaultingJsonObject payee = new DefaultingJsonObject(payment.getJSONObject("payee").toString());

                    payeeId = payee.getString("id");
                    payeeStatus = payee.getString("status");
                    payeeAccountNumberEncrypted = payee.getString("accountNumPvtEncrypt");
                    // Both payee dates use the same server-to-UI reformatting as the payment date.
                    lastRefreshed = DateUtils2.reformatDate(payee.getString("lastRefreshed"), serverFormat, uiFormat);
                    earliestPaymentDate = DateUtils2.reformatDate(payee.getString("earliestPaymentDate"), serverFormat, uiFormat);
                    paymentLimit = payee.getString("paymentLimit");
                    nickname = payee.getString("nickName");
                    payeeName = payee.getString("name");
                    sameDayPaymentFee = CurrencyFormatter.formatStringDollars(payee.getString("sameDayPaymentFee"));
                    paperPaymentEnabled = payee.getString("paperPaymentEnabled");
                }
            }
            if (jsonObject.has("paymentAccountNotice")) {
                DefaultingJsonObject paymentNotice = new DefaultingJsonObject(jsonObject.getJSONObject("paymentAccountNotice").toString());
                accountAvailableBalanceEncrypted =
                    CurrencyFormatter.formatStringDollars(paymentNotice.getString("accountAvailableBalancePvtEncrypt"));
                lastScheduledDate = DateUtils2.reformatDate(paymentNotice.getString("lastScheduledDate"), serverFormat, uiFormat);
                totalScheduledAmount = CurrencyFormatter.formatStringDollars(paymentNotice.getString("totalScheduledAmount"));

                // Both sides are dollar strings parsed back to numbers. For example, 50.00
                // available against 120.00 scheduled gives "true", while equal amounts give
                // "false" because the test is strictly less than.
                insufficientFunds =
                    CurrencyFormatter.parseDouble(accountAvailableBalanceEncrypted) < CurrencyFormatter.parseDouble(totalScheduledAmount)
                        ? "true" : "false";
            }

        } catch (JSONException e) {
            // Logged at info level; the object keeps whatever was parsed before the failure.
            Logger.logInfo("MakePayment", e.getMessage());
        }

        new EBill();
        // Runs after the try block, so even a failed parse leaves a new LinkedAccount as the
        // payment record.
        paymentRecord = new LinkedAccount();
    }

    // Turns the server time stamp into a 12-hour time with AM/PM followed by the date.
    private String formatEditUntil(String editUntilTimeStamp) {
        String editUntil = "";
        try {
            // Characters 11 to 15 of the server stamp are HH:mm, so a stamp ending T17:30:00 gives
            // "17:30". A null or shorter stamp throws here, and the method then returns the empty
            // string.
            String time = editUntilTimeStamp.substring(11, 16);
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            SimpleDateFormat uiFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
            String date = DateUtils2.reformatDate(editUntilTimeStamp, serverFormat, uiFormat);

            // The hour comes from the first two digits; the branches below choose the 12-hour
            // form.
            Integer hours = Integer.parseInt(time.substring(0, 2));
            String convertedTime;
            // Afternoon hours drop 12 and lose their leading zero, so 17:30 becomes 5:30 PM.
            if (hours > 12) {
                convertedTime = Integer.valueOf(hours - 12).toString().concat(time.substring(2, 5));
                editUntil = convertedTime + " PM" + " ET on " + date;
            } else {
                // Morning hours keep the stamp's text with its leading zero, so 09:15 stays 09:15
                // AM and midnight shows as 00:xx AM.
                if (hours < 12) {
                    convertedTime = time;
                    editUntil = convertedTime + " AM" + " ET on " + date;
                } else {
                    // Exactly 12 stays as 12:xx and is marked PM.
                    convertedTime = time;
                    editUntil = convertedTime + " PM" + " ET" + " on " + date;
                }
            }
            Logger.logInfo("MakePayment", editUntil);
            // Rebuilds the same text from convertedTime, with AM below 12 and PM otherwise. This
            // is the value returned; the branch results above only feed the log line.
            editUntil = convertedTime + " " + (hours < 12 ? "AM" : "PM") + " ET on " + date;
        } catch (Exception e) {
            // Any failure is logged, and the method returns whatever editUntil held at that point,
            // which is empty if the failure came before it was built.
            Logger.logError("MakePayment", e.getMessage(), e);
        }
        return editUntil;
    }

    public String getTotalScheduledAmount() {
        return totalScheduledAmount;
    }

    public boolean isBalanceWarning() {
        return balanceWarning;
    }

    public void setPaymentRecord(LinkedAccount linkedAccount) {
        this.paymentRecord = linkedAccount;

    }

    public void setEbillId(String eBillId) {
        this.eBillId = eBillId;

    }

    public void setAccountId(String string) {
        this.accountId = string;

    }

    public void setAccountNumberEncrypted(String string) {
        this.accountNumberEncrypted = string;

    }

    public void setAvailableBalanceEncrypted(String string) {
        this.availableBalanceEncrypted = string;

    }

    public void setAccountIndicator(String string) {
        this.accountIndicator = string;
    }

    public void setPaymentMessage(String string) {
        this.paymentMessage = string;
    }

    public void setMemo(String string) {
        this.memo = string;

    }

    public void setNote(String string) {
        this.note = string;
    }

    public void setPayeeId(String string) {
        this.payeeId = string;
    }

    public void setPayeeName(String string) {
        this.payeeName = string;
    }

    public void setPayeeAccountNumberEncrypted(String string) {
        this.payeeAccountNumberEncrypted = string;

    }

    public void setAmountEncrypted(String string) {
        this.amountEncrypted = string;

    }

    public void setPaymentDate(String string) {
        this.paymentDate = string;

    }

    public void setEarliestPaymentDate(String string) {
        this.earliestPaymentDate = string;

    }

    public void setPaymentId(String paymentID) {
        this.paymentId = paymentID;
    }

    public void setBalanceWarning(boolean balanceWarning) {
        this.balanceWarning = balanceWarning;
    }

    public void setSameDayPaymentFee(String sameDayPaymentFee) {
        this.sameDayPaymentFee = sameDayPaymentFee;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;

    }

    /**
     * Resets the parsed fields to empty strings rather than null. It leaves paymentRecord,
     * accountIndicator, paymentMessage, paymentSource, paymentMode, sameDayPaymentFee and
     * balanceWarning untouched, so those carry over when the object is reused.
     */
    public void clear() {
        confirmationNumber = "";
        accountId = "";
        accountType = "";
        accountNumberEncrypted = "";
        transferFromIndicator = "";
        transferToIndicator = "";
        externalAccountIndicator = "";
        bankName = "";
        accountStatus = "";
        amountEncrypted = "";
        checkStatus = "";
        deliveryType = "";
        paymentId = "";
        editable = "";
        payeeAccountNumberEncrypted = "";
        payeeId = "";
        lastRefreshed = "";
        payeeName = "";
        nickname = "";
        paymentLimit = "";
        payeeStatus = "";
        paymentDate = "";
        paymentDateRevised = "";
        recurring = "";
        status = "";
        accountAvailableBalanceEncrypted = "";
        vendorAccountStatus = "";
        earliestPaymentDate = "";
        editUntilDate = "";
        scheduledPaymentsUrl = "";
        eBillId = "";
        availableBalanceEncrypted = "";
        lastScheduledDate = "";
        totalScheduledAmount = "";
        insufficientFunds = "";
        note = "";
        memo = "";
        paperPaymentEnabled = "";
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public LinkedAccount getPaymentRecord() {
        return paymentRecord;
    }

    public String getEbillId() {
        return eBillId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumberEncrypted() {
        return accountNumberEncrypted;
    }

    /**
     * Masks the funding account's number, not the payee's, through AccountMasker for display.
     */
    public String getMaskedAccountNumber() {
        return AccountMasker.maskDefault(accountNumberEncrypted);
    }

    public String getAvailableBalanceEncrypted() {
        return availableBalanceEncrypted;
    }

    public String getAccountIndicator() {
        return accountIndicator;
    }

    public String getVendorAccountStatus() {
        return vendorAccountStatus;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public String getLastScheduledDate() {
        return lastScheduledDate;
    }

    public String getMemo() {
        return memo;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getAmountEncrypted() {
        return amountEncrypted;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getEarliestPaymentDate() {
        return earliestPaymentDate;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getEditable() {
        return editable;
    }

    public String getRecurring() {
        return recurring;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the raw payee string rather than a boolean; it is empty after clear().
     */
    public String isPaperPaymentEnabled() {
        return paperPaymentEnabled;
    }

    public String getSameDayPaymentFee() {
        return sameDayPaymentFee;
    }
    /**
     * Lets Android rebuild a Payment2 through the private Parcel constructor.
     */
    public static final Parcelable.Creator<Payment2> CREATOR = new Parcelable.Creator<Payment2>() {

        public Payment2 createFromParcel(Parcel in) {
            return new Payment2(in);
        }

        public Payment2[] newArray(int size) {
            return new Payment2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 42 strings. paymentRecord, balanceWarning and paymentMessage are not written, so they
     * come back null or false. Payment2(Parcel) reads in this exact order, so a field added here
     * must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(confirmationNumber);
        dest.writeString(accountId);
        dest.writeString(accountType);
        dest.writeString(accountNumberEncrypted);
        dest.writeString(transferFromIndicator);
        dest.writeString(transferToIndicator);
        dest.writeString(externalAccountIndicator);
        dest.writeString(bankName);
        dest.writeString(accountStatus);
        dest.writeString(accountIndicator);
        dest.writeString(amountEncrypted);
        dest.writeString(checkStatus);
        dest.writeString(deliveryType);
        dest.writeString(paymentId);
        dest.writeString(editable);
        dest.writeString(payeeAccountNumberEncrypted);
        dest.writeString(payeeId);
        dest.writeString(lastRefreshed);
        dest.writeString(payeeName);
        dest.writeString(nickname);
        dest.writeString(paymentLimit);
        dest.writeString(payeeStatus);
        dest.writeString(paymentDate);
        dest.writeString(paymentDateRevised);
        dest.writeString(recurring);
        dest.writeString(status);
        dest.writeString(accountAvailableBalanceEncrypted);
        dest.writeString(availableBalanceEncrypted);
        dest.writeString(vendorAccountStatus);
        dest.writeString(earliestPaymentDate);
        dest.writeString(editUntilDate);
        dest.writeString(scheduledPaymentsUrl);
        dest.writeString(eBillId);
        dest.writeString(lastScheduledDate);
        dest.writeString(totalScheduledAmount);
        dest.writeString(insufficientFunds);
        dest.writeString(paymentSource);
        dest.writeString(paymentMode);
        dest.writeString(sameDayPaymentFee);
        dest.writeString(note);
        dest.writeString(memo);
        dest.writeString(paperPaymentEnabled);
    }

    /**
     * Leaves every field null, including paymentRecord, for callers that fill it through the
     * setters.
     */
    public Payment2() {

    }

    /**
     * Every value is a string, so a read out of step with writeToParcel would shift each later
     * value into the wrong field without raising an error.
     */
    private Payment2(Parcel source) {

        confirmationNumber = source.readString();
        accountId = source.readString();
        accountType = source.readString();
        accountNumberEncrypted = source.readString();
        transferFromIndicator = source.readString();
        transferToIndicator = source.readString();
        externalAccountIndicator = source.readString();
        bankName = source.readString();
        accountStatus = source.readString();
        accountIndicator = source.readString();
        amountEncrypted = source.readString();
        checkStatus = source.readString();
        deliveryType = source.readString();
        paymentId = source.readString();
        editable = source.readString();
        payeeAccountNumberEncrypted = source.readString();
        payeeId = source.readString();
        lastRefreshed = source.readString();
        payeeName = source.readString();
        nickname = source.readString();
        paymentLimit = source.readString();
        payeeStatus = source.readString();
        paymentDate = source.readString();
        paymentDateRevised = source.readString();
        recurring = source.readString();
        status = source.readString();
        accountAvailableBalanceEncrypted = source.readString();
        availableBalanceEncrypted = source.readString();
        vendorAccountStatus = source.readString();
        earliestPaymentDate = source.readString();
        editUntilDate = source.readString();
        scheduledPaymentsUrl = source.readString();
        eBillId = source.readString();
        lastScheduledDate = source.readString();
        totalScheduledAmount = source.readString();
        insufficientFunds = source.readString();
        paymentSource = source.readString();
        paymentMode = source.readString();
        sameDayPaymentFee = source.readString();
        note = source.readString();
        memo = source.readString();
        paperPaymentEnabled = source.readString();
    }
}
