/*
 * Shows a screen saying a token is already enrolled with a bank, and lets the user continue or
 * decline. newInstance packs the token, bank name, token id and token type into the arguments, and
 * onCreate copies them into lateinit fields that the view setup and the continue handler read
 * later. Continuing opens SelectAccountFragment with the token data, while declining goes back.
 * The screen view and both button taps are sent to analytics, under a section name picked by the
 * injected session state's first-run flag.
 */
package enrollment.existing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.TokenEnrolledBinding as FragmentTokenEnrolledBinding
import javax.inject.Inject
import app.assets.showFragment
import app.mapping.SessionState
import auth.ui.TokenFlowFragment
import app.tracking2.AnalyticsTracker
import app.transfers.SelectAccountFragment

class ExistingAccountFragment : TokenFlowFragment(){

    private lateinit var token: String
    private lateinit var fiName: String
    private lateinit var tokenId: String
    private lateinit var tokenType: String

    @Inject
    lateinit var cache: SessionState

    private val binding: FragmentTokenEnrolledBinding by viewBinding { fragment ->
        FragmentTokenEnrolledBinding.inflate(fragment.layoutInflater)
    }

    /**
     * The token flow is enabled only while the session state reports a first run.
     */
    override fun isTokenFlowEnabled(): Boolean = cache.isFirstRun

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, the fields stay unset and the first read throws. When arguments
        // exist, any missing key fails at once with IllegalArgumentException.
        arguments?.let {
            token = requireNotNull(it.getString("TOKEN"))
            fiName = requireNotNull(it.getString("FI_NAME"))
            tokenId = requireNotNull(it.getString("TOKEN_ID"))
            tokenType = requireNotNull(it.getString("TOKEN_TYPE"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty bank name falls back to a generic string: an empty FI_NAME shows the
        // another_bank text in the message.
        val bankName = if (fiName.isNotEmpty()) fiName else getString(R.string.another_bank)
        binding.alreadyEnrolledText.text = getString(R.string.already_enrolled, token, bankName)

        binding.yesContinueButton.setOnClickListener(::onContinueClick)
        AnalyticsTracker.getInstance().trackState(
            "Existing Account",
            if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile",
            "")

        binding.noThanksButton.setOnClickListener(::onDoNotContinueClick)

        super.onViewCreated(view, savedInstanceState)
    }

    override val title: CharSequence
        get() = getString(R.string.existing_account)

    private fun onContinueClick(view: View) {
        val context = "Existing Account"
        // Uses the same section choice as the page-state call in onViewCreated, so actions and
        // views log under the same section.
        val section = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"

        AnalyticsTracker.getInstance().trackActionOnPage(context, section, "", "Continue")

        // The bank name is not passed on; only the token, its id and its type go to the account
        // selection screen.
        activity.showFragment(
            SelectAccountFragment.newInstance(
                token,
                tokenId,
                tokenType,
                true
            ),
            true
        )
    }

    private fun onDoNotContinueClick(view: View){
        val context = "Existing Account"
        val section = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"

        AnalyticsTracker.getInstance().trackActionOnPage(context, section, "", "Do Not Continue")

        // The safe call means a tap while detached from an activity does nothing.
        activity?.onBackPressed()
    }

    companion object {
        /**
         * The keys written here must match those onCreate reads, or onCreate fails with
         * requireNotNull.
         */
        fun newInstance(token: String, bankName: String, tokenId: String, tokenType: String): ExistingAccountFragment {
            return ExistingAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("TOKEN", token)
                    putString("FI_NAME", bankName)
                    putString("TOKEN_ID", tokenId)
                    putString("TOKEN_TYPE", tokenType)
                }
            }
        }
    }
}
