/*
 * Drives a Navigator over a real FragmentActivity's fragment manager to show that containsFragment
 * only looks and never pops. Two screens are pushed and the pending transactions are run. Then a
 * fragment that is present and one that is absent are both queried, and the back stack count is
 * checked afterwards.
 */
package com.dralevan.velrerio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back stack: asking whether a fragment is on it leaves the stack as it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {

    /**
     * Each screen is a plain Fragment told apart only by its int argument, so screen(3) is a
     * separate instance that was never navigated to.
     */
    private static Fragment screen(int n) {
        Fragment fragment = new Fragment();
        Bundle args = new Bundle();
        args.putInt("n", n);
        fragment.setArguments(args);
        return fragment;
    }

    @Test
    public void containsFragmentDoesNotPop() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // The second argument is a no-op Kotlin callback returning Unit, and fragments go into the
        // container's generated id.
        Navigator navigator = new Navigator(activity.getSupportFragmentManager(), () -> Unit.INSTANCE, container.getId());
        Fragment first = screen(1);
        navigator.navigateTo(first);
        navigator.navigateTo(screen(2));
        // Runs any queued transactions so the back stack holds both entries before the queries.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(navigator.containsFragment(first));
        assertFalse(navigator.containsFragment(screen(3)));
        // Two entries must remain after both queries, and a query that popped would lower this
        // count.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
