/*
 * Shows one email or phone contact token with the account it pays into, lets the user pick another
 * account and, when allowed, delete the token. The Factory packs the launch arguments and onCreate
 * unpacks them into the lateinit fields, which onViewCreated then reads. Selection state, delete
 * visibility and account count come from the AccountSelectViewModel shared across the activity. A
 * confirmed delete goes to the injected presenter, which answers through onUpdateResult or
 * showError4 until onDestroy disposes it.
 */
package app.zelle.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.assets.DialogUtils
import app.assets.NavigationHelper
import app.dialog2.LoadingView
import app.extensions.fromHtml2
import app.mapping.SessionState
import app.token.StatusResponse
import app.zelle.databinding.UpdatePrimaryEmailBinding as FragmentUpdatePrimaryEmailBinding
import app.enroll.model.AccountSelectViewModel
import app.enroll.model.TokenType
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.zelle.R
import javax.inject.Inject
import androidx.core.content.ContextCompat as ColorResolver

class PrimaryEmailUpdateFragment : TokenFlowFragment(), PrimaryEmailUpdateView {

    @Inject
    lateinit var presenter: PrimaryEmailUpdatePresenter

    @Inject
    lateinit var cache: SessionState


    /**
     * Inflated from the fragment's own layoutInflater, and onCreateView returns its root rather
     * than using the passed inflater and container.
     */
    private val binding: FragmentUpdatePrimaryEmailBinding by ViewBindingFactory.create(this) { fragment ->
        FragmentUpdatePrimaryEmailBinding.inflate(fragment.layoutInflater)
    }

    private val viewModel: AccountSelectViewModel by activityViewModels()

    companion object Factory {
        fun newInstance(
            associatedAccount: String,
            tokenName: String,
            tokenId: String,
            tokenType: String,
            accountId: String,
            primaryEmail: Boolean = false
        ) =
            PrimaryEmailUpdateFragment().apply {
                // These keys must match the ones read in onCreate, where a missing string makes
                // requireNotNull throw.
                arguments = Bundle().apply {
                    putString("ASSOCIATED_ACCOUNT", associatedAccount)
                    putString("TOKEN_NAME", tokenName)
                    putString("TOKEN_ID", tokenId)
                    putString("TOKEN_TYPE", tokenType)
                    putString("ACCOUNT_ID", accountId)
                    putBoolean("IS_PRIMARY_EMAIL_UPDATE", primaryEmail)
                }
            }
    }

    /**
     * Stays false unless the arguments say otherwise, and while false the update-primary text is
     * hidden.
     */
    var primaryEmailUpdate = false


    lateinit var associatedAccount: String
    lateinit var tokenName: String
    lateinit var tokenId: String
    lateinit var tokenType: String
    lateinit var accountId: String

    override val title get() = tokenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, because without them the lateinit fields stay unset and the
        // first read in onViewCreated throws.
        arguments?.let {
            associatedAccount = requireNotNull(it.getString("ASSOCIATED_ACCOUNT"))
            tokenName = requireNotNull(it.getString("TOKEN_NAME"))
            tokenId = requireNotNull(it.getString("TOKEN_ID"))
            tokenType = requireNotNull(it.getString("TOKEN_TYPE"))
            accountId = requireNotNull(it.getString("ACCOUNT_ID"))
            primaryEmailUpdate = it.getBoolean("IS_PRIMARY_EMAIL_UPDATE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty account means none is linked yet, so the row prompts for a selection, marks
        // selection pending and becomes tappable.
        if (associatedAccount.isEmpty()) {
            binding.primaryAccountText.text = getString(R.string.select_account)
            viewModel.setAccountSelectionPending(true)
            setEditClickListener()
        } else {
            binding.primaryAccountText.text = associatedAccount
        }
        binding.footerPrimaryText.text = getString(R.string.profile_incoming_payments, tokenName)
        if (primaryEmailUpdate) {
            binding.updatePrimaryText.text =
                getString(R.string.profile_update_primary).fromHtml2()
        } else {
            binding.updatePrimaryText.visibility = View.GONE
        }
        // The row is also tappable when the profile lists more than one account, and a null
        // profile or summary counts as 0. For example, 2 summaries give 2 > 1 and attach the
        // listener, while 1 does not.
        if (((cache.profile?.accountSummary?.size) ?: 0) > 1) {
            setEditClickListener()
        }
        // An account equal to the select_account text is treated as none, so accountId is cleared
        // and the picker gets "" unless the view model already holds a selection.
        if (associatedAccount == getString(R.string.select_account)) {
            viewModel.setAccountSelectionPending(true)
            accountId = ""
            setEditClickListener()
        }
        if (viewModel.deleteVisible.value == true) {
            binding.deleteTokenButton.text =
                getString(
                    if (tokenType == TokenType.EMAIL.value)
                        R.string.profile_delete_email
                    else
                        R.string.profile_delete_phone
                )
            binding.deleteTokenButton.visibility = View.VISIBLE
            // The !! throws if accountCount has no value yet. A phone token with at most one
            // account hides the button, so a phone with count 1 is hidden while an email with
            // count 1 stays visible.
            if (viewModel.accountCount.value!! <= 1 && tokenType != TokenType.EMAIL.value) {
                binding.deleteTokenButton.visibility = View.GONE
            }
            binding.deleteTokenButton.setOnClickListener { showDeleteConfirmation() }
        }

        // The observer is added only while selection is enabled or an account is already chosen.
        // It then keeps the row text on the latest display name and ignores null.
        if (viewModel.accountSelectionDisabled.value == false || viewModel.selectedAccount.value != null) {
            viewModel.selectedAccount.observe(viewLifecycleOwner) { account ->
                account?.let {
                    binding.primaryAccountText.text = it.getDisplayName()
                }
            }
        }
        // Marks the container with the PII tag while this view exists, and onDestroyView clears
        // it.
        NavigationHelper.findContainer(activity)?.setTag(getString(R.string.pii_tag))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUpdateResult(status: StatusResponse) {
        // Only status code "0" leaves the screen, and any other code keeps it open with no
        // message.
        if (status.statusCode == "0") {
            activity?.onBackPressed()
        }
    }

    override fun showError4(errorMessage: String) {
        showError8(errorMessage)
    }

    /**
     * The title, and the token kind placed in the message, follow tokenType. The dialog is not
     * cancelable, so the user must choose, and only Delete calls the presenter.
     */
    fun showDeleteConfirmation() {
        val title = getString(
            if (tokenType == TokenType.EMAIL.value)
                R.string.profile_delete_email
            else
                R.string.profile_delete_phone
        )
        val message = getString(
            R.string.profile_delete_detail,
            getString(
                if (tokenType == TokenType.EMAIL.value)
                    R.string.enroll_email_address
                else
                    R.string.enroll_mobile_number
            )
        )
        DialogUtils.showAlertDialog(
            activity,
            title = title,
            message = message,
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel),
            cancelable = false,
            onPositiveButtonClick = { presenter.deleteToken(tokenId, tokenType) },
            onNegativeButtonClick = {},
            positiveButtonTextColor = activity?.let { ColorResolver.getColor(it, R.color.error) },
            negativeButtonTextColor = activity?.let { ColorResolver.getColor(it, R.color.blue_suede_shoes) }
        )
    }

    fun setEditClickListener() {
        binding.primaryAccountLayout.setOnClickListener {
            // When selection is disabled the picker always gets an empty id. Otherwise the view
            // model's chosen account wins over the id from the arguments.
            val selectedAccId = if (viewModel.accountSelectionDisabled.value == true) {
                ""
            } else {
                viewModel.selectedAccount.value?.accountId ?: accountId
            }
            showSelectAccountFragment(
                tokenName,
                tokenId,
                tokenType,
                false,
                selectedAccId
            )
        }

    }

    /**
     * Disposing here stops result callbacks once the fragment itself is destroyed, not merely its
     * view.
     */
    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        NavigationHelper.findContainer(activity)?.setTag(null)
        super.onDestroyView()
    }
}
