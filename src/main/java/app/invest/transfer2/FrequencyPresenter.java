package app.invest.transfer2;

import java.util.List;

import app.account2.TransferDirection;

/**
 * The frequency picker of an invest transfer (TransferFrequencyFragment).
 */
public interface FrequencyPresenter {

    void start(TransferDirection direction);

    interface FrequencyView {
        void showFrequencies(List<String> frequencies);
    }
}
