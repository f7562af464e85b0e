package app.frequency;

import com.dralevan.velrerio.network.FrequencyId;

import app.loading.BasePresenter;

/**
 * Presenter contract for frequency selection, built on the shared BasePresenter.
 */
public interface FrequencyPresenter extends BasePresenter {
    void showFrequency(FrequencyId frequencyId);

    void hideLoading();
}
