package app.transfers.viewmodel2

/**
 * The host of the transfer picker fragments (frequency, duration, number of transfers, notes):
 * written from its callers (ui/transfer/frequency/TransferFrequencyFragment, transfers2/TransferDurationFragment,
 * transfers2/TransferNumberFragment, app/inject2/TransferNotesFragment).
 */
interface FrequencySelectionListener {

    fun onFrequencySelected(frequency: String)

    fun onNumberSelected(number: String)

    fun onNotesUpdated(notes: String)

    fun onFrequencyOptionSelected(option: String)
}
