/*
 * Inflates the first row of PopMoneyEditContactAdapter for a single input and checks that its
 * label, token and status text views show the input's first three strings.
 */
package com.dralevan.MobileBanking.pop.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopMoneyEditContactAdapter.PopMoneyEditContactAdapterInput;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An edit contact row shows its label and both of its fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopMoneyEditContactAdapterTest {

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void rowShowsItsFields() {
        Application app = RuntimeEnvironment.getApplication();
        PopMoneyEditContactAdapter adapter = new PopMoneyEditContactAdapter(app, Arrays.asList(
                new PopMoneyEditContactAdapterInput("Email", "jane@example.com", "Primary", true)), 0);

        // A null convertView makes the adapter inflate a fresh row.
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Email", text(row, R.id.pop_choose_contact_option_field_label));
        assertEquals("jane@example.com", text(row, R.id.pop_choose_contact_Token_field));
        assertEquals("Primary", text(row, R.id.pop_choose_contact_suspended_field));
    }
}
