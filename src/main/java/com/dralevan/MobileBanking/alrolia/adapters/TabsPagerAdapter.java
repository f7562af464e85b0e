/*
 * Feeds a tab strip with one MessagesFragment per folder, titled from the string array passed in,
 * and builds custom tab views whose accessibility text marks the first tab as selected.
 */
package com.dralevan.MobileBanking.alrolia.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessagesFragment;
import com.dralevan.MobileBanking.alrolia.MessageStoreListener;

public class TabsPagerAdapter extends FragmentStatePagerAdapter implements MessageStoreListener {

    private final Context context;
    private final String[] titles;

    public TabsPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, while getItem builds fragments only for
        // positions 0 and 1.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int i) {
            Fragment fragment = new MessagesFragment();
            Bundle bundle = new Bundle();
            // The folder goes into the "MESSAGE_FOLDER" argument: position 0 gives "INBOX", 1
            // gives "SENT", and any other position returns null instead of a fragment.
            switch (i) {
            case 0:
                bundle.putString("MESSAGE_FOLDER", "INBOX");
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putString("MESSAGE_FOLDER", "SENT");
                fragment.setArguments(bundle);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    public View createTabView(int position) {
        // Inflated without a parent; the caller attaches the view to a tab.
        View customTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab_ally, null);
        TextView tv = customTabView.findViewById(R.id.custom_tab_text);
        tv.setText(titles[position]);
        // The tag stores the tab's position on its text view.
        tv.setTag(position);

        // Position 0 starts with the selected description, matching the tab that is selected
        // first; the fragment's tab listener rewrites these on every change.
        if (position == 0) {
            tv.setContentDescription(String.format(context.getString(R.string.tab_name_selected), titles[position]));
        } else {
            tv.setContentDescription(String.format(context.getString(R.string.tab_name), titles[position]));
        }
        return customTabView;
    }
}
