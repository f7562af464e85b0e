/*
 * Feeds a ViewPager2 with two trade pages, stocks at position 0 and options at 1, and builds their
 * tab labels. createFragment makes a new fragment and keeps a reference to it, so getFragmentAt
 * can hand the current page back to callers.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import androidx.core.content.ContextCompat;

public class TradesPagerAdapter extends FragmentStateAdapter {
    private final Context context;

    /**
     * Titles are read from the application context when the adapter is built; the array length,
     * two, is the page count getItemCount reports.
     */
    private final String[] tabTitles = new String[]{
        AllyBankApplication.getAppContext().getString(R.string.trades_tab_stock),
        AllyBankApplication.getAppContext().getString(R.string.trades_tab_option) };
    /**
     * Set only by createFragment; null until the pager asks for that position.
     */
    private TradesStocksFragment stocksFragment;
    private TradesOptionsFragment optionsFragment;

    public TradesPagerAdapter(Fragment fragment, Context context) {
        super(fragment);
        this.context = context;
    }

    /**
     * Returns null for positions other than 0 and 1, and for a position whose fragment has not yet
     * been created.
     */
    public Fragment getFragmentAt(int position) {
        Fragment fragment = null;
        switch (position) {
        case 0:
            fragment = stocksFragment;
            break;
        case 1:
            fragment = optionsFragment;
            break;
        }
        return fragment;
    }

    /**
     * Each call replaces the stored reference, so getFragmentAt returns the newest instance made for
     * that position.
     */
    @Override
    public Fragment createFragment(int position) {
        Fragment res;
        switch (position) {
        case 0:
            stocksFragment = new TradesStocksFragment();
            res = stocksFragment;
            break;
        case 1:
            optionsFragment = new TradesOptionsFragment();
            res = optionsFragment;
            break;
        // Positions past 1 get a new stock fragment that is not stored, so getFragmentAt cannot
        // return it.
        default:
            res = new TradesStocksFragment();
            break;
        }

        return res;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    public View createTabView(int position, boolean selected) {
        // Inflated without a parent, so the caller must attach the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_text, null);
        TextView textView = v.findViewById(R.id.tab_text);
        textView.setText(tabTitles[position]);
        // The tag holds the position so a handler can tell which tab a label belongs to.
        textView.setTag(position);
        // Position 0 and the other tab use different colour pairs; for example position 1
        // unselected gets plum_38, while position 0 unselected gets colorNavigational.
        if (position == 0) {
            if (selected) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.dark_tab_icon_selected));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorNavigational));
            }
        } else {
            if (selected) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.dark_tab_icon));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.plum_38));
            }
        }
        return v;
    }
}
