/*
 * Shows one email or mobile token and lets the user delete it after a confirmation dialog.
 * onCreate reads the arguments written by newInstance. onViewCreated then sets the text, and
 * whether the delete button is shown, from the first-run flag in SessionState, the count of
 * pending requests and the eligibility flag. Confirming the dialog records an analytics action and
 * calls the injected presenter's deleteToken. The presenter answers through onDeleteSuccess, which
 * goes back, or showError, which logs and shows the message. Both cache and presenter are injected
 * and are read from onViewCreated onward, so injection must happen before the view is built.
 */
package app.zelle.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.LoadingView
import app.enroll.model.TokenType
import app.mapping.SessionState
import app.token.StatusResponse
import app.tracking2.AnalyticsTracker
import analytics.AnalyticsEvent
import app.zelle.databinding.FragmentDeleteTokenBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import auth.ui.TokenFlowFragment
import androidx.fragment.app.Fragment
import javax.inject.Inject

class DeleteTokenFragment :
    TokenFlowFragment(), DeleteTokenView {

    /**
     * Inflated by BindingFactory from the fragment's own layoutInflater rather than the container,
     * and onCreateView returns its root.
     */
    private val binding: FragmentDeleteTokenBinding by viewBinding(BindingFactory())

    @Inject
    lateinit var cache: SessionState

    @Inject
    lateinit var presenter: DeleteTokenActions

    /**
     * These three are set only when arguments exist, so the fragment must be created with the keys
     * newInstance writes, or the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var tokenType: String
    private lateinit var tokenId: String
    private lateinit var tokenName: String
    /**
     * Stays true when there are no arguments, matching newInstance's default.
     */
    private var eligible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // requireNotNull throws IllegalArgumentException if any of the string keys is missing.
            tokenType = requireNotNull(it.getString("token_type"))
            tokenId = requireNotNull(it.getString("token_id"))
            tokenName = requireNotNull(it.getString("token_name"))
            // getBoolean yields false if the key is absent from a bundle that does exist.
            eligible = it.getBoolean("is_elegible")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any tokenType other than the EMAIL value is treated as a phone number, here and in every
        // later label choice.
        binding.deleteButton.setText(
            if (TokenType.EMAIL.value == tokenType)
                R.string.profile_delete_email
            else
                R.string.profile_delete_phone
        )
        // During first run the delete button is always kept active, and the never-verified text is
        // formatted with the same label twice.
        if (cache.isFirstRun) {
            val message =
                if (TokenType.EMAIL.value == tokenType) getString(
                    R.string.token_never_verified,
                    getString(R.string.enroll_email_address),
                    getString(R.string.enroll_email_address)
                ) else getString(
                    R.string.token_never_verified,
                    getString(R.string.enroll_mobile_number),
                    getString(R.string.enroll_mobile_number)
                )
            binding.tokenDetailText.text = message
            binding.deleteButton.setOnClickListener {
                showDeleteDialog()
            }
        } else {
            // Only requests with pending payments count; with 0 or 1 such requests the button is
            // hidden, and with 2 or more it stays visible and opens the dialog.
            val pendingTokenSize = cache.pendingRequests.count { it.hasPendingPayments }
            if (pendingTokenSize <= 1) {
                binding.deleteButton.visibility = View.GONE
            } else {
                binding.deleteButton.setOnClickListener {
                    showDeleteDialog()
                }
            }

            // An ineligible token gets the exceeded text with the label filled into both
            // placeholders; an eligible one gets fixed text and reveals phoneTokenText.
            if (!eligible) {
                val label = if (TokenType.EMAIL.value == tokenType)
                    getString(R.string.enroll_email_address)
                else
                    getString(R.string.enroll_mobile_number)
                binding.tokenDetailText.text = getString(
                    R.string.token_exceeded,
                    label, label
                )

            } else {
                binding.tokenDetailText.text = getString(R.string.token_phone_elegible)
                binding.phoneTokenText.visibility = View.VISIBLE
            }
        }
        // The page name depends on the first-run flag, so the same screen is reported under the
        // enrollment or the profile section.
        AnalyticsTracker.getInstance().trackState(
            "Eligible Phone Numbers",
            if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile",
            ""
        )
    }

    /**
     * In the profile flow with an eligible token the title is fixed text; in every other case it
     * is the token name, so during first run it is always tokenName.
     */
    override val title: CharSequence get() {
        return if (!cache.isFirstRun && eligible)
            getString(R.string.elegible_phone_number)
        else
            tokenName
    }

    private fun showDeleteDialog() {
        val title = getString(
            if (TokenType.EMAIL.value == tokenType)
                R.string.profile_delete_email
            else
                R.string.profile_delete_phone
        )
        val description = getString(
            R.string.profile_delete_detail,
            if (TokenType.EMAIL.value == tokenType)
                getString(R.string.enroll_email_address)
            else
                getString(R.string.enroll_mobile_number)
        )
        // The positive action logs a delete action named for the token kind and then starts the
        // delete; cancel does nothing. Button colors are null when the fragment has no activity.
        app.assets.DialogUtils.showAlertDialog(
            activity,
            title = title,
            message = description,
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel),
            onPositiveButtonClick = {
                val pageName = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"
                AnalyticsTracker.getInstance().trackActionOnPage(
                    "Eligible Phone Numbers",
                    pageName,
                    "",
                    if (TokenType.EMAIL.value == tokenType) "Delete Email Address" else "Delete Mobile Number"
                )
                presenter.deleteToken(tokenId, tokenType)
            },
            onNegativeButtonClick = {},
            positiveButtonTextColor = activity?.let { androidx.core.content.ContextCompat.getColor(it, R.color.error) },
            negativeButtonTextColor = activity?.let { androidx.core.content.ContextCompat.getColor(it, R.color.blue_suede_shoes) }
        )
    }

    /**
     * The status is not inspected; success just pops back to the previous screen.
     */
    override fun onDeleteSuccess(status: StatusResponse) {
        activity?.onBackPressed()
    }

    /**
     * Records a SYSTEM_ERROR page state with the message before handing it to showError8.
     */
    override fun showError(errorMessage: String) {
        val pageName = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"
        AnalyticsTracker.getInstance().trackPageState(
            "Eligible Phone Numbers", pageName, "",
            AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR, errorMessage)
        )
        showError8(errorMessage)
    }

    companion object {
        /**
         * Writes exactly the keys onCreate reads, with isElegible defaulting to true.
         */
        fun newInstance(
            tokenType: String,
            tokenId: String,
            tokenName: String,
            isElegible: Boolean = true
        ): DeleteTokenFragment {
            val fragment = DeleteTokenFragment()
            val bundle = Bundle().apply {
                putString("token_type", tokenType)
                putString("token_id", tokenId)
                putString("token_name", tokenName)
                putBoolean("is_elegible", isElegible)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed to viewBinding so the binding can be inflated from the fragment on demand.
     */
    private class BindingFactory : (Fragment) -> FragmentDeleteTokenBinding {
        override fun invoke(fragment: Fragment) =
            FragmentDeleteTokenBinding.inflate(fragment.layoutInflater)
    }
}
