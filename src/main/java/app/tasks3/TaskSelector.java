/*
 * Contract for storing and reloading a user's chosen tasks. Every read reports back through
 * Callback with the selection and a count.
 */
package app.tasks3;

import java.util.ArrayList;

import app.model3.Task;

public interface TaskSelector {
    void saveSelection(ArrayList<Task> tasks);

    void loadSelection(Callback cb);

    void refreshSelection(Callback cb);

    void clearSelection(Callback cb);

    interface Callback {
        void onSelectionLoaded(ArrayList<Task> currentSelection, int registrableSize);
    }
}
