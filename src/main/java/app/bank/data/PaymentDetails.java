/*
 * Turns a bill-payment response into fields ready for display. It unwraps the nested "payment"
 * object, reads optional "payee" and "account" sub-objects, formats amounts through
 * CurrencyFormatter and dates through DateUtils2, and swaps raw check-status, status and frequency
 * codes for readable labels. After parsing, the constructor derives suspended, editable and
 * cancellable from three inputs: the vendor account status, the mapped status label and the
 * payment type. Those flags therefore depend on the label tables. All work happens in the
 * constructor, and the getters only read fields, except the two account-number getters, which mask
 * on every call.
 */
package app.bank.data;

import java.util.HashMap;

import org.json.JSONException;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.format.DateUtils2;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class PaymentDetails {
    private String paymentType;
    private String paymentFee;
    private String paymentId;
    private String payeeId;
    private String payeeName;
    private String payeeNickName;
    private String payeeAccountNumber;
    private String payeeStatus;
    private String earliestPaymentDate;
    private String sameDayPaymentFee;
    private boolean paperPaymentEnabled;

    private String accountNickname;
    private String accountNumber;
    private String accountId;
    private String vendorAccountStatus;

    private String amount;
    private String paymentDate;
    private String canStop;
    private String deliveryType;
    private String checkStatus;
    private String checkClearedDate;
    private String checkNumber;
    private String confirmationNumber;
    private String status;
    private String frequency;
    /**
     * Public, and set only when the payment carries a "recurring" key; otherwise it is null.
     */
    public String recurring;
    private String note;
    private String memo;
    /**
     * Final, so the constructor must assign it on every path, including when "payment" is missing.
     */
    private final boolean suspended;
    private boolean editable;
    private boolean cancellable;


    /**
     * Without a "payment" key nothing is parsed and every string stays null. suspended is then
     * false, and because status and paymentType are null, the final block makes the payment
     * editable and cancellable.
     */
    public PaymentDetails(DefaultingJsonObject response) {
        if (response.has("payment")) {
            try {
                // Rebinds the parameter to the inner payment object, so every later read in this
                // block looks inside "payment" rather than at the outer response.
                response = new DefaultingJsonObject(response.getJSONObject("payment").toString());
                paymentId = response.getString("id");

                if (response.has("payee")) {
                    DefaultingJsonObject payeeJobject = new DefaultingJsonObject(response.getJSONObject("payee").toString());
                    payeeId = payeeJobject.getString("id");
                    payeeName = payeeJobject.getString("name");
                    payeeNickName = payeeJobject.getString("nickName");
                    payeeAccountNumber = payeeJobject.getString("accountNumPvtEncrypt");
                    payeeStatus = payeeJobject.getString("status");
                    earliestPaymentDate = DateUtils2.convertIsoToUsDate(payeeJobject.getString("earliestPaymentDate"));
                    sameDayPaymentFee = CurrencyFormatter.formatStringDollars(payeeJobject.getString("sameDayPaymentFee"));
                    paperPaymentEnabled = payeeJobject.getBoolean("paperPaymentEnabled");
                }

                if (response.has("account")) {
                    DefaultingJsonObject accountJobject = new DefaultingJsonObject(response.getJSONObject("account").toString());
                    accountNickname = accountJobject.getString("accountNickname");
                    accountNumber = accountJobject.getString("accountNumberPvtEncrypt");
                    accountId = accountJobject.getString("accountId");
                    accountJobject.getString("accountStatus");
                    vendorAccountStatus = accountJobject.getString("vendorAccountStatus");
                }

                amount = CurrencyFormatter.formatStringDollars(response.getString("amountPvtEncrypt"));
                paymentDate = DateUtils2.convertIsoToUsDate(response.getString("paymentDate"));
                // canStop is fixed to the string "false" whenever a payment is parsed, and stays
                // null otherwise.
                canStop = "false";
                deliveryType = response.getString("deliveryType");
                if (response.has("checkStatus")) {
                    checkStatus = response.getString("checkStatus");
                }
                // Reads back the raw code just stored and replaces it with its label, so
                // "PAYMENT_CHECK_MAILED" becomes "Not yet cleared". Two codes map to "Expired" and
                // two to "Stop Payment Approved".
                if (!StringUtils.isEmpty(getCheckStatus())) {
                    HashMap<String, String> statusMap = new HashMap<String, String>();
                    statusMap.put("PAYMENT_CHECK_MAILED", "Not yet cleared");
                    statusMap.put("PAYMENT_CHECK_EXPIRED", "Expired");
                    statusMap.put("PAYMENT_CHECK_APPROVED", "Stop Payment Approved");
                    statusMap.put("STOP_IN_PROCESS", "Stop Payment In Progress");
                    statusMap.put("PAYMENT_EXPIRED_CHECK_CLEARED", "Expired");
                    statusMap.put("PAYMENT_CHECK_RETURNED", "Undeliverable or Returned by Payee");
                    statusMap.put("PAYMENT_CHECK_CLEARED", "Cleared");
                    statusMap.put("PAYMENT_CHECK_STOPPED", "Stop Payment Approved");
                    checkStatus = StringUtils.lookup(statusMap, getCheckStatus());
                }
                if (response.has("checkClearedDate")) {
                    checkClearedDate = DateUtils2.convertIsoToUsDate(response.getString("checkClearedDate"));
                }
                if (response.has("checkNumber")) {
                    checkNumber = response.getString("checkNumber");
                }
                confirmationNumber = response.getString("confirmationNumber");
                if (response.has("status")) {
                    // A "PROCESSED" status in any letter case is rewritten to "PAID" before the
                    // lookup below, which then turns it into "Paid".
                    if (response.getString("status") != null && response.getString("status").equalsIgnoreCase("PROCESSED")) {
                        status = "PAID";
                    } else {
                        status = response.getString("status");
                    }
                }
                // The flag logic at the end of the constructor compares against this mapped label,
                // not the raw code, so changing a label here changes editability.
                if (!StringUtils.isEmpty(getStatus())) {
                    HashMap<String, String> statusMap = new HashMap<String, String>();
                    statusMap.put("IN PROCESS", "In Process");
                    statusMap.put("SCHEDULED", "Scheduled");
                    statusMap.put("PAID", "Paid");
                    statusMap.put("PROCESSED", "Processed");
                    statusMap.put("PAYMENT FAILED", "Payment Failed");
                    statusMap.put("CANCELLED", "Cancelled");
                    statusMap.put("PAYMENT DEFAULTED", "Payment Defaulted");
                    status = StringUtils.lookup(statusMap, getStatus());
                }
                if (response.has("frequency")) {
                    frequency = response.getString("frequency");
                }
                // Recurrence codes such as "EVERY 2 WEEKS" become labels like "Every 2 weeks".
                if (!StringUtils.isEmpty(getFrequency())) {
                    HashMap<String, String> statusMap = new HashMap<String, String>();
                    statusMap.put("EBILL PAYMENT", "eBill payment");
                    statusMap.put("WEEKLY", "Weekly");
                    statusMap.put("EVERY 2 WEEKS", "Every 2 weeks");
                    statusMap.put("TWICE MONTHLY", "Twice monthly");
                    statusMap.put("MONTHLY", "Monthly");
                    statusMap.put("EVERY 2 MONTHS", "Every 2 months");
                    statusMap.put("EVERY 3 MONTHS", "Every 3 months");
                    statusMap.put("EVERY 6 MONTHS", "Every 6 months");
                    statusMap.put("YEARLY", "Yearly");
                    frequency = StringUtils.lookup(statusMap, getFrequency());
                }
                if (response.has("recurring")) {
                    recurring = response.getString("recurring");
                }
                // paymentType feeds the lock check at the end of the constructor, so it must be
                // read before that block runs.
                setPaymentType(response.getString("paymentType"));
                setPaymentFee(CurrencyFormatter.formatStringDollars(response.getString("paymentFee")));
                note = response.getString("note");
                memo = response.getString("memo");
            } catch (JSONException e) {
                Logger.logException("PaymentDetails", e.getMessage(), e);
            }
        }
        // The comparison ignores case. Because suspended is final, the else branch is needed to
        // give it a value.
        if (vendorAccountStatus != null && vendorAccountStatus.equalsIgnoreCase("Suspended")) {
            suspended = true;
            editable = true;
            cancellable = true;
        } else {
            suspended = false;
        }
        try {
            // Finished or cancelled payments are locked. For example, raw "PROCESSED" becomes
            // "PAID" and then "Paid", which matches "paid" here and sets both flags false.
            if (status != null && (status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("processed")
                    || status.equalsIgnoreCase("in process") || status.equalsIgnoreCase("cancelled"))) {
                editable = false;
                cancellable = false;
            } else if (paymentType != null && (paymentType.equalsIgnoreCase("Overnight") || paymentType.equalsIgnoreCase("SameDay"))
                    && status != null && status.equalsIgnoreCase("Scheduled")) {
                editable = false;
                cancellable = false;
            } else {
                editable = true;
                cancellable = true;
            }
        } catch (Exception e) {
            Logger.logException("PaymentDetails", e.getMessage(), e);
        }
    }

    private void setPaymentFee(String paymentFee) {
        this.paymentFee = paymentFee;
    }

    private void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isPaperPaymentEnabled() {
        return paperPaymentEnabled;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    /**
     * Masks on each call, so the stored number itself stays unmasked inside the object.
     */
    public String getAccountNumber() {
        return AccountMasker.maskDefault(accountNumber);
    }

    public String getAmount() {
        return amount;
    }

    public String getCheckClearedDate() {
        return checkClearedDate;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMemo() {
        return memo;
    }

    public String getCanStop() {
        return canStop;
    }

    public String getNote() {
        return note;
    }

    /**
     * Masked the same way as getAccountNumber, on every read.
     */
    public String getPayeeAccountNumber() {

        return AccountMasker.maskDefault(payeeAccountNumber);
    }

    public String getEarliestPaymentDate() {
        return earliestPaymentDate;
    }

    public String getPayeeId() {
        return payeeId;
    }

    /**
     * A non-empty nickname is combined with the payee name by StringUtils.formatDisplayName.
     * Otherwise the plain name is returned, which is null if no payee was parsed.
     */
    public String getDisplayPayeeName() {
        if (payeeNickName != null && !payeeNickName.isEmpty()) {
            return StringUtils.formatDisplayName(payeeName, payeeNickName);
        }
        return payeeName;
    }

    public String getPayeeStatus() {
        return payeeStatus;
    }

    public String getPaymentFee() {
        return paymentFee;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getStatus() {
        return status;
    }

    public String getSameDayPaymentFee() {
        return sameDayPaymentFee;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isCancellable() {
        return cancellable;
    }
}
