package app.zelle.verification

import android.content.Context

/**
 * What the verify-code screen asks of VerifyOtpPresenter.
 */
interface VerifyOtpActions {
    /** Checks the typed code and enables the verify button when it is long enough. */
    fun onCodeChanged(code: String?, codeHint: String?, context: Context?)

    fun verifyToken(tokenType: String, tokenId: Int, eventName: String, validationCodePvtBlock: String, pk1: String, pk2: String)

    fun clear()
}
