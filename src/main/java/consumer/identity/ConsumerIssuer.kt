/*
 * Holds an optional consumer id and issuer, both defaulting to empty, and prints them in braces.
 */
package consumer.identity

class ConsumerIssuer(
    private val consumerId: String? = "",
    private val issuer: String? = ""
) {
    override fun toString(): String {
        return "{" +
                "consumerId=" + this.consumerId +
                ", issuer=" + this.issuer +
                "}"
    }
}
