/*
 * Supplies one row per string to an Android list, inflating each row from a bullet item layout and
 * setting its title text. A ViewHolder stored in the row's tag keeps the title view, so recycled
 * rows skip the lookup.
 */
package app.ui.bullets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

public class BulletListAdapter extends BaseAdapter {

    private final ArrayList<String> items;
    private final LayoutInflater inflater;


    public BulletListAdapter(Context context, ArrayList<String> itemsList) {
        items = itemsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            view = inflater.inflate(R.layout.list_item_with_bullet, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The text is set on every call, because a recycled row still shows the string of the
        // position it last held.
        String titleItem = items.get(pos);
        viewHolder.titleView.setText(titleItem);

        return view;
    }

    private class ViewHolder {

        final TextView titleView;

        ViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(com.dralevan.R.id.title);
        }
    }
}
