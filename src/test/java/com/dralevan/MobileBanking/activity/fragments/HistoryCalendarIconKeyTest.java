/*
 * Gives each of three history calendar fragments one item dated 12/01/24: a transfer, a POP
 * payment and a bill payment. Each fragment's private generateMapDateAndIconInput is called by
 * reflection, and its map is given to a fresh ActivityCustomCalendarView. iconOn then shows
 * December or February 2024 and reads the drawable under the day's cell, which must be present on
 * 1 December and absent on 11 February.
 */
package com.dralevan.MobileBanking.activity.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityCustomCalendarView;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The history calendars key their icon maps by day, month and year; an item on 1 December 2024
 * (day 1, month 11) shows its icon on that day and not on 11 February 2024 (day 11, month 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryCalendarIconKeyTest {

    @Test
    public void anItemOnTheFirstOfDecemberMarksNoDayInFebruary() throws Exception {
        BaseTransfer transfer = new BaseTransfer();
        // Month, day, two-digit year; each of the three items carries the same date text.
        transfer.setDate("12/01/24");
        ActivityTransfersHistoryCalendarFragment transfers = new ActivityTransfersHistoryCalendarFragment();
        transfers.setTransferHistoryList(Collections.singletonList(transfer));
        ActivityPopMoneyHistoryCalendarFragment pops = new ActivityPopMoneyHistoryCalendarFragment();
        pops.setPopHistoryList(Collections.singletonList(new PopActivity(
                new NullCheckingJSONObject("{\"PaymentDate\":\"12/01/24\",\"paymentAmount\":\"$5.00\"}"))));
        ActivityBillPayHistoryCalendarFragment bills = new ActivityBillPayHistoryCalendarFragment();
        // Only the payment date is set on the bill payment; its second constructor argument is
        // null.
        bills.setBillPayPayments(Collections.singletonList(new ScheduledPayment(
                new NullCheckingJSONObject("{\"paymentDate\":\"12/01/24\"}"), null)));

        for (Object fragment : new Object[] {transfers, pops, bills}) {
            // A new view for each fragment, so icons from one fragment's map cannot appear in the
            // next fragment's check.
            ActivityCustomCalendarView view = new ActivityCustomCalendarView(
                    new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            Method build = fragment.getClass().getDeclaredMethod("generateMapDateAndIconInput");
            build.setAccessible(true);
            view.setMapDateAndIconInput((Map) build.invoke(fragment));
            // The fragment's class name is the failure message, naming which of the three maps is
            // wrong.
            assertNotNull(fragment.getClass().getSimpleName(), iconOn(view, Calendar.DECEMBER, 1));
            assertNull(fragment.getClass().getSimpleName(), iconOn(view, Calendar.FEBRUARY, 11));
        }
    }

    /** Shows the month of the day in 2024 and returns the icon under that day's cell. */
    private static Drawable iconOn(ActivityCustomCalendarView view, int month, int day) {
        Calendar date = Calendar.getInstance(Locale.US);
        // clear() gives midnight, so setDate receives the start of the chosen 2024 day.
        date.clear();
        date.set(2024, month, day);
        view.setDate(date.getTimeInMillis());
        // getCompoundDrawables returns left, top, right and bottom; index 3 is the drawable under
        // the day number, null when no icon is set.
        return cell(view, Integer.toString(day)).getCompoundDrawables()[3];
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; "1" does
     * not match "11". Returns null when no such view exists.
     */
    private static TextView cell(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
