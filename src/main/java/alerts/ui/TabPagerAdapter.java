/*
 * Supplies a tab pager whose titles array sets both the number of pages and their titles. getItem
 * maps position 0 to CustomAlertsFragment and position 1 to AutomaticAlertsFragment. getTabView
 * builds a custom tab label for each position, with an accessibility description.
 */
package alerts.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dralevan.MobileBanking.R;

import app.alerts.AutomaticAlertsFragment;
import app.alerts.CustomAlertsFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context, String[] titles) {
        super(fragmentManager);

        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, so its length must match the positions
        // getItem handles.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new CustomAlertsFragment();
            case 1:
                return new AutomaticAlertsFragment();
        }

        return null;
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the layout root's size attributes are not applied until the
        // tab layout adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_ally, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.custom_tab_text);
        txtTitle.setText(titles[position]);
        // Tags the label with its position as an Integer.
        txtTitle.setTag(position);
        // Only the first tab gets the selected description. For example, titles
        // {"Custom","Automatic"} format tab_name_selected with "Custom" and tab_name with
        // "Automatic". Later selection changes do not update these descriptions.
        if (position == 0) {
            txtTitle.setContentDescription(String.format(context.getString(R.string.tab_name_selected), titles[position]));
        } else {
            txtTitle.setContentDescription(String.format(context.getString(R.string.tab_name), titles[position]));
        }
        return view;
    }
}
