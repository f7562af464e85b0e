/*
 * Matches a transaction against search text when filtering a list. matches lowercases the query
 * and tests it against the status-prefixed text from describe, the amount's string and both dates.
 */
package preferences

import app.format.DateUtils2
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse
import java.util.Locale

object TransactionFilter {

    /**
     * Returns `true` if the [response] matches the [constraint].
     * The constraint is lowercased before matching.
     */
    fun matches(response: TransactionResponse, constraint: CharSequence): Boolean {
        val pattern = constraint.toString().lowercase(Locale.US)
        val description = describe(response)

        // Each date is parsed as ISO and rewritten as full month name, day and year before the
        // test, so typing a month name finds it. The amount string is checked against the same
        // lowercased pattern.
        if (      // text search
                (!description.isBlank()  && description.lowercase(Locale.US).contains(
                        pattern
                ))
                // amount
                || response.amount.toString().contains(pattern)
                // posting date
                || response.postingDate?.let(::formatPostingDate)?.lowercase(Locale.US)?.let { it.contains(pattern) } == true
                // effective date
                || response.effectiveDate?.let(::formatPostingDate)?.lowercase(Locale.US)?.let { it.contains(pattern) } == true
        ) {

            return true
        }

        return false
    }

    private fun formatPostingDate(postingDate: String?): String? {
        if (postingDate == null) {
            return null
        }
        return DateUtils2.formatDate(
                DateUtils2.parseIsoDate(postingDate),
                "MMMM d, yyyy"
        )
    }

    fun describe(response: TransactionResponse): String {
        val description: String? = response.description
        // Processed and pending entries get a status prefix, so searching "pending" matches every
        // pending row. Other statuses use the bare description, or empty text when it is null.
        return when (response.status) {
            TransactionResponse.Status.PROCESSED -> "POSTED NOT AVAILABLE: $description"
            TransactionResponse.Status.PENDING -> "PENDING: $description"
            else -> description ?: ""
        }
    }
}
