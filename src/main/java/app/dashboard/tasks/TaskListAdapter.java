/*
 * Displays a sorted copy of a task list as sectioned rows, with SectionedAdapter placing headers
 * through isSectionHeader. setTasks replaces the copy, sorts it by Task2's natural order and calls
 * refresh, and the constructor runs it once. Each content row binds its task together with the
 * shared TopTasksListener. Each header shows either a fixed top-tasks title or the task's category
 * title.
 */
package app.dashboard.tasks;

import tasks.Task2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sections.SectionedAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.HeaderViewHolder;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.TasksHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * shows a list of tasks
 */
public class TaskListAdapter extends SectionedAdapter<HeaderViewHolder, TasksHolder> {

    private final List<Task2> tasks = new ArrayList<>();
    private final TopTasksAdapter.TopTasksListener listener;
    private final Context context;

    public TaskListAdapter(Context context, List<Task2> tasks, TopTasksAdapter.TopTasksListener listener) {
        this.listener = listener;
        this.context = context;
        setTasks(tasks);
    }

    private Task2 getTaskAt(int position) {
        return tasks.get(position);
    }

    @Override
    public boolean isSectionHeader(int position) {
        // A header follows a position when the list leaves the top tasks or when the category
        // changes among the other tasks; for example top, top, A, A, B puts headers after index 1
        // and index 3.
        Task2 current = getTaskAt(position);
        Task2 next = getTaskAt(position + 1);
        return (current.isTopTask() && !next.isTopTask()) || (!next.isTopTask() && !current.getCategory().equals(next.getCategory()));
    }

    @Override
    public void bindContentViewHolder(TasksHolder holder, int pos) {
        holder.bind(getTaskAt(pos), listener);
    }

    @Override
    public void bindSectionViewHolder(HeaderViewHolder holder, int pos) {
        Task2 task = getTaskAt(pos);
        String next = task.getCategoryTitle(context);
        // Top tasks share one fixed title; other sections use the category title resolved with the
        // context.
        holder.setHeaderText(task.isTopTask() ? "Your Top Tasks" : next);
    }

    @Override
    public TasksHolder createContentViewHolder(ViewGroup parent, int itemFactoryIndex) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_simple_image_text, parent, false);
        return new TasksHolder(v);
    }

    @Override
    public HeaderViewHolder createSectionViewHolder(ViewGroup parent, int itemFactoryIndex) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.list_header, parent, false);
        return new HeaderViewHolder(v);
    }

    public void setTasks(List<Task2> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);

        // Sorting here gives isSectionHeader adjacent tasks to compare, so grouping depends on
        // Task2's ordering.
        Collections.sort(this.tasks);

        refresh();
    }

    @Override
    public int getDataCount() {
        return tasks.size();
    }
}
