package app.more;

import android.content.Context;

import java.util.ArrayList;

import tasks.Task2;

/**
 * The top-task chooser's presenter (written from its caller, app.tasks2.TasksAllFragment): onRefresh
 * loads every task with the user's top tasks marked, showItems saves the chosen top tasks in order.
 */
public interface ItemsListener {

    void onRefresh();

    void showItems(ArrayList<Task2> items);

    interface ItemsCallback {
        void onItemsLoaded(ArrayList<Task2> items);

        Context getContext();
    }
}
