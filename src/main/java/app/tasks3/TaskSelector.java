package app.tasks3;

import java.util.ArrayList;

import app.model3.Task2;

public interface TaskSelector {
    void saveSelection(ArrayList<Task2> tasks);

    void loadSelection(Callback cb);

    void refreshSelection(Callback cb);

    void clearSelection(Callback cb);

    interface Callback {
        /**
         * registrableSize counts the tasks available to this user. clearSelection always reports
         * 0.
         */
        void onSelectionLoaded(ArrayList<Task2> currentSelection, int registrableSize);
    }
}
