/*
 * Filters a one-transaction searched-transactions adapter with text that matches none of it, then
 * checks the list ends empty and observers hear of it once. The filter's results and its
 * completion listener reach the test through the main looper, so the test polls: it sleeps briefly
 * and drains that looper until the listener sets its flag.
 */
package com.dralevan.MobileBanking.accounts.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.TextView;

import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.TransactionDetail;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Searched transactions: a search text that matches nothing empties the list and tells the list view so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchedTransactionListAdapterTest {

    @Test
    public void searchWithNoMatchNotifiesTheEmptiedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One transaction over an empty JSON object, filled through setters; none of its
        // description, amount or date contains the search text used below.
        TransactionDetail detail = new TransactionDetail(new NullCheckingJSONObject());
        detail.setDescription("Coffee shop");
        detail.setAmount("-$4.50");
        detail.setDate("01/05/2026");
        ArrayList<TransactionDetail> list = new ArrayList<>();
        list.add(detail);
        SearchedTransactionListAdapter adapter = new SearchedTransactionListAdapter(app, list, new TextView(app));
        // Counts onChanged calls; exactly one is expected, so both a missing and a repeated
        // notification fail.
        AtomicInteger changes = new AtomicInteger();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        AtomicBoolean done = new AtomicBoolean();
        // Android's Filter runs the filtering off the caller's thread and posts the published
        // results and this listener back to the caller's looper; the listener's count argument is
        // ignored.
        adapter.getFilter().filter("no such payee", count -> done.set(true));
        // At most 500 rounds of 10 ms, about five seconds; each idle() runs whatever has been
        // posted to the main looper by then, which is where the results and the listener arrive.
        for (int i = 0; i < 500 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A false flag here means the filter never finished within the wait, not that it matched
        // something.
        assertTrue(done.get());
        assertEquals(0, adapter.getCount());
        assertEquals(1, changes.get());
    }
}
