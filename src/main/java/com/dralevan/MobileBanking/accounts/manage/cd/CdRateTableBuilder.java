/*
 * Builds Android TableLayout rows and cells for a CD rate table, and adds helpers that format
 * terms and balance ranges, pick map keys and test rates and dates. createRow and createCell set
 * the padding, text colour and accessibility focus that every header, spanning and rate row
 * shares. populateRateTable adds one row per rate type: an optional term cell, then one bold
 * percent cell per tier. Each tier cell's spoken label takes the column name at the same index, so
 * the columns list (often from buildBalanceRangeLabels) must follow the tier order. The class
 * holds no fields, so calls can come in any order.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import account4.Account2;
import app.account.support.StringUtils;
import app.format.DateUtils2;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;
import rates.CDRate;
import rates.RateTier;
import rates.RateType;

public class CdRateTableBuilder {

    private TextView createBoldCell(Context context, String text) {
        TextView cell = createTextCell(context, text);
        cell.setTypeface(null, Typeface.BOLD);
        return cell;
    }

    /**
     * Padding is in raw pixels. Making the row focusable lets a screen reader stop on a whole row
     * as well as on its cells.
     */
    private TableRow createRow(Context context) {
        TableRow row = new TableRow(context);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
        row.setLayoutParams(layoutParams);
        row.setPadding(5, 15, 5, 15);
        row.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        row.setFocusable(true);
        row.setFocusableInTouchMode(true);
        return row;
    }

    private TextView createCell(Context context) {
        TextView cell = new TextView(context);
        cell.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 5, 8, 5);
        cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        cell.setFocusable(true);
        cell.setFocusableInTouchMode(true);
        return cell;
    }

    private TextView createTextCell(Context context, String text) {
        TextView cell = createCell(context);
        cell.setText(text);
        return cell;
    }

    /**
     * The span is only applied if the view already has TableRow layout params, which it gets once
     * it has been added to a row.
     */
    private void setSpan(TextView text, int span) {
        TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) text.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.span = span;
            text.setLayoutParams(layoutParams);
        }
    }

    /**
     * The header row is returned but not added, so the caller decides where it goes in the table.
     * The term column is never made shrinkable.
     */
    public TableRow createHeaderRow(Context context, boolean addTermColumn, ArrayList<String> columns, TableLayout table) {
        TableRow row = createRow(context);
        int colNumber = 0;

        if (addTermColumn) {
            TextView text = createBoldCell(context, context.getString(R.string.term));
            // colNumber is still 0 here, so the term header is read as column 1 and data columns
            // start at 2.
            text.setContentDescription("Column " + (colNumber + 1) + " Header, " + text.getText());
            row.addView(text);
            colNumber++;
        }

        if (columns != null && columns.size() > 0) {
            for (String column : columns) {
                colNumber++;
                TextView text2 = createTextCell(context, column);
                text2.setContentDescription("Column " + colNumber + " Header, " + column);
                row.addView(text2);
                // colNumber is one-based for the spoken label, so subtracting 1 gives
                // TableLayout's zero-based index. With a term column the first data header shrinks
                // column 1 and leaves column 0 alone.
                table.setColumnShrinkable(colNumber - 1, true);
            }
        }

        return row;
    }

    /**
     * The cell is kept out of accessibility focus so a screen reader lands on the row instead.
     */
    public TableRow createSpanningRow(Context context, int span, String cellText) {
        TableRow row = createRow(context);
        TextView text = createBoldCell(context, cellText);
        text.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        text.setFocusable(false);
        text.setFocusableInTouchMode(false);
        row.addView(text);
        // This must come after addView; before it the cell has no layout params and setSpan would
        // change nothing.
        setSpan(text, span);
        return row;
    }

    // Terms longer than 18 months that are whole years are shown in years.
    String formatTerm(int months, String monthLabel, String yearLabel) {
        // For example, 36 gives "3" plus the year label, while 12 and 18 stay in months because
        // they are not above 18, and 30 stays in months because it is not a multiple of 12.
        if (months > 18 && months % 12 == 0) {
            return (months / 12) + " " + yearLabel;
        }

        return months + " " + monthLabel;
    }

    public String formatTermFromString(String unformattedTerm, String monthLabel, String yearLabel) {
        if (StringUtils.isEmpty(unformattedTerm)) {
            return "";
        }

        // Everything but digits and dots is stripped, so "24 Months" becomes "24". A value that
        // keeps a dot, such as "1.5", is not a whole number of months and is shown as given.
        String trimmedTerm = unformattedTerm.replaceAll("[^0-9.]", "");
        // Input with no digits or dots, such as "NA", gives "" rather than the original text.
        if (StringUtils.isEmpty(trimmedTerm)) {
            return "";
        }

        try {
            return formatTerm(Integer.parseInt(trimmedTerm), monthLabel, yearLabel);
        } catch (NumberFormatException e) {
            // Parsing also fails for a value too long for an int and for dots alone. In those
            // cases the untouched input, such as "1.5 Years", is returned.
            return unformattedTerm;
        }
    }

    /**
     * Returns the number of rows added, which is the total count of rate types across the non-null
     * entries. cdRates itself must not be null.
     */
    public int populateRateTable(Context context, TableLayout table, ArrayList<CDRate> cdRates, boolean addTermRow, ArrayList<String> columns) {
        TableRow row;
        TextView text;
        String monthLabel = context.getString(R.string.month);
        String yearLabel = context.getString(R.string.year);
        int rowCount = 0;

        for (CDRate rates : cdRates) {
            if (rates != null) {
                for (RateType rateType : rates.getRateTypes()) {
                    rowCount++;
                    row = createRow(context);
                    row.setContentDescription("Row " + rowCount);
                    // The term stays empty when there is no term column, but it is still placed
                    // between the commas of each tier's spoken label.
                    String term = "";
                    if (addTermRow) {
                        term = formatTermFromString(rateType.getTerm(), monthLabel, yearLabel);
                        text = createTextCell(context, term);
                        text.setContentDescription(context.getString(R.string.term) + ", " + text.getText());
                        row.addView(text);
                    }

                    int colCounter = 0;

                    for (RateTier rateTier : rateType.getTiers()) {
                        text = createBoldCell(context, NumberFormatter.formatPercent(rateTier.getRate()));
                        // Tiers beyond the end of columns get no content description and are read
                        // from their text alone.
                        if (columns != null && columns.size() > colCounter) {
                            text.setContentDescription(columns.get(colCounter) + ", " + term + ", " + text.getText());
                        }

                        row.addView(text);
                        colCounter++;
                    }

                    table.addView(row);
                }
            }
        }
        return rowCount;
    }

    /**
     * Only the first rate type's tiers are used, on the assumption that every rate type shares the
     * same balance tiers. A null or empty rate gives an empty list.
     */
    public ArrayList<String> buildBalanceRangeLabels(CDRate cdRate) {
        ArrayList<String> labels = new ArrayList<>();
        if (cdRate != null) {
            if (cdRate.getRateTypes() != null && cdRate.getRateTypes().size() > 0) {
                RateType rateType = cdRate.getRateTypes().get(0);
                if (rateType != null) {
                    int tierCount = 1;
                    for (RateTier tier : rateType.getTiers()) {
                        // A zero minimum is checked first, so a single tier starting at 0 is shown
                        // as "Less than" its maximum, not as "or more".
                        if (tier.getMinBalance() == 0.0d) {
                            labels.add("Less than " + CurrencyFormatter.formatWholeDollars(tier.getMaxBalance()));
                        } else if (tierCount == rateType.getTiers().size()) {
                            labels.add(CurrencyFormatter.formatWholeDollars(tier.getMinBalance()) + " or more");
                        } else {
                            labels.add(CurrencyFormatter.formatWholeDollars(tier.getMinBalance()) + " - " + CurrencyFormatter.formatDollars(tier.getMaxBalance()));
                        }
                        tierCount++;
                    }
                }
            }
        }
        return labels;
    }

    public ImageView createDivider(Context context) {
        ImageView rowDivider = new ImageView(context);
        // A width of -1 is MATCH_PARENT, so the divider fills its parent's width at 3 pixels tall.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, 3);
        lparams.setMargins(5, 15, 5, 15);
        rowDivider.setLayoutParams(lparams);
        rowDivider.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.listDividerColor));
        return rowDivider;
    }

    /**
     * Keys are counted in the map's own iteration order. A position that is negative or past the
     * end gives "".
     */
    public String getKeyAt(HashMap<String, ArrayList<CDRate>> rateMap, int position) {
        int counter = 0;
        for (String key : rateMap.keySet()) {
            if (counter == position) {
                return key;
            }

            counter++;
        }
        return "";
    }

    boolean isCdType(String rateType) {
        if (rateType != null) {
            // The match ignores case, so "CDA", "cda" and "Cda" all pass.
            return rateType.toLowerCase().equalsIgnoreCase("cda".toLowerCase());
        }

        return false;
    }

    /**
     * A rate counts only if its AOC code maps to the CD account type and its type is "cda". The
     * account itself is checked only for null.
     */
    public boolean isCdAccount(CDRate rate, Account2 account) {
        if (rate != null) {
            return isCdAccountType(account, rate.getAocCode()) && isCdType(rate.getType());
        }
        return false;
    }

    boolean isCdAccountType(Account2 account, String mAocCode) {
        if (account != null && mAocCode != null) {
            // The account type comes from the rate's code alone, not from the account passed in.
            com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType accountType = Account2.accountTypeFromCode(mAocCode);
            return accountType.equals(AccountType.CD);
        }

        return false;
    }

    public boolean hasValidTerm(CDRate rate) {
        if (rate != null && rate.getRateTypes() != null && rate.getRateTypes().size() > 0) {
            RateType rateType = rate.getRateTypes().get(0);
            if (rateType != null) {
                // A term of "NA" in any case counts as no term, even though it is not empty.
                return !StringUtils.isEmpty(rateType.getTerm())
                        && !rateType.getTerm().equalsIgnoreCase("NA");
            }
        }
        return false;
    }

    /*
     * If fromDate is set, checks that toDate is on or before fromDate. If toDate
     * is null, we use the current date.
     *
     * If fromDate is null, we check to see if toDate exists. If it does, we check to see
     * if you're within 10 days of the toDate.
     *
     */
    boolean isDateInRange(Date fromDate, Date toDate) {
        boolean inRange = true;

        if (fromDate != null) {
            DateUtils2.dropTimeFromDate(fromDate);
        } else {
            if (toDate == null) {
                return inRange;
            }

            DateUtils2.dropTimeFromDate(toDate);

            // With toDate on the 20th, the window runs from the 10th to the 20th, and both ends
            // count.
            Date tenDaysBeforeToDate = DateUtils2.addDaysToDate(toDate, -10);
            DateUtils2.dropTimeFromDate(tenDaysBeforeToDate);

            Date mCur = DateUtils2.getCurrentDate();
            DateUtils2.dropTimeFromDate(mCur);
            inRange = (mCur.after(tenDaysBeforeToDate) || mCur.equals(tenDaysBeforeToDate))
                    && (mCur.before(toDate) || mCur.equals(toDate));
            return inRange;
        }

        // A missing toDate means today, so the result is whether today is on or before fromDate.
        if (toDate == null) {
            toDate = DateUtils2.getCurrentDate();
        }

        DateUtils2.dropTimeFromDate(toDate);
        inRange = toDate.before(fromDate) || toDate.equals(fromDate);

        return inRange;
    }
}
