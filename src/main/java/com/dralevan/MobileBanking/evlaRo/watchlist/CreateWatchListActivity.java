/*
 * Hosts the watchlist creation fragment and closes once that fragment reports completion,
 * returning RESULT_OK to its caller. onCreate applies a black action bar in dark theme, sets the
 * title and adds the fragment on the back stack under the tag "CreateWatchListFragment". A back
 * press pops any extra fragments, or on the last one offers save or discard. Saving goes through
 * the fragment, whose callback onWatchlistComplete finishes the activity; discarding clears the
 * shared WatchlistManager account and finishes at once.
 */
package com.dralevan.MobileBanking.evlaRo.watchlist;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

import app.invest.InvestPreferences;
import app.tracking2.AnalyticsTracker;
import app.watchlist.WatchlistManager;

public class CreateWatchListActivity extends EvlaRoBaseActivity implements CreateWatchListFragment.WatchListCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_watchlist);
        int color;
        if (InvestPreferences.getInstance().isDarkTheme()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                color = getResources().getColor(R.color.black);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                actionBar.setBackgroundDrawable(colorDrawable);
            }
        }

        setTitle(R.string.watchlist_new);

        // attach fragment
        showFragment(CreateWatchListFragment.newInstance(), "CreateWatchListFragment", true);
    }

    /**
     * Adds rather than replaces into create_watchlist_container. With addToBackStack the entry is
     * named by the tag, so the first fragment leaves a back stack count of 1.
     */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.create_watchlist_container, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onWatchlistComplete() {
        // Called by the fragment once its save has finished; RESULT_OK goes to whoever started
        // this activity for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default pop or finish never runs and handleBackPress decides
        // instead.
        handleBackPress();
    }

    /**
     * Handles deciding what to do when the back button in the navigation pane is pressed.
     */
    private void handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();

        // if there are pending fragments, pop the fragment top to go to the previous
        if (fm.getBackStackEntryCount() > 1) {

            // The count exceeds 1 only when fragments were stacked above the creation fragment,
            // which holds the first entry itself.
            fm.popBackStack();

        } else {
            // otherwise, ask whether to save the new watchlist
            Fragment fragment = fm.findFragmentByTag("CreateWatchListFragment");
            // The creation fragment is found by the tag it was added under. The save choice does
            // not finish here: finishing waits for onWatchlistComplete, and a failed name check
            // leaves the user on the screen.
            if (fragment != null && fragment instanceof CreateWatchListFragment) {
                showDialog("",
                        getString(R.string.watchlist_save_changes),
                        getString(R.string.save_changes),
                        getString(R.string.discard),
                        (dialog, id) -> saveWatchListChanges(fragment, dialog, id),
                        (dialog, id) -> discardWatchList(dialog, id));

            } else {
                // no watchlist fragment to save from
                WatchlistManager.getInstance().clearAccount();
                finish();
            }
        }
    }

    /**
     * Static, and it ignores the dialog and id; the cast is safe because the caller checked the
     * type. Tracking runs after saveWatchList returns, whether or not the name passed validation.
     */
    private static void saveWatchListChanges(Fragment fragment, DialogInterface dialog, int id) {
        CreateWatchListFragment frag = (CreateWatchListFragment) fragment;
        frag.saveWatchList();
        AnalyticsTracker.getInstance().trackAction("New Watchlist", "Save Watchlist Changes");
    }

    /**
     * Drops the unsaved entries held by the shared manager before closing; finish only schedules
     * the close, so the tracking call still runs.
     */
    private void discardWatchList(DialogInterface dialog, int id) {
        WatchlistManager.getInstance().clearAccount();
        finish();
        AnalyticsTracker.getInstance().trackAction("New Watchlist", "Discard Watchlist");
    }
}
