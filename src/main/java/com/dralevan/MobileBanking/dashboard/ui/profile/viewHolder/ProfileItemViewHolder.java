/*
 * Binds one profile list row: bind copies an item's title and icon into the row's views and
 * installs a click handler. The handler reports the title text currently shown in the row, not the
 * item itself, to the supplied listener. ButterKnife injects the views in the constructor, so bind
 * only works after construction.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile.viewHolder;

import com.dralevan.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import profile.ProfileActions;
import profile.ProfileItem;

public class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;

    public ProfileItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void onItemClick(ProfileActions.ProfileItemClickListener listener, View v) {
        listener.onTitleClick(this.title.getText().toString());
    }

    public void bind(ProfileItem item, ProfileActions.ProfileItemClickListener listener) {
        this.title.setText(item.getTitle());
        this.image.setImageResource(item.getIconRes());
        itemView.setOnClickListener(v -> onItemClick(listener, v));
    }
}
