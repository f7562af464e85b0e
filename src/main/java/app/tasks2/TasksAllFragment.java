/*
 * Lets the user order tasks and split them into top and remaining groups, then hands the result
 * back. onRefresh is called once the view exists, and the loaded tasks arrive in onItemsLoaded,
 * which splits them into two lists for the CustomizeTasksAdapter. An ItemTouchHelper built on
 * ReorderCallback moves rows, and a drag begins when the adapter calls onStartDrag. The done menu
 * action passes the adapter's list to the presenter and leaves the screen.
 */
package app.tasks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.Task2;

import app.banking.ui.ReorderCallback;
import app.dashboard.tasks.CustomizeTasksAdapter;
import app.more.ItemsListener;
import app.more.ItemsPresenter;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.R;
import com.dralevan.design.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class TasksAllFragment extends BaseFragment
        implements ItemsListener.ItemsCallback, CustomizeTasksAdapter.TaskDragListener {

    private ItemsListener presenter;
    private CustomizeTasksAdapter adapter;
    private RecyclerView tasksList;

    /**
     * Kept in a field so onStartDrag can begin a drag on the helper attached to this list.
     */
    private ItemTouchHelper touchHelper;

    @Override
    public String getTitle() {
        return getString(R.string.customize_tasks_page_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ItemsPresenter(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items that the activity or other fragments added, so only this
        // fragment's options show.
        menu.clear();
        inflater.inflate(R.menu.menu_tasks_options, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tasks_all, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        if (tasksList != null) {
            tasksList.setAdapter(null);
        }
        tasksList = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == com.dralevan.zelle.R.id.action_done) {
            // The adapter holds the user's current order, so the list is read from it. showItems
            // runs before onBackPressed, while the fragment is still attached.
            ArrayList<Task2> tasks = adapter.getTasks();
            presenter.showItems(tasks);
            requireActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tasksList = view.findViewById(R.id.tasks_list);
        tasksList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        tasksList.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        adapter = new CustomizeTasksAdapter(getContext(), this);
        tasksList.setAdapter(adapter);

        // Drags and moves on the list are routed to the adapter through ReorderCallback.
        touchHelper = new ItemTouchHelper(new ReorderCallback(adapter));
        touchHelper.attachToRecyclerView(tasksList);

        // Called only after the adapter exists, because onItemsLoaded writes into it.
        presenter.onRefresh();

        AnalyticsTracker.getInstance().trackState("Customized Top Tasks", "Tab", "Tasks");
    }

    @Override
    public void onItemsLoaded(ArrayList<Task2> items) {
        // Splits the list in place: each non-top task is moved to unselectedTasks and removed from
        // items through the iterator, which avoids a ConcurrentModificationException. For example,
        // items [A top, B, C top] leaves items as [A, C] and unselected as [B], with the original
        // order kept.
        ArrayList<Task2> unselectedTasks = new ArrayList<>();
        Iterator<Task2> taskIterator = items.iterator();
        while (taskIterator.hasNext()) {
            Task2 task = taskIterator.next();
            if (!task.isTop()) {
                unselectedTasks.add(task);
                taskIterator.remove();
            }
        }
        adapter.updateTasks(items, unselectedTasks);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}
