package app.frequency;

import com.dralevan.velrerio.network.FrequencyId;

import ui.errors.CoroutineScreen;

import java.util.List;

public interface FrequencyView extends CoroutineScreen {

    /**
     * Hands the chosen frequency value back to the caller.
     */
    void returnFrequency(int frequency);

    void showFrequencies(List<? extends FrequencyId> items);
}
