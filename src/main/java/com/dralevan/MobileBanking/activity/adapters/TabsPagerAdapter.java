/*
 * Pages two activity fragments, scheduled at position 0 and history at position 1, with one tab
 * title per entry of titles. A SparseArray keyed by position caches the fragments the pager
 * currently holds: instantiateItem adds each one and destroyItem removes it, so getFragment
 * reflects only live pages. createTabView builds the custom view for each tab and sets an
 * accessibility description that marks position 0 as selected. The page count comes from
 * titles.length, while getItem creates fragments only for positions 0 and 1.
 */
package com.dralevan.MobileBanking.activity.adapters;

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
import com.dralevan.MobileBanking.activity.fragments.ActivityHistoryFragment;
import com.dralevan.MobileBanking.activity.fragments.ActivityScheduledFragment;
import com.dralevan.MobileBanking.alrolia.MessageView;

/**
 *
 * Adapter overriding FragmentStatePagerAdapter.
 * 
 * Provides the Views to be paged by the ViewPager and places the individual tabs
 * in the Tab layout.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter
	implements MessageView

	{

	private final SparseArray<Fragment> fragments;
	private final Context context;
	private final String[] titles;

	public TabsPagerAdapter(final FragmentManager fm, final Context context, final String[] titles)
		{
		super(fm);
		this.fragments = new SparseArray<>();
		this.context = context;
		this.titles = titles;
		}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
		{
		// The cache entry is dropped before the superclass destroys the fragment, so getFragment
		// never returns a destroyed page.
		fragments.remove(position);
		super.destroyItem(container, position, object);
		}

	@Override
	public int getCount()
		{
		return titles.length;
		}


	@Override
	public CharSequence getPageTitle(int position)
		{
		return titles[position];
		}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
		{
		// The superclass may return a fragment restored from saved state instead of one from
		// getItem, so the cache stores whatever it returns.
		final Fragment fragment = (Fragment) super.instantiateItem(container,position);
		fragments.put(position, fragment);
		return fragment;
		}

	@Override
	public Fragment getItem(int position)
		{
		Fragment f = null;
		switch(position)
		{
			case 0:
				f = new ActivityScheduledFragment();
				break;
			case 1:
				f = new ActivityHistoryFragment();
				break;
			default:
				break;
		}

		return f;
		}

	public Fragment getFragment(int pos) {
		// The check looks up the position among the keys of the live entries. A missing key
		// returns null.
		if(fragments.indexOfKey(pos) >= 0)
			return fragments.get(pos);

		return null;
	}

	public View createTabView(int pos)
		{
		// Inflated with no parent, so layout params on the XML root are not applied until the view
		// is placed in a tab.
		final View tabView = LayoutInflater.from(this.context).inflate(R.layout.custom_tab_ally, null);
		final TextView tv = tabView.findViewById(R.id.custom_tab_text);
		tv.setText(titles[pos]);
		tv.setTag(pos);
		// For example, with titles {"Scheduled", "History"}, tab 0 gets the tab_name_selected text
		// formatted with "Scheduled" and tab 1 gets tab_name formatted with "History".
		if(pos==0)
			tv.setContentDescription(String.format(context.getString(R.string.tab_name_selected),titles[pos]));
		else
			tv.setContentDescription(String.format(context.getString(R.string.tab_name),titles[pos]));
		return tabView;
		}

	}
