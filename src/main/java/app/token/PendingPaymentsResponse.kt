/*
 * Wraps a status code and description around the list of pending activities the service returns.
 */
package app.token

import com.google.gson.annotations.Expose

data class PendingPaymentsResponse(@Expose val statusCode: String,
                                   @Expose val statusDescription: String,
                                   @Expose val tokenPendingActivities: List<TokenPendingActivity>)
