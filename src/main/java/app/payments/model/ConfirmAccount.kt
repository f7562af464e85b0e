/*
 * Gson payload holding an optional default account ID and an array of token requests.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class ConfirmAccount(@Expose var defaultAccountCfiId: String?, @Expose var tokens: Array<ConfirmAccountRequest>) {

    // Equality only looks at the token contents
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfirmAccount

        // contentEquals compares the arrays element by element, using ConfirmAccountRequest's
        // data-class equals, so defaultAccountCfiId never affects the result.
        if (!tokens.contentEquals(other.tokens)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the array contents, which keeps hashCode consistent with equals for
        // instances that differ only in defaultAccountCfiId.
        return tokens.contentHashCode()
    }
}
