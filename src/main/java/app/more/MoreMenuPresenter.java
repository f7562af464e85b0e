package app.more;

import android.content.Context;

import java.util.ArrayList;

import accounttype.AccountCategory;
import app.dashboard.DashboardViewModel;
import app.model3.Task;
import app.tasks2.MoreTasksFragment;
import app.tasks3.TaskSelectorImpl;
import navigation.NavigationType;
import tasks.Task2;

/**
 * The tasks menu: while registered it shows the user's top tasks as saved on the customize screen
 * (app.tasks3.TaskSelector; at first the defaults of res/raw/tasks), the full list every task, and a
 * tapped task opens its screen through the dashboard's navigation.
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
        new TaskSelectorImpl().refreshSelection((selection, registrableSize) -> {
            ArrayList<Task2> items = new ArrayList<>();
            for (Task task : selection) {
                // The tab lists the user's top tasks (TopTasksAdapter counts the others); the full list, every task.
                if (task.isSelected() || view instanceof MoreTasksFragment) {
                    items.add(new Task2(task.getUid(), task.getTitle(), AccountCategory.valueOf(task.getType()),
                            task.getImageResourceId(context), items.size(), task.isSelected()));
                }
            }
            shown = items;
            view.showMenuItems(items, registrableSize);
        });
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
