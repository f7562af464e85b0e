/*
 * Builds one deposit record from a DefaultingJsonObject, converting values once in the
 * constructor: the date into a short display form, the amount into a dollar string, and the
 * account number into its last four characters behind "...". Every field except status is final,
 * and only setStatus changes status. Several getters return the same field under different names,
 * so callers can read the account name as title, recipient or nickname, and the masked number as
 * subtitle.
 */
package com.dralevan.MobileBanking.activity.objects;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One mobile check deposit of the deposit history: its check id, status, date ("yyyy-MM-dd" as
 * sent, and "MM/dd/yy" for the lists), amount ("$1,234.56") and the account it went to.
 */
public class DepositItem {

    private final String checkId;
    /**
     * Not final, so setStatus can replace it; getStatus and getDepositStatus both read it.
     */
    private String status;
    private final String depositDate;
    private final String date;
    private final String amount;
    private final String accountName;
    private final String accountNumber;
    private final String accountType;

    public DepositItem(DefaultingJsonObject json) {
        checkId = json.getString("depositId");
        status = json.getString("depositStatus");
        depositDate = json.getString("depositDate");
        // The raw date is kept in depositDate, and the display form is derived from it once here.
        date = reformat(depositDate);
        amount = formatAmount(json.getString("depositAmountPvtEncrypt"));
        accountName = json.getString("accountNickname");
        accountNumber = mask(json.getString("accountNumberPvtEncrypt"));
        accountType = json.getString("accountType");
    }

    /**
     * Parses "yyyy-MM-dd" and writes "MM/dd/yy", so "2021-03-05" becomes "03/05/21". Text that
     * does not parse is returned unchanged.
     */
    private static String reformat(String isoDate) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(isoDate);
            return new SimpleDateFormat("MM/dd/yy", Locale.US).format(parsed);
        } catch (ParseException e) {
            return isoDate;
        }
    }

    /**
     * Commas are removed before parsing, so "1,234.5" becomes 1234.5 and shows as "$1,234.50". US
     * symbols keep the dot and comma whatever the device locale, and a non-numeric value yields
     * "$0.00".
     */
    private static String formatAmount(String value) {
        try {
            return "$" + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(value.replace(",", "")));
        } catch (NumberFormatException e) {
            return "$0.00";
        }
    }

    /**
     * Keeps the last four characters behind "...", so "123456789" becomes "...6789". A number of
     * four or fewer characters stays whole ("42" becomes "...42"), and null or empty gives "".
     */
    private static String mask(String number) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        return "..." + (number.length() > 4 ? number.substring(number.length() - 4) : number);
    }

    public String getCheckId() {
        return checkId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepositStatus() {
        return status;
    }

    /** The date as the service sent it ("yyyy-MM-dd"). */
    public String getDepositDate() {
        return depositDate;
    }

    /** The date as the history lists show it ("MM/dd/yy"). */
    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The description is the account nickname with "Deposit to " in front.
     */
    public String getDescription() {
        return "Deposit to " + accountName;
    }

    public String getTitle() {
        return accountName;
    }

    public String getSubtitle() {
        return accountNumber;
    }

    public String getRecipient() {
        return accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNickname() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getMaskedAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }
}
