/*
 * Supplies the research tab's pages and their titles to a ViewPager. TITLES is the one table of
 * string ids: its length is the page count, and the same position indexes the title in
 * getPageTitle and in getTabView. getItem builds a new fragment for a position, and getTabView
 * builds the tab's text view with colours chosen by theme and by whether the tab is first.
 */
package research;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.research.indices.IndicesFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesFragment;

/**
 * The research tab's pages in ResearchFragment's order: 0 Quotes, 1 Indices, 2 Movers, 3 News.
 */
public class ResearchPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.research_tab_quotes, R.string.research_tab_indices,
            R.string.research_tab_movers, R.string.research_tab_news};
    private final Context context;

    public ResearchPagerAdapter(FragmentManager fm, Context context) {
        // With this behaviour every page that is kept around receives setUserVisibleHint calls,
        // not only the page on screen.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RecentQuotesFragment();
            case 1:
                return new IndicesFragment();
            case 2:
                return new MoversFragment();
            default:
                // Any position other than 0, 1 or 2, including 3, gives the news page.
                return new NewsFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException, because TITLES has four
        // entries.
        return context.getString(TITLES[position]);
    }

    /** The tab's title view; the first tab starts selected, in the colours the fragment's tab listener uses. */
    public View getTabView(int position, boolean darkTheme) {
        // With a null parent, the layout's root layout params are not applied; the tab widget
        // gives the view its size when it is attached.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_text, null);
        TextView textView = v.findViewById(R.id.tab_text);
        textView.setText(TITLES[position]);
        // For example, position 0 in the dark theme takes dark_tab_icon_selected, and position 2
        // in the light theme takes tab_icon.
        int color = position == 0
                ? (darkTheme ? com.dralevan.R.color.dark_tab_icon_selected : com.dralevan.R.color.tab_icon_selected)
                : (darkTheme ? com.dralevan.R.color.dark_tab_icon : com.dralevan.R.color.tab_icon);
        textView.setTextColor(ContextCompat.getColor(context, color));
        return v;
    }
}
