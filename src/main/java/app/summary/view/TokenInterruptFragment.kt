/*
 * Shows how many payments and requests are pending for a token and asks the user to enroll it or
 * pick another. The token arrives through the arguments bundle built by create() and is read in
 * onCreate, before onViewCreated uses it to fill and show the text. Tapping enroll logs the action
 * and, when handleToken yields VERIFY_FI, asks the presenter for the token's status. Results come
 * back through the SummaryDialogView methods, which forward to showSelectAccountFragment,
 * showVerifyFi or showError8. Every tracked page uses getPendingTitle(), so its title follows the
 * same counts as the text shown.
 */
package app.summary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.assets.showFragment
import app.enroll.model.AccountSelectViewModel
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.enroll.model.TokenAction
import app.enroll.model.TokenType
import app.extensions.fromHtml
import app.link.accounts.ChooseTokenFragment
import app.tracking2.AnalyticsTracker
import analytics.AnalyticsEvent
import auth.ui.TokenFlowFragment
import app.zelle.databinding.TokenInterruptBinding as FragmentTokenInterruptBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewbinding
import com.dralevan.zelle.R
import javax.inject.Inject

/*
 * Shows the pending payments and requests for a token and asks whether to enroll it.
 */
class TokenInterruptFragment : TokenFlowFragment(), SummaryDialogView {
    /**
     * Gets showMessage when the user enrolls and dispose when the view is destroyed.
     */
    @Inject lateinit var presenter: SummaryMessageView
    /**
     * Scoped to the activity, so other fragments there see the same instance; onViewCreated resets
     * it with markStarted(false).
     */
    private val viewModel: AccountSelectViewModel by activityViewModels()
    private val binding by viewbinding { fragment -> FragmentTokenInterruptBinding.inflate(fragment.layoutInflater) }
    /**
     * Set in onCreate; since it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token: Token

    override val title: CharSequence get() = getString(R.string.title_token_interrupt)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without create(), or without the "token" key, fails here instead of
        // later in the view code.
        token = arguments?.getParcelable("token")
            ?: throw IllegalArgumentException("Token was not passed to the fragment")
    }

    /**
     * Forwards the arguments in the same order to showSelectAccountFragment.
     */
    override fun showNotice(
        tokenName: String, tokenId: String, tokenType: String, tokenIsAtPFIAccount: Boolean,
    ) = showSelectAccountFragment(tokenName, tokenId, tokenType, tokenIsAtPFIAccount)

    override fun showDialog(tokenName: String, tokenId: String, tokenType: String, tokenFiName: String) =
        showVerifyFi(tokenName, tokenId, tokenType, tokenFiName)

    override fun showErrorMessage(errorMessage: String) {
        // Logs the error against the current pending title before showing it.
        AnalyticsTracker.getInstance().trackPageState(
            getPendingTitle(),
            getScreenName(),
            "",
            AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR, errorMessage)
        )
        showError8(errorMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Disposed before super so the presenter's pending work is ended while this view is still
        // alive.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackState(getPendingTitle(), getScreenName(), "")

        viewModel.markStarted(false)
        // The first count picks the plural form and the second fills the format, so paymentCount 1
        // gives the singular text with displayValue inserted; fromHtml turns the markup into
        // styled text.
        binding.tokenPaymentText.text = resources.getQuantityString(
            R.plurals.pending_payment_sent,
            token.paymentCount,
            token.paymentCount,
            token.displayValue
        ).fromHtml()
        binding.tokenPaymentRequestText.text =
            resources.getQuantityString(
                R.plurals.pending_payment_request_sent,
                token.requestCount,
                token.requestCount,
                token.displayValue
            ).fromHtml()
        // Text is still set for a zero count, but the line is hidden when the count is zero or
        // less.
        binding.tokenPaymentText.visibility =
            if (token.paymentCount <= 0) View.GONE else View.VISIBLE
        binding.tokenPaymentRequestText.visibility =
            if (token.requestCount <= 0) View.GONE else View.VISIBLE

        // Any token that is not a PhoneToken is labelled as email.
        val tokentypename: String = if (token is PhoneToken) {
            getString(R.string.enroll_mobile_number)
        } else {
            getString(R.string.enroll_email)
        }

        binding.enrollTokenText.text = resources.getString(R.string.question_enroll, tokentypename)
        binding.enrollTokenButton.text = if (token is PhoneToken) {
            getString(R.string.btn_title_enroll_token_phone)
        } else {
            getString(R.string.btn_title_enroll_token_email)
        }
        binding.enrollTokenButton.setOnClickListener { enrollToken() }
        binding.chooseTokenButton.setOnClickListener {
            AnalyticsTracker.getInstance().trackActionOnPage(
                getPendingTitle(),
                getScreenName(),
                "",
                "Choose another or add new"
            )
            activity?.showFragment(ChooseTokenFragment.newInstance(), false)
        }
    }

    /**
     * With 2 payments and 0 requests this gives "Pending Payments"; with 0 payments and 1 request,
     * "Pending Request"; with both above zero, or both zero, the default title stays.
     */
    private fun getPendingTitle(): String {
        var title = "Pending Payment Activity"
        if (token.paymentCount > 0) {
            title = if (token.requestCount > 0) title else {
                if (token.paymentCount == 1) "Pending Payment"
                else "Pending Payments"
            }
        } else if (token.requestCount > 0) {
            title = if (token.requestCount == 1) "Pending Request"
            else "Pending Requests"
        }
        return title
    }

    private fun getScreenName(): String {
        return "Zelle Enrollment"
    }

    private fun enrollToken() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            getPendingTitle(),
            getScreenName(),
            "",
            if (token is PhoneToken) {
                "Enroll this Mobile"
            } else {
                "Enroll this Email"
            }
        )
        // Only VERIFY_FI leads on to the presenter; any other action value does nothing more here.
        val tokenActionValue = handleToken(token).value
        if (tokenActionValue == TokenAction.VERIFY_FI.value) presenter.showMessage(
            token.displayValue,
            if (token.isPhoneToken) {
                TokenType.PHONE.value
            } else {
                TokenType.EMAIL.value
            },
            token.tokenId
        )
    }

    companion object Factory {
        /**
         * Stores the token under the same "token" key that onCreate reads.
         */
        fun create(token: Token): TokenInterruptFragment {
            val args = Bundle().apply { putParcelable("token", token) }
            return TokenInterruptFragment().apply { arguments = args }
        }
    }
}
