/*
 * Converts, filters, groups and sorts mixed lists of transfer, bill payment, deposit and Payment2
 * records held as plain Objects. The to* and from* helpers cast between typed lists and
 * List<Object>, so one list can carry several record kinds. filterByDate, sortAndGroupByMonth and
 * the comparators then branch on instanceof to pull a date, amount or text out of each record.
 * Dates stored as text are read with the pattern MM/dd/yy, while Payment2 supplies an already
 * parsed Date. sortAndGroupByMonth takes two caller-chosen comparators, such as those from the
 * factory methods here, and groups on each record's month and year.
 */
package app.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.account.support.Logger;
import app.format.DateUtils2;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;

public class ActivityUtil {

    /**
     * Returns a new list holding the given records. Null or empty input gives an empty list, never
     * null.
     */
    public static  List<Object> toObjectList(List<TransferDetails2> src) {
        List<Object> res =  new ArrayList<>();

        if(src != null && src.size() > 0) {
            res.addAll(src);
        }

        return res;
    }

    /**
     * Reformats a MM/dd/yy string, for example 03/05/24 becomes Mar 05, 2024. Text that does not
     * parse gives an empty string. Only a leading match is needed, because DateFormat.parse
     * ignores trailing text.
     */
    @Deprecated
    public static String formatDateAbbrev(String sdate) {
        SimpleDateFormat prevFormatter = new SimpleDateFormat("MM/dd/yy", Locale.US);

        try {

            Date date = prevFormatter.parse(sdate);

            SimpleDateFormat newFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

            return newFormatter.format(date);

        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Casts each element to TransferDetails2 into a new list. An element of another type throws
     * ClassCastException, while null elements are copied as null. The other to* methods below
     * follow the same rule for their own types.
     */
    public static List<TransferDetails2> toTransactions(List<Object> src) {
        List<TransferDetails2> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            for(Object item : src) {
                result.add((TransferDetails2)item);
            }
        }

        return result;
    }

    public static List<Payment2> toTransfers(List<Object> src) {
        List<Payment2> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            for(Object item : src) {
                result.add((Payment2)item);
            }
        }

        return result;
    }

    public static List<DepositItem> toActivityObjects(List<Object> src) {
        List<DepositItem> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            for(Object item : src) {
                result.add((DepositItem)item);
            }
        }

        return result;
    }
    public static List<BillPayment> toCardTransactions(List<Object> src) {
        List<BillPayment> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            for(Object item : src) {
                result.add((BillPayment)item);
            }
        }

        return result;
    }

    /**
     * Like toObjectList, each from* method widens a typed list into a new List<Object> and never
     * returns null.
     */
    public static List<Object> fromTransfers(List<Payment2> src) {
        List<Object> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            result.addAll(src);
        }

        return result;
    }

    public static List<Object> fromActivityObjects(List<DepositItem> src) {
        List<Object> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            result.addAll(src);
        }

        return result;
    }

    public static List<Object> fromCardTransactions(List<BillPayment> src) {
        List<Object> result = new ArrayList<>();
        if(src != null && src.size() > 0) {
            result.addAll(src);
        }

        return result;
    }

    /**
     * Parses text with the given pattern. On a parse failure the ParseException is swallowed, and
     * the returned Calendar still holds the current time from Calendar.getInstance, so a caller
     * cannot tell a failure from a real date of now.
     */
    public static Calendar parseCalendar(final String text, final String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        Calendar c = Calendar.getInstance(Locale.US);

        try {
            c.setTime(format.parse(text));
        } catch(ParseException e) {
            //ignore
        }

        return c;
    }

    /**
     * Same flow as formatDateAbbrev, but with the full month name: 03/05/24 becomes March 05,
     * 2024.
     */
    @Deprecated
    public static String formatDateLong(String sdate) {
        SimpleDateFormat prevFormatter = new SimpleDateFormat("MM/dd/yy", Locale.US);

        try {

            Date date = prevFormatter.parse(sdate);

            SimpleDateFormat newFormatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);

            return newFormatter.format(date);

        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Builds the month-and-year group keys used by sortAndGroupByMonth, for example 11/20/23
     * becomes November 2023. Unparsable text gives an empty string, so all such records share one
     * group.
     */
    @Deprecated
    public static String formatMonthYear(String sdate) {
        SimpleDateFormat prevFormatter = new SimpleDateFormat("MM/dd/yy", Locale.US);

        try {

            Date date = prevFormatter.parse(sdate);

            SimpleDateFormat newFormatter = new SimpleDateFormat("MMMM yyyy", Locale.US);

            return newFormatter.format(date);

        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Keeps the records whose date has the same day, month and year as day, ignoring time of day.
     * A null day returns the input list itself, not a copy. Records with an empty date string, a
     * Payment2 with no parsed date, and records of any other type are dropped. One unparsable date
     * string stops the whole filter: the error is logged and null is returned, so callers must
     * handle a null result.
     */
    public static Object filterByDate(final List<Object> items, final Calendar day) {
        //default date
        if(day == null) {
            return items;
        }

        List<Object> list = new ArrayList<>();

        // SimpleDateFormat resolves the two-digit year to a year within 80 years before and 20
        // years after the current time.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
        // One Calendar is reused for every record. setTime overwrites it before each comparison,
        // so no value carries over between records.
        Calendar c = Calendar.getInstance(Locale.US);

        try {
            for (Object item : items) {
                if (item instanceof TransferDetails2) {
                    final TransferDetails2 t = (TransferDetails2) item;

                    if (!t.getDeliveryDate().isEmpty()) {
                        c.setTime(format.parse(t.getDeliveryDate()));

                        //if same day is found.
                        if (c.get(Calendar.DATE) == day.get(Calendar.DATE) &&
                            c.get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
                            c.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                            list.add(t);
                        }
                    }
                } else if ( item instanceof  BillPayment) {
                    final BillPayment t = (BillPayment) item;

                    if( !t.getPaymentDate().isEmpty()) {
                        c.setTime(format.parse(t.getPaymentDate()));
                        //if same day is found.
                        if (c.get(Calendar.DATE) == day.get(Calendar.DATE) &&
                                c.get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
                                c.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                            list.add(t);
                        }
                    }

                }  else if (item instanceof DepositItem) {
                    DepositItem t = (DepositItem) item;
                    if (!t.getDate().isEmpty()) {
                        c.setTime(format.parse(t.getDate()));

                        //if same day found.
                        if (c.get(Calendar.DATE) == day.get(Calendar.DATE) &&
                                c.get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
                                c.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                            list.add(t);
                        }
                    }

                }  else if (item instanceof  Payment2) {
                    Payment2 t = (Payment2) item;
                    // Payment2 already exposes a Date, so this branch needs no string parsing and
                    // cannot raise ParseException.
                    Date d = t.getParsedPaymentDate();

                    if (d != null) {
                        c.setTime(d);

                        //if same day found
                        if (c.get(Calendar.DATE) == day.get(Calendar.DATE) &&
                                c.get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
                                c.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                            list.add(t);
                        }

                    }
                }

            }
        } catch(ParseException e) {
            Logger.error("ActivityUtil",e.getMessage(),e);
            return null;
        }
        return list;
    }

    /**
     * The comparator constructors are private, so other classes obtain comparators through these
     * factories. Each call returns a new instance.
     */
    public static RecipientComparator recipientComparator() {
        return new RecipientComparator();
    }

    public static AmountDescComparator amountDescComparator() {
        return new AmountDescComparator();
    }

    public static AmountAscComparator amountAscComparator() {
        return new AmountAscComparator();
    }

    /**
     * Both date factories build a DateComparator and differ only in the direction flag.
     */
    public static DateComparator dateAscComparator() {
        return new DateComparator(true);
    }

    public static DateComparator dateDescComparator() {
        return new DateComparator(false);
    }

    /**
     *  Shortens the text to its first 13 characters followed by "..." when its trimmed length exceeds 13.
     */
    public static String shortenName(final String src) {
        // The length test uses the trimmed text but the cut uses the original, so leading spaces
        // count toward the 13 kept characters. For example, Grocery Store Downtown becomes Grocery
        // Store... . A null or empty value is returned unchanged.
        if(src != null && !src.isEmpty() && src.trim().length() > 13 ) {
            return src.substring(0,13) + "...";
        }
        return src;
    }

    /**
     *  Shortens the text to its first 24 characters followed by "..." when its trimmed length exceeds 24.
     */
    public static String shortenDescription(final String src) {
        // src must be non-null, since isEmpty is called on it before any other test.
        if(!src.isEmpty() && src.trim().length() > 24 ) {
            return src.substring(0,24) + "...";
        }
        return src;
    }

    public static TitleComparator titleComparator() {
        return new TitleComparator();
    }

    public static DescriptionComparator descriptionComparator() {
        return new DescriptionComparator();
    }


    /**
     *  Sorts the list with the first comparator, groups it by month and year in that order,
     *  then sorts each month group with the second comparator and flattens the groups.
     */
    public static List<Object> sortAndGroupByMonth(List<Object> objects, Comparator<Object> dateComparator, Comparator<Object> dateComparator2) {
        //first comparator will be applied on the list
        Collections.sort(objects, dateComparator);

        //done to group by month and year
        HashMap<String,ArrayList<Object>> result = new LinkedHashMap<>();

        // The earlier sort works in place, so the caller's list order changes. Walking the sorted
        // list fills a LinkedHashMap whose keys keep first-seen order, so month groups come out in
        // the order the first comparator placed their earliest member.
        for(final Object item : objects) {
            String date = null;

            if(item instanceof TransferDetails2) {
                date = formatMonthYear(((TransferDetails2) item).getDeliveryDate());
            } else if (item instanceof BillPayment) {
                date = formatMonthYear(((BillPayment) item).getPaymentDate());
            } else if (item instanceof DepositItem) {
                date = formatMonthYear(((DepositItem) item).getDate());
            } else if (item instanceof Payment2) {
                // Payment2 is formatted from its parsed Date with the same MMMM yyyy pattern, so
                // its key matches keys built from text dates. A record of none of these types
                // keeps a null key, which HashMap allows, so such records form their own group.
                date = DateUtils2.formatDate(((Payment2) item).getParsedPaymentDate(),"MMMM yyyy");
            }

            ArrayList<Object> list = result.get(date);

            if(list == null) {
                list = new ArrayList<>();
            }

            list.add(item);
            // Putting an existing key again does not move it in a LinkedHashMap, so group order
            // stays fixed. The put only matters when the list is newly created.
            result.put(date,list);
        }

        //now sort each month list
        LinkedHashMap<String,ArrayList<Object>> result2 = new LinkedHashMap<>();
        for(Map.Entry<String,ArrayList<Object>> set : result.entrySet()) {
            ArrayList<Object> list = set.getValue();
            // Collections.sort is stable, so records that the second comparator sees as equal keep
            // the order from the first sort. For example, with dateDescComparator first and an
            // amount comparator second, March 2024 records precede February 2024 records, and
            // equal amounts within March stay newest first.
            Collections.sort(list, dateComparator2);
            result2.put(set.getKey(), list);
        }


        //result2 is now holding list grouped by Month and sorted internally per month.
        //flatten list
        List<Object> result3 = new ArrayList<>();
        // Joins the groups in map order into one flat list. The result holds the records only,
        // with no marker between months.
        for(Map.Entry<String, ArrayList<Object>> entry : result2.entrySet()) {
            result3.addAll(entry.getValue());
        }
        return result3;
    }


    /**
     * Orders records by the name of the other party: account nickname for transfers, recipient for
     * deposits, payee for bill payments and person name for Payment2. The comparison is
     * case-sensitive, so Zed sorts before adam. A record whose name is null, or whose type is
     * unknown, sorts after every named record, and two unnamed records compare equal.
     */
    public static class RecipientComparator implements Comparator<Object> {

        private RecipientComparator() {

        }

        @Override
        public int compare(final Object o1, final Object o2) {
            String str1 = null;
            String str2 = null;

            if (o1 instanceof TransferDetails2) {
                str1 = ((TransferDetails2)o1).getToAccountNickname();
            } else if (o1 instanceof DepositItem) {
                str1 = ((DepositItem) o1).getRecipient();
            } else if (o1 instanceof BillPayment ) {
                str1 = ((BillPayment) o1).getPayeeName();
            } else if (o1 instanceof  Payment2) {
                if ( ((Payment2) o1).getDirection() != null && ((Payment2) o1).getDirection().equalsIgnoreCase("TO")) {
                    str1 = ((Payment2) o1).getPersonName();
                } else {
                    str1 = ((Payment2) o1).getPersonName();
                }
            }

            if (o2 instanceof TransferDetails2) {
                str2 = ((TransferDetails2)o2).getToAccountNickname();
            } else if (o2 instanceof DepositItem) {
                str2 = ((DepositItem) o2).getRecipient();
            } else if (o2 instanceof BillPayment) {
                str2 = ((BillPayment) o2).getPayeeName();
            } else if (o2 instanceof  Payment2) {
                if ( ((Payment2) o2).getDirection() != null && ((Payment2) o2).getDirection().equalsIgnoreCase("TO")) {
                    str2 = ((Payment2) o2).getPersonName();
                } else {
                    str2 = ((Payment2) o2).getPersonName();
                }
            }

            if (str1 != null && str2 != null) {
                return str1.compareTo(str2);
            } else if (str1 == null && str2 != null) {
                return 1;
            } else if (str1 != null) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Turns each record's amount text into a signed Float by dropping the first character and all
     * commas: a currency symbol followed by 1,234.50 gives 1234.5. Outgoing money is negative:
     * bill payments always, transfers whose external indicator is true, and Payment2 records with
     * direction To in any case. Deposits stay positive. The result is amount1.compareTo(amount2),
     * so smaller signed amounts come first, which places the largest outflows at the top.
     */
    public static class AmountDescComparator implements Comparator<Object> {
        private AmountDescComparator() {
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            Float amount1 = null, amount2 = null;

            if(o1 instanceof TransferDetails2){
                if( ((TransferDetails2)o1).getToExternalAccountIndicator() != null && ((TransferDetails2)o1).getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                    amount1 = -Float.parseFloat(((TransferDetails2) o1).getAmount().substring(1).replace(",", ""));
                } else {
                    amount1 = Float.parseFloat(((TransferDetails2) o1).getAmount().substring(1).replace(",", ""));
                }
            } 

            if (o2 instanceof TransferDetails2) {
                if (((TransferDetails2) o2).getToExternalAccountIndicator() != null && ((TransferDetails2) o2).getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                    amount2 = -Float.parseFloat(((TransferDetails2) o2).getAmount().substring(1).replace(",", ""));
                } else {
                    amount2 = Float.parseFloat(((TransferDetails2) o2).getAmount().substring(1).replace(",", ""));
                }
            }

            if (o1 instanceof DepositItem) {
                amount1 = Float.parseFloat(((DepositItem) o1).getAmount().substring(1).replace(",", ""));
            }

            if(o2 instanceof DepositItem) {
                amount2 = Float.parseFloat(((DepositItem) o2).getAmount().substring(1).replace(",", ""));
            }

            if (o1 instanceof BillPayment) {
                amount1 = -Float.parseFloat(((BillPayment) o1).getAmount().substring(1).replace(",", ""));
            }

            if(o2 instanceof BillPayment) {
                amount2 = -Float.parseFloat(((BillPayment) o2).getAmount().substring(1).replace(",", ""));
            }

            if (o1 instanceof  Payment2) {
                amount1 = Float.parseFloat(((Payment2)o1).getFormattedAmount().substring(1).replace(",", ""));
                // getDirection is used here without a null check, so each Payment2 passed to this
                // comparator must carry a direction.
                if ( ((Payment2) o1).getDirection().equalsIgnoreCase("To")) {
                    amount1 = -amount1;
                }
            }

            if (o2 instanceof  Payment2) {
                amount2 = Float.parseFloat(((Payment2)o2).getFormattedAmount().substring(1).replace(",",""));
                if (((Payment2) o2).getDirection().equalsIgnoreCase("To")) {
                    amount2 = -amount2;
                }
            }

            // A record that matches none of the four types leaves its amount null, and the pair is
            // then treated as equal.
            if (amount1 != null && amount2 != null) {
                return (amount1.compareTo(amount2));
            } else {
                return 0;
            }
        }        
    }

    /**
     * Computes the same signed amounts as AmountDescComparator but returns
     * amount2.compareTo(amount1), the reverse order. For example, a deposit of 50 sorts before a
     * bill payment of 20, because 50 is greater than -20.
     */
    public static class AmountAscComparator implements Comparator<Object> {
        private AmountAscComparator() {
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            Float amount1 = null;
            Float amount2 = null;


            if (o1 instanceof TransferDetails2) {
                if(((TransferDetails2)o1).getToExternalAccountIndicator() != null && ((TransferDetails2)o1).getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                    amount1 = -Float.parseFloat(((TransferDetails2) o1).getAmount().substring(1).replace(",", ""));
                } else {
                    amount1 = Float.parseFloat(((TransferDetails2) o1).getAmount().substring(1).replace(",", ""));
                }
            }

            if (o2 instanceof TransferDetails2) {
                if (((TransferDetails2) o2).getToExternalAccountIndicator() != null && ((TransferDetails2) o2).getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                    amount2 = -Float.parseFloat(((TransferDetails2) o2).getAmount().substring(1).replace(",", ""));
                } else {
                    amount2 = Float.parseFloat(((TransferDetails2) o2).getAmount().substring(1).replace(",", ""));
                }
            }

            if ( o1 instanceof  DepositItem){
                amount1 = Float.parseFloat(((DepositItem) o1).getAmount().substring(1).replace(",", ""));
            }

            if (o2 instanceof DepositItem) {
                amount2 = Float.parseFloat(((DepositItem) o2).getAmount().substring(1).replace(",", ""));
            }

            if ( ( o1 instanceof BillPayment)) {
                amount1 = -Float.parseFloat(((BillPayment) o1).getAmount().substring(1).replace(",", ""));
            }
            if(o2 instanceof BillPayment) {
                amount2 = -Float.parseFloat(((BillPayment) o2).getAmount().substring(1).replace(",", ""));
            }

            if ( ( o1 instanceof  Payment2)) {
                amount1 = Float.parseFloat(((Payment2)o1).getFormattedAmount().substring(1).replace(",", ""));
                if ( ((Payment2) o1).getDirection().equalsIgnoreCase("To")) {
                    amount1 = -amount1;
                }
            }
            if ( ( o2 instanceof  Payment2)) {
                amount2 = Float.parseFloat(((Payment2)o2).getFormattedAmount().substring(1).replace(",",""));
                if ( ((Payment2) o2).getDirection().equalsIgnoreCase("To")) {
                    amount2 = -amount2;
                }
            }

            if (amount2 != null && amount1 != null) {
                return amount2.compareTo(amount1);
            } else {
                return 0;
            }
        }        
    }


    /**
     * Orders records by a category-like label: transfer kind, deposit status, bill payment
     * category name or payment type label, compared ignoring case. Unlike RecipientComparator, a
     * null label on either side makes the pair equal instead of sorting it last.
     */
    public static class TitleComparator implements Comparator<Object> {
        private TitleComparator() {
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            String str1 = null;
            String str2 = null;

            if(o1 instanceof TransferDetails2){
                str1 = ((TransferDetails2)o1).getTransferKind();
            } 

            if(o2 instanceof TransferDetails2){
                str2 = ((TransferDetails2)o2).getTransferKind();
            }

            if(o1 instanceof DepositItem) {
                // An empty deposit status sorts as REJECTED, so the record lands among records
                // with that status instead of before every other label.
                if(((DepositItem)o1).getStatus().equals("")){
                    str1 = "REJECTED";
                } else {
                    str1 = ((DepositItem)o1).getStatus();
                }
            }
            if(o2 instanceof DepositItem) {
                if(((DepositItem)o2).getStatus().equals("")){
                    str2 = "REJECTED";
                } else {
                    str2 = ((DepositItem)o2).getStatus();
                }
            }
            if (o1 instanceof BillPayment) {
                str1 = ((BillPayment)o1).getCategoryName();
            }
            if(o2 instanceof BillPayment) {
                str2 = ((BillPayment)o2).getCategoryName();
            }
            if (o1 instanceof  Payment2) {
                str1 = ((Payment2)o1).getPaymentTypeLabel();
            }
            if(o2 instanceof  Payment2) {
                str2 = ((Payment2)o2).getPaymentTypeLabel();
            }

            if (str1 != null && str2 != null) {
                return str1.compareToIgnoreCase(str2);
            } else {
                return 0;
            }
        }        
    }

    /**
     * Orders records by descriptive text: destination nickname for transfers, payee name for bill
     * payments, and the description for deposits and Payment2. The comparison is case-sensitive,
     * and a null text on either side makes the pair equal.
     */
    public static class DescriptionComparator implements Comparator<Object> {
        private DescriptionComparator() {
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            String str1 = null;
            String str2 = null;

            if(o1 instanceof TransferDetails2){
                str1 = ((TransferDetails2)o1).getToAccountNickname();
            }

            if(o2 instanceof TransferDetails2){
                str2 = ((TransferDetails2)o2).getToAccountNickname();
            }

            if(o1 instanceof DepositItem) {
                str1 = ((DepositItem)o1).getDescription();
            }
            if(o2 instanceof DepositItem) {
                str2 = ((DepositItem)o2).getDescription();
            }
            if (o1 instanceof BillPayment) {
                str1 = ((BillPayment)o1).getPayeeName();
            }
            if(o2 instanceof BillPayment) {
                str2 = ((BillPayment)o2).getPayeeName();
            }
            if (o1 instanceof  Payment2) {
                str1 = ((Payment2) o1).getDescription();
            }
            if(o2 instanceof  Payment2) {
                str2 = ((Payment2) o2).getDescription();
            }
            if (str1 != null && str2 != null) {
                return str1.compareTo(str2);
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders records by date, oldest first when ascending is true and newest first otherwise. Text
     * dates are parsed with MM/dd/yy, and Payment2 contributes its parsed Date directly. A record
     * with no usable date (null, empty or unparsable text, or an unknown type) sorts after every
     * dated record in both directions, and two undated records compare equal. Any exception during
     * the comparison yields 0.
     */
    public static class DateComparator implements Comparator<Object> {

        private final boolean ascending;

        DateComparator(final boolean ascending){
            this.ascending = ascending;
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            // A new formatter on each call keeps SimpleDateFormat's mutable parse state from being
            // shared between calls.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy", Locale.US);

            try {
                String str1 = null;
                String str2 = null;
                Date d1 = null;
                Date d2 = null;

                if (o1 instanceof TransferDetails2) {
                    str1 = ((TransferDetails2) o1).getDeliveryDate();
                }

                if (o2 instanceof TransferDetails2) {
                    str2 = ((TransferDetails2) o2).getDeliveryDate();
                }

                if (o1 instanceof DepositItem) {
                    str1 = ((DepositItem)o1).getDate();
                }
                if(o2 instanceof DepositItem) {
                    str2 = ((DepositItem)o2).getDate();
                }
                if (o1 instanceof BillPayment) {
                    str1 = ((BillPayment)o1).getPaymentDate();
                }
                if(o2 instanceof BillPayment) {
                    str2 = ((BillPayment)o2).getPaymentDate();
                }
                if (o1 instanceof  Payment2) {
                    d1 = ((Payment2)o1).getParsedPaymentDate();
                }
                if(o2 instanceof  Payment2) {
                    d2 = ((Payment2)o2).getParsedPaymentDate();
                }
                // Only string-based records reach this parse. For a Payment2, str1 stays null, so
                // the Date read above is kept.
                if (str1 != null && !str1.isEmpty()) {
                    d1 = parseOrNull(df, str1);
                }
                if (str2 != null && !str2.isEmpty()) {
                    d2 = parseOrNull(df, str2);
                }

                if (d1 != null && d2 != null) {
                    if (ascending) {
                        return d1.compareTo(d2);
                    }
                    if (!ascending) {
                        return d2.compareTo(d1);
                    }
                }

                // These checks come after the direction test, so undated records go last whether
                // the order is ascending or descending. With d1 null and d2 set, returning 1
                // places o1 after o2.
                if (d1 == null && d2 != null) {
                    return 1;
                } else if (d1 != null) {
                    return -1;
                } else {
                    return 0;
                }
            } catch(Exception e) {
                return 0;
            }
        }

        // A date string that does not match the pattern is treated as no date.
        private static Date parseOrNull(final SimpleDateFormat df, final String text) {
            try {
                return df.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }

}
