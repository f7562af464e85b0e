/*
 * Edits which tasks are top tasks, showing the chosen ones first in a user-ordered list and the
 * rest after them in a SortedList kept in Task2 order. Data positions below tasks.size() index
 * tasks and later ones index sortedTasks, so the SortedList callback shifts every position it
 * reports by tasks.size(). Tapping add moves an available task to the end of tasks, and tapping
 * remove sends it back into sortedTasks. Dragging a handle reorders tasks through onItemMove, and
 * updateTasks replaces both lists wholesale.
 */
package app.dashboard.tasks;

import tasks.Task2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.banking.ui.ReorderCallback;
import app.sections.SectionedAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.CustomTaskAddedHolder;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.CustomTaskHolder;
import com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder.HeaderViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class CustomizeTasksAdapter extends SectionedAdapter<HeaderViewHolder, RecyclerView.ViewHolder> implements ReorderCallback.ItemMoveListener {

    private final Context context;
    private final ArrayList<Task2> tasks = new ArrayList<>();
    /**
     * Positions reported by the SortedList are relative to sortedTasks; adding tasks.size() turns
     * them into data positions, so with 3 top tasks a removal at sorted position 0 becomes item 3.
     */
    private final SortedList<Task2> sortedTasks = new SortedList<>(Task2.class, new SortedListAdapterCallback<Task2>(this) {

        @Override
        public void onInserted(int pos, int count) {
            // Inserts are forwarded only while the changed flag is set.
            if (changed) {
                insertItem(pos + tasks.size());
            }
        }

        @Override
        public void onRemoved(int pos, int count) {
            removeItem(pos + tasks.size());
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            super.onMoved(fromPosition + tasks.size(), toPosition + tasks.size());
        }

        @Override
        public boolean areContentsTheSame(Task2 item1, Task2 item2) {
            return item1.equals(item2);
        }

        @Override
        public boolean areItemsTheSame(Task2 item1, Task2 item2) {
            // Two tasks are the same item when their ids match; areContentsTheSame then uses
            // equals to decide whether the row changed.
            return item1.getId() == item2.getId();
        }

        @Override
        public int compare(Task2 o1, Task2 o2) {
            return o1.compareTo(o2);
        }
    });

    private final TaskDragListener listener;

    public interface TaskDragListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    public CustomizeTasksAdapter(Context context, TaskDragListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void addTask(Task2 task) {
        // Removing from sortedTasks first fires onRemoved while tasks still has its old size, so
        // the offset points at the row being removed. Only then is the task appended and its row
        // inserted at the end of tasks; a task not in sortedTasks is ignored.
        if (sortedTasks.remove(task)){
            this.tasks.add(task);
            insertItem(tasks.indexOf(task));
        }
    }

    /**
     * With 2 top tasks, position 1 reads tasks index 1 and position 4 reads sortedTasks index 2.
     */
    private Task2 getTaskAt(int position) {
        if (position < tasks.size())
            return tasks.get(position);
        else
            return sortedTasks.get(position - tasks.size());
    }

    @Override
    public int getContentViewType(int position) {
        // Positions up to and including tasks.size() use the added-task layout (type 0) and later
        // ones the available-task layout (type 1); with 3 top tasks, positions 0 to 3 are type 0.
        return position < tasks.size() + 1 ? 0 : 1;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder itemFactory, int position) {

        Task2 task = getTaskAt(position);
        // Rows are dispatched on the holder class: added rows get a remove action and a drag
        // handle, and available rows get an add action.
        if (itemFactory instanceof CustomTaskAddedHolder) {
            final CustomTaskAddedHolder viewHolder = (CustomTaskAddedHolder) itemFactory;
            viewHolder.bindTask(task, view -> {
                onRemoveClick(task, view);
            });

            viewHolder.dragHandle.setOnTouchListener((v, event) -> onDragHandleTouch(viewHolder, v, event));

        } else if (itemFactory instanceof CustomTaskHolder) {
            final CustomTaskHolder viewHolder2 = (CustomTaskHolder) itemFactory;

            viewHolder2.bindTask(task, view -> {
                onAddClick(task, view);
            });

        }
    }

    /**
     * ACTION_DOWN on the handle starts a drag through the listener; returning false leaves the
     * touch unconsumed.
     */
    private boolean onDragHandleTouch(CustomTaskAddedHolder viewHolder, View v, MotionEvent event) {
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStartDrag(viewHolder);
        }
        return false;
    }

    private void onAddClick(Task2 task, View v) {
        task.setTopTask(true);
        addTask(task);
    }

    private void onRemoveClick(Task2 task, View v) {
        task.setTopTask(false);
        removeTask(task);
    }

    private void removeTask(Task2 task) {
        // Only a task currently in tasks is moved; its row is removed at its old index before the
        // add to sortedTasks fires onInserted with the reduced tasks.size() as offset.
        int pos = tasks.indexOf(task);
        if (pos != -1) {
            tasks.remove(task);
            removeItem(pos);
            sortedTasks.add(task);
        }
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int itemFactoryIndex) {

        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        switch (itemFactoryIndex) {
            case 0: {
                final View v = layoutInflater.inflate(R.layout.listitem_task_customize_added, viewGroup, false);
                return new CustomTaskAddedHolder(v);
            }
            case 1: {
                final View v = layoutInflater.inflate(R.layout.listitem_task_customize, viewGroup, false);
                return new CustomTaskHolder(v);
            }
        }
        // Any type other than 0 or 1 gets no holder.
        return null;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // A header follows this position when the list leaves the top tasks, or when the next
        // non-top task's category differs.
        Task2 current = getTaskAt(position);
        Task2 next = getTaskAt(position + 1);
        return (current.isTopTask() && ! next.isTopTask()) || (! next.isTopTask() && ! current.getCategory().equals(next.getCategory()));
    }

    public ArrayList<Task2> getTasks() {
        return tasks;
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
    public HeaderViewHolder createSectionViewHolder(ViewGroup parent, int itemFactoryIndex) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.list_header, parent, false);
        return new HeaderViewHolder(v);
    }

    public void updateTasks(ArrayList<Task2> toDisplay, ArrayList<Task2> available) {
        // Because tasks is cleared first, removals from sortedTasks are reported with an offset of
        // 0; addAll then sorts the available tasks before refresh rebuilds the rows.
        tasks.clear();
        sortedTasks.clear();

        this.tasks.addAll(toDisplay);
        sortedTasks.addAll(available);
        refresh();
    }

    @Override
    public void onItemMove(int startPos, int endPos) {
        // Adapter positions here are one ahead of tasks indices: moving from 2 to 3 swaps tasks[1]
        // and tasks[2] and then animates the move.
        Collections.swap(tasks, startPos - 1, endPos - 1);
        notifyItemMoved(startPos, endPos);
    }

    @Override
    public long getItemId(int position) {
        // Uses the task id as a stable id, falling back to the position when no task is found.
        return getTaskAt(position) != null ? getTaskAt(position).getId() : position;
    }

    @Override
    public int getDataCount() {
        return tasks.size() + sortedTasks.size();
    }
}
