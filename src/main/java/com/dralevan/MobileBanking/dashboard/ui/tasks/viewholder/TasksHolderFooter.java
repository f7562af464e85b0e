/*
 * Shows a footer row whose label is fixed at construction. bind only attaches a click handler that
 * calls the listener's onShowMoreClick and ignores the clicked view. Rebinding a recycled footer
 * therefore changes the listener but never the label.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import com.dralevan.MobileBanking.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dashboard.tasks.TopTasksAdapter;

public class TasksHolderFooter extends RecyclerView.ViewHolder {
    @BindView(R.id.task_title)
    TextView taskTitle;

    public TasksHolderFooter(View v, String s) {
        super(v);
        ButterKnife.bind(this, v);
        taskTitle.setText(s);
    }

    private static void onFooterClick(TopTasksAdapter.TopTasksListener listener, View v) {
        listener.onShowMoreClick();
    }

    public void bind(TopTasksAdapter.TopTasksListener listener) {
        itemView.setOnClickListener(v -> onFooterClick(listener, v));
    }
}
