/*
 * Shows the top tasks, opens the longer list and offers customizing, with a MoreMenuPresenter
 * carrying the logic. Each showMenuItems call builds a fresh TopTasksAdapter with the given
 * maxSize and this fragment as its listener. Task taps go to the presenter with the
 * activity-scoped DashboardViewModel, and show-more clicks push a MoreTasksFragment. A NO_CDS
 * argument opens the no-accounts alert when the view is created. The host activity must implement
 * MoreMenuContract.DoneListener.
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
import app.assets.NavigationHelper;
import app.dashboard.DashboardViewModel;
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

public class TasksFragment extends BaseFragment implements MoreMenuContract.MoreMenuView,
        TopTasksAdapter.TopTasksListener, DebitCardOrderCardLinkUseCase.OrderCardActions {
    private DashboardViewModel viewModel;
    private RecyclerView tasksList;
    /**
     * Explanatory text shown only while there are tasks; showNoTasks and showTasks always set it
     * and noTasksView to opposite visibilities.
     */
    private TextView tasksInfoText;
    private TextView noTasksView;
    private Button customizeButton;

    @Override
    public String getTitle() {
        return getString(R.string.tasks_page_title);
    }

    private MoreMenuContract presenter;
    private MoreMenuContract.DoneListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at once if the host is not a DoneListener, since onExploreMore relies on it.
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
        // Unlike MoreTasksFragment, this screen adds no options menu.
        setHasOptionsMenu(false);
        // Activity-scoped, so this fragment and MoreTasksFragment share one DashboardViewModel
        // when the same activity hosts them.
        viewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_tasks, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter and the view fields lets the old views be freed; the next
        // showMenuItems sets a new adapter.
        if (tasksList != null) {
            tasksList.setAdapter(null);
        }
        tasksList = null;
        tasksInfoText = null;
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
        NavigationHelper.updateNavigation(requireActivity());
        // Registers on resume, as MoreTasksFragment does: the presenter then shows the tasks.
        presenter.register();
        AnalyticsTracker.getInstance().trackState("Tasks", "Tab", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tasksList = view.findViewById(R.id.tasks_list);
        tasksInfoText = view.findViewById(R.id.tasks_info_text);
        noTasksView = view.findViewById(R.id.no_tasks_view);
        customizeButton = view.findViewById(R.id.customize_tasks_btn);
        tasksList.setLayoutManager(new LinearLayoutManager(getContext()));
        tasksList.addItemDecoration(new DividerItemDecoration(tasksList.getContext(), DividerItemDecoration.VERTICAL));

        // The flag comes from the fragment arguments, and the alert opens only when the key is
        // present and its value is true.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("NO_CDS") &&
                bundle.getBoolean("NO_CDS")) {
            showNoAccountsAlert();
            // Clearing the arguments Bundle removes the flag, so a recreated view, which reads the
            // same arguments, does not show the alert again.
            bundle.clear();
        }

        customizeButton.setOnClickListener(this::openCustomize);
    }

    private void openCustomize(View view) {
        startActivity(new Intent(getContext(), TaskCustomizeActivity.class));
    }

    @Override
    public void showMenuItems(ArrayList<Task2> menuItems, int maxSize) {
        // A new adapter on every call replaces the one set before, so old and new items never mix.
        // A null or empty list shows the empty-state view and hides the info text.
        TopTasksAdapter adapter = new TopTasksAdapter(requireContext(), menuItems, maxSize, this);
        tasksList.setAdapter(adapter);
        if (menuItems == null || menuItems.isEmpty()) {
            showNoTasks();
        } else {
            showTasks();
        }
    }

    private void showNoTasks() {
        noTasksView.setVisibility(View.VISIBLE);
        tasksInfoText.setVisibility(View.GONE);
    }

    private void showTasks() {
        noTasksView.setVisibility(View.GONE);
        tasksInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns Unit.INSTANCE so the reference fits the dialog's Kotlin callback type. It reports
     * back to the host through DoneListener.
     */
    private Unit onExploreMore() {
        listener.onDone();
        return Unit.INSTANCE;
    }

    private Unit onCallUs() {
        // Logs the call-us state first, then starts the call intent only when the factory returns
        // one.
        AnalyticsTracker.getInstance().trackState("CallUs", "Looking for your IRA CD?", "");
        Intent intent = IntentFactory.INSTANCE.createCallUsIntent(true);
        if (intent != null) {
            startActivity(intent);
        }
        return Unit.INSTANCE;
    }


    @Override
    public void onShowMoreClick() {
        // Pushes MoreTasksFragment, which lists tasks with its own adapter and gets the same
        // activity-scoped view model.
        FragmentExtensionsKt.addFragment(this, new MoreTasksFragment(), true);
    }

    @Override
    public void onTaskClick(int taskType) {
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
        // Returns null while the fragment is detached, as Fragment.getContext does.
        return super.getContext();
    }

    @Override
    public void showNoCdsAlert() {
        // Same dialog as showNoAccountsAlert, but with the IRA message, the call-us label and
        // onCallUs as the callback.
        showDialog(getString(R.string.manage_cds),
                getString(R.string.no_ira_label_goback),
                getString(com.dralevan.R.string.ok),
                getString(com.dralevan.zelle.R.string.call_us),
                false, null, this::onCallUs, null, null);
    }
}
