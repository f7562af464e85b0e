/*
 * Loads the signed-in user's tokens, splits them into profile sections (primary email, enrolled,
 * needs attention, ineligible) and passes the rows and a pending count to the view.
 * fetchProfileTokens sends the results to showProfileItems, which records whether any token is
 * restricted and builds the rows with buildProfileItems, groupTokens and sortTokens.
 * checkTokenFiStatus is a separate path that checks one token's institution and ends in
 * onTransfer, showAnotherFi or a message. Both requests share one CompositeDisposable, and the
 * injected cache must be set before either path reads it.
 */
package app.zelle.profile

import android.content.res.Resources
import app.account.support.Logger
import app.enroll.model.EmailToken
import app.enroll.model.ErrorCode2
import app.enroll.model.PhoneToken
import app.enroll.model.PrimaryStatus
import app.enroll.model.Token
import app.enroll.model.TokenType
import app.enroll.model.VerificationStatus2
import app.extensions.addTo
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.mapping.sortContactsDefaultFirst
import app.profile.token.ProfileAccountPrimary
import app.profile.token.ProfileItem
import app.profile.token.ProfileTokenEnrolled
import app.profile.token.ProfileTokenEnrolledFooter
import app.profile.token.ProfileTokenHeader
import app.profile.token.ProfileTokenIneligible
import app.profile.token.ProfileTokenNeedAttention
import app.profile.token.ProfileTokenPrimary
import app.token.TokenFiStatusResponse
import app.zelle.core.ZelleErrorParser
import com.dralevan.zelle.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class TokenProfilePresenter @Inject constructor(
    private val view: TokenProfileView,
    private val interactor: ZelleApiService,
    private val resources: Resources,
    private val zelleErrorMessageHelper: ZelleErrorParser,
    @Named("bankContact")
    val bankContact: String
) : TokenProfileContract {

    /**
     * Field-injected after construction; reading it before injection throws. It supplies the
     * session's ceUserId and the profile's account summaries used to match accounts to tokens.
     */
    @Inject
    lateinit var cache: SessionState

    private val disposables = CompositeDisposable()

    /**
     * Set only after a successful fetch and kept until the next one, so it stays false until
     * tokens first arrive.
     */
    private var restricted = false

    override fun isRestricted(): Boolean = restricted

    override fun fetchProfileTokens() {
        view.showProgressBar()
        // When there is no session or ceUserId, no request is made, and the progress bar shown
        // just above is hidden again.
        cache.session?.ceUserId?.let { ceUserId ->
            interactor
                .fetchSchedule(ceUserId)
                .subscribe({ t -> showProfileItems(t) }, { t -> handleError(t) })
                .addTo(disposables)
        } ?: view.hideProgressBar()
    }

    override fun getTitle(): String = resources.getString(R.string.profile_title_zelle)

    /** The token's details: its category, value and creation date, one a line. */
    override fun showInfo(category: String, tokenValue: String, createDate: String) {
        view.showMessage(listOf(category, tokenValue, createDate).joinToString("\n"))
    }

    /**
     * dispose() is final: anything added to the composite afterwards is disposed at once. Use
     * clearSubscriptions to keep the presenter usable.
     */
    override fun close() {
        disposables.dispose()
    }

    override fun retry() {
        fetchProfileTokens()
    }

    override fun clearSubscriptions() {
        disposables.clear()
    }

    /**
     * The progress bar shown here is hidden on both the success and the error path.
     */
    override fun checkTokenFiStatus(tokenName: String, tokenType: String, tokenId: String) {
        view.showProgressBar()
        interactor
            .fetchLimits(tokenId, tokenType)
            .subscribe({ t -> handleTokenFiStatus(t) }, { t -> handleTokenFiError(t, tokenType) })
            .addTo(disposables)
    }

    private fun handleError(e: Throwable) {
        view.hideProgressBar()
        Logger.d(this, e)
    }

    private fun showProfileItems(profile: List<Token>) {
        view.hideProgressBar()
        restricted = profile.any { it.isTokenRestricted }
        view.showItems(buildProfileItems(profile))
    }

    private fun handleTokenFiStatus(response: TokenFiStatusResponse) {
        // The status code is compared as a string with "0"; any other value shows the generic
        // error.
        if (response.statusCode == TOKEN_FI_STATUS_SUCCESS) {
            // Only the first entry of tokenDetails is checked.
            if (response.tokenDetails[0].isTokenAtAnotherFi) {
                val enrollmentStatus = response.tokenDetails[0].fiName
                // A null fiName is passed to the view as an empty string.
                view.onTransfer(if (enrollmentStatus.equals(null)) "" else enrollmentStatus)
            } else {
                view.showAnotherFi(false)
            }
        } else {
            view.showMessage(zelleErrorMessageHelper.getGenericErrorMessage())
        }
        view.hideProgressBar()
    }

    private fun handleTokenFiError(e: Throwable, tokenType: String) {
        view.hideProgressBar()
        // The parser yields an error code name. USB_BUS_1034 gets an email-specific text only for
        // email tokens; every other case uses the parser's message for the code.
        val errorCode = zelleErrorMessageHelper.getErrorMessage(e)
        if(errorCode == ErrorCode2.USB_BUS_1034.name && tokenType == TokenType.EMAIL.value) {
            view.showMessage(resources.getString(R.string.USB_BUS_1034_EMAIL))
        } else {
            view.showMessage(zelleErrorMessageHelper.getErrorMessageForCode(errorCode))
        }
    }

    /**
     * Ascending by paymentCount, then by requestCount on ties: (2,5), (1,9), (2,1) becomes (1,9),
     * (2,1), (2,5).
     */
    private fun sortTokens(tokens: List<Token>) =
        tokens.sortedWith(compareBy<Token>({ it.paymentCount }, { it.requestCount })).toList()


    private fun buildProfileItems(profile: List<Token>): List<ProfileItem> {

        val items = mutableListOf<ProfileItem>()
        val primaryTokens = mutableListOf<Token>()
        val secondaryTokens = mutableListOf<Token>()
        val attentionTokens = mutableListOf<Token>()
        val inelgiblePrimaryTokens = mutableListOf<Token>()

        var numberOfPendingItems = 0

        // The first matching branch wins, so a primary email token never reaches the attention
        // list, even if restricted. A token that matches no branch and is not verified is left out
        // of every section.
        profile.forEach {
           if(it is EmailToken && it.getEmailType() == PrimaryStatus.PRIMARY.value) {
               primaryTokens.add(it)
           }
            else if (it.isTokenRestricted || VerificationStatus2.isPending(it.validationStatus))
                attentionTokens.add(it)
            else if (it is PhoneToken && !it.isCompliant){
                    inelgiblePrimaryTokens.add(it)
                }
           else if (it.isIneligible) {
                   inelgiblePrimaryTokens.add(it)
            }
            else if (it.isVerified)
                if (it.isAutoDepositAccountSetup)
                    secondaryTokens.add(it)
                else
                    attentionTokens.add(it)
        }

        if (primaryTokens.isNotEmpty()) {
            // Here `it` is the first primary token, and ProfileAccountPrimary uses it. Inside the
            // forEach below, `it` is each sorted primary token instead.
            primaryTokens.first().also {
                items += ProfileTokenHeader(resources.getString(R.string.primary_email_zelle))
                primaryTokens.sortContactsDefaultFirst()?.forEach {
                    // Null when there is no cached profile or no account matches the token's
                    // autoDepositAccountId.
                    val enrolledAccount = cache.profile?.accountSummary?.firstOrNull { account -> account.accountId == it.autoDepositAccountId }
                    items += ProfileTokenPrimary(it, enrolledAccount)
                }
                items += ProfileTokenHeader(resources.getString(R.string.primary_account_zelle))
                // The primary account is the first summary whose primaryIndicator is "Y".
                val primaryAccount = cache.profile?.accountSummary?.firstOrNull { acct -> acct.primaryIndicator == "Y" }
                items += ProfileAccountPrimary(it, primaryAccount)
            }

        }

        // The enrolled header is always added, and a footer follows whether or not the section has
        // tokens.
        items += ProfileTokenHeader(resources.getString(R.string.profile_enrolled))

        if (secondaryTokens.isEmpty()) {
            items += ProfileTokenEnrolledFooter(resources.getString(R.string.profile_not_enrolled))
        } else {
            secondaryTokens.sortContactsDefaultFirst()?.forEach {
                // The pending count includes phone tokens from the enrolled, attention and
                // ineligible sections but never primary ones. For example, one enrolled phone, two
                // attention phones and one ineligible email give 3.
                if (it.isPhoneToken) numberOfPendingItems++
                val enrolledAccount = cache.profile?.accountSummary?.firstOrNull { account -> account.accountId == it.autoDepositAccountId }
                items += ProfileTokenEnrolled(it, enrolledAccount)
            }

            items += ProfileTokenEnrolledFooter("")
        }

        if (attentionTokens.isNotEmpty()) {
            items += ProfileTokenHeader(resources.getString(R.string.profile_needs_attention))
            groupTokens(attentionTokens).forEach {
                if (it.isPhoneToken) numberOfPendingItems++
                items += ProfileTokenNeedAttention(it)
            }
        }
        if (!inelgiblePrimaryTokens.isEmpty()) {
            items += ProfileTokenHeader(resources.getString(R.string.profile_inelegible_tokens))
            inelgiblePrimaryTokens.sortContactsDefaultFirst()?.forEach {
                if (it.isPhoneToken) numberOfPendingItems++
                items += ProfileTokenIneligible(it)
            }
        }

        // The count reaches the view while the rows are built, before showProfileItems calls
        // showItems.
        view.showCount(numberOfPendingItems)

        return items
    }

    // Tokens with payments or requests come first, then restricted, idle, verified and other-FI tokens.
    private fun groupTokens(tokens: List<Token>): List<Token> {

        val payableTokens: MutableList<Token> = ArrayList()
        val restrictedTokens: MutableList<Token> = ArrayList()
        val zeroTransactionsTokens: MutableList<Token> = ArrayList()
        val compliantTokens: MutableList<Token> = ArrayList()
        val otherFITokens: MutableList<Token> = ArrayList()

        tokens.forEach {
            // Restriction is checked first, so a restricted token with payments goes to the
            // restricted group, not the payable one.
            if (it.isTokenRestricted)
                restrictedTokens.add(it)
            else if (it.paymentCount > 0 || it.requestCount > 0)
                payableTokens.add(it)
            else if (it.isVerified)
                compliantTokens.add(it)
            else if (it.isTokenAtAnotherFi)
                otherFITokens.add(it)
            else
                zeroTransactionsTokens.add(it)
        }

        val result = mutableListOf<Token>()
        // Payable tokens use sortTokens. The other groups use the default-first contact order, and
        // a group whose sort returns null is skipped.
        result.addAll(sortTokens(payableTokens))
        restrictedTokens.sortContactsDefaultFirst()?.let { result.addAll(it) }
        zeroTransactionsTokens.sortContactsDefaultFirst()?.let { result.addAll(it) }
        compliantTokens.sortContactsDefaultFirst()?.let { result.addAll(it) }
        otherFITokens.sortContactsDefaultFirst()?.let { result.addAll(it) }

        return result
    }

    companion object {
        private const val TOKEN_FI_STATUS_SUCCESS = "0"
    }
}
