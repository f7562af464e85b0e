/*
 * Provides static helpers that let four record types (BaseTransfer, ScheduledPayment,
 * RDCTransactionDetail and PopActivity) be handled together as one mixed List<Object> of activity
 * records. Typed lists are widened to List<Object> and cast back with the convert methods. In
 * between, the mixed list can be filtered to one calendar day or sorted by a comparator from the
 * nested classes, each of which reads the date, amount, account, type or status field that matches
 * a record's runtime type. sortAndGroupActivities chains these steps: it sorts with one
 * comparator, buckets records by a month-year key from covertToMonthYearFormat, and re-sorts
 * within each bucket. Every date string is parsed with the MM/dd/yy pattern in DATE_FORMAT, and
 * the remaining methods format dates, dollar amounts and masked names for display.
 */
package com.dralevan.MobileBanking.activity.utilities;

import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Defines utility methods for Activity Related Classes
 * 
 */

public class ActivityUtil {

    // Set the master date format
    public static final String DATE_FORMAT = "MM/dd/yy";
    public static final String TO = "TO";

    /**
     * Returns date comparator for ascending sorting
     * of different types of Activity Records
     */
    public static DateAscendingComparator getDateAscendingComparator(){
        // Each getter builds a new comparator. The nested classes have private constructors, so
        // code outside ActivityUtil obtains them through these getters. None of the comparators
        // keeps fields, so one instance can be reused across sorts.
        return new DateAscendingComparator();
    }

    /**
     * Returns date comparator for descending sorting
     * of different types of Activity Records
     */
    public static DateDescendingComparator getDateDescendingComparator(){
        return new DateDescendingComparator();
    }

    /**
     * Returns amount comparator for ascending sorting
     * of different types of Activity Records
     */
    public static AmountAscendingComparator getAmountAscendingComparator(){
        return new AmountAscendingComparator();
    }

    /**
     * Returns amount comparator for descending sorting
     * of different types of Activity Records
     */
    public static AmountDescendingComparator getAmountDescendingComparator(){
        return new AmountDescendingComparator();
    }

    /**
     * Returns account comparator for account sorting
     * of different types of Activity Records
     */
    public static AccountComparator getAccountComparator(){
        return new AccountComparator();
    }

    /**
     * Returns type comparator for type sorting
     * of different types of Activity Records
     */
    public static TypeComparator getTypeComparator(){
        return new TypeComparator();
    }

    /**
     * Returns status comparator for status sorting
     * of different types of Activity Records
     */
    public static StatusComparator getStatusComparator(){
        return new StatusComparator();
    }

    /**
     * Method to Convert date to readable format
     * MMM dd, yyyy
     */
    public static String covertDateFormat (String dateToConvert){

        // Parses with the MM/dd/yy pattern and reformats, e.g. "03/05/24" becomes "Mar 05, 2024".
        // SimpleDateFormat places the two-digit year within a century around the current time.
        // Locale.US keeps the month abbreviations in English whatever the device locale is.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        String tempDateString = "";

        try {
            // parse reads from the start of the string and may ignore trailing text. The default
            // lenient mode rolls out-of-range fields over, so "13/01/24" yields "Jan 01, 2025"
            // rather than failing.
            Date convertedDate = formatter.parse(dateToConvert);
            SimpleDateFormat tempFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            tempDateString = tempFormat.format(convertedDate);
        } catch (ParseException e) {
            // Any parse failure yields an empty string, so callers get "" for bad input instead of
            // an exception.
            tempDateString = "";
        }

        return tempDateString;
    }

    /**
     * Converts date string to Calendar date
     */
    public static Calendar convertStringToCalendar (String dateToConvert) {

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        // Uses the default time zone with the US locale. setTime below overwrites the current-time
        // value, so only the parsed date remains, at midnight.
        Calendar outputDate = Calendar.getInstance(Locale.US);

        try {
            Date convertedDate = formatter.parse(dateToConvert);

            outputDate.setTime(convertedDate);

        } catch (ParseException e)
        {
            // Null, not an empty or current-date Calendar, signals an unparseable string, so
            // callers must check for it.
            return null;
        }

        return  outputDate;

    }


    /**
     * Converts List of Base transfers to List of objects
     * For further processing
     */
    public static List<Object> convertBaseTransfersToObjects(List<BaseTransfer> transfers){

        // Always returns a new list, which is empty when the input is null or empty. Elements are
        // added as the same references, in the same order.
        List<Object> transfersObj = new ArrayList<Object>();

        if(transfers != null && transfers.size()>0)
        {

            for(Object object: transfers)
            {
                transfersObj.add(object);
            }

        }

        return transfersObj;
    }


    /**
     * Converts List of objects to List of Base transfers
     * For further processing
     */
    public static List<BaseTransfer> convertObjectsToBaseTransfers(List<Object> transfers){

        // Each element is cast to BaseTransfer, so the list must hold only BaseTransfer instances
        // or nulls. Any other type throws ClassCastException partway through, and no list is
        // returned.
        List<BaseTransfer> transfersObj = new ArrayList<BaseTransfer>();

        if(transfers != null && transfers.size()>0)
        {

            for(Object object: transfers)
            {
                transfersObj.add((BaseTransfer)object);
            }

        }

        return transfersObj;
    }


    /**
     * Converts List of objects to List of RDC transaction
     * For further processing
     */
    public static List<RDCTransactionDetail> convertObjectsToRDCTransactionDetails(List<Object> rdcTransactions){

        // Same contract as convertObjectsToBaseTransfers: null or empty input gives an empty list,
        // and any element that is not an RDCTransactionDetail throws ClassCastException.
        List<RDCTransactionDetail> paymentsObj = new ArrayList<RDCTransactionDetail>();

        if(rdcTransactions != null && rdcTransactions.size()>0)
        {

            for(Object object: rdcTransactions)
            {
                paymentsObj.add((RDCTransactionDetail)object);
            }

        }

        return paymentsObj;
    }


    /**
     * Converts List of objects to List of Scheduled Payments
     * For further processing
     */
    public static List<ScheduledPayment> convertObjectsToSchedulePayments(List<Object> payments){

        // Null or empty input gives an empty list; every element must be a ScheduledPayment or the
        // cast throws ClassCastException.
        List<ScheduledPayment> paymentsObj = new ArrayList<ScheduledPayment>();

        if(payments != null && payments.size()>0)
        {

            for(Object object: payments)
            {
                paymentsObj.add((ScheduledPayment)object);
            }

        }

        return paymentsObj;
    }


    /**
     * Converts List of objects to List of PopActivities
     * For further processing
     */
    public static List<PopActivity> convertObjectsToPopActivities(List<Object> popActivities){

        // Null or empty input gives an empty list; every element must be a PopActivity or the cast
        // throws ClassCastException.
        List<PopActivity> paymentsObj = new ArrayList<PopActivity>();

        if(popActivities != null && popActivities.size()>0)
        {

            for(Object object: popActivities)
            {
                paymentsObj.add((PopActivity)object);
            }

        }

        return paymentsObj;
    }


    /**
     * Converts List of RDC transactions to List of objects
     * For further processing
     */
    public static List<Object> convertRDCTransactionDetailsToObjects(List<RDCTransactionDetail> rdcTransactions){

        // Widening copy that lets RDC records sit in one list with the other record types; null or
        // empty input gives an empty list.
        List<Object> transfersObj = new ArrayList<Object>();

        if(rdcTransactions != null && rdcTransactions.size()>0)
        {

            for(Object object: rdcTransactions)
            {
                transfersObj.add(object);
            }

        }

        return transfersObj;
    }


    /**
     * Converts List of Scheduled Payments to List of objects
     * For further processing
     */
    public static List<Object> convertScheduledPaymentsToObjects(List<ScheduledPayment> scheduledPayments){

        // Widening copy of scheduled payments into a new List<Object>; null or empty input gives
        // an empty list.
        List<Object> transfersObj = new ArrayList<Object>();

        if(scheduledPayments != null && scheduledPayments.size()>0)
        {

            for(Object object: scheduledPayments)
            {
                transfersObj.add(object);
            }

        }

        return transfersObj;
    }


    /**
     * Converts List of PopActivities to List of objects
     * For further processing
     */
    public static List<Object> convertPopActivitiesToObjects(List<PopActivity> popActivities){

        // Widening copy of PopActivity records into a new List<Object>; null or empty input gives
        // an empty list.
        List<Object> transfersObj = new ArrayList<Object>();

        if(popActivities != null && popActivities.size()>0)
        {

            for(Object object: popActivities)
            {
                transfersObj.add(object);
            }

        }

        return transfersObj;
    }


    /**
     * Filter Activity based on given date value
     */
    public static Object filterActivityListByDate(List<Object> mainList, Calendar filterByDate) {

        // A null filter date disables filtering, and the caller's list comes back as the same
        // reference, not a copy. Otherwise a new list is returned. The declared return type is
        // Object, so callers must cast it to List<Object>.
        if (filterByDate != null) {
            List<Object> subList = new ArrayList<Object>();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
            // One Calendar is reused for every record. setTime replaces its whole value on each
            // iteration, so nothing carries over between records.
            Calendar calendar = Calendar.getInstance(Locale.US);

            Date tempDate = null;

            for (Object object : mainList) {

                try {

                    // Each record is dispatched on its runtime type to read its date string:
                    // getPaymentDate for PopActivity and getDate for the others. A record of any
                    // other type matches no branch and is left out of the result.
                    if (object instanceof BaseTransfer) {

                        BaseTransfer baseTransfer = (BaseTransfer) object;
                        tempDate = simpleDateFormat.parse(baseTransfer.getDate());
                        calendar.setTime(tempDate);

                        // Day, month and year are compared field by field, so time of day is
                        // ignored. For example, a transfer dated "03/05/24" matches a filter
                        // Calendar set to 5 March 2024 at 18:30. Each side's fields are read in
                        // its own Calendar's time zone.
                        if (calendar.get(Calendar.DATE) == filterByDate.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == filterByDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == filterByDate.get(Calendar.YEAR)) {
                            subList.add(baseTransfer);
                        }

                    } else if (object instanceof ScheduledPayment) {

                        ScheduledPayment scheduledPayment = (ScheduledPayment) object;
                        tempDate = simpleDateFormat.parse(scheduledPayment.getDate());
                        calendar.setTime(tempDate);

                        if (calendar.get(Calendar.DATE) == filterByDate.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == filterByDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == filterByDate.get(Calendar.YEAR)) {
                            subList.add(scheduledPayment);
                        }

                    } else if (object instanceof RDCTransactionDetail) {

                        RDCTransactionDetail rdcTransactionDetail = (RDCTransactionDetail) object;
                        tempDate = simpleDateFormat.parse(rdcTransactionDetail.getDate());
                        calendar.setTime(tempDate);

                        if (calendar.get(Calendar.DATE) == filterByDate.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == filterByDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == filterByDate.get(Calendar.YEAR)) {
                            subList.add(rdcTransactionDetail);
                        }

                    } else if (object instanceof PopActivity) {

                        PopActivity popActivity = (PopActivity) object;
                        tempDate = simpleDateFormat.parse(popActivity.getPaymentDate());
                        calendar.setTime(tempDate);

                        if (calendar.get(Calendar.DATE) == filterByDate.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == filterByDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == filterByDate.get(Calendar.YEAR)) {
                            subList.add(popActivity);
                        }

                    }

                } catch (ParseException e) {
                    // One unparseable date anywhere stops the filter and returns null for the
                    // whole list, discarding matches already found, so callers must handle a null
                    // result.
                    mainList = null;
                    return mainList;
                }

            }
            mainList = subList;
        }

        return mainList;

    }


    /**
     * Groups the Activity Records based on Month and Year
     * and also sorts based on given type of Comparator
     */
    public static List<Object> sortAndGroupActivities(List<Object> records, Comparator<Object> groupBy, Comparator<Object> sortBy)
    {

        // Sorts the caller's list in place, which changes the input order as a side effect, so the
        // list must be modifiable. The groupBy comparator decides the order in which month groups
        // appear, because the map below keeps insertion order.
        Collections.sort(records, groupBy);

        Map<String, ArrayList<Object>> groupsByName = new LinkedHashMap<String, ArrayList<Object>>();

        for(Object record : records){

            String key = null;

            // Records of an unknown type keep a null key, and a date that fails to parse gives "".
            // Each of those cases therefore collects into one group of its own; LinkedHashMap
            // accepts the null key.
            if(record instanceof BaseTransfer)
            {
                key = covertToMonthYearFormat(((BaseTransfer) record).getDate());

            } else if(record instanceof ScheduledPayment)
            {
                key = covertToMonthYearFormat(((ScheduledPayment) record).getDate());

            } else if(record instanceof RDCTransactionDetail)
            {
                key = covertToMonthYearFormat(((RDCTransactionDetail) record).getDate());

            } else if(record instanceof PopActivity)
            {
                key = covertToMonthYearFormat(((PopActivity) record).getPaymentDate());
            }

            // The first record for a month creates that group and fixes its position in the
            // output, and later records with the same key append to it. For example, after a
            // date-descending groupBy, the dates 02/02/24, 01/15/24 and 01/03/24 produce the keys
            // "February 2024" then "January 2024", in that order.
            if(groupsByName.get(key) == null){
                groupsByName.put(key, new ArrayList <Object>());
            }
            groupsByName.get(key).add(record);

        }

        Map<String, ArrayList<Object>> groups = groupsByName;

        // Sort the child items
        Map<String, ArrayList<Object>> finalMap = new LinkedHashMap<String, ArrayList<Object>>();

        for (Map.Entry<String, ArrayList<Object>> entry : groups.entrySet()) {

            ArrayList<Object> oldsubList = entry.getValue();

            // Each group is sorted in place by sortBy, so this step only reorders records within
            // one month and never moves them across groups. For example, with amount descending,
            // January's two records swap if the 01/03/24 one is larger.
            Collections.sort(oldsubList, sortBy);

            // finalMap holds the same list objects as groupsByName, with the keys in the same
            // order.
            finalMap.put(entry.getKey(), oldsubList);
        }

        List<Object> finalList = new ArrayList<Object>();
        // Flattens the groups in map order into one list. The month-year keys themselves are not
        // added, so callers see only records and must recompute headers from the dates.
        for (Map.Entry<String, ArrayList<Object>> entry : finalMap.entrySet()) {
            List<Object> items = entry.getValue();

            for(Object object : items){
                finalList.add(object);
            }
        }

        return finalList;
    }


    /**
     * Method to Convert date to readable format
     * MMMM dd, yyyy
     */
    public static String covertDateFormatForActivityDetails (String dateToConvert){

        // Follows the same parsing rules as covertDateFormat but uses the full month name:
        // "03/05/24" becomes "March 05, 2024", and a failure gives "".
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        String tempDateString = "";

        try {
            Date convertedDate = formatter.parse(dateToConvert);
            SimpleDateFormat tempFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            tempDateString = tempFormat.format(convertedDate);
        } catch (ParseException e) {
            tempDateString = "";
        }

        return tempDateString;
    }


    /**
     * Method to Convert date to format
     * MMMM yyyy
     */
    public static String covertToMonthYearFormat (String dateToConvert){

        // The output also serves as the grouping key in sortAndGroupActivities. "03/05/24" and
        // "03/28/24" both give "March 2024" and fall into one group, while every parse failure
        // gives "" and those records share one group.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        String tempDateString = "";

        try {
            Date convertedDate = formatter.parse(dateToConvert);
            SimpleDateFormat tempFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);
            tempDateString = tempFormat.format(convertedDate);
        } catch (ParseException e) {
            tempDateString = "";
        }

        return tempDateString;
    }


    /**
     * Orders mixed activity records by date, oldest first. Only the four known record types are
     * read; any other type, or a date string that fails to parse, sorts after all dated records.
     */
    public static class DateAscendingComparator implements Comparator<Object>{

        /**
         * Private, so instances come from getDateAscendingComparator.
         */
        private DateAscendingComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            // A new SimpleDateFormat is created on each compare call, because SimpleDateFormat
            // instances are not thread-safe. The cost is one allocation per comparison during a
            // sort.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);

            Date lhsDate = null;
            Date rhsDate = null;
            int ascendingComparison = 0;

            try {
                // dateOf catches its own exceptions, so the result depends only on which dates are
                // null. Both null gives 1 - 1 = 0, only lhs null gives 1 - 0 = 1 (lhs after), and
                // only rhs null gives 0 - 1 = -1.
                lhsDate = dateOf(dateFormat, lhs);
                rhsDate = dateOf(dateFormat, rhs);

                // Records of other types or with unparseable dates sort after all dated records.
                ascendingComparison = (lhsDate == null || rhsDate == null) ? (lhsDate == null ? 1 : 0) - (rhsDate == null ? 1 : 0) : lhsDate.compareTo(rhsDate);
            }catch (Exception e) {
                e.printStackTrace();
                ascendingComparison = 0;
            }


            return ascendingComparison;
        }

    }


    /** The date of one of the four known record types, or null for another type or a date that does not parse. */
    private static Date dateOf(SimpleDateFormat dateFormat, Object record) {
        // The first matching instanceof check wins, in the order BaseTransfer,
        // RDCTransactionDetail, ScheduledPayment, PopActivity. Any exception from the getter or
        // the parse, including one caused by a null date string, is swallowed and the method
        // returns null.
        try {
            if (record instanceof BaseTransfer) {
                return dateFormat.parse(((BaseTransfer) record).getDate());
            }
            if (record instanceof RDCTransactionDetail) {
                return dateFormat.parse(((RDCTransactionDetail) record).getDate());
            }
            if (record instanceof ScheduledPayment) {
                return dateFormat.parse(((ScheduledPayment) record).getDate());
            }
            if (record instanceof PopActivity) {
                return dateFormat.parse(((PopActivity) record).getPaymentDate());
            }
        } catch (Exception e) {
            // an unparseable date counts as none
        }
        return null;
    }


    /**
     * Orders mixed activity records by date, newest first. The operands are swapped in the final
     * compareTo rather than the result being negated. Unknown types or unparseable dates sort
     * after all dated records, and nothing is logged.
     */
    public static class DateDescendingComparator implements Comparator<Object>{

        /**
         * Private, so instances come from getDateDescendingComparator.
         */
        private DateDescendingComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            // A new formatter per call, for the same thread-safety reason as in
            // DateAscendingComparator.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);

            Date lhsDate = null;
            Date rhsDate = null;
            int descendingComparison = 0;

            try {
                lhsDate = dateOf(dateFormat, lhs);
                rhsDate = dateOf(dateFormat, rhs);

                // Only the dated case is reversed, while the null branch keeps the ascending
                // arithmetic, so an undated lhs still gives 1 and goes last. For example, lhs
                // 03/05/24 against rhs 01/10/24 compares January to March, which is negative, so
                // March comes first.
                descendingComparison = (lhsDate == null || rhsDate == null) ? (lhsDate == null ? 1 : 0) - (rhsDate == null ? 1 : 0) : rhsDate.compareTo(lhsDate);
            }catch (Exception e) {

            }


            return descendingComparison;
        }

    }


    /**
     * Orders mixed records by signed amount, smallest first. Money leaving the account is negated,
     * so outgoing payments come before deposits, with the largest outflows first. Amount strings
     * must carry a one-character prefix such as "$"; the prefix is dropped and commas are removed,
     * so "$1,250.50" reads as 1250.5. Nothing is caught, so a malformed or empty amount, or a null
     * indicator or payment-type string, throws out of the sort.
     */
    public static class AmountAscendingComparator implements Comparator<Object>{

        private AmountAscendingComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            Float amountlhs = null;
            Float amountrhs = null;
            int ascendingComparison = 0;

            if(lhs instanceof BaseTransfer){
                // A transfer whose external-account indicator equals "true" in any case counts as
                // outgoing and is negated; any other indicator value keeps it positive.
                if(((BaseTransfer) lhs).getToExternalAccountIndicator().equalsIgnoreCase("true")){
                    amountlhs =-Float.parseFloat(((BaseTransfer) lhs).getTransferAmount().substring(1).replace(",", ""));
                }
                else{
                    amountlhs =Float.parseFloat(((BaseTransfer) lhs).getTransferAmount().substring(1).replace(",", ""));
                }
            }
            if(rhs instanceof BaseTransfer){
                if(((BaseTransfer) rhs).getToExternalAccountIndicator().equalsIgnoreCase("true")){
                    amountrhs =-Float.parseFloat(((BaseTransfer) rhs).getTransferAmount().substring(1).replace(",", ""));
                }
                else{
                    amountrhs =Float.parseFloat(((BaseTransfer) rhs).getTransferAmount().substring(1).replace(",", ""));
                }
            }

            // RDC deposits are always read as positive amounts.
            if(lhs instanceof RDCTransactionDetail){
                amountlhs =Float.parseFloat(((RDCTransactionDetail) lhs).getDepositAmount().substring(1).replace(",", ""));
            }
            if(rhs instanceof RDCTransactionDetail){
                amountrhs =Float.parseFloat(((RDCTransactionDetail) rhs).getDepositAmount().substring(1).replace(",", ""));
            }

            // Scheduled payments are always negated, so "$40.00" becomes -40.0 and sorts before a
            // deposit of 100.0.
            if(lhs instanceof ScheduledPayment){
                amountlhs =-Float.parseFloat(((ScheduledPayment) lhs).getPaymentAmount().substring(1).replace(",", ""));
            }
            if(rhs instanceof ScheduledPayment){
                amountrhs =-Float.parseFloat(((ScheduledPayment) rhs).getPaymentAmount().substring(1).replace(",", ""));
            }

            // A PopActivity is negated only when its payment type equals "To", ignoring case.
            if(lhs instanceof PopActivity){
                amountlhs=Float.parseFloat(((PopActivity) lhs).getPaymentAmount().substring(1).replace(",", ""));
                if(((PopActivity) lhs).getR1PaymemtType().equalsIgnoreCase("To")){
                    amountlhs=-amountlhs;
                }
            }
            if(rhs instanceof PopActivity){
                amountrhs=Float.parseFloat(((PopActivity) rhs).getPaymentAmount().substring(1).replace(",", ""));
                if(((PopActivity) rhs).getR1PaymemtType().equalsIgnoreCase("To")){
                    amountrhs=-amountrhs;
                }
            }

            // If either record is of none of the four types, its amount stays null and the pair
            // compares as equal (0).
            if(amountlhs!=null && amountrhs!=null){
                ascendingComparison =amountlhs.compareTo(amountrhs);
            }

            return ascendingComparison;
        }

    }


    /**
     * Uses the same signed amounts and input rules as AmountAscendingComparator, with the operands
     * swapped in the final compareTo. The largest signed amount therefore comes first, e.g. a
     * deposit of 100.0 ahead of a scheduled payment read as -40.0.
     */
    public static class AmountDescendingComparator implements Comparator<Object>{

        private AmountDescendingComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            Float amountlhs = null;
            Float amountrhs = null;
            int descendingComparison = 0;

            if(lhs instanceof BaseTransfer){
                if(((BaseTransfer) lhs).getToExternalAccountIndicator().equalsIgnoreCase("true")){
                    amountlhs =-Float.parseFloat(((BaseTransfer) lhs).getTransferAmount().substring(1).replace(",", ""));
                }
                else{
                    amountlhs =Float.parseFloat(((BaseTransfer) lhs).getTransferAmount().substring(1).replace(",", ""));
                }
            }
            if(rhs instanceof BaseTransfer){
                if(((BaseTransfer) rhs).getToExternalAccountIndicator().equalsIgnoreCase("true")){
                    amountrhs =-Float.parseFloat(((BaseTransfer) rhs).getTransferAmount().substring(1).replace(",", ""));
                }
                else{
                    amountrhs =Float.parseFloat(((BaseTransfer) rhs).getTransferAmount().substring(1).replace(",", ""));
                }
            }

            if(lhs instanceof RDCTransactionDetail){
                amountlhs =Float.parseFloat(((RDCTransactionDetail) lhs).getDepositAmount().substring(1).replace(",", ""));
            }
            if(rhs instanceof RDCTransactionDetail){
                amountrhs =Float.parseFloat(((RDCTransactionDetail) rhs).getDepositAmount().substring(1).replace(",", ""));
            }

            if(lhs instanceof ScheduledPayment){
                amountlhs =-Float.parseFloat(((ScheduledPayment) lhs).getPaymentAmount().substring(1).replace(",", ""));
            }
            if(rhs instanceof ScheduledPayment){
                amountrhs =-Float.parseFloat(((ScheduledPayment) rhs).getPaymentAmount().substring(1).replace(",", ""));
            }

            if(lhs instanceof PopActivity){
                amountlhs=Float.parseFloat(((PopActivity) lhs).getPaymentAmount().substring(1).replace(",", ""));
                if(((PopActivity) lhs).getR1PaymemtType().equalsIgnoreCase("To")){
                    amountlhs=-amountlhs;
                }
            }
            if(rhs instanceof PopActivity){
                amountrhs=Float.parseFloat(((PopActivity) rhs).getPaymentAmount().substring(1).replace(",", ""));
                if(((PopActivity) rhs).getR1PaymemtType().equalsIgnoreCase("To")){
                    amountrhs=-amountrhs;
                }
            }

            // The null check comes before the swap, so a pair involving an unknown type still
            // gives 0 here.
            if(amountrhs!=null && amountlhs!=null){
                descendingComparison =amountrhs.compareTo(amountlhs);
            }


            return descendingComparison;
        }

    }


    /**
     * Orders records by an account label using String.compareTo, which is case-sensitive and puts
     * uppercase letters before lowercase. The label comes from a different getter for each record
     * type.
     */
    public static class AccountComparator implements Comparator<Object>{

        private AccountComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            // Because the labels start as "" rather than null, a record of an unknown type is
            // still compared, as the empty label, which sorts before any non-empty label.
            String accountNamelhs = "";
            String accountNamerhs = "";
            int accountComparison = 0;

            if(lhs instanceof BaseTransfer){
                accountNamelhs = ((BaseTransfer) lhs).getFromAccountNumber();
            }

            if(rhs instanceof BaseTransfer){
                accountNamerhs = ((BaseTransfer) rhs).getFromAccountNumber();
            }

            if(lhs instanceof RDCTransactionDetail){
                accountNamelhs = ((RDCTransactionDetail) lhs).getMaskedAccountName();
            }
            if(rhs instanceof RDCTransactionDetail){
                accountNamerhs = ((RDCTransactionDetail) rhs).getMaskedAccountName();
            }

            if(lhs instanceof ScheduledPayment){
                accountNamelhs = ((ScheduledPayment) lhs).getMaskedFromAccountNumber();
            }
            if(rhs instanceof ScheduledPayment){
                accountNamerhs = ((ScheduledPayment) rhs).getMaskedFromAccountNumber();
            }

            // For a PopActivity whose payment type is "TO" in any case, the display account name
            // is used; otherwise the destination account details are used. A null payment type
            // takes the else branch.
            if(lhs instanceof PopActivity){
                if(((PopActivity) lhs).getR1PaymemtType()!=null && ((PopActivity) lhs).getR1PaymemtType().equalsIgnoreCase("TO"))
                {
                    accountNamelhs = ((PopActivity) lhs).getAccountNameForDisplay();
                }
                else{
                    accountNamelhs = ((PopActivity) lhs).getAccountDetailsTo();
                }

            }
            if(rhs instanceof PopActivity){
                if(((PopActivity) rhs).getR1PaymemtType()!=null && ((PopActivity) rhs).getR1PaymemtType().equalsIgnoreCase("TO"))
                {
                    accountNamerhs = ((PopActivity) rhs).getAccountNameForDisplay();
                }
                else{
                    accountNamerhs = ((PopActivity) rhs).getAccountDetailsTo();
                }
            }

            // A null label from any getter makes the pair compare as equal.
            if(accountNamelhs!=null && accountNamerhs!=null){
                accountComparison =accountNamelhs.compareTo(accountNamerhs);
            }

            return accountComparison;
        }

    }


    /**
     * Orders records by their type string with case-sensitive String.compareTo. The labels start
     * as null here, so a record of an unrecognized type, or one whose getType returns null,
     * compares equal to everything.
     */
    public static class TypeComparator implements Comparator<Object>{

        private TypeComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            String accountTypelhs = null;
            String accountTyperhs = null;
            int typeComparison = 0;

            if(lhs instanceof BaseTransfer){
                accountTypelhs = ((BaseTransfer) lhs).getType();
            }

            if(rhs instanceof BaseTransfer){
                accountTyperhs = ((BaseTransfer) rhs).getType();
            }

            if(lhs instanceof RDCTransactionDetail){
                accountTypelhs = ((RDCTransactionDetail) lhs).getType();
            }
            if(rhs instanceof RDCTransactionDetail){
                accountTyperhs = ((RDCTransactionDetail) rhs).getType();
            }

            if(lhs instanceof ScheduledPayment){
                accountTypelhs = ((ScheduledPayment) lhs).getType();
            }
            if(rhs instanceof ScheduledPayment){
                accountTyperhs = ((ScheduledPayment) rhs).getType();
            }

            if(lhs instanceof PopActivity){
                accountTypelhs = ((PopActivity) lhs).getType();
            }
            if(rhs instanceof PopActivity){
                accountTyperhs = ((PopActivity) rhs).getType();
            }

            if(accountTypelhs!=null && accountTyperhs!=null){
                typeComparison =accountTypelhs.compareTo(accountTyperhs);
            }


            return typeComparison;
        }

    }


    /**
     * Orders records by status string with case-sensitive String.compareTo. An unknown record type
     * or a null status compares equal to everything.
     */
    public static class StatusComparator implements Comparator<Object>{

        private StatusComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {

            String accountStatuslhs = null;
            String accountStatusrhs = null;
            int statusComparison = 0;

            if(lhs instanceof BaseTransfer){
                accountStatuslhs = ((BaseTransfer) lhs).getTransferStatus();
            }

            if(rhs instanceof BaseTransfer){
                accountStatusrhs = ((BaseTransfer) rhs).getTransferStatus();
            }

            if(lhs instanceof RDCTransactionDetail){
                // An RDC deposit with an empty status sorts as if its status were "REJECTED", so
                // it lands among rejected deposits. A null status is not mapped and stays null.
                if("".equals(((RDCTransactionDetail) lhs).getDepositStatus())) {
                    accountStatuslhs ="REJECTED";
                }else {
                    accountStatuslhs = ((RDCTransactionDetail) lhs).getDepositStatus();
                }
            }
            if(rhs instanceof RDCTransactionDetail){
                if("".equals(((RDCTransactionDetail) rhs).getDepositStatus())) {
                    accountStatusrhs ="REJECTED";
                }else {
                    accountStatusrhs = ((RDCTransactionDetail) rhs).getDepositStatus();
                }
            }

            if(lhs instanceof ScheduledPayment){
                accountStatuslhs = ((ScheduledPayment) lhs).getStatus();
            }
            if(rhs instanceof ScheduledPayment){
                accountStatusrhs = ((ScheduledPayment) rhs).getStatus();
            }

            if(lhs instanceof PopActivity){
                accountStatuslhs = ((PopActivity) lhs).getStatus();
            }
            if(rhs instanceof PopActivity){
                accountStatusrhs = ((PopActivity) rhs).getStatus();
            }

            if(accountStatuslhs!=null && accountStatusrhs!=null){
                statusComparison =accountStatuslhs.compareTo(accountStatusrhs);
            }

            return statusComparison;
        }

    }


    /**
     * Formats the amounts for activity
     * with dollar sign and two zeros at end
     */
    public static String formatAmount (String amount){

        String formattedAmount = "";

        // Null or empty input returns "".
        if(amount!=null && amount!="" && !amount.equalsIgnoreCase("")){

            // Every "$" is removed, not only a leading one, but commas are kept, so input such as
            // "1,234.50" throws NumberFormatException. Input "1234.5" parses to 1234.5.
            double amt = Double.parseDouble(amount.replace("$","")); // discard the "$" now

            // The pattern groups thousands and always shows two decimals but requires no integer
            // digit. So 1234.5 formats as "$1,234.50", 0.5 as "$.50", and -40 as "-$40.00".
            // DecimalFormat rounds half-even to the two decimals by default.
            DecimalFormat formatter = new DecimalFormat("$###,###.00");

            formattedAmount = formatter.format(amt);


        }

        return formattedAmount;

    }


    /**
     * Gives the masked account number
     * to be shown on Activity
     */
    public static String getMaskedAccountNumber (String accountNumber){

        String maskedAccountNumber = "";

        // Blank or whitespace-only input gives "", and the value must not be null. The trim is
        // used only for this length test.
        if(accountNumber!="" && accountNumber.trim().length()>0){
            // Keeps the last four characters of the untrimmed value, so "123456789" gives
            // "...6789" and trailing spaces would be kept. A non-blank value shorter than four
            // characters makes the start index negative, and substring throws
            // StringIndexOutOfBoundsException.
            maskedAccountNumber ="..."+ accountNumber.substring((accountNumber.length() - 4));
        }

        return maskedAccountNumber;

    }


    /**
     * Gives the masked account name
     * to be shown on Activity
     */
    public static String getMaskedAccountName(String accountName){

        // Truncates only when the trimmed length exceeds 13. The first 13 characters of the
        // untrimmed name are kept and "..." is appended, so "Everyday Checking Account" gives
        // "Everyday Chec...". Names of 13 characters or fewer are returned unchanged.
        if(accountName!="" && accountName.trim().length()>13){
            String maskedAccountName = accountName.substring(0, 13);
            maskedAccountName = maskedAccountName + "...";
            return maskedAccountName;
        }
        else{
            return accountName;
        }

    }


    /**
     * Gives the masked person name
     * to be shown on Activity
     */
    public static String getMaskedPersonName(String personName){

        // Same rule as getMaskedAccountName with a limit of 24: a 30-character name keeps its
        // first 24 characters plus "...", while a name of exactly 24 characters is returned as is.
        if(personName!="" && personName.trim().length()>24){
            String maskedPersonName = personName.substring(0, 24);
            maskedPersonName = maskedPersonName + "...";
            return maskedPersonName;
        }
        else{
            return personName;
        }

    }
}
