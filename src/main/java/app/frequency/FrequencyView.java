package app.frequency;

import com.dralevan.velrerio.network.FrequencyId;

import ui.errors.CoroutineScreen;

import java.util.List;

public interface FrequencyView extends CoroutineScreen {

    /**
     * The item count is reported separately from the list itself.
     */
    void showFrequencyCount(int size);

    void showFrequencies(List<? extends FrequencyId> items);
}
