/*
 * Lists the screen's calls: set up the token and its state, request a verification code, delete a
 * token, and detach.
 */
package app.zelle.verification

import app.enroll.model.Token

/**
 * Presenter of the verification-code request screen (OtpValidationFragment).
 */
interface TokenPresenterContract {
    fun requestVerificationCode(tokenType: String, userAuthStatus: Int, validationType: String, pk1: String, pk2: String)

    fun initState(token: Token?, state: Int, isVerifyState: Boolean)

    fun deleteToken(tokenId: String, tokenType: String)

    fun detach()
}
