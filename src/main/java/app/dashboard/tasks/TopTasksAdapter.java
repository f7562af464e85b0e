/*
 * Shows a given list of tasks with an optional footer row for the tasks not shown. The constructor
 * compares hiddenTaskCount with the list size; when it is larger, one extra row of view type 1 is
 * appended with pluralised footer text, and all other rows are type 0 task rows. Both row kinds
 * forward clicks to the same TopTasksListener.
 */
package app.dashboard.tasks;

import tasks.Task2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.TasksHolder;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.TasksHolderFooter;

import java.util.List;

/**
 *
 * shows a list of tasks
 */
public class TopTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Task2> tasks;
    private final boolean hasMore;
    private final String footerText;
    private final TopTasksListener listener;

    public TopTasksAdapter(Context context, List<Task2> tasks, int hiddenTaskCount, TopTasksListener listener) {
        // Keeps the caller's list itself; hasMore and the footer text are computed once here from
        // its size at construction.
        this.tasks = tasks;
        this.listener = listener;
        // Example: hiddenTaskCount 8 with 5 tasks gives hasMore true and a footer quantity of 3;
        // with 5 and 5 the difference is 0 and no footer row is added.
        hasMore = hiddenTaskCount - tasks.size() > 0;
        footerText = context.getResources().getQuantityString(R.plurals.x_more_tasks,
                hiddenTaskCount - tasks.size(),
                hiddenTaskCount - tasks.size());
    }

    @Override
    public int getItemCount() {
        if (hasMore)
            return tasks.size() + 1;
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer, and only when hasMore; with 5 tasks and a footer,
        // position 5 is type 1.
        if (hasMore && position == getItemCount() - 1)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0: {
                TasksHolder th = (TasksHolder) holder;
                th.bind(getTask(position), listener);
                break;
            }
            case 1: {
                TasksHolderFooter tf = (TasksHolderFooter) holder;
                tf.bind(listener);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_simple_image_text, parent, false);
            return new TasksHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_task_footer, parent, false);
            return new TasksHolderFooter(v, footerText);
        }
    }

    public Task2 getTask(int position) {
        return tasks.get(position);
    }

    public interface TopTasksListener {
        void onTaskClick(int position);

        void onShowMoreClick();
    }


}
