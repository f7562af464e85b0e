package pl

/** The debit card shown on the report lost or stolen screen: its customer id, whether it is locked and whether it still has its default PIN. */
data class ReportLostDetails(
    val cardCustId: String,
    val isLocked: Boolean,
    val isDefaultPin: Boolean
)
