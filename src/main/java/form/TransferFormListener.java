package form;

import java.math.BigDecimal;

/**
 * The host of the transfer form (app.transfers.viewmodel.TransferFragment): opens the picker for
 * each field the customer taps (written from the fragment's calls and TransferActivity's overrides).
 */
public interface TransferFormListener {

    void openFromAccountPicker();

    void openToAccountPicker();

    void showAmountEntry(BigDecimal amount);

    void openContributionYearPicker();

    void openFrequencyOptions();

    void openDatePicker();

    void openTransferTypePicker();

    void openNoteToSelf();
}
