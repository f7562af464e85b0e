/*
 * One pending incoming payment as read by Gson: its id, the sender's first and last names,
 * institution name, org id, and the transfer amount as a Double.
 */
package app.token

import com.google.gson.annotations.Expose

data class PendingPayment(@Expose val paymentId: String,
                          @Expose val senderFiName: String,
                          @Expose val senderFirstName: String,
                          @Expose val senderLastName: String,
                          @Expose val senderOrgId: String,
                          @Expose val transferAmount: Double)
