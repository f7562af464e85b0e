package mortgage

/** The mortgage lead the customer picked on the explore screen. */
enum class MortgageType {
    PURCHASE,
    REFINANCE
}
