/*
 * Status pair plus the list of per-token details and one flag telling whether the token exists in
 * the same institution.
 */
package app.token

import com.google.gson.annotations.Expose

data class TokenFiStatusResponse(@Expose val statusCode: String,
                                 @Expose val statusDescription: String,
                                 @Expose val tokenDetails: List<TokenFiDetailResponse>,
                                 @Expose val tokenExistsInSameFi: Boolean)
