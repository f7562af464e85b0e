/*
 * Feeds a two-page view pager with statement and tax-form fragments and builds a custom view for
 * each tab. titles supplies both the page count and the tab labels, so its order must match the
 * fixed positions in getItem.
 */
package app.ui.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageView;

import app.statements2.StatementsByYearFragment;
import app.statements2.TaxFormsFragment;

public class TabsAdapter extends FragmentStatePagerAdapter implements MessageView {
    private final Context context;
    private final String[] titles;


    public TabsAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public Fragment getItem(int position) {
        // Position 0 is statements by year and position 1 is tax forms, and any other position
        // yields null.
        switch (position) {
            case 0:
                return new StatementsByYearFragment();
            case 1:
                return new TaxFormsFragment();
        }

        return null;
    }

    public View createTabView(int position) {
        // Inflating with a null parent means the layout parameters of the XML root are not
        // applied.
        View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_ally, null);
        TextView tv = tabView.findViewById(R.id.custom_tab_text);
        tv.setText(titles[position]);
        tv.setTag(position);
        // Only the first tab gets the "selected" content description, and it is set once here
        // rather than updated when the selection changes.
        if (position == 0) {
            tv.setContentDescription(String.format(context.getString(R.string.tab_name_selected), titles[position]));
        } else {
            tv.setContentDescription(String.format(context.getString(R.string.tab_name), titles[position]));
        }
        return tabView;
    }


}
