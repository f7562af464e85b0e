package ui.zelle.terms

import app.dialog2.LoadingView

/** The Zelle terms and conditions screen. */
interface TermsConditionsView : LoadingView {
    fun showError(message: String)
    fun openNextScreen()
}

/** Accepts the Zelle terms for a token. */
interface TermsConditionsPresenter {
    fun agreeTerms(tokenId: String)
    fun onDestroy()
}
