/*
 * Hosts the scheduled-activity screen, which has two spinners. The view-mode spinner swaps a child
 * fragment in scheduled_fragments_container: position 0 shows the scheduled list and position 1
 * shows a calendar grid. The sort spinner forwards its choice to the list. onViewCreated binds the
 * views and option arrays, and onActivityCreated, which runs afterwards, wires the adapters and
 * listeners to them. sortByOption carries the last sort choice into each new list fragment through
 * its arguments. The public refresh and filter methods let the host activity reach whichever child
 * is current. The class is also a dialog click listener: it cancels the dialog and tells the
 * activity.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.SortSpinnerAdapter;
import com.dralevan.MobileBanking.activity.adapters.SpinnerTextAdapter;

import app.account.support.Logger;
import app.tracking2.AnalyticsTracker;

public class ActivityScheduledFragment extends Fragment implements DialogInterface.OnClickListener {

    private Spinner viewModeSpinner;
    private TextView viewModeTextView;
    private TextView sortByTextView;

    private String[] viewModeOptions;
    private FragmentManager childFragmentManager;
    private Spinner spinnerActivityScheduledsortby;
    private String[] sortByTypeOptions;
    /**
     * Starts at 1 to match setSelection(1) on the sort spinner, so the first list fragment gets
     * the option the spinner shows.
     */
    private int sortByOption = 1;
    private AllyBankUserActivity activityInstance;
    /**
     * Holds only the calendar swap transaction; showScheduledList uses its own local transaction.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Both text views act as tap targets, and performClick opens the matching spinner's dropdown.
     */
    private void openViewModeSpinner(View view) {
        viewModeSpinner.performClick();
    }

    private void openSortBySpinner(View view) {
        spinnerActivityScheduledsortby.performClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_scheduled, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModeSpinner = (Spinner) view.findViewById(R.id.spinner_activity_scheduled);
        viewModeTextView = (TextView) view.findViewById(R.id.activity_scheduled_spinner_textview);
        sortByTextView = (TextView) view.findViewById(R.id.activity_scheduled_spinner_sortby_textview);
        spinnerActivityScheduledsortby = (Spinner) view.findViewById(R.id.spinner_activity_scheduled_sortby);

        // Spinner positions index these arrays directly, so each adapter must be built from the
        // same array its listener reads.
        viewModeOptions = getResources().getStringArray(R.array.activity_home_spinner);
        sortByTypeOptions = getResources().getStringArray(R.array.activity_home_sortby_spinner);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The child manager keeps the list and calendar fragments scoped to this fragment, not to
        // the activity.
        childFragmentManager = getChildFragmentManager();

        viewModeSpinner.setAdapter(new SpinnerTextAdapter(viewModeOptions, inflater));
        viewModeTextView.setOnClickListener(this::openViewModeSpinner);
        sortByTextView.setOnClickListener(this::openSortBySpinner);

        spinnerActivityScheduledsortby.setAdapter(new SortSpinnerAdapter(sortByTypeOptions, inflater));
        spinnerActivityScheduledsortby.setSelection(1);
        viewModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, final int position, long arg3) {
                Logger.debug("Activity-ActivityScheduledFragment", "selected option:: " + viewModeOptions[position]);
                viewModeTextView.setText(viewModeOptions[position]);

                // For position 1, the calendar is built only when the current child is not already
                // a CalendarGridFragment, so picking it again keeps the existing one. The grid
                // starts at the current time, and the sort control is hidden because sorting
                // applies only to the list.
                if (position == 1) {
                    viewModeTextView.setContentDescription(getString(R.string.view_mode_in_activity) + ", " + getString(R.string.calendarviewselected));
                    Fragment currentFragment = childFragmentManager.findFragmentById(R.id.scheduled_fragments_container);
                    if (!(currentFragment instanceof CalendarGridFragment)) {
                        sortByTextView.setVisibility(View.GONE);
                        fragmentTransaction = childFragmentManager.beginTransaction();
                        CalendarGridFragment calendarGridFragment = CalendarGridFragment.newInstance(null, System.currentTimeMillis(), false, false, null);
                        fragmentTransaction.replace(R.id.scheduled_fragments_container, calendarGridFragment, "ActivityFullCalendarFragment");
                        fragmentTransaction.commit();
                    }
                } else if (position == 0) {
                    Logger.debug("Activity-ActivityScheduledFragment", "Scheduled List Fragment");
                    viewModeTextView.setContentDescription(getString(R.string.view_mode_in_activity) + ", " + getString(R.string.listviewselected));
                    showScheduledList();
                    sortByTextView.setVisibility(View.VISIBLE);
                }
                // After 500 ms, sends a focus event on the text view so accessibility services
                // read its new content description.
                new Handler(Looper.getMainLooper()).postDelayed(this::announceSelection, 500);
            }

            private void announceSelection() {
                viewModeTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinnerActivityScheduledsortby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, final int position, long arg3) {

                Fragment currentFragment = childFragmentManager.findFragmentById(R.id.scheduled_fragments_container);
                Logger.debug("Activity-ActivityScheduledFragment", "ActivityScheduledFragment currentFragment : :" + currentFragment);
                // A sort choice is applied only while the list is the current child. Otherwise it
                // is ignored and sortByOption keeps its old value.
                if (currentFragment instanceof ActivityScheduledListFragment) {
                    // Looks the fragment up by the tag that showScheduledList gives it.
                    ActivityScheduledListFragment fragment = (ActivityScheduledListFragment) childFragmentManager.findFragmentByTag("ActivityScheduledListFragment");
                    fragment.setSortOption(position);
                    // Stored so that a list rebuilt later by the view-mode spinner keeps the same
                    // sort.
                    setSortByOption(position);

                    new Handler(Looper.getMainLooper()).postDelayed(this::announceSelection, 500);
                }
            }

            private void announceSelection() {
                if (sortByTextView != null) {
                    sortByTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void setSortByOption(int portion) {
        sortByOption = portion;

    }

    /**
     * Needs activityInstance from onCreate and childFragmentManager from onActivityCreated.
     * commitAllowingStateLoss lets the swap commit even after the host state has been saved, at
     * the cost of the swap not being kept in that state.
     */
    public void showScheduledList() {

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        ActivityScheduledListFragment listFragment = new ActivityScheduledListFragment();
        listFragment.setActivityData(activityInstance.getLoader());
        Bundle bundle = new Bundle();
        // The new list reads the sort option from this key in its arguments.
        bundle.putInt("ACTIVITY_SORT_BY_USER_OPTION_KEY", sortByOption);
        listFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.scheduled_fragments_container, listFragment, "ActivityScheduledListFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Reloads only when the list is showing; it does nothing when the calendar is current or the
     * container is empty.
     */
    private void refreshScheduledList() {
        Fragment fragment = childFragmentManager.findFragmentById(R.id.scheduled_fragments_container);
        if (fragment instanceof ActivityScheduledListFragment) {
            ((ActivityScheduledListFragment) fragment).loadData();
        }
    }

    /**
     * Passes the filter text and view mode to the list's onServerResponse. When the calendar is
     * showing, the call is dropped.
     */
    public void filterScheduledList(String filterText, int viewMode) {

        Fragment fragment = childFragmentManager.findFragmentById(R.id.scheduled_fragments_container);
        if (fragment instanceof ActivityScheduledListFragment) {
            ((ActivityScheduledListFragment) fragment).onServerResponse(filterText, viewMode);
        }
    }

    /**
     * Reloads whichever child is current: scheduled transfers for the calendar, or the list's
     * data. An empty container does nothing.
     */
    public void refreshCurrentFragment() {
        Fragment fragment = childFragmentManager.findFragmentById(R.id.scheduled_fragments_container);
        if (fragment instanceof CalendarGridFragment) {
            ((CalendarGridFragment) fragment).loadScheduledTransfers();
        } else if (fragment instanceof ActivityScheduledListFragment) {
            ((ActivityScheduledListFragment) fragment).loadData();
        }
    }

    /**
     * Can be called off the main thread, because the refresh is posted to the UI thread. It is
     * skipped once the activity is finishing.
     */
    public void refreshScheduledListAsync() {
        if (!activityInstance.isFinishing()) {
            activityInstance.runOnUiThread(this::refreshScheduledList);
        }
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Any dialog button cancels the dialog the same way before notifying the activity.
        paramDialogInterface.cancel();
        activityInstance.onDialogCancelled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.debug("Activity-ActivityScheduledFragment", "ActivityScheduledFragment : onCreate() START sActivityService");

        super.onCreate(savedInstanceState);
        // Captured in onCreate because showScheduledList and the dialog handler rely on it. The
        // cast throws ClassCastException when the host is not an AllyBankUserActivity.
        activityInstance = (AllyBankUserActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume.
        AnalyticsTracker.getInstance().trackState("Scheduled - List", "Accounts", "Activity");
    }
}
