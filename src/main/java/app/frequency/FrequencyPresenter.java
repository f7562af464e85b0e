package app.frequency;

import com.dralevan.velrerio.network.FrequencyId;

/**
 * Presenter contract for frequency selection.
 */
public interface FrequencyPresenter {
    void load();

    void selectFrequency(FrequencyId frequencyId);

    void release();
}
