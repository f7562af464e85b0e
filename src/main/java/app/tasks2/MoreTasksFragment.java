/*
 * Shows the task list in a RecyclerView and reacts to taps on it, with the logic held by a
 * MoreMenuPresenter. The presenter is made in onCreate and registered on every resume. Results
 * come back through the MoreMenuView callbacks: showMenuItems fills the single TaskListAdapter
 * made in onViewCreated, and the alert methods open dialogs. Taps reach onTaskClick through the
 * adapter listener and go on to the presenter together with the activity-scoped
 * DashboardViewModel. The host activity must implement MoreMenuContract.DoneListener, which
 * onExploreMore calls.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.Task2;

import app.assets.FragmentExtensionsKt;
import app.dashboard.DashboardViewModel;
import app.dashboard.tasks.TaskListAdapter;
import app.dashboard.tasks.TopTasksAdapter;
import app.format.DebitCardOrderCardLinkUseCase;
import app.intent.IntentFactory;
import app.more.MoreMenuContract;
import app.more.MoreMenuPresenter;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.TaskCustomizeActivity;
import com.dralevan.design.ui.base.BaseFragment;

import java.util.ArrayList;

import kotlin.Unit;

public class MoreTasksFragment extends BaseFragment implements MoreMenuContract.MoreMenuView,
        TopTasksAdapter.TopTasksListener, DebitCardOrderCardLinkUseCase.OrderCardActions {
    /**
     * Taken from the activity's ViewModelProvider in onCreate, so it is the same
     * DashboardViewModel instance that any other fragment of that activity gets.
     */
    private DashboardViewModel viewModel;
    private RecyclerView tasksList;
    private TextView noTasksView;
    private Button customizeButton;
    /**
     * Made once per view in onViewCreated; showMenuItems swaps its contents rather than replacing
     * the adapter.
     */
    private TaskListAdapter adapter;

    @Override
    public String getTitle() {
        return getString(R.string.more_tasks);
    }

    private MoreMenuContract presenter;
    private MoreMenuContract.DoneListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast makes the contract a precondition: attaching to a context that is not a
            // DoneListener fails at once, not at the first onDone call.
            listener = (MoreMenuContract.DoneListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement Tab Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MoreMenuPresenter(this);
        setHasOptionsMenu(true);
        // Asks the host activity to rebuild its options menu, so the menu flag set above takes
        // effect straight away.
        requireActivity().invalidateOptionsMenu();
        viewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_tasks_more, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping the view references lets the destroyed view hierarchy
        // be released while the fragment instance lives on.
        if (tasksList != null) {
            tasksList.setAdapter(null);
        }
        tasksList = null;
        noTasksView = null;
        customizeButton = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentExtensionsKt.dismissDialog(this);
        // Registering here rather than in onCreate repeats it each time the fragment returns to
        // the foreground.
        presenter.register();
        AnalyticsTracker.getInstance().trackState("More Tasks", "Tab", "Tasks");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tasksList = view.findViewById(R.id.tasks_list);
        noTasksView = view.findViewById(R.id.no_tasks_view);
        customizeButton = view.findViewById(R.id.customize_tasks_btn);
        // Starts with an empty list; the tasks arrive later through showMenuItems.
        adapter = new TaskListAdapter(getContext(), new ArrayList<>(), this);
        tasksList.setAdapter(adapter);
        tasksList.setLayoutManager(new LinearLayoutManager(getContext()));
        tasksList.addItemDecoration(new DividerItemDecoration(tasksList.getContext(), DividerItemDecoration.VERTICAL));
        customizeButton.setOnClickListener(this::openCustomize);
    }

    private void openCustomize(View view) {
        startActivity(new Intent(getContext(), TaskCustomizeActivity.class));
    }

    @Override
    public void showMenuItems(ArrayList<Task2> menuItems, int maxSize) {
        // A null or empty list shows the empty-state view. Either way the list is handed to the
        // adapter as it is, so a null list reaches setTasks.
        if (menuItems == null || menuItems.isEmpty()) {
           showNoTasks();
        } else {
            hideNoTasks();
        }
        this.adapter.setTasks(menuItems);
    }

    private void showNoTasks() {
        noTasksView.setVisibility(View.VISIBLE);
    }

    private void hideNoTasks() {
        noTasksView.setVisibility(View.GONE);
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits a Kotlin function type that returns Unit.
     * The listener is set only between onAttach and onDetach.
     */
    private Unit onExploreMore() {
        listener.onDone();
        return Unit.INSTANCE;
    }

    private Unit onCallUs() {
        AnalyticsTracker.getInstance().trackState("CallUs", "Looking for your IRA CD?", "");
        // The factory may return null, and in that case nothing is started.
        Intent intent = IntentFactory.INSTANCE.createCallUsIntent(true);
        if (intent != null) {
            startActivity(intent);
        }
        return Unit.INSTANCE;
    }


    @Override
    public void onShowMoreClick() {
    }

    @Override
    public void onTaskClick(int taskType) {
        // Passes the shared view model and the context so the presenter can act on the tapped task
        // type.
        presenter.onAction(viewModel, taskType, getContext());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public void showNoAccountsAlert() {
        // onExploreMore is the only non-null callback, paired with the explore-more label.
        showDialog(getString(R.string.manage_cds),
                getString(R.string.no_cd_label_goback),
                getString(com.dralevan.R.string.ok),
                getString(com.dralevan.zelle.R.string.explore_more),
                false, null, this::onExploreMore, null, null);
    }

    @Override
    public Context getContext() {
        // Plain delegation to Fragment.getContext, which returns null while the fragment is not
        // attached.
        return super.getContext();
    }

    @Override
    public void showNoCdsAlert() {
        // Same dialog shape as showNoAccountsAlert, but with the IRA message, the call-us label
        // and onCallUs as the only non-null callback.
        showDialog(getString(R.string.manage_cds),
                getString(R.string.no_ira_label_goback),
                getString(com.dralevan.R.string.ok),
                getString(com.dralevan.zelle.R.string.call_us),
                false, null, this::onCallUs, null, null);
    }
}
