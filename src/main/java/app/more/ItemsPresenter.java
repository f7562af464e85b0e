/*
 * Connects the top-task chooser screen to the per-user task selection. Each call works inside the
 * selector's refreshSelection callback, so it sees the current selection. onRefresh turns those
 * tasks into Task2 rows for the screen. showItems copies the screen's top-task flags onto the
 * selector's tasks and saves the marked ones.
 */
package app.more;

import android.content.Context;

import java.util.ArrayList;

import accounttype.AccountCategory;
import app.model3.Task;
import app.tasks3.TaskSelector;
import app.tasks3.TaskSelectorImpl;
import tasks.Task2;

/**
 * Keeps the top-task choice in the per-user selection of app.tasks3.TaskSelector: onRefresh lists
 * the saved top tasks in their order and then the others, showItems saves the chosen top tasks.
 */
public class ItemsPresenter implements ItemsListener {

    private final ItemsCallback callback;

    private final TaskSelector selector = new TaskSelectorImpl();

    public ItemsPresenter(ItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        selector.refreshSelection((selection, registrableSize) -> {
            Context context = callback.getContext();
            // The callback can arrive after the screen has lost its context. Then nothing is
            // delivered, because the image ids need a context.
            if (context == null) {
                return;
            }
            ArrayList<Task2> items = new ArrayList<>();
            for (Task task : selection) {
                items.add(new Task2(task.getUid(), task.getTitle(), AccountCategory.valueOf(task.getType()),
                        task.getImageResourceId(context), items.size(), task.isSelected()));
            }
            callback.onItemsLoaded(items);
        });
    }

    @Override
    public void showItems(ArrayList<Task2> items) {
        selector.refreshSelection((selection, registrableSize) -> {
            ArrayList<Task> chosen = new ArrayList<>();
            for (Task2 item : items) {
                for (Task task : selection) {
                    // The outer loop runs over the screen's rows, so chosen follows the screen's
                    // order, not the selection's. Every task whose uid matches a row takes that
                    // row's flag.
                    if (task.getUid() == item.getId()) {
                        task.setSelected(item.isTopTask());
                        if (item.isTopTask()) {
                            chosen.add(task);
                        }
                    }
                }
            }
            selector.saveSelection(chosen);
        });
    }
}
