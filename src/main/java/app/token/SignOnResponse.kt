/*
 * Sign-on result for a user: id, registration state and date, hold flag, a summary of outstanding
 * to-do counts, token information and three mitigation strings.
 */
package app.token

import com.google.gson.annotations.Expose

/**
 * Almost every field is nullable, so readers must handle absent values; only isP2pRegistered and
 * isUserTokenRestrictionHold are plain non-null Booleans.
 */
data class SignOnResponse(@Expose val statusCode: String?,
                          @Expose val statusDescription: String?,
                          @Expose val ceUserId: String?,
                          @Expose val isP2pRegistered: Boolean,
                          @Expose val zelleRegistrationDate: String?,
                          @Expose val isUserTokenRestrictionHold: Boolean,
                          @Expose val toDoSummary: ToDoSummary?,
                          @Expose val tokenInfoList: TokenInfo?,
                          @Expose val mitigationStatus: String?,
                          @Expose val mitigationSource: String?,
                          @Expose val mitigationMethod: String?) {

    /**
     * Counts of items waiting on the user, such as incoming payments, invoices, held payments and
     * unverified contacts; every field, including the hold flag, may be null.
     */
    data class ToDoSummary(@Expose val incomingPayments: Int?,
                           @Expose val inboundInvoices: Int?,
                           @Expose val isPersonOnHold: Boolean?,
                           @Expose val onHoldPayments: Int?,
                           @Expose val unverifiedEmails: Int?,
                           @Expose val unverifiedPhones: Int?)
}
