/*
 * Builds the calendar grid for last month, then turns on past-date disabling through its setter
 * and checks every real day cell is built disabled grey. Items are strings of the form day, dash,
 * state; padding cells before the 1st begin with a dash and carry no day.
 */
package com.dralevan.MobileBanking.activity.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.dralevan.MobileBanking.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Activity calendar grid: past dates disabled through the setter after construction are built disabled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarGridAdapterTest {

    @Test
    public void pastDatesDisabledAfterConstruction() {
        Application app = RuntimeEnvironment.getApplication();
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme_Bank);
        // Last month: every day of it is past.
        Calendar month = Calendar.getInstance();
        // Moving to the 1st before subtracting a month keeps the result inside last month, so
        // getActualMaximum below refers to that month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -1);
        // The selection callback does nothing; the grid is first built without the past-date rule,
        // which the setter adds afterwards.
        CalendarGridAdapter adapter = new CalendarGridAdapter(context, month, date -> { }, false, null, false);
        adapter.setDisablePastDates(true);
        int days = 0;
        // The loop starts past the first seven items, which are not checked as day cells.
        for (int i = 7; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).startsWith("-")) {
                continue; // padding before the 1st
            }
            days++;
            // split("-")[1] is the state after the day number; the whole item is the failure
            // message.
            assertEquals(adapter.getItem(i), "DISABLED_GREY", adapter.getItem(i).split("-")[1]);
        }
        // The count of checked cells must equal the month's length, for example 30 for a 30-day
        // month, so no day goes unchecked.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), days);
    }
}
