package app.more;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.dashboard.DashboardViewModel;
import tasks.Task2;

/**
 * The tasks menu: its presenter (registered while the full list is shown; runs the task that was
 * tapped), the view it fills, and the host that is told when the user is done with the menu.
 */
public interface MoreMenuContract {

    void register();

    void unregister();

    void onAction(DashboardViewModel viewModel, int taskType, Context context);

    interface MoreMenuView {
        void showMenuItems(ArrayList<Task2> menuItems, int maxSize);

        FragmentActivity getHostActivity();

        Context getContext();

        void showNoAccountsAlert();

        void showNoCdsAlert();
    }

    interface DoneListener {
        void onDone();
    }
}
