/*
 * Gives two deposit-detail adapters the same two values. For each, a row pairs a fixed label for
 * its position with the value at that position, and a row first inflated for position 0, passed
 * back as convertView for position 1, must have both its label and value rewritten.
 */
package com.dralevan.MobileBanking.activity.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Deposit details: a row view recycled for another position shows that position's value and label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepositDetailsAdapterTest {

    /**
     * Joins a row's label and value as "label: value" so one assertion covers both text views.
     */
    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.activity_depositdetails)).getText() + ": "
                + ((TextView) row.findViewById(R.id.activity_depositdetails_value)).getText();
    }

    @Test
    public void recycledRowShowsItsNewPosition() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        List<String> values = Arrays.asList("Everyday Checking", "Rent check");

        DepositDetailsAdapter details = new DepositDetailsAdapter(app, values);
        // The row inflated here is reused as convertView for position 1 below.
        View row = details.getView(0, null, parent);
        assertEquals("Deposit to: Everyday Checking", texts(row));
        assertEquals("Description: Rent check", texts(details.getView(1, row, parent)));

        // The second adapter class is held to the same labels and the same recycling rule.
        ActivityDepositDetailAdapter activityDetails = new ActivityDepositDetailAdapter(app, values);
        row = activityDetails.getView(0, null, parent);
        assertEquals("Deposit to: Everyday Checking", texts(row));
        assertEquals("Description: Rent check", texts(activityDetails.getView(1, row, parent)));
    }
}
