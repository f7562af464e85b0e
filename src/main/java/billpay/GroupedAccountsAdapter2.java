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

/**
 * Read-only expandable list of recurring payment limits under header rows. No child row can be
 * selected.
 */
public class GroupedAccountsAdapter2 extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    /**
     * Every key in groups needs a non-null list here, or getChild and getChildrenCount throw.
     */
    private final HashMap<String, ArrayList<RecurringPaymentInfo>> limitsByGroup;

    public GroupedAccountsAdapter2(Context context2, List<String> list, HashMap<String, ArrayList<RecurringPaymentInfo>> hashMap) {
        this.context = context2;
        this.groups = list;
        this.limitsByGroup = hashMap;
    }

    public Object getChild(int i, int i2) {
        return this.limitsByGroup.get(this.groups.get(i)).get(i2);
    }

    /**
     * Child ids are positions within a group and repeat across groups, which is why hasStableIds
     * returns false.
     */
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    static class LimitViewHolder {
        TextView frequency;
        TextView limit;

        LimitViewHolder() {
        }
    }

    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        View view2;
        LimitViewHolder limitViewHolder;
        RecurringPaymentInfo recurringPaymentInfo = (RecurringPaymentInfo) getChild(i, i2);
        if (view == null) {
            limitViewHolder = new LimitViewHolder();
            view2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_payment_limit_layout, viewGroup, false);
            limitViewHolder.frequency = (TextView) view2.findViewById(R.id.billpay_frequency_textView);
            limitViewHolder.limit = (TextView) view2.findViewById(R.id.billpay_payment_limit);
            view2.setTag(limitViewHolder);
        } else {
            view2 = view;
            limitViewHolder = (LimitViewHolder) view.getTag();
        }
        // Each row shows the payment frequency beside its limit amount.
        limitViewHolder.frequency.setText(recurringPaymentInfo.frequency);
        limitViewHolder.limit.setText(recurringPaymentInfo.amount);
        return view2;
    }

    public int getChildrenCount(int i) {
        return this.limitsByGroup.get(this.groups.get(i)).size();
    }

    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int i) {
        return (long) i;
    }

    static class HeaderViewHolder {
        TextView title;

        HeaderViewHolder() {
        }
    }

    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder;
        // The group's key string is used as the header's title.
        String str = (String) getGroup(i);
        if (view == null) {
            headerViewHolder = new HeaderViewHolder();
            // Inflated with no parent, so layout_* attributes on the header's root are not
            // applied.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_display_account_header, (ViewGroup) null);
            headerViewHolder.title = (TextView) view.findViewById(R.id.list_header_title);
            view.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) view.getTag();
        }
        headerViewHolder.title.setText(str);
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Always false, so tapping a limit row does nothing.
     */
    public boolean isChildSelectable(int i, int i2) {
        return false;
    }
}
