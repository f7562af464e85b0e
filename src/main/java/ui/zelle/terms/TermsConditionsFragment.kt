/*
 * Shows the Zelle terms text with an agree button and hands the agreement to an injected
 * presenter. newInstance fills the argument bundle that onCreate reads into phone and token. A
 * click logs an analytics action and passes phone to presenter.agreeTerms. The presenter answers
 * through showError or openNextScreen, and openNextScreen moves on to OTP validation. The session
 * cache's first-run flag picks the analytics title and decides whether token flow is enabled.
 */
package ui.zelle.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.navigateTo
import app.enroll.model.TokenType
import app.extensions.fromHtml2
import app.mapping.SessionState
import app.tracking2.AnalyticsTracker
import app.zelle.verification.OtpValidationFragment
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.TermsConditionsBinding as FragmentTermsConditionsBinding
import javax.inject.Inject

class TermsConditionsFragment : TokenFlowFragment(), TermsConditionsView {
    private val binding by viewBinding { fragment -> FragmentTermsConditionsBinding.inflate(fragment.layoutInflater) }

    private val phoneIdArgKey = "phone_id"
    private val tokenArgKey = "token"

    private lateinit var token: String
    private var phone: String? = null

    @Inject
    lateinit var presenter: TermsConditionsPresenter

    @Inject
    lateinit var cache: SessionState

    /**
     * This is worked out again on every read, so it follows the cache's current first-run state
     * rather than the state when the fragment was made.
     */
    private val screenTitle get() = when {
        cache.isFirstRun() -> "Zelle Enrollment"
        else -> "Zelle Profile"
    }

    companion object {
        fun newInstance(phoneId: String?, tokenId: String) = TermsConditionsFragment().apply {
            arguments = Bundle().apply {
                // The token id is stored under the phone id key and read back into [phone]
                putString(phoneIdArgKey, tokenId)
                // The nullable phoneId ends up under tokenArgKey, so newInstance(null, "t1") makes
                // onCreate's requireNotNull throw.
                putString(tokenArgKey, phoneId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields are only set when arguments exist, so the fragment must be built through
        // newInstance; otherwise token stays uninitialised and reading it in openNextScreen
        // throws.
        arguments?.let { bundle ->
            phone = bundle.getString(phoneIdArgKey)
            token = requireNotNull(bundle.getString(tokenArgKey))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter's subscriptions are cleared before the view goes away, so a late response
        // does not reach a fragment whose view is destroyed.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override val title: CharSequence
        get() = getText(R.string.terms_conditions_title)

    override fun showError(message: String) {
        showError8(message)
    }

    /**
     * The presenter calls this only when the agreement status is "0". It passes token and phone as
     * read in onCreate, together with the phone token type.
     */
    override fun openNextScreen() {
        activity.navigateTo(
            OtpValidationFragment.newInstance(
                token,
                phone!!,
                TokenType.PHONE.value
            ),
            true)
    }

    private val analyticsScreenName get() = "Terms and Conditions"
    /**
     * This uses the same first-run check as screenTitle, so the enrollment title and the enabled
     * token flow always go together.
     */
    override fun isTokenFlowEnabled() = cache.isFirstRun()

    fun onSubmitClicked() {
        AnalyticsTracker.getInstance().trackActionOnPage(analyticsScreenName, screenTitle, "", "Continue")
        // phone holds the non-null tokenId argument given to newInstance, so on this path it is
        // set whenever onCreate found arguments.
        presenter.agreeTerms(phone!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.getInstance().trackState(analyticsScreenName, screenTitle, "")
        binding.agreeButton.setOnClickListener { onSubmitClicked() }
        binding.messageBodyText.setText(getString(R.string.zelle_terms_conditions_main).fromHtml2())
    }
}
