package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.text.TextUtils;
import app.format.DimensionHelper;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import app.model.Watchlist;
import java.util.ArrayList;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import model.ListItem2;
import java.util.TimeZone;

/**
 * Option-expiry "day numbers" (the expiry date as whole days since 1970-01-01) and small view helpers,
 * written from the callers (app/orders/SimpleOptionInfo, ExpiryInfo, OptionPosition, OptionStrategy,
 * app/options/OptionSymbol, evlaRo/usercontrol/spinner/SpinnerAutoComplete, evlaRo/usercontrol/refresh/RefreshView).
 */
public final class DateUtils2 {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateUtils2() {
    }

    /** The day of an instant (e.g. a PST midnight) as whole days since the epoch. */
    public static int toDayNumber(Date date) {
        return (int) Math.floorDiv(date.getTime(), DAY_MILLIS);
    }

    /** The calendar day of a local date as a day number; null gives 0. */
    public static int convertDate(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(UTC);
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return toDayNumber(utc.getTime());
    }

    /** A day number formatted with the given pattern (e.g. "MMM dd yyyy"). */
    /** A stored name as shown on screen: trimmed, empty when there is none. */
    public static String toDisplayName(String name) {
        return name == null ? "" : name.trim();
    }

    public static String formatDay(int day, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(UTC);
        return format.format(new Date(day * DAY_MILLIS));
    }

    public static String formatDate(int day, String pattern) {
        return formatDay(day, pattern);
    }

    /**
     * Today's date moved back by the given number of days (of weekdays only, when businessDays is
     * set), formatted with the pattern; the managed screens' delayed-data notice shows it.
     */
    public static String formatDateOffset(int days, String pattern, boolean businessDays) {
        Calendar calendar = Calendar.getInstance();
        int left = days;
        while (left > 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            if (!businessDays || (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY)) {
                left--;
            }
        }
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** The expiry of an option symbol, e.g. "Jan 17 2025". */
    public static String formatExpiryDay(int day) {
        return formatDay(day, "MMM dd yyyy");
    }

    /** Date and time of day (evlaRo/usercontrol/refresh/RefreshView), with the seconds when asked. */
    public static String formatDateTime(Date date, boolean withSeconds) {
        return withSeconds ? new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.US).format(date) : utils.DateUtils.formatDateTime(date);
    }

    public static int dpToPx(int dp, Resources res) {
        return Math.round(DimensionHelper.dpToPx(dp, res));
    }

    /** Opens the soft keyboard for a view that has just taken the focus. */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A displayed whole-dollar amount (e.g. "$1,250") as a number; 0 when it holds no digits. */
    public static long parseAmount(String text) {
        String digits = text == null ? "" : text.replaceAll("\\.\\d*$", "").replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    /** A trade ticket's limit or stop price text (two decimals, four below one dollar). */
    public static String formatPrice(double price) {
        return app.util3.NumberFormatter.format2(price);
    }

    public static String formatPrice(Double price) {
        return price == null ? "" : formatPrice(price.doubleValue());
    }

    /** An activity entry's share or unit amount: whole amounts without decimals, others with two. */
    public static String formatAmount(double amount) {
        return app.util3.NumberFormatter.formatSmart(amount);
    }

    /** An index or a futures contract is quoted but can't be traded from the quote screen. */
    public static boolean isExcludedIssueType(InstrumentType issueType) {
        return issueType == InstrumentType.IN
                || issueType == InstrumentType.CL;
    }

    /** The later of a quote's ask and bid times (for the quote's attribution line); null when neither parses. */
    public static Date latest(String askTime, String bidTime) {
        Date ask = parseQuoteTime(askTime);
        Date bid = parseQuoteTime(bidTime);
        if (ask == null || bid == null) {
            return ask != null ? ask : bid;
        }
        return ask.after(bid) ? ask : bid;
    }

    /** A date as the service's requests take it, e.g. "12/14/2026" (a watchlist position's purchase date). */
    public static String formatRequestDate(Date date) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
    }

    private static Date parseQuoteTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        try {
            return Date.from(java.time.OffsetDateTime.parse(time.trim()).toInstant());
        } catch (java.time.format.DateTimeParseException e) {
            try {
                return Date.from(java.time.LocalDateTime.parse(time.trim()).atZone(java.time.ZoneId.systemDefault()).toInstant());
            } catch (java.time.format.DateTimeParseException ignored) {
                return null;
            }
        }
    }

    /** The parts joined with the delimiter between them (e.g. symbols "A|B|C" for a quote request). */
    public static String join(List<String> parts, String delimiter) {
        return TextUtils.join(delimiter, parts);
    }

    /**
     * The watchlist chooser's rows: each watchlist's name as the text and its id as the tag (the
     * chosen row's tag is read back as the list id, its text as the name).
     */
    public static List<ListItem2> toListItems(List<Watchlist> watchlists) {
        List<ListItem2> items = new ArrayList<>();
        if (watchlists != null) {
            for (Watchlist watchlist : watchlists) {
                items.add(new ListItem2(watchlist.name, watchlist.id));
            }
        }
        return items;
    }

    /** A watchlist name is invalid when longer than the 30 characters that both name fields count down. */
    public static boolean isInvalidName(String name) {
        return name.length() > 30;
    }

    /** Fills values missing on an order's later legs (underlying, option type, underlying price) from its first leg. */
    public static void prepareLegs(app.orders.OptionStrategy order) {
        List<app.orders.OptionPosition> legs = order.getLegs();
        app.orders.OptionPosition first = legs.get(0);
        for (app.orders.OptionPosition leg : legs) {
            if (leg.getUnderlyingSymbol() == null) leg.setUnderlyingSymbol(first.getUnderlyingSymbol());
            if (leg.getSecurityType() == null) leg.setSecurityType(first.getSecurityType());
            if (leg.getUnderlyingPrice() == 0) leg.setUnderlyingPrice(first.getUnderlyingPrice());
        }
    }
}
