package com.dralevan.MobileBanking.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

/**
 * Rows of a settings menu: an icon and a label each. The restricted flag is the account's delayed or
 * on-hold risk state; the screen's click handling acts on it.
 */
public class SettingsMenuAdapter extends ArrayAdapter<String> {

    private final List<Drawable> icons;

    public SettingsMenuAdapter(Context context, List<Drawable> icons, List<String> options, boolean restricted) {
        super(context, R.layout.layout_menu_item_default, options);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_item_default, parent, false);
        ((ImageView) row.findViewById(R.id.image)).setImageDrawable(icons.get(position));
        ((TextView) row.findViewById(R.id.title)).setText(getItem(position));
        return row;
    }
}
