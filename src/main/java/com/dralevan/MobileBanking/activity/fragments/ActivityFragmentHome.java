/*
 * Builds a two-tab screen, Scheduled and History, whose contents are child fragments in a custom
 * tab host; it also styles the tab titles and sends a SiteCatalyst click event on each tab switch.
 * Tab changes and up/back presses check whether the Scheduled container, found through the
 * activity's fragment manager, holds the selected-date calendar fragment. If it does, a tab change
 * turns off the drawer indicator, and up or back pops the back stack and has the parent activity
 * restore the week view. In any other state, back finishes the activity and up does nothing.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.common.AllyBankFragmentTabHost;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefaceCache;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * Hosts the Scheduled and History tabs of the Activity screen.
 */
public class ActivityFragmentHome extends Fragment implements
		TabHost.OnTabChangeListener, ActivityNavigationListener {
	private static String LOG_TAG = "Activity-ActivityFragmentHome";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private AllyBankUserActivity mParentActivity;

	private AllyBankFragmentTabHost mTabHost;

	/**
	 * The activity's fragment manager, unlike the child manager the tabs use; it finds the
	 * Scheduled container by id.
	 */
	private FragmentManager mFragmentManager;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_activity_home, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		mTabHost = (AllyBankFragmentTabHost) view
				.findViewById(R.id.tabHost_activity_home);
		// Set before setupTabs, which passes it to the tab host.
		mParentActivity = (AllyBankUserActivity) getActivity();
		setupTabs();
	}

	private void setupTabs() {
		// setup must precede addTab; tab fragments go into android.R.id.tabcontent through the
		// child fragment manager, so this fragment owns them.
		mTabHost.setup(mParentActivity, getChildFragmentManager(),
				android.R.id.tabcontent);

		mTabHost.getTabWidget().setBackgroundColor(
				getResources().getColor(R.color.activity_tab_widget_bg_color));
		mTabHost.getTabWidget().setDividerDrawable(
				R.drawable.divider_vertical_holo_dark);

		// The tag is the title string, which is why onTabChanged, onUpNavigation and
		// onBackButtonPress compare the current tag with that title, ignoring case.
		TabHost.TabSpec scheduledTabSpec = mTabHost.newTabSpec(getResources()
				.getString(R.string.scheduled_tab_title));
		mTabHost.addTab(
				scheduledTabSpec.setIndicator(
						getResources().getString(
								R.string.scheduled_tab_title), null),
				ActivityScheduledFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(
				getResources().getString(R.string.history_tab_title))
				.setIndicator(
						getResources().getString(R.string.history_tab_title),
						null), ActivityHistoryFragment.class, null);

		// Attached after both tabs are added, so adding them does not trigger a click event.
		mTabHost.setOnTabChangedListener(this);

		// change tab title size
		TextView tabTitle;
		/**************************** Set Font for Tab Title *********************************/

		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			tabTitle = (TextView) mTabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);

			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			// COMPLEX_UNIT_PX returns the value unchanged, so the integer resource passes straight
			// through; for example 14 stays 14, which setTextSize then reads as scaled pixels.
			int tabTitleTextSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX,
					getResources().getInteger(
                            R.integer.activity_tab_title_size), displayMetrics);

			tabTitle.setTextSize(tabTitleTextSize);
			tabTitle.setTypeface(TypefaceCache.get(getActivity().getAssets(),
					3));
		}

		/**************************** Ends Tab Title *********************************/

		/**************************** Tab title capitalization *********************************/

		// Keep tab titles from being shown in all caps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// setAllCaps needs API level 14, hence the version check.
			for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
				tabTitle = (TextView) mTabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title);

				tabTitle.setAllCaps(false);
			}
		}

		// Highlights the starting tab, because the change listener does not run for it.
		setTabTextColor();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mFragmentManager = getActivity().getSupportFragmentManager();
	}

	/**
	 * Paints every title in the unselected color, then repaints the current tab's title in the
	 * selected color, so one title is highlighted after each call.
	 */
	private void setTabTextColor() {
		for (int j = 0; j < mTabHost.getTabWidget().getChildCount(); j++) {
			TextView tab = (TextView) mTabHost.getTabWidget().getChildAt(j)
					.findViewById(android.R.id.title);
			tab.setTextColor(getResources().getColor(
                    R.color.activity_unselected_tab_text_color));
		}

		TextView tabView = (TextView) mTabHost.getCurrentTabView()
				.findViewById(android.R.id.title);
		tabView.setTextColor(getResources().getColor(
                R.color.activity_selected_tab_text_color));
	}

	@Override
	public void onTabChanged(final String tabId) {
		// Finds the tab host again through the fragment's view instead of using mTabHost; both
		// refer to the same view id.
		final AllyBankFragmentTabHost tabHost = (AllyBankFragmentTabHost) getView()
				.findViewById(R.id.tabHost_activity_home);
		final String currentTab = tabHost.getCurrentTabTag();

		if (currentTab.equalsIgnoreCase(getResources().getString(
				R.string.scheduled_tab_title))) {

			// The drawer indicator is off only while the Scheduled tab shows its selected-date
			// calendar; every other case turns it back on.
			Fragment currentScheduledFragment = mFragmentManager
					.findFragmentById(R.id.scheduled_fragments_container);

			// Update the action bar navigation enable navigation drawer or
			// disable it
			// when Inflate half calendar.
			if (currentScheduledFragment instanceof ActivityScheduledCalendarSelectedDateFragment) {
                ((BaseActivity) getActivity()).mDrawerToggle
						.setDrawerIndicatorEnabled(false);
			} else {
                ((BaseActivity) getActivity()).mDrawerToggle
						.setDrawerIndicatorEnabled(true);
			}

			SiteCatalyst.getInstance().setSiteCatalystClickAndSend(
					getString(R.string.pagename_activity_landing),
					getString(R.string.clickname_scheduled));
		} else {
            ((BaseActivity) getActivity()).mDrawerToggle
					.setDrawerIndicatorEnabled(true);

			// Every switch to a tab other than Scheduled is reported as a History click.
			SiteCatalyst.getInstance().setSiteCatalystClickAndSend(
					getString(R.string.pagename_activity_landing),
					getString(R.string.clickname_history));
		}

		/********************** Set the select tab title color ********************/

		setTabTextColor();

		/********************** Ends the select tab title color ********************/
	}

	// ActivityNavigationListener methods

	@Override
	public void onUpNavigation() {

		// Found through the activity's view tree, which holds this fragment's views.
		final AllyBankFragmentTabHost tabHost = (AllyBankFragmentTabHost) getActivity()
				.findViewById(R.id.tabHost_activity_home);
		String currentTab = tabHost.getCurrentTabTag();

		if (currentTab.equalsIgnoreCase(getResources().getString(
				R.string.scheduled_tab_title))) {
			Fragment currentScheduledFragment = mFragmentManager
					.findFragmentById(R.id.scheduled_fragments_container);

			// Up acts only in the selected-date view; in any other state it does nothing.
			if (currentScheduledFragment instanceof ActivityScheduledCalendarSelectedDateFragment) {
				mFragmentManager.popBackStack();
				mParentActivity.onBackFromCalendarWeekView(
						R.id.scheduled_spinner_layout,
						R.id.scheduled_fragments_container,
						R.id.activity_fragment_custom_calendar);
			}
		}
	}

	@Override
	public void onBackButtonPress() {
		final AllyBankFragmentTabHost tabHost = (AllyBankFragmentTabHost) getActivity()
				.findViewById(R.id.tabHost_activity_home);
		String currentTab = tabHost.getCurrentTabTag();

		if (currentTab.equalsIgnoreCase(getResources().getString(
				R.string.scheduled_tab_title))) {
			Fragment currentScheduledFragment = mFragmentManager
					.findFragmentById(R.id.scheduled_fragments_container);

			if (currentScheduledFragment instanceof ActivityScheduledCalendarSelectedDateFragment) {
				// Pops the selected-date view and turns the drawer indicator back on, since
				// onTabChanged turned it off, before the week view is restored.
				mFragmentManager.popBackStack();
                mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(true);
				mParentActivity.onBackFromCalendarWeekView(
						R.id.scheduled_spinner_layout,
						R.id.scheduled_fragments_container,
						R.id.activity_fragment_custom_calendar);
			} else {
                // With no selected-date view to leave, back closes the whole activity.
                mParentActivity.finish();
            }
		} else {
            mParentActivity.finish();
        }
	}
}
