/*
 * Builds the frequency picker's list from the description of each TransferFrequency constant, in
 * declaration order, and hands it to the view in one call.
 */
package app.invest.transfer2;

import java.util.ArrayList;
import java.util.List;

import app.account2.TransferDirection;
import app.account2.TransferFrequency;

/**
 * Lists the transfer frequencies by their descriptions, one-time first.
 */
public class FrequencyPresenterImpl implements FrequencyPresenter {

    private final FrequencyView view;

    public FrequencyPresenterImpl(FrequencyView view) {
        this.view = view;
    }

    @Override
    public void start(TransferDirection direction) {
        List<String> frequencies = new ArrayList<>();
        // The direction argument does not filter the list.
        for (TransferFrequency frequency : TransferFrequency.values()) {
            frequencies.add(frequency.getDescription());
        }
        view.showFrequencies(frequencies);
    }
}
