package transfer.selection

/** One row of the transfer confirmation: a label and its value. */
data class ConfirmationRow(val label: String?, val value: String?)
