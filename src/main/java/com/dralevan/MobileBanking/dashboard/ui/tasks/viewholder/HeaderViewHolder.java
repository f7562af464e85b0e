/*
 * Holds a section header row whose single text view, injected at construction, is set through
 * setHeaderText each time the header is shown.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import com.dralevan.MobileBanking.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header_text)
    TextView headerTextView;

    public HeaderViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void setHeaderText(String headerText) {
        headerTextView.setText(headerText);
    }
}
