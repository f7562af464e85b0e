package com.dralevan.MobileBanking.accounts.tasks.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.common.view.EasyTaskView;

import java.util.ArrayList;

import app.account3.IndexRange;

/**
 * Rows of an account's "more tasks" list. Each task is an IndexRange holding the label string id
 * (start) and the icon drawable id (end), as AccountTasksFragment builds them; a tap hands the
 * label id to the listener, which is how the account tasks screen tells tasks apart.
 */
public class AccountTasksMoreAdapter extends RecyclerView.Adapter<AccountTasksMoreAdapter.TaskHolder> {

    public interface TaskClickListener {
        void onTaskClick(int task);
    }

    private final Context context;
    /** May be null (a fragment created without arguments): the list is then empty. */
    private final ArrayList<IndexRange> tasks;
    private final TaskClickListener listener;

    public AccountTasksMoreAdapter(Context context, ArrayList<IndexRange> tasks, TaskClickListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EasyTaskView view = new EasyTaskView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        IndexRange task = tasks.get(position);
        holder.taskView.setImage(task.getEnd());
        holder.taskView.setText(task.getStart());
        holder.taskView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(task.getStart());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final EasyTaskView taskView;

        TaskHolder(EasyTaskView view) {
            super(view);
            this.taskView = view;
        }
    }
}
