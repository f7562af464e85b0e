package category

/**
 * Savings bucket categories by the categoryId the server gives them. Core Savings (1), Emergency Fund (4),
 * Travel (7), Home (9) and Make your own (14) are the ids the local server seeds; the others take the remaining
 * ids in turn.
 */
enum class BucketCategory(val value: Int) {
    CORE_SAVINGS(1),
    EMERGENCIES(4),
    HOME(9),
    WEDDING(2),
    RETIREMENT(3),
    VACATIONS(7),
    OCCASIONS(5),
    EDUCATION(6),
    FAMILY(8),
    TAX_PAYMENTS(10),
    BILL_PAYMENTS(11),
    VEHICLES(12),
    PETS(13),
    MAKE_YOUR_OWN(14)
}
