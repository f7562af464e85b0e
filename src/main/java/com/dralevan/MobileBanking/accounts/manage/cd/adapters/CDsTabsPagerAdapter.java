/*
 * Supplies the pages of a CD details tab pager, with the tab count and titles taken from the given
 * array. Positions 0, 1 and 2 get the grace period, interest disbursement and early withdrawal
 * fragments. instantiateItem and destroyItem keep a sparse array of live fragments in step with
 * the pager. getTabView builds a custom tab view whose accessibility text marks tab 0 as selected
 * and gives the other tabs the plain wording.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdGracePeriodFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawalFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.InterestDisbursementFragment;

public class CDsTabsPagerAdapter extends FragmentStatePagerAdapter {
	private final Context context;
	private final String[] titles;
	/**
	 * Holds the fragments currently instantiated, keyed by position. Entries are added in
	 * instantiateItem and dropped in destroyItem.
	 */
	private final SparseArray<Fragment> fragments = new SparseArray<>();

	public CDsTabsPagerAdapter(FragmentManager fm, Context context, String[] titles) {
		super(fm);
		this.context = context;
		this.titles = titles;
	}

	// Number of tabs
	@Override
	public int getCount() {
		return titles.length;
	}

	// Title of the tab at the given position
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	// Creates the page and remembers its fragment
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may hand back a fragment restored from saved state instead of calling
		// getItem. Recording its result here captures both new and restored pages.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	// Forgets the fragment of a removed page
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removed here so the array holds only the fragments the pager still keeps.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	// Fragment shown for the tab at the given position
	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment. Positions other than 0, 1 and 2 get null.
		switch (position) {
			case 0:
				return new CdGracePeriodFragment();
			case 1:
				return new InterestDisbursementFragment();
			case 2:
				return new EarlyWithdrawalFragment();
		}

		return null;
	}

	public View getTabView(int position) {
		// Inflated without a parent, so layout params from the layout's root are not applied.
		View tabInfoView = LayoutInflater.from(context).inflate(R.layout.custom_tab_ally, null);
		TextView textViewTabInfo = tabInfoView.findViewById(R.id.custom_tab_text);
		textViewTabInfo.setText(titles[position]);
		textViewTabInfo.setTag(position);

		// Tab 0 gets the selected wording, matching the pager's starting page. String.format
		// inserts the title into the resource's pattern.
		if (position == 0) {
			textViewTabInfo.setContentDescription(String.format(context.getString(R.string.tab_name_selected), titles[position]));
		} else {
			textViewTabInfo.setContentDescription(String.format(context.getString(R.string.tab_name), titles[position]));
		}

		return tabInfoView;
	}
}
