/*
 * Wraps an ErrorResponse in an unchecked exception whose message is its errorDescription.
 */
package error

import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse

class ApiErrorException(val error: ErrorResponse) : RuntimeException(error.errorDescription)
