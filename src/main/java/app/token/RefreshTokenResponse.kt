/*
 * Refreshed email and phone token lists, each nullable and reassignable after parsing, plus a
 * status pair; unlike the sibling responses, no field carries @Expose.
 */
package app.token

data class RefreshTokenResponse(var emailTokens: List<TokenInfo.EmailToken>?,
                                var phoneTokens: List<TokenInfo.PhoneToken>?,
                                val statusCode: String,
                                val statusDescription: String)
