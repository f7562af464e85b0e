package app.transfer.model

/**
 * The transfer frequency a transfer speed answer is given for ([TransferSpeed.transferfrequency]);
 * the values are the server's, as the transfer screen compares them ("One time transfer", "Recurrence").
 */
enum class TransferFrequency(val value: String) {
    ONE_TIME("One time transfer"),
    RECURRENCE("Recurrence")
}
