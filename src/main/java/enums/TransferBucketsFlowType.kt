package enums

/** Which side of a bucket transfer the customer still picks an account for. */
enum class TransferBucketsFlowType {
    NONE,
    FROM_ACCOUNT,
    TO_ACCOUNT,
    BOTH_ACCOUNTS
}
