/*
 * Calls two private methods by reflection with 1 December 2024: addEntry on
 * HistoryCalendarFragment and markDateIcon on CalendarGridFragment2. Each writes into its own map,
 * and each map is then handed to a CalendarGridAdapter through setActivityMap, so the writer's key
 * and the adapter's lookup must agree. Each grid must show the activity indicator under 1 December
 * and not under 11 February.
 */
package com.dralevan.MobileBanking.activity.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.adapters.CalendarGridAdapter;

import app.bank.data.TransferDetails2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The history calendar grids flag days through a map keyed by day, month and year, which
 * CalendarGridAdapter reads back; a record on 1 December 2024 (day 1, month 11) flags that day and
 * not 11 February 2024 (day 11, month 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryCalendarFlagKeyTest {

    @Test
    public void aRecordOnTheFirstOfDecemberFlagsNoDayInFebruary() throws Exception {
        // Midnight on 1 December 2024, local time zone.
        Date firstOfDecember = date(Calendar.DECEMBER, 1).getTime();
        HistoryCalendarFragment history = new HistoryCalendarFragment();
        // The fragment never goes through its lifecycle here, so it is given a fresh empty map for
        // addEntry to write into.
        field(HistoryCalendarFragment.class, "dateIconMap").set(history, new HashMap<>());
        // A bare record is enough; only the date it is filed under is checked.
        method(HistoryCalendarFragment.class, "addEntry").invoke(history, firstOfDecember, new TransferDetails2());
        CalendarGridFragment2 grid = new CalendarGridFragment2();
        // dateIcons is static, hence the null target; resetting it keeps entries written elsewhere
        // in the same run out of this check.
        field(CalendarGridFragment2.class, "dateIcons").set(null, new HashMap<>());
        method(CalendarGridFragment2.class, "markDateIcon").invoke(grid, firstOfDecember, new TransferDetails2());

        // The same two assertions run over both maps; raw types let one loop hold both.
        for (Map map : new Map[] {(Map) field(HistoryCalendarFragment.class, "dateIconMap").get(history),
                (Map) field(CalendarGridFragment2.class, "dateIcons").get(null)}) {
            assertTrue(flagged(map, Calendar.DECEMBER, 1));
            assertFalse(flagged(map, Calendar.FEBRUARY, 11));
        }
    }

    private static Calendar date(int month, int day) {
        // clear() zeroes every field, time of day included, before the year, zero-based month and
        // day are set.
        Calendar date = Calendar.getInstance(Locale.US);
        date.clear();
        date.set(2024, month, day);
        return date;
    }

    /** Whether the month grid of the day shows the activity indicator under it. */
    private static boolean flagged(Map map, int month, int day) {
        // Builds the grid for the month of the given 2024 day and feeds it the map under test;
        // only getItem, getCount and getView are used here.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CalendarGridAdapter adapter = new CalendarGridAdapter(context, date(month, day), null, false,
                Collections.emptyList(), false);
        adapter.setActivityMap(map);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matching on the day followed by a dash finds the day's own cell: "1-" does not match
            // "11-", and padding items begin with a dash so never match.
            if (adapter.getItem(i).startsWith(day + "-")) {
                View cell = adapter.getView(i, null, new FrameLayout(context));
                // The indicator counts as shown only when grid_activity_image is VISIBLE; GONE and
                // INVISIBLE both count as not flagged.
                return cell.findViewById(R.id.grid_activity_image).getVisibility() == View.VISIBLE;
            }
        }
        // A month with no cell for the day fails the test instead of reporting it unflagged.
        throw new AssertionError("no cell for day " + day);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Method method(Class<?> type, String name) throws Exception {
        // Both private methods share the (Date, Object) parameter list, so one lookup serves each.
        Method method = type.getDeclaredMethod(name, Date.class, Object.class);
        method.setAccessible(true);
        return method;
    }
}
