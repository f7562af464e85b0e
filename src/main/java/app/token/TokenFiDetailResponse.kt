/*
 * Details of one token at a financial institution: institution name, token id, value and type, org
 * id, token status code and description, plus an at-another-institution flag.
 */
package app.token

import com.google.gson.annotations.Expose

/**
 * Used as the element type of TokenFiStatusResponse.tokenDetails.
 */
data class TokenFiDetailResponse(@Expose val fiName: String,
                                 @Expose val tokenId: String,
                                 @Expose val tokenValue: String,
                                 @Expose val tokenType: String,
                                 @Expose val orgId: String,
                                 @Expose val tokenStatusCode: String,
                                 @Expose val tokenStatusDescription: String,
                                 @Expose val isTokenAtAnotherFi: Boolean)
