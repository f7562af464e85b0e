/*
 * Static helpers for transfer screens: date parsing and formatting with US-locale patterns,
 * account type lookup from a short code, a today check and a transfer category check. Parse
 * failures are logged and turned into null instead of thrown.
 */
package app.transfer3;

import app.account.support.Logger;
import app.account2.AccountType2;
import app.format.DateUtils2;
import app.format.TextFormatUtils;
import app.invest.common.InvestTab;
import app.logging6.Analytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CalendarUtils {

    private static final String TAG = "TransferUtility";

    /**
     * Reformats a date written as "MMMM d, yyyy" into "yyyy-MM-dd"; Locale.US keeps English month
     * names whatever the device locale is. Bad input is logged to both Logger and Analytics, a
     * null source only to Logger, and either way the result is null.
     */
    public static String toIsoDate(String source) {
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = Objects.requireNonNull(format1.parse(source));
            return format2.format(date);
        } catch (IllegalArgumentException | ParseException e) {
            Logger.logException(TAG, e);
            Analytics.logWarning(e);
        } catch (NullPointerException npe) {
            Logger.logException(TAG, npe);
        }
        return null;
    }

    /**
     * Match is case-insensitive, so "DDA" and "dda" both give CHECKING, as does "mmca". Null,
     * blank or unknown codes return null.
     */
    public static AccountType2 accountTypeFromCode(String accountId) {
        AccountType2 accountType = null;
        if (!TextFormatUtils.isNullOrBlank(accountId)) {
            switch (accountId.toLowerCase()) {
                case "dda":
                    accountType = AccountType2.CHECKING;
                    break;
                case "sda":
                    accountType = AccountType2.SAVINGS;
                    break;
                case "mmca":
                    accountType = AccountType2.CHECKING;
                    break;
                case "inv":
                    accountType = AccountType2.BROKERAGE;
                    break;
                default:
                    break;
            }
        }
        return accountType;
    }

    /**
     * Compares year, month and day of date with today's start calendar, so time of day is ignored;
     * null gives false.
     */
    public static boolean isSameDay(Date date) {
        boolean sameDay = false;
        if (date != null) {
            Calendar calendar1 = DateUtils2.getTodayStartCalendar();
            calendar1.setTime(date);
            Calendar calendar2 = DateUtils2.getTodayStartCalendar();
            sameDay = (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH))
                    && (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
                    && (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR));
        }
        return sameDay;
    }

    /**
     * True only for the ids of the TRANSFERS_IN and TRANSFERS_OUT tabs.
     */
    public static boolean isTransferCategory(int category) {
        return category == InvestTab.TRANSFERS_IN.getId()
                || category == InvestTab.TRANSFERS_OUT.getId();
    }

    /**
     * Same "MMMM d, yyyy" parse as toIsoDate but returns the Date itself, or null after logging.
     */
    public static Date parseMonthDate(String source) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            return format.parse(source);
        } catch (IllegalArgumentException | ParseException e) {
            Logger.logException(TAG, e);
            Analytics.logWarning(e);
        } catch (NullPointerException npe) {
            Logger.logException(TAG, npe);
        }
        return null;
    }

    /**
     * Expects seconds precision and a numeric zone offset such as +0000 after the seconds. A null
     * or unparsable source yields null after logging.
     */
    public static Date parseIsoTimestamp(String source) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            return format.parse(source);
        } catch (IllegalArgumentException | ParseException e) {
            Logger.logException(TAG, e);
            Analytics.logWarning(e);
        } catch (NullPointerException npe) {
            Logger.logException(TAG, npe);
        }
        return null;
    }
}
