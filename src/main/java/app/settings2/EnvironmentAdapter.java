/*
 * Feeds a list of EnvironmentItem rows to a ListView, drawing each row as a label with a radio
 * button that mirrors the item's selected flag. The list is held by reference, so changes made to
 * the items elsewhere show up after notifyDataSetChanged.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

class EnvironmentAdapter extends BaseAdapter
{
    /**
     * Caches the two child views of a row, so a recycled row skips findViewById.
     */
    static class ViewHolder
    {
        RadioButton radioButton;
        TextView    label;
    }

    private final List<EnvironmentItem> items;
    private final Context               context;

    EnvironmentAdapter (Context context, List<EnvironmentItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public EnvironmentItem getItem (int position)
    {
        return this.items.get(position);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView (int position, View view, ViewGroup parent)
    {
        final ViewHolder holder;
        // A null view means there is no row to recycle. A new row is inflated, its root must be a
        // RelativeLayout for the cast, and the holder is stored as its tag. A recycled row returns
        // its holder from that tag.
        if (view == null)
        {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout rowView = (RelativeLayout) inflater
                    .inflate(R.layout.app_settings_env_listview_item, parent, false);

            holder.label = rowView.findViewById(R.id.env_selector_textview);
            holder.radioButton = rowView.findViewById(R.id.env_selector_radio);
            rowView.setTag(holder);
            view = rowView;
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches rebind the label and the radio state on every call, since a recycled row
        // still shows its previous item.
        EnvironmentItem request = getItem(position);
        holder.label.setText(request.getName());
        holder.radioButton.setChecked(request.isSelected());
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
