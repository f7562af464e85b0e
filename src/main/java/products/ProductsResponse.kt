package products

/**
 * The bank's products and their rates (GET products?include=promotions): for each product its
 * account type code and its terms, each term with its rate values (APY).
 */
data class ProductsResponse(val items: List<Product>? = null) {
    data class Product(val accountTypeCode: String? = null, val terms: List<Term>? = null)

    data class Term(val values: List<RateValue>? = null)

    data class RateValue(val apy: Double? = null)
}

/** The same response, under the name the HYSA comparison reads it by. */
typealias RateProducts = ProductsResponse
