package app.more;

import android.content.Context;

import com.dralevan.MobileBanking.R;
import com.dralevan.lib_shortcuts.model.TaskModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.dashboard.DashboardViewModel;
import app.util3.AssetReader;
import navigation.NavigationType;
import tasks.Task2;
import tasks.TaskList;

/**
 * The tasks menu: while registered it shows every task of the bundled task list (res/raw/tasks),
 * and a tapped task opens its screen through the dashboard's navigation.
 */
public class MoreMenuPresenter implements MoreMenuContract {

    private MoreMenuView view;

    private final MoreMenuView menuView;

    /** The tasks last shown, in their positions. */
    private ArrayList<Task2> shown = new ArrayList<>();

    public MoreMenuPresenter(MoreMenuView view) {
        this.menuView = view;
    }

    @Override
    public void register() {
        view = menuView;
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        String json = AssetReader.INSTANCE.readRawResourceText(context.getResources(), R.raw.tasks);
        TaskList taskList = new Gson().fromJson(json, TaskList.class);
        ArrayList<Task2> items = new ArrayList<>();
        for (TaskModel task : taskList.getTasks()) {
            items.add(new Task2(task.getUid(), task.getTitle(), task.getType(),
                    task.getImageResourceId(context), items.size(), task.isDefault()));
        }
        shown = items;
        view.showMenuItems(items, items.size());
    }

    @Override
    public void unregister() {
        // Items are delivered only while registered.
        view = null;
    }

    /**
     * A task row hands on its task's position; the task there names the screen by its uid in
     * res/raw/tasks: 1 transfer, 2 deposit, 3 Zelle, 4 pay bills.
     */
    @Override
    public void onAction(DashboardViewModel viewModel, int position, Context context) {
        if (position < 0 || position >= shown.size()) {
            return;
        }
        NavigationType destination;
        switch (shown.get(position).getId()) {
            case 1:
                destination = NavigationType.ACTIVITY_TRANSFER;
                break;
            case 2:
                destination = NavigationType.ACTIVITY_DEPOSIT_CHECK;
                break;
            case 3:
                destination = NavigationType.ACTIVITY_ZELLE;
                break;
            case 4:
                destination = NavigationType.ACTIVITY_PAY_BILLS;
                break;
            default:
                return;
        }
        viewModel.navigate(destination);
    }
}
