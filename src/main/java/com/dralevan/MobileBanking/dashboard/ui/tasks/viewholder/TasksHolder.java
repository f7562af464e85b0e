/*
 * Binds a top-task row that shows the task's title and icon. A click first logs an analytics
 * action when the title matches the debit card order title, then passes the task's stored position
 * to the listener.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import tasks.Task2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.extensions.StringExtensionsKt;

import app.tracking2.AnalyticsTracker;

import app.dashboard.tasks.TopTasksAdapter;

public class TasksHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView taskTitle;
    @BindView(R.id.image)
    ImageView taskImage;

    public TasksHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    private void onItemClick(String sta, TopTasksAdapter.TopTasksListener listener, int position, View v) {
        // The comparison uses the raw title, so the event fires only when it equals the localized
        // resource text exactly.
        if (sta.equals(itemView.getContext().getString(R.string.order_debit_card_title))) {
            AnalyticsTracker.getInstance().trackActionOnPage("Tasks", "Tab", null, "Order Debit Card");
        }
        listener.onTaskClick(position);
    }

    public void bind(Task2 settingsItem, TopTasksAdapter.TopTasksListener listener) {
        String title = settingsItem.getTitle();
        // The position comes from the task, not from the adapter, and is captured now for the
        // click handler.
        final int position = settingsItem.getPosition();
        this.taskTitle.setText(StringExtensionsKt.fromHtml2(title));
        this.taskImage.setImageResource(settingsItem.getIconResId());
        itemView.setOnClickListener(v -> onItemClick(title, listener, position, v));
    }

}
