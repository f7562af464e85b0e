/*
 * Shows a list of account tasks in a vertical RecyclerView with dividers and forwards the id of
 * the tapped task to a listener. newInstance stores the list in the arguments under TASKS_LIST and
 * onCreate reads it back. The adapter reports taps through onTaskClick.
 */
package app.accounts.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.IndexRange;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.tasks.adapter.AccountTasksMoreAdapter;
import com.dralevan.design.ui.base.BaseFragment;

import java.util.ArrayList;

public class AccountTasksMoreFragment extends BaseFragment implements AccountTasksMoreAdapter.TaskClickListener {

    /**
     * Tasks taken from the arguments. The field is null when there were no arguments and is
     * cleared in onDestroy.
     */
    private ArrayList<app.account3.IndexRange> tasks;
    private RecyclerView recyclerView;

    private TaskClickListener listener;

    public void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a task id together with the current context. AccountTasksFragment implements it.
     */
    public interface TaskClickListener {
        void onTaskSelected(Context context, int task);
    }

    @Override
    public void onTaskClick(int i) {
        // The listener is cleared in onDestroy, so taps that arrive later are dropped.
        if (listener != null) {
            listener.onTaskSelected(getContext(), i);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.more_tasks);
    }

    public static AccountTasksMoreFragment newInstance(ArrayList<app.account3.IndexRange> tasks) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("TASKS_LIST", tasks);
        AccountTasksMoreFragment instance = new AccountTasksMoreFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the activity to rebuild its options menu so that this fragment's menu is included.
        setHasOptionsMenu(true);
        requireActivity().invalidateOptionsMenu();
        if (getArguments() != null) {
            tasks = getArguments().getParcelableArrayList("TASKS_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_tasks_more, container, false);
    }

    @Override
    public void onDestroy() {
        tasks = null;
        if (recyclerView != null) {
            // The RecyclerView lets go of the adapter, which holds this fragment as its click
            // listener.
            recyclerView.setAdapter(null);
        }
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.task_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        RecyclerView.Adapter mAdapter = new AccountTasksMoreAdapter(view.getContext(), tasks, this);
        recyclerView.setAdapter(mAdapter);


    }
}
