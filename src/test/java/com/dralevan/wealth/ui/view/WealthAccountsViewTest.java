/*
 * Hosts a WealthAccountsView in a plain activity's layout, gives it one account, then removes it
 * and adds it back. It checks that the recycler still has one item and exactly one item
 * decoration. The view is built on a WealthActivity context that is created but not set up. A
 * separate set-up Activity supplies the window the view is attached to.
 */
package com.dralevan.wealth.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.wealth.cache.WealthAccountModel;
import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.activity.WealthActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Wealth accounts card: a view detached and attached again still lists the accounts it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WealthAccountsViewTest {

    @Test
    public void reattachedViewKeepsItsAccounts() {
        WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class).get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        WealthAccountsView view = new WealthAccountsView(wealth, null);
        root.addView(view);
        // Runs any queued main-thread work so the first attach settles before the accounts are
        // set.
        shadowOf(Looper.getMainLooper()).idle();

        view.setAccounts(Collections.singletonList(new WealthAccountModel("1", "3KX40190", "*0190", null, null, null,
                "Moderate", "$1,000.00", "$1,000.00", "Managed Portfolio", "Value", 0.0, "0%", "0%", "0%", 0.0, "$0.00")));
        root.removeView(view);
        root.addView(view);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.recycler_view_wealth_accounts);
        assertEquals(1, list.getAdapter().getItemCount());
        // A count of one means attaching again did not add a second decoration.
        assertEquals(1, list.getItemDecorationCount());
    }
}
