/*
 * Shows rows of label and value from QuoteDetailBuilder, one row per DetailRow2, in a
 * single-layout RecyclerView list. setItems swaps in the new list and notifies the adapter, so a
 * change appears without further calls.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

import app.quotedetail.QuoteDetailBuilder;

public class QuoteProfileAdapter extends RecyclerView.Adapter <QuoteProfileAdapter.ProfileViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private ArrayList<QuoteDetailBuilder.DetailRow2> items = new ArrayList<>();

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_quote_profile, parent, false);
        return new ProfileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int index) {
        QuoteDetailBuilder.DetailRow2 row = items.get(index);
        holder.titleText.setText(row.label);
        // The content description is set on the title view, so accessibility services read it in
        // place of the label text.
        holder.titleText.setContentDescription(row.contentDescription);
        holder.descriptionText.setText(row.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<QuoteDetailBuilder.DetailRow2> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;
        final TextView descriptionText;

        ProfileViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.listitem_profile_title);
            descriptionText = v.findViewById(R.id.listitem_profile_description);
        }
    }
}
