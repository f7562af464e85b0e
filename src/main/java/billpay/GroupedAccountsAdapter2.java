/*
 * Backs an ExpandableListView of payment limits. groups holds the header titles in order, and
 * limitsByGroup maps each title to its RecurringPaymentInfo rows. Each child lookup goes through
 * groups.get(groupPosition) and then the map, so every title needs a list there. Headers show the
 * title string, child rows show a frequency and an amount, and no child can be selected.
 */
package billpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bank.data.RecurringPaymentInfo;

public class GroupedAccountsAdapter2 extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    /**
     * Keyed by the same strings as groups; the order of each list is the order its rows appear
     * under that header.
     */
    private final HashMap<String, ArrayList<RecurringPaymentInfo>> limitsByGroup;

    public GroupedAccountsAdapter2(Context context, List<String> groups, HashMap<String, ArrayList<RecurringPaymentInfo>> limitsByGroup) {
        this.context = context;
        this.groups = groups;
        this.limitsByGroup = limitsByGroup;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.limitsByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so the same id appears in each group.
        return (long) childPosition;
    }

    static class LimitViewHolder {
        TextView frequency;
        TextView limit;

        LimitViewHolder() {
        }
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        LimitViewHolder limitViewHolder;
        RecurringPaymentInfo recurringPaymentInfo = (RecurringPaymentInfo) getChild(groupPosition, childPosition);
        if (convertView == null) {
            limitViewHolder = new LimitViewHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_payment_limit_layout, parent, false);
            limitViewHolder.frequency = (TextView) view.findViewById(R.id.billpay_frequency_textView);
            limitViewHolder.limit = (TextView) view.findViewById(R.id.billpay_payment_limit);
            view.setTag(limitViewHolder);
        } else {
            view = convertView;
            limitViewHolder = (LimitViewHolder) convertView.getTag();
        }
        // Both fields are read directly and rewritten on every bind, so a reused row never shows
        // an earlier row's values.
        limitViewHolder.frequency.setText(recurringPaymentInfo.frequency);
        limitViewHolder.limit.setText(recurringPaymentInfo.amount);
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return this.limitsByGroup.get(this.groups.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    static class HeaderViewHolder {
        TextView title;

        HeaderViewHolder() {
        }
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        // The group object is the title string itself, taken from groups.
        String title = (String) getGroup(groupPosition);
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            // Inflated with no parent; the holder then caches the title view in the tag so reused
            // headers skip the lookup.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_display_account_header, (ViewGroup) null);
            headerViewHolder.title = (TextView) convertView.findViewById(R.id.list_header_title);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        headerViewHolder.title.setText(title);
        return convertView;
    }

    public boolean hasStableIds() {
        // Ids are positions, which do not identify a group once the data changes.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is display-only, so the list never treats a limit as a clickable choice.
        return false;
    }
}
